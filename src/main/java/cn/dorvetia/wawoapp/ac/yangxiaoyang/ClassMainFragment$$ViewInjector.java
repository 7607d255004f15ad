/*
 * Binds ClassMainFragment's view fields and click handlers to views found in a source object, and
 * clears the fields again. inject must run once the layout exists. Every lookup is required, so a
 * missing id fails with the quoted field or method name. Both top buttons reach the same
 * onTopButtonClick, each through its own listener class.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.BannerFramLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ClassMainFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ClassMainFragment fragment, Object source)
  {
    fragment.pull_reresh_scrollview = ((PullToRefreshScrollView)finder.findRequiredView(source, R.id.pull_reresh_scrollview, "field 'pull_reresh_scrollview'"));
    fragment.class_main_tag_content_layout = ((LinearLayout)finder.findRequiredView(source, R.id.class_main_tag_content_layout, "field 'class_main_tag_content_layout'"));
    fragment.cloum_grid_view = ((GridView)finder.findRequiredView(source, R.id.cloum_grid_view, "field 'cloum_grid_view'"));
    fragment.banner_layout = ((BannerFramLayout)finder.findRequiredView(source, R.id.banner_layout, "field 'banner_layout'"));
    finder.findRequiredView(source, R.id.top_right_message_button, "method 'onTopButtonClick'").setOnClickListener(new ClassMainFragment$$ViewInjector$1(fragment));
    finder.findRequiredView(source, R.id.serach_button, "method 'onTopButtonClick'").setOnClickListener(new ClassMainFragment$$ViewInjector$2(fragment));
  }

  /**
   * Nulls only the four view fields. The click listeners stay set on their views.
   */
  public static void reset(ClassMainFragment fragment)
  {
    fragment.pull_reresh_scrollview = null;
    fragment.class_main_tag_content_layout = null;
    fragment.cloum_grid_view = null;
    fragment.banner_layout = null;
  }
}
