/*
 * Looks up the pull-to-refresh list and the empty-state layout as required views and stores them
 * on PayRecordActivity; reset clears both fields.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PayRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.PayRecordActivity target, Object source) {
    // A missing id fails the lookup, naming the quoted field in the message.
    target.pulllistview = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.no_data_layout = (RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
  }
  public static void reset(cn.dorvetia.wawoapp.ac.PayRecordActivity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
