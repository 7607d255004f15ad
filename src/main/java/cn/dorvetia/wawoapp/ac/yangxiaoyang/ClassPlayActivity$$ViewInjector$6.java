package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on back_button to onBackClick; that view has no
 * bound field.
 */
final class ClassPlayActivity$$ViewInjector$6 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$6(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onBackClick();
    }
}
