/*
 * Android Handler that refers to its Activity only weakly, so queued messages do not keep a
 * finished activity from being collected. Subclasses override the two-argument handleMessage,
 * which receives the activity as a strong reference for the duration of one message.
 */
package cn.dorvetia.wawoapp.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends Activity> extends Handler {

	public WeakReference<T> activityRef;

	public WeakHandler(T activity) {
		this.activityRef = new WeakReference<T>(activity);
	}

	/**
	 * Hands the message on only while the activity is still there.
	 */
	@Override
	public void handleMessage(Message msg) {
		T reference = activityRef.get();
		if (reference != null) {
			handleMessage(reference, msg);
		}
	}

	/**
	 * Empty by default for subclasses to override; messages for an activity that has been
	 * collected never reach it.
	 */
	protected void handleMessage(T reference, Message msg) {
	}
}
