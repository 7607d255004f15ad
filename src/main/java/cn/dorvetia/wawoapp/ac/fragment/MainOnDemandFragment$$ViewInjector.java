/*
 * Binds the on-demand fragment's views by resource id. inject looks up each required view in the
 * source, casts it to the field's type and assigns it, then attaches the search button's click
 * listener. reset clears the same three fields afterwards.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainOnDemandFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.MainOnDemandFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
    target.maint_home_titlebar = view;
    view = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.pulllistview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = (RelativeLayout) view;
    // The search button gets no field of its own; it only receives the debounced listener that
    // calls onSearchClick.
    view = finder.findRequiredView(source, R.id.home_search_button, "method 'toSearchPage'");
    view.setOnClickListener(new MainOnDemandFragment$$ViewInjector$1(target));
  }

  /**
   * Setting the three bound fields to null means the fragment no longer holds those views.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.fragment.MainOnDemandFragment target) {
    target.maint_home_titlebar = null;
    target.pulllistview = null;
    target.no_data_layout = null;
  }
}
