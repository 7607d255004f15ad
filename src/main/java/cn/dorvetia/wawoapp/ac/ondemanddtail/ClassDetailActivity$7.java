/*
 * Completion callback. It clears paused and restores the play icon and the middle play button. It
 * then asks the chapter adapter for the next chapter and plays it.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.invo.ChapterVo;

import io.vov.vitamio.MediaPlayer;

class ClassDetailActivity$7 implements MediaPlayer.OnCompletionListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$7(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    activity.paused = false;
    activity.control_play_button.setImageResource(R.drawable.pause_play_button);
    activity.middle_play_button.setVisibility(View.VISIBLE);

    //播放下一章
    ChapterVo chapter = activity.chapterAdapter.selectNextChapter();
    // A null next chapter leaves playback stopped, with the middle play button showing.
    if( chapter != null ) {
      activity.playVideo(chapter.getVideo_pic(), chapter.getVideo_hd(), chapter.getName());
    }

  }
}
