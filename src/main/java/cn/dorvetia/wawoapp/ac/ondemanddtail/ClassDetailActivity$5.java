/*
 * Prepared callback for the video view. It sets the playback speed to normal, clears paused and
 * starts playback, then hides the cover image and shows the pause icon on the control button.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

import cn.dorvetia.wawoapp.R;

import io.vov.vitamio.MediaPlayer;

class ClassDetailActivity$5 implements MediaPlayer.OnPreparedListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$5(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    mp.setPlaybackSpeed(1.0f);
    activity.paused = false;
    activity.videoview.start();
    activity.temp_image_view.setVisibility(View.GONE);
    activity.control_play_button.setImageResource(R.drawable.pause);
  }
}
