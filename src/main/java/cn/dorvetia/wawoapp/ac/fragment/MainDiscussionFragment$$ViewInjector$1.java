/*
 * Click listener that the injector attaches to the left menu button; after the debouncing base
 * class accepts a click, doClick forwards it to openLeftMenu on the held fragment.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainDiscussionFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
	MainDiscussionFragment$$ViewInjector$1(final MainDiscussionFragment fragment1)
	{
		this.fragment = fragment1;
	}

	final MainDiscussionFragment fragment;

	@Override
	public void doClick(View view)
	{
		fragment.openLeftMenu();
	}
}
