/*
 * Binds the fragment's pull-to-refresh list and wires two buttons, the top-right message button
 * and the search button, to the same onTopButtonClick handler. Each button gets its own listener
 * instance, so the handler tells them apart by the view it receives.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeacherListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TeacherListFragment target, Object source) {
    target.pulllistview = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
    finder.findRequiredView(source, R.id.top_right_message_button, "method 'onTopButtonClick'")
        .setOnClickListener(new TeacherListFragment$$ViewInjector$1(target));
    finder.findRequiredView(source, R.id.serach_button, "method 'onTopButtonClick'")
        .setOnClickListener(new TeacherListFragment$$ViewInjector$2(target));
  }

  /**
   * Only pulllistview is cleared; both click listeners stay attached to their views.
   */
  public static void reset(TeacherListFragment target) {
    target.pulllistview = null;
  }
}
