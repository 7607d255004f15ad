/*
 * Fills ReadChildFragment's two @InjectView fields from the source view; reset sets them back to
 * null.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class ReadChildFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadChildFragment target, Object source) {
    // Each lookup is required, so a layout without the id makes the finder fail with the quoted
    // field name.
    target.no_data_layout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.pulllistview = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadChildFragment target) {
    target.no_data_layout = null;
    target.pulllistview = null;
  }
}
