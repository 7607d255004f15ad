/*
 * Receives the Vitamio library check result: success installs the activity's listeners and posts
 * handler message 1 after 1000 ms; failure shows an error toast and finishes the activity.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.viamio.VitamioCheckerResult;

class ClassPlayActivity$1 implements VitamioCheckerResult {
    final ClassPlayActivity activity;

    ClassPlayActivity$1(ClassPlayActivity classPlayActivity) {
        this.activity = classPlayActivity;
    }

    @Override
    public void onCheckResult(boolean isLoadSuccess) {
        if (isLoadSuccess) {
            this.activity.initListeners();
            this.activity.handler.sendEmptyMessageDelayed(1, 1000L);
            return;
        }
        this.activity.showToast("出错拉,视频库加载失败");
        this.activity.finish();
    }
}
