/*
 * Completion listener. It resets the pause flag, shows the play icons, and then starts again
 * whatever chapter the chapter adapter reports as selected. It passes that chapter's picture, HD
 * video and name.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.invo.ChapterVo;

import io.vov.vitamio.MediaPlayer;

class ClassPlayActivity$8 implements MediaPlayer.OnCompletionListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$8(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        activity.isPaused = false;
        
        activity.control_play_button.setImageResource(R.drawable.pause_play_button);
        
        activity.middle_play_button.setVisibility(View.VISIBLE);
        
        ChapterVo chapterVo = activity.chapterAdapter.getSelectedChapter();
        
        // With no selected chapter, playback simply stays stopped with the play button showing.
        if(chapterVo != null){
        	activity.playVideo(chapterVo.getVideo_pic(), chapterVo.getVideo_hd(),chapterVo.getName());
        }
    }
}
