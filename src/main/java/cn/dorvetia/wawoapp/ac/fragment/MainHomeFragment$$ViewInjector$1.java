/*
 * Debounced click listener for the home search button; each click it accepts calls toSearchPage on
 * the held fragment.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainHomeFragment$$ViewInjector$1 extends DebouncingOnClickListener
{
	MainHomeFragment$$ViewInjector$1(final MainHomeFragment fragment1)
	{
		this.fragment = fragment1;
	}

	final MainHomeFragment fragment;

	@Override
	public void doClick(View view)
	{
		fragment.toSearchPage();
	}
}
