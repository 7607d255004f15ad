/*
 * Binds the course list activity's views. inject looks up each required view by id from the source
 * and casts it into the target's field. reset nulls both fields so the views are no longer
 * referenced.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClassListAcitvity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassListAcitvity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // field name goes into that failure message.
    view = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.pulllistview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = (RelativeLayout) view;
  }

  public static void reset(ClassListAcitvity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
