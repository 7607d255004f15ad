/*
 * Error callback for the video view; it shows a tip dialog with a playback error message, creating
 * the dialog once and reusing it after that.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.dialog.TipDialog;

import io.vov.vitamio.MediaPlayer;

class ClassDetailActivity$6 implements MediaPlayer.OnErrorListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$6(ClassDetailActivity classDetailActivity) {
    activity = classDetailActivity;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // The dialog is shown only while the video view is attached to a window, because showing it
    // needs a window token.
    if( activity.videoview.getWindowToken() != null ) {
      if( activity.tipDialog == null ) {
        activity.tipDialog = new TipDialog(activity.activity);
      }
      activity.tipDialog.showMessage("对不起，播放出现异常");
    }
    return true;
  }
}
