package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on control_play_button to togglePlayback, the handler shared with
 * middle_play_button.
 */
final class ClassPlayActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final ClassPlayActivity target;

    ClassPlayActivity$$ViewInjector$3(ClassPlayActivity classPlayActivity) {
        this.target = classPlayActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.togglePlayback();
    }
}
