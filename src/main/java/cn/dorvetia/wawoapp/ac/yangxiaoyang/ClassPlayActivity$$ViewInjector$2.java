package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on middle_play_button to togglePlayback, the handler shared with
 * control_play_button.
 */
final class ClassPlayActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$2(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.togglePlayback();
    }
}
