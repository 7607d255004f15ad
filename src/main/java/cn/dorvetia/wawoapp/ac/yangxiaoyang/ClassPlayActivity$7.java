/*
 * Playback-error listener that shows a tip dialog only while the video view is attached to a
 * window. It creates the dialog once and reuses it.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.dialog.TipDialog;

import io.vov.vitamio.MediaPlayer;

class ClassPlayActivity$7 implements MediaPlayer.OnErrorListener {
    final ClassPlayActivity activity;

    ClassPlayActivity$7(ClassPlayActivity classplayactivity) {
        activity = classplayactivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int i, int j) {
    	
        // With no window token the view is detached, so the dialog is skipped.
        if (activity.videoview.getWindowToken() != null) {
            if (activity.tipDialog == null) {
                activity.tipDialog = new TipDialog(activity.activity);
            }
            activity.tipDialog.showMessage("对不起，播放出现异常");
        }
        // Returning true marks the error as handled by this listener.
        return true;
    }
}
