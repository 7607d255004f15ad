/*
 * Seek-bar listener that treats progress as a percentage of the video duration. While the thumb is
 * dragged, it previews the matching time in time_view. It seeks only on release, and only while
 * the video is playing and not paused. isStarted is set during the drag so the idle handler in $4
 * leaves the control bar shown.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.widget.SeekBar;

class ClassPlayActivity$5 implements SeekBar.OnSeekBarChangeListener {

	/**
	 * -1 means no user-driven progress since the last touch began or the last seek.
	 */
	private int pendingProgress = -1;
	
	final ClassPlayActivity activity;

    ClassPlayActivity$5(ClassPlayActivity classplayactivity) {
        super();
        activity = classplayactivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
    	if(fromUser){
    		this.pendingProgress = progress;
    		if (activity.videoview != null && activity.videoview.isPlaying() && !activity.isPaused) {
                if (pendingProgress != -1) {
                    // E.g. a duration of 200000 ms at progress 25 gives 50000 ms.
                    long newPosition = (long) (activity.videoview.getDuration() * (pendingProgress / 100.0));
                    activity.time_view.setText(activity.formatTimeRange(newPosition, activity.videoview.getDuration()));
                }
            }
    	}
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    	// Cleared on touch so a tap without movement does not seek to a stale value.
    	this.pendingProgress = -1;
        activity.isStarted = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    	activity.isStarted = false;
        if (activity.videoview != null && activity.videoview.isPlaying() && !activity.isPaused) {
            if (pendingProgress != -1) {
                long newPosition = (long) (activity.videoview.getDuration() * (pendingProgress / 100.0));
                activity.videoview.seekTo(newPosition);
                // Cleared after use so a later release without movement does not repeat the seek.
                pendingProgress = -1;
            }
        }
    }	
}
