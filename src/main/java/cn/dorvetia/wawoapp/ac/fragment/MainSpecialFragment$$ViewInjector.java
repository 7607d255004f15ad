/*
 * Binds the fragment's pull-to-refresh grid: inject looks up the required view by id in the source
 * and stores it in the target's field, and reset sets that field back to null.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class MainSpecialFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.MainSpecialFragment target, Object source) {
    target.pullgridview = (com.handmark.pulltorefresh.library.PullToRefreshGridView) finder.findRequiredView(source, R.id.pullgridview, "field 'pullgridview'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.fragment.MainSpecialFragment target) {
    target.pullgridview = null;
  }
}
