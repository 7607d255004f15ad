/*
 * Looks up the fragment's list, three tab text views and no-data layout, and stores each in its
 * field. It then attaches one debounced listener per tab, and each listener calls categreyClick
 * with the clicked view. Every id is required. reset clears the fields but leaves the listeners on
 * the views.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainMyColletionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MainMyColletionFragment target, Object source) {
    View view;
    target.pulllistview = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
    // One lookup serves both the field and the listener, so the field and the clickable view are
    // the same object.
    view = finder.findRequiredView(source, R.id.kecheng, "field 'kecheng' and method 'categreyClick'");
    target.kecheng = (TextView) view;
    view.setOnClickListener(new MainMyColletionFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.zixun, "field 'zixun' and method 'categreyClick'");
    target.zixun = (TextView) view;
    view.setOnClickListener(new MainMyColletionFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.daoshi, "field 'daoshi' and method 'categreyClick'");
    target.daoshi = (TextView) view;
    view.setOnClickListener(new MainMyColletionFragment$$ViewInjector$3(target));
    target.no_data_layout = ((RelativeLayout)finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'"));
  }

  /**
   * Only fields are nulled; the tab views keep their listeners, which still reference the
   * fragment.
   */
  public static void reset(MainMyColletionFragment target) {
    target.pulllistview = null;
    target.kecheng = null;
    target.zixun = null;
    target.daoshi = null;
    target.no_data_layout = null;
  }
}
