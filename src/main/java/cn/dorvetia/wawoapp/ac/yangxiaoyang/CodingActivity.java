/*
 * Screen shown for features still in development: a fixed layout with a white title bar and swipe
 * gestures enabled.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

/**
 * 正在开发
 */
public class CodingActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.ac_coding);
		this.setTitleBarStyle(true, R.color.wawo_white);
		this.setTitleText("开发中...");
	}
	
	@Override
	protected boolean isSwipeGestureEnabled() {
		// The parent's result is ignored; swipe stays on for this screen.
		super.isSwipeGestureEnabled();
		return true;
	}
}
