/*
 * Forwards a debounced click on like_layout to lickLayoutClick and passes the clicked view along,
 * unlike the no-argument handlers of listeners 1 to 6.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassPlayActivity$$ViewInjector$7 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$7(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.lickLayoutClick(view);
    }
}
