/*
 * Two-tab host screen whose pager shows a Fragment2 page and a Fragment4 page under a title bar
 * with two tab buttons, a sliding underline and a search button. The page-change listener is the
 * single place where tab colours, underline position and currentPage change. Tab clicks only move
 * the pager, and that move then calls the listener. currentPage also decides which child answers
 * getScrollOffset when the ScollLockLayout asks.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.fragment.WawoFragmentPagerAdapter;
import cn.dorvetia.wawoapp.bean.SearchTypeBean;
import cn.dorvetia.wawoapp.ctview.ScollLockLayout;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.util.Json;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class Fragment2Replace extends BaseFragment implements ScollLockLayout.ChildScorll {

	@InjectView(R.id.maint_home_titlebar)
	protected View maint_home_titlebar;

	@InjectView(R.id.tv_tab_1)
	protected Button tv_tab_1;
	@InjectView(R.id.tv_tab_2)
	protected Button tv_tab_2;

	@InjectView(R.id.tv_tab_buttom_line1)
	protected View tv_tab_buttom_line1;

	private int currentPage = 0;

	@InjectView(R.id.view_pager)
	protected WawoViewPager view_pager;

	@InjectView(R.id.parent_layout)
	protected ScollLockLayout parent_layout;

	private Fragment2 fragment2;
	private Fragment4 fragment4;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fr_2_replace, container, false);
	}

	@OnClick(R.id.home_search_button)
	public void onSearchClick() {
		// The search screen receives its search type as a JSON string in the TAG_SEARCH_TYPE
		// extra, built from a type key and a display label.
		Intent intent = new Intent(activity, SearchActivity.class);
		SearchTypeBean bean = new SearchTypeBean("WoCreateAndProject", "沃创和项目");
		intent.putExtra("TAG_SEARCH_TYPE", Json.toJson(bean));
		startActivity(intent);
	}

	@Override
	protected void initViews() {
		// Top padding equal to the status bar height keeps the title bar content below the status
		// bar.
		maint_home_titlebar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
		parent_layout.setChildScorll(this);
		fragment2 = new Fragment2();
		fragment4 = new Fragment4();

		// Page order matters: index 0 is fragment2 and index 1 is fragment4, matching the cases in
		// onPageSelected and getScrollOffset.
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(fragment2);
		fragmentList.add(fragment4);
		MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
		view_pager.addOnPageChangeListener(myOnPageChangeListener);
		view_pager.setAdapter(new WawoFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
		view_pager.setCurrentItem(currentPage);
		// The pager starts on item 0, so setCurrentItem(0) is not a page change; this direct call
		// applies the initial tab colours and underline position.
		myOnPageChangeListener.onPageSelected(currentPage);
	}

	@Override
	public int getScrollOffset() {
		// Any currentPage other than 0 is treated as the Fragment4 page, whose offset is always 0.
		return currentPage == 0 ? fragment2.getScrollOffset() : fragment4.getScrollOffset();
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// slide the tab underline along with the pager
			if (positionOffset != 1) {
				// Example: with an underline 200 px wide, position 0 and offset 0.5 give 200*0 +
				// 200*0.5 = 100 px, halfway to tab 2.
				ViewHelper.setTranslationX(tv_tab_buttom_line1, tv_tab_buttom_line1.getWidth() * position + tv_tab_buttom_line1.getWidth() * positionOffset);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only positions 0 and 1 restyle the tabs; any other position only updates
			// currentPage.
			switch (position) {
			case 0:
				tv_tab_1.setTextColor(getResources().getColor(R.color.txt_color_wawo_yellow));
				tv_tab_2.setTextColor(getResources().getColor(R.color.txt_color_999999));
				ViewHelper.setTranslationX(tv_tab_buttom_line1, 0);
				break;
			case 1:
				tv_tab_1.setTextColor(getResources().getColor(R.color.txt_color_999999));
				tv_tab_2.setTextColor(getResources().getColor(R.color.txt_color_wawo_yellow));
				// Shifting by one underline width puts it under the second tab, so the underline
				// is assumed to be one tab wide.
				ViewHelper.setTranslationX(tv_tab_buttom_line1, tv_tab_buttom_line1.getWidth());
				break;
			}
			currentPage = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

	@OnClick(R.id.tv_tab_1)
	public void showFirstTab() {
		// This only moves the pager; the listener then restyles the tabs and updates currentPage.
		view_pager.setCurrentItem(0);
	}

	@OnClick(R.id.tv_tab_2)
	public void showSecondTab() {
		view_pager.setCurrentItem(1);
	}
}
