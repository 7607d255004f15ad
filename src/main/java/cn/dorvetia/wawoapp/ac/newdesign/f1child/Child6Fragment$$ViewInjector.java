/*
 * Binds the two views that Child6Fragment marks with @InjectView by looking each one up by id in
 * the source view, and clears them again on reset.
 */
package cn.dorvetia.wawoapp.ac.newdesign.f1child;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Child6Fragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Child6Fragment target, Object source) {
    target.no_data_layout = ((RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'"));
    target.pulllistview = ((PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
  }

  /**
   * Nulls both fields so the fragment no longer holds on to the destroyed view hierarchy.
   */
  public static void reset(Child6Fragment target) {
    target.no_data_layout = null;
    target.pulllistview = null;
  }
}
