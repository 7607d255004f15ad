/*
 * Gesture listener behind the video frame's touch handling. A single tap toggles the controls.
 * Each scroll gesture is classed once as horizontal or vertical. Vertical scrolls on the right
 * half of the screen change the music volume and on the left half the screen brightness.
 * Horizontal scrolls move a pending seek position, which the touch listener applies when the
 * finger lifts. onDown resets the per-gesture state, so each new touch starts fresh.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.SystemUtils;

class ClassDetailActivity$9 extends GestureDetector.SimpleOnGestureListener {
  final ClassDetailActivity                   activity;
  /**
   * onDown sets this so that the first scroll of a gesture picks the direction, which then holds
   * until the next touch.
   */
  private boolean                             firstScroll          = false;

  private boolean                             isVerticalScroll     = false;

  ClassDetailActivity$9(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    activity.toggleControls();
    return super.onSingleTapUp(e);
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if( firstScroll ) {
      // 判断是横向滑动还是竖向滑动
      if( Math.abs(distanceX) > Math.abs(distanceY) ) {
        isVerticalScroll = false;
      } else {
        isVerticalScroll = true;
      }

      firstScroll = false;
    }

    if( isVerticalScroll ) {
      // 竖向滑动，调节音量或亮度
      //这个e2是此时的坐标
      activity.light_voice_layout.setVisibility(View.VISIBLE);

      // The right half is measured against screenWidth, not against the view's width.
      if( Math.abs(e2.getRawX()) > activity.screenWidth / 2 ) {
        // 右边调节音量
        long now = System.currentTimeMillis();
        // Volume changes by at most one step every 80 ms, and only for moves of more than 2 px. A
        // positive distanceY (finger moving up) raises it.
        if( now >= activity.lastVolumeChangeTime + 80 ) {
          activity.lastVolumeChangeTime = now;
          if( distanceY < 0 && Math.abs(distanceY) > 2 ) {
            activity.volume--;
          } else if( distanceY > 0 && Math.abs(distanceY) > 2 ) {
            activity.volume++;
          }

          // When a step goes out of range the value is clamped, but the label and the stream
          // volume are not updated on that call. The next in-range step updates both.
          if( activity.volume < 0 ) {
            activity.volume = 0;
          } else if( activity.volume > activity.maxVolume ) {
            activity.volume = activity.maxVolume;
          } else {
            activity.light_voice_image_view.setImageResource(R.drawable.voice_icon);
            activity.light_voice_text_view.setText(DFTools.formatInteger((double)activity.volume / (double)activity.maxVolume * 100) + "%");
            activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
          }

        }
      } else {
        // 左边调节亮度
        if( distanceY < 0 && Math.abs(distanceY) > 5 ) {
          // Brightness moves in steps of 10 for moves of more than 5 px and is clamped to 0..254.
          // The label divides by 255, so a brightness of 125 shows about 49%.
          activity.brightness -= 10;
        } else if( distanceY > 0 && Math.abs(distanceY) > 5 ) {
          activity.brightness += 10;
        }

        if( activity.brightness < 0 ) {
          activity.brightness = 0;
        } else if( activity.brightness > 254 ) {
          activity.brightness = 254;
        }

        activity.light_voice_image_view.setImageResource(R.drawable.light_icon);
        activity.light_voice_text_view.setText(DFTools.formatInteger((double)activity.brightness / 255 * 100) + "%");
        SystemUtils.setScreenBrightness(activity.brightness, activity);
      }
    } else {
      // 横向滑动，调节进度
      if( activity.videoview.isPlaying() ) {
        activity.light_voice_layout.setVisibility(View.VISIBLE);
        if( !activity.seeking ) {
          activity.seeking = true;
          activity.seekStartPosition = activity.videoview.getCurrentPosition();
          activity.seekPosition = activity.seekStartPosition;
        }

        // distanceX is the previous x minus the current x. Dragging right by 10 px between events
        // therefore gives -10 and adds 3000 ms to the seek position.
        activity.seekPosition -= 300 * distanceX;

        long duration = activity.videoview.getDuration();

        if( activity.seekPosition < 0 ) {
          activity.seekPosition = 0;
        } else if( activity.seekPosition > duration ) {
          activity.seekPosition = duration;
        }

        // The icon compares the target against the position where this seek started, not against
        // the previous step.
        if( activity.seekPosition > activity.seekStartPosition ) {
          activity.light_voice_image_view.setImageResource(R.drawable.fast_forward);
        } else {
          activity.light_voice_image_view.setImageResource(R.drawable.fast_back);
        }

        activity.updateTimeView();

        activity.light_voice_text_view.setText(activity.formatTime(activity.seekPosition, duration));
      }
    }

    return true;
  }

  /**
   * Resets the per-gesture state. The false return value is not used, because the touch listener
   * always returns true itself.
   */
  @Override
  public boolean onDown(MotionEvent e) {
    firstScroll = true;
    activity.seeking = false;
    activity.seekPosition = 0;
    activity.seekStartPosition = 0;
    return false;
  }
}
