package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on teacher_layout to openTeacherDetail; that view has no bound
 * field.
 */
final class ClassPlayActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$5(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.openTeacherDetail();
    }
}
