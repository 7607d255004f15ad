/*
 * Binds the live list screen's pull-to-refresh list and its empty-state layout from a view source
 * into the activity's fields, and can clear them again.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class LiveListAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.LiveListAcitvity target, Object source) {
    target.pulllistview = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.no_data_layout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
  }

  /**
   * Undoes inject by nulling both fields, so later code must not assume these views are still set.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.LiveListAcitvity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
