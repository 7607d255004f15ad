package cn.dorvetia.wawoapp.ac.fragment;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds MainNoticeFragment's pull-to-refresh list and no-data layout; both ids are required, so a
 * layout missing either throws at inject time. reset nulls both fields to drop the view
 * references.
 */
public class MainNoticeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainNoticeFragment target, Object source) {
    target.pulllistview = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
    target.no_data_layout = ((RelativeLayout)finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'"));
  }

  public static void reset(MainNoticeFragment target) {
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
