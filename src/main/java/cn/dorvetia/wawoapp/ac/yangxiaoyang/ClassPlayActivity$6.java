/*
 * Prepared-listener that starts playback at normal speed, resumes from a saved position if one
 * exists, hides the placeholder image and shows the pause icon.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.R;

import io.vov.vitamio.MediaPlayer;

class ClassPlayActivity$6 implements MediaPlayer.OnPreparedListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$6(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        mediaplayer.setPlaybackSpeed(1.0F);
        activity.isPaused = false;
        activity.videoview.start();
        // -1 means nothing saved. The value is reset after use so later preparations start from
        // the beginning.
        if (activity.savedPosition != -1L) {
            activity.videoview.seekTo(activity.savedPosition);
            activity.savedPosition = -1L;
        }
        
        // Visibility 8 is View.GONE.
        activity.temp_image_view.setVisibility(8);
        activity.control_play_button.setImageResource(R.drawable.pause);
    }
}
