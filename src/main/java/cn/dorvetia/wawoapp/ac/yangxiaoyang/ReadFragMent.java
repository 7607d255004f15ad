/*
 * Hosts the reading tabs: a title bar with message and search buttons, and an indicator strip kept
 * in step with a view pager of ReadChildFragment pages. The tab list comes from the activity. Each
 * bean gives one tab name and one page, in the same order, so an indicator index equals a pager
 * position. Indicator clicks move the pager, and pager scrolling and selection move the indicator.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.bean.ReadChildBean;
import cn.dorvetia.wawoapp.ctview.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ReadFragMent extends BaseFragment {
    @InjectView(R.id.maint_home_titlebar)
    protected View maint_home_titlebar;
    @InjectView(R.id.my_indicator)
    protected IndicatorView my_indicator;
    @InjectView(R.id.view_pager)
    protected ViewPager view_pager;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_read, container, false);
    }

    @Override
    protected void initViews() {
        List<ReadChildBean> beans = activity.getReadChildren();
        // With a null or empty list, no adapter or listeners are set and the pager stays empty.
        if (beans != null && !beans.isEmpty()) {
            setupPager(beans);
        }
    }

    @OnClick(R.id.top_right_message_button)
    public void goMessageAc() {
        // A visitor without a current user is sent to login instead of the notice screen.
        if (activity.getCurrentUser() == null) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            startActivity(new Intent(activity, MyNoticeActivity.class));
        }
    }

    @OnClick(R.id.search_layout)
    public void searchLayoutClick() {
        startActivity(new Intent(activity, SearchActivity.class));
    }

    private void setupPager(List<ReadChildBean> beans) {
        List<String> tabs = new ArrayList<String>(0);
        for (ReadChildBean bean : beans) {
            tabs.add(bean.getName());
        }
        // The first tab starts selected, matching the pager's default first page.
        my_indicator.setItems(tabs, 0);
        MyOnPageChangeListener myChangeListener = new MyOnPageChangeListener();
        view_pager.addOnPageChangeListener(myChangeListener);
        // The child fragment manager makes the pages belong to this fragment rather than the
        // activity.
        view_pager.setAdapter(new ReadChildFragmentPagerAdapter(getChildFragmentManager(), beans));
        my_indicator.setIndicatorItemClickListner(new IndicatorView.IndicatorItemClickListner() {
            @Override
            public void onItemClick(int position, String name) {
                view_pager.setCurrentItem(position);
            }
        });
    }

    /**
     * Forwards scroll offsets so the indicator can follow the drag, and the final selection so it
     * highlights the new tab.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int value) {
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            my_indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(final int position) {
            my_indicator.setSelectedItem(position);
        }
    }
}
