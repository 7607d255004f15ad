/*
 * Discussion tab fragment that inflates its layout, moves the title bar content below the status
 * bar, and lets the left menu button toggle the host's sliding menu. The title bar field and the
 * button's click handler are bound by MainDiscussionFragment$$ViewInjector.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.MainActivity;

public class MainDiscussionFragment extends BaseFragment{
	
	@InjectView(R.id.maint_home_titlebar)
	protected View maint_home_titlebar;
	
	public MainDiscussionFragment() {
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_main_discusstion, container, false);
	}
	
	@Override
	protected void initViews() {
		// The top padding equals the status bar height that the activity reports, so the bar's
		// content starts below the status bar.
		maint_home_titlebar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@OnClick(R.id.main_left_menu_button)
	public void openLeftMenu(){
		// Any host other than MainActivity has no sliding menu to toggle, so the click then does
		// nothing.
		if(activity instanceof MainActivity){
			((MainActivity)activity).toggleSlidingMenu();
		}
	}
	
}
