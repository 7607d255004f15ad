/*
 * Info callback that drives the buffering state. On buffering start it pauses and shows the
 * progress indicator. On buffering end it resumes playback, hides the indicator and clears the
 * black background after 100 ms. On a download-rate change it shows the rate.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

class ClassDetailActivity$8 implements MediaPlayer.OnInfoListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$8(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
    if( activity.videoview != null ) {
      switch (what) {
      case MediaPlayer.MEDIA_INFO_BUFFERING_START:
        // paused is set here as well, so the resumeVideo call in onResume also restarts playback
        // that buffering interrupted.
        activity.paused = true;
        activity.videoview.pause();
        activity.middle_play_button.setVisibility(View.GONE);
        activity.buffer_progress.setVisibility(View.VISIBLE);
        break;

      case MediaPlayer.MEDIA_INFO_BUFFERING_END:
        activity.videoview.postDelayed(new ClassDetailActivity$8$1(this), 100);
        activity.middle_play_button.setVisibility(View.GONE);
        activity.buffer_progress.setVisibility(View.GONE);
        activity.videoview.start();
        activity.paused = false;
        break;

      case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
        // extra carries the rate; for example, 256 is shown as "256kb/s".
        activity.download_speed_text.setText(extra + "kb/s");
        break;
      }
    }
    return true;
  }
}
