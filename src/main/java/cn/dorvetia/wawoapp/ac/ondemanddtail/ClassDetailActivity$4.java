/*
 * Tick handler for the player screen, created in initPlayerListeners and first fed by the video
 * library check callback. Each MSG_TICK schedules the next tick one second later, refreshes the
 * time label and counts one idle tick. toggleControls and toggleFullScreen reset the count.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.os.Message;

import cn.dorvetia.wawoapp.util.WeakHandler;

import com.nineoldandroids.view.ViewHelper;

class ClassDetailActivity$4 extends WeakHandler<ClassDetailActivity> {
  final ClassDetailActivity activity;

  ClassDetailActivity$4(ClassDetailActivity classDetailActivity, ClassDetailActivity reference) {
    super(reference);
    activity = classDetailActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case ClassDetailActivity.MSG_TICK:
      // The next tick is scheduled before any other work, so the loop keeps running once a second
      // until finish removes the pending ticks.
      activity.handler.sendEmptyMessageDelayed(ClassDetailActivity.MSG_TICK, 1000);

      activity.updateTimeView();

      activity.idleTicks++;
      // Every fourth tick without a reset (count 4 > 3) runs the hide check and sets the count
      // back to zero, so the controls hide about four seconds after the last toggle. They hide
      // only when the video is playing, the control bar is fully shown (translation 0) and no seek
      // is in progress; in full screen the title bar hides as well.
      if( activity.idleTicks > 3 ) {
        // 如果播放状态下，闲置3秒钟，隐藏控制条
        if( activity.videoview.isPlaying() ) {
          if( ViewHelper.getTranslationY(activity.control_bar_layout) == 0 && !activity.seeking ) {
            if( activity.scale_frame_layout.isFullScreen() ) {
              activity.hideTitleAnimator.start();
            }
            activity.hideControlAnimator.start();
          }
        }
        activity.idleTicks = 0;
      }
      break;
    default:
      break;
    }
  }
}
