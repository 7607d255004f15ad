/*
 * Touch listener for the video area. It passes every event to the activity's gesture detector, and
 * when the gesture ends it hides the overlay and applies any pending seek. It always consumes the
 * event.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.MotionEvent;
import android.view.View;

class ClassPlayActivity$3 implements View.OnTouchListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$3(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        activity.gestureDetector.onTouchEvent(motionevent);
        switch (motionevent.getAction()) {
        default:
            break;

        // Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL; a cancelled drag also
        // seeks.
        case 1: // '\001'
        case 3: // '\003'
            activity.light_voice_layout.setVisibility(8);
            // Seeks only if the drag produced a target and the video is still playing, then clears
            // the flag so the next touch starts fresh.
            if (activity.isSeeking && activity.videoview.isPlaying())
                activity.videoview.seekTo(activity.seekTargetTime);
            activity.isSeeking = false;
            break;
        }
        return true;
    }
}
