/*
 * Binds four WoCreateFragment view fields from the layout, gives four clickable views their own
 * listener that calls ViewClick, and nulls the four fields again in reset.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.BannerFramLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class WoCreateFragment$$ViewInjector {
  /**
   * Every id is looked up in source through findRequiredView, which throws when the id is absent,
   * so the layout must hold all eight ids. Field views are cast to the declared field types, and
   * each clickable view gets a new listener instance.
   */
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateFragment target, Object source) {
    View view;
    target.pull_reresh_scrollview = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_reresh_scrollview, "field 'pull_reresh_scrollview'");
    target.banner_layout = (BannerFramLayout) finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'");
    target.do_project_gridview = (GridView) finder.findRequiredView(source, R.id.do_project_gridview, "field 'do_project_gridview'");
    target.loading_view = finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    // The clickable views are held only in the reused local variable, not in fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.new_active, "method 'ViewClick'");
    view.setOnClickListener(new WoCreateFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.project_sample, "method 'ViewClick'");
    view.setOnClickListener(new WoCreateFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.top_right_message_button, "method 'ViewClick'");
    view.setOnClickListener(new WoCreateFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.wawo_service, "method 'ViewClick'");
    view.setOnClickListener(new WoCreateFragment$$ViewInjector$4(target));
  }

  /**
   * Only the four field references are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateFragment target) {
    target.pull_reresh_scrollview = null;
    target.banner_layout = null;
    target.do_project_gridview = null;
    target.loading_view = null;
  }
}
