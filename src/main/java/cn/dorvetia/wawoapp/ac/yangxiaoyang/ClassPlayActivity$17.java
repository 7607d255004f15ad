/*
 * Listener for the share result: a cancel does nothing, and an error or a finished share each
 * shows its own toast.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ClassPlayActivity$17 implements UMShareListener {
	final ClassPlayActivity activity;

	ClassPlayActivity$17(ClassPlayActivity classplayactivity) {
		activity = classplayactivity;
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media) {
	}

	@Override
	public void onError(SHARE_MEDIA share_media, Throwable throwable) {
		// The toast goes through the activity's own activity field rather than through the
		// listener.
		activity.activity.showToast(" 分享失败啦");
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		activity.activity.showToast(" 分享成功啦");
	}
}
