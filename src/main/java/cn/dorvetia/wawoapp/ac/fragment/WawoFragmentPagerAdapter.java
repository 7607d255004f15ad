/*
 * Feeds a ViewPager from a list of fragments in list order; the page count and each page come
 * straight from the list given to the constructor.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class WawoFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	/**
	 * This constructor leaves fragments unset; only the two-argument constructor supplies the list
	 * that getCount and getItem read.
	 */
	public WawoFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public WawoFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

}
