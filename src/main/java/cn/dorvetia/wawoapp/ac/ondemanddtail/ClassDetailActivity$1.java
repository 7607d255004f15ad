/*
 * Receives the result of the video library check started in onCreate. On success it installs the
 * player listeners and starts the one-second tick loop; on failure it shows an error toast and
 * closes the activity.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.viamio.VitamioCheckerResult;

class ClassDetailActivity$1 implements VitamioCheckerResult {
  final ClassDetailActivity activity;

  ClassDetailActivity$1(ClassDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(boolean success) {
    if (success) {
      // This call must come before the next line, because initPlayerListeners creates handler and
      // handler is null until then.
      activity.initPlayerListeners();
      activity.handler.sendEmptyMessageDelayed(ClassDetailActivity.MSG_TICK, 1000);
    } else {
      activity.showToast("出错拉,视频库加载失败");
      activity.finish();
    }
  }
}
