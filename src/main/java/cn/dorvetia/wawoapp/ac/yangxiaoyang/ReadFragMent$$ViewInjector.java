/*
 * Binds ReadFragMent's title bar, indicator and pager fields, and routes clicks on the message
 * button and the search area to goMessageAc and searchLayoutClick.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

public class ReadFragMent$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadFragMent target, Object source) {
    // One local holds each clicked view in turn while its listener is attached.
    View view;
    target.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
    target.my_indicator = (cn.dorvetia.wawoapp.ctview.IndicatorView) finder.findRequiredView(source, R.id.my_indicator, "field 'my_indicator'");
    target.view_pager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    view = finder.findRequiredView(source, R.id.top_right_message_button, "method 'goMessageAc'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goMessageAc(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.search_layout, "method 'searchLayoutClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.searchLayoutClick(
          );
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.ReadFragMent target) {
    target.maint_home_titlebar = null;
    target.my_indicator = null;
    target.view_pager = null;
  }
}
