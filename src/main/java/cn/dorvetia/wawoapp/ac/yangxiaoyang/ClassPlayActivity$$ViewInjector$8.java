/*
 * Forwards a debounced click on zan_layout to zanLayoutOnClick and passes the clicked view, as
 * bound to that id by the injector's inject method.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassPlayActivity$$ViewInjector$8 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$8(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.zanLayoutOnClick(view);
    }
}
