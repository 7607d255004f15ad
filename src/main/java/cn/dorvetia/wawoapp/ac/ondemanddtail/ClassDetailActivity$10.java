/*
 * Touch listener on the video frame. It passes every event to the activity's gesture detector.
 * When the finger lifts or the gesture is cancelled, it hides the brightness, volume and seek
 * overlay and ends any seek.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.MotionEvent;
import android.view.View;

class ClassDetailActivity$10 implements View.OnTouchListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$10(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.gestureDetector.onTouchEvent(event);
    switch (event.getAction()) {
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      activity.light_voice_layout.setVisibility(View.GONE);
      // The position built up by horizontal scrolling is applied only here, and only while the
      // video is playing. A seek that was begun while playing is dropped if playback stopped
      // before the finger lifted.
      if (activity.seeking && activity.videoview.isPlaying()) {
        activity.videoview.seekTo(activity.seekPosition);
      }
      activity.seeking = false;
      break;
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_MOVE:
    default:
      break;
    }
    // Returning true keeps the frame receiving the rest of the gesture after ACTION_DOWN.
    return true;
  }
}
