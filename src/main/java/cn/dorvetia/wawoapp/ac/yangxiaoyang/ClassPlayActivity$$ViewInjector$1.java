package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to toggleFullScreen; ButterKnife's debouncing drops rapid repeat clicks.
 */
final class ClassPlayActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$1(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.toggleFullScreen();
    }
}
