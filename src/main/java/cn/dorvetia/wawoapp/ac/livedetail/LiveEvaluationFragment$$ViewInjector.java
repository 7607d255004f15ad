/*
 * Binds LiveEvaluationFragment's pull-to-refresh list from its layout, and reset clears that
 * binding again.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LiveEvaluationFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LiveEvaluationFragment target, Object source) {
    // findRequiredView fails with the quoted description if the layout has no pulllistview id.
    target.pulllistview = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
  }

  public static void reset(LiveEvaluationFragment target) {
    target.pulllistview = null;
  }
}
