/*
 * Binds the activity's pull-to-refresh list and its empty-state layout from R.id.pulllistview and
 * R.id.no_data_layout, failing if either view is missing; reset sets both fields back to null.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyActiveActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.dorvetia.wawoapp.ac.newdesign.MyActiveActivity target, Object source) {
    target.pulllistview = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.no_data_layout = (RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.newdesign.MyActiveActivity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
