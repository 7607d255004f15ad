/*
 * Binds the activity's pull-to-refresh list field to the view with id pulllistview when inject
 * runs, failing through ButterKnife's required-view lookup if that view is absent, and clears the
 * field again in reset.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class FindTeacherActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.FindTeacherActivity target, Object source) {
    target.pulllistview = (com.handmark.pulltorefresh.library.PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.FindTeacherActivity target) {
    target.pulllistview = null;
  }
}
