/*
 * Creates one ReadChildFragment per ReadChildBean for a view pager, passing the bean as JSON under
 * ARGUMENT_KEY for the fragment's onCreate to parse.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.dorvetia.wawoapp.bean.ReadChildBean;
import cn.dorvetia.wawoapp.util.Json;

import java.util.List;

public class ReadChildFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<ReadChildBean> beans;

    /**
     * Leaves beans null, so getCount and getItem need the list constructor.
     */
    public ReadChildFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public ReadChildFragmentPagerAdapter(FragmentManager fm, List<ReadChildBean> beans) {
        super(fm);
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    /**
     * Builds a new fragment on each call; the pager adapter only asks when it has no fragment for
     * that position.
     */
    @Override
    public Fragment getItem(int position) {
        ReadChildBean bean = beans.get(position);
        Bundle bundle = new Bundle();
        bundle.putString(ReadChildFragment.ARGUMENT_KEY, Json.toJson(bean));
        ReadChildFragment fm = new ReadChildFragment();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
