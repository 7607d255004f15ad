/*
 * Binds the score screen's list, empty-state layout and score text into MyScoreActivity's fields
 * by view id, and routes taps on the get_more view to onGetMoreClick; reset sets the three fields
 * back to null.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyScoreActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so the
   * layout must hold all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final MyScoreActivity target, Object source) {
    target.pulllistview = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.no_data_layout = (RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.socre_text = (TextView) finder.findRequiredView(source, R.id.socre_text, "field 'socre_text'");
    View view;
    view = finder.findRequiredView(source, R.id.get_more, "method 'get_more'");
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetMoreClick();
        }
      });
  }

  public static void reset(MyScoreActivity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
    target.socre_text = null;
  }
}
