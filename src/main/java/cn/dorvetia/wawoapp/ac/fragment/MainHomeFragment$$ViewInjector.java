/*
 * Binds MainHomeFragment to the views under source: inject looks up seven views by id, casts each
 * one to its field's type and stores it, then sends search button clicks to toSearchPage; reset
 * sets those seven fields back to null. Each lookup goes through findRequiredView, so a missing id
 * fails during inject with the given field or method description instead of leaving a null field.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.DootView;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MainHomeFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final MainHomeFragment fragment, Object source)
	{
		fragment.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
		fragment.ad_des = (TextView) finder.findRequiredView(source, R.id.ad_des, "field 'ad_des'");
		fragment.pull_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_scrollview, "field 'pull_scrollview'");
		fragment.content_continer = (LinearLayout) finder.findRequiredView(source, R.id.content_continer, "field 'content_continer'");
		fragment.view_pager = (WawoViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
		fragment.ad_loding_view = (TextView) finder.findRequiredView(source, R.id.ad_loding_view, "field 'ad_loding_view'");
		fragment.doot_view = (DootView) finder.findRequiredView(source, R.id.doot_view, "field 'doot_view'");
		// The button itself is not stored; only its listener keeps a reference to the fragment.
		finder.findRequiredView(source, R.id.home_search_button, "method 'toSearchPage'").setOnClickListener(new MainHomeFragment$$ViewInjector$1(fragment));
	}

	/**
	 * Only the fields are cleared; listeners attached by inject stay on their views.
	 */
	public static void reset(MainHomeFragment fragment)
	{
		fragment.maint_home_titlebar = null;
		fragment.ad_des = null;
		fragment.pull_scrollview = null;
		fragment.content_continer = null;
		fragment.view_pager = null;
		fragment.ad_loding_view = null;
		fragment.doot_view = null;
	}
}
