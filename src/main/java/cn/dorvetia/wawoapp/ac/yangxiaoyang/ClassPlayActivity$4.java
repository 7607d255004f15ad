/*
 * Handler for the playback clock. Message 1 refreshes the time text and progress bar every second
 * and counts idle ticks. After the fourth tick it may start the hide animators and resets the
 * counter. The handler holds its owner through WeakHandler.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Message;

import cn.dorvetia.wawoapp.util.WeakHandler;

import com.nineoldandroids.view.ViewHelper;

class ClassPlayActivity$4 extends WeakHandler<ClassPlayActivity>
{
  final ClassPlayActivity activity;

  ClassPlayActivity$4(ClassPlayActivity classPlayActivity, ClassPlayActivity owner)
  {
    super(owner);
    activity=classPlayActivity;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
      case 1:
        // Rescheduling before the updates keeps the one-second loop running once a first message 1
        // has been sent.
        activity.handler.sendEmptyMessageDelayed(1, 1000L);
        activity.updateTimeView();
        activity.updateProgressBar();
        activity.controlIdleCounter++;
        // hide the bars after a few idle ticks
        if (activity.controlIdleCounter > 3)
        {
          // Hides only while playing, only when the control bar is fully shown (translation 0),
          // and only when no drag-seek is pending.
          if ((activity.videoview.isPlaying()) && (ViewHelper.getTranslationY(activity.control_bar_layout) == 0.0F) && (!activity.isSeeking))
          {
            if (activity.scale_frame_layout.isExpanded())
              activity.titleBarHideAnimator.start();
            // isStarted is true while the seek bar thumb is held (see $5), which keeps the control
            // bar visible during dragging.
            if ((!activity.isStarted) && (!activity.isSeeking))
              activity.controlBarHideAnimator.start();
          }
          // Reset happens even when nothing was hidden, so the check repeats every four ticks.
          activity.controlIdleCounter = 0;
        }
        break;
      default:
        break;
    }
  }
}
