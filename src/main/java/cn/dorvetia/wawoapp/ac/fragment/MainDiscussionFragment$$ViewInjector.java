/*
 * Binds MainDiscussionFragment to the views found under source: inject stores the title bar in its
 * field and sends left menu button clicks to openLeftMenu, and reset sets the stored field back to
 * null.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class MainDiscussionFragment$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final MainDiscussionFragment fragment, Object source)
	{
		fragment.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
		finder.findRequiredView(source, R.id.main_left_menu_button, "method 'openLeftMenu'").setOnClickListener(new MainDiscussionFragment$$ViewInjector$1(fragment));
	}

	/**
	 * Only the field is cleared; the click listener that inject attached stays on the button view.
	 */
	public static void reset(MainDiscussionFragment fragment)
	{
		fragment.maint_home_titlebar = null;
	}
}
