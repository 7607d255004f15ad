/*
 * Gesture handling for the video area, working with the touch listener in $3, which feeds this
 * detector and ends gestures. A drag's first scroll step fixes its direction. Vertical drags on
 * the right half of the screen change media volume, and on the left half screen brightness.
 * Horizontal drags, only while playing, move a pending seek target. The target is shared with $3
 * through isSeeking, seekStartTime and seekTargetTime, and $3 applies it when the finger lifts. A
 * single tap toggles the control bar.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.SystemUtils;

class ClassPlayActivity$2 extends GestureDetector.SimpleOnGestureListener {
    final ClassPlayActivity activity;
    /**
     * Set on each down event, so the next scroll step alone decides the drag's direction.
     */
    private boolean firstScroll;
    private boolean verticalScroll;

    ClassPlayActivity$2(ClassPlayActivity classplayactivity) {
        super();
        activity = classplayactivity;
        firstScroll = false;
        verticalScroll = false;
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        // A new touch clears the previous seek state; returning false leaves the down event
        // unconsumed here.
        firstScroll = true;
        activity.isSeeking = false;
        activity.seekTargetTime = 0L;
        activity.seekStartTime = 0L;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        if (firstScroll) {
            // The distances are per-event deltas: larger horizontal movement means seeking, and a
            // tie counts as vertical.
            if (Math.abs(f) > Math.abs(f1))
                verticalScroll = false;
            else
                verticalScroll = true;
            firstScroll = false;
        }
        if (verticalScroll) {
            // Visibility 0 is View.VISIBLE, which shows the shared percent-or-time overlay.
            activity.light_voice_layout.setVisibility(0);
            // right half adjusts volume, left half adjusts brightness
            if (Math.abs(motionevent1.getRawX()) > (float) (activity.getResources().getDisplayMetrics().widthPixels / 2)) {
                long l = System.currentTimeMillis();
                // Volume changes at most once per 80 ms and by one step, so a fast drag cannot
                // jump straight to the limits.
                if (l >= activity.lastUpdateTime + 80L) {
                    activity.lastUpdateTime = l;
                    // distanceY is positive when the finger moves up, so dragging up raises the
                    // volume; deltas of 2 px or less are ignored.
                    if (f1 < 0.0F && Math.abs(f1) > 2.0F)
                        activity.currentVolume = -1 + activity.currentVolume;
                    else if (f1 > 0.0F && Math.abs(f1) > 2.0F)
                        activity.currentVolume = 1 + activity.currentVolume;
                    // When a clamp applies on this event, the label and the stream volume are not
                    // touched.
                    if (activity.currentVolume < 0) {
                        activity.currentVolume = 0;
                    } else if (activity.currentVolume > activity.maxVolume) {
                        activity.currentVolume = activity.maxVolume;
                    } else {
                        activity.light_voice_image_view.setImageResource(R.drawable.voice_icon);
                        // Shown as a percentage of maxVolume, e.g. 7 of 15 gives 46.67 before
                        // DFTools.formatInteger formats it.
                        activity.light_voice_text_view.setText((new StringBuilder()).append(DFTools.formatInteger((double)activity.currentVolume / activity.maxVolume * 100D)).append("%").toString());
                        activity.audioManager.setStreamVolume(3, activity.currentVolume, 8);
                    }
                }
            } else {
                // Brightness moves in steps of 10 once the vertical delta exceeds 5 px, and is
                // kept within 0..254.
                if (f1 < 0.0F && Math.abs(f1) > 5F)
                    activity.savedBrightness = -10 + activity.savedBrightness;
                else if (f1 > 0.0F && Math.abs(f1) > 5F)
                    activity.savedBrightness = 10 + activity.savedBrightness;
                if (activity.savedBrightness < 0)
                    activity.savedBrightness = 0;
                else if (activity.savedBrightness > 254)
                    activity.savedBrightness = 254;
                activity.light_voice_image_view.setImageResource(R.drawable.light_icon);
                // The percent uses 255 as full scale, e.g. 127 gives about 49.8 before formatting.
                activity.light_voice_text_view.setText((new StringBuilder()).append(DFTools.formatInteger(activity.savedBrightness / 255D * 100D)).append("%").toString());
                SystemUtils.setScreenBrightness(activity.savedBrightness, activity);
            }
        } else if (activity.videoview.isPlaying()) {
            activity.light_voice_layout.setVisibility(0);
            if (!activity.isSeeking) {
                // The first horizontal step of a drag records the playing position as both the
                // start and the running target.
                activity.seekStartTime = activity.seekTargetTime = activity.videoview.getCurrentPosition();
                activity.isSeeking = true;
            }
            // distanceX is negative when dragging right, so each pixel right adds 300 ms, e.g. a
            // delta of -10 moves the target 3000 ms forward.
            activity.seekTargetTime -= 300F * f;
            long l1 = activity.videoview.getDuration();
            if (activity.seekTargetTime < 0L)
                activity.seekTargetTime = 0L;
            else if (activity.seekTargetTime > l1)
                activity.seekTargetTime = l1;
            // The icon compares the target with where the drag began, not with the previous step.
            if (activity.seekTargetTime > activity.seekStartTime)
                activity.light_voice_image_view.setImageResource(R.drawable.fast_forward);
            else
                activity.light_voice_image_view.setImageResource(R.drawable.fast_back);
            activity.updateTimeView();
            activity.updateProgressBar();
            activity.light_voice_text_view.setText(activity.formatTimeRange(activity.seekTargetTime, l1));
        }
        // Returning true consumes every scroll event, including those ignored while the video is
        // not playing.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionevent) {
        activity.animateControlBar();
        return super.onSingleTapUp(motionevent);
    }
}
