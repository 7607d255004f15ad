/*
 * Info listener for the player. Code 701 pauses playback, sets isPaused and shows the buffering
 * progress. Code 702 clears the background after 100 ms, hides the indicators and resumes. Code
 * 901 shows its extra value as a kb/s rate.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import io.vov.vitamio.MediaPlayer;

class ClassPlayActivity$9 implements MediaPlayer.OnInfoListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$9(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaplayer, int i, int j) {
        if (activity.videoview != null) {
            if (i == 701) {
                // isPaused also blocks drag-seeks in $5 until playback resumes.
                activity.isPaused = true;
                activity.videoview.pause();
                activity.middle_play_button.setVisibility(8);
                activity.buffer_progress.setVisibility(0);
            } else if (i == 702) {
                // The background is cleared only after a 100 ms delay, via $9$1.
                activity.videoview.postDelayed(new ClassPlayActivity$9$1(this), 100L);
                activity.middle_play_button.setVisibility(8);
                activity.buffer_progress.setVisibility(8);
                activity.videoview.start();
                activity.isPaused = false;
            } else if (i == 901) {
                activity.download_speed_text.setText((new StringBuilder()).append(j).append("kb/s").toString());
            }
        }
        // Every info code is reported as handled, including ones not matched above.
        return true;
    }
}
