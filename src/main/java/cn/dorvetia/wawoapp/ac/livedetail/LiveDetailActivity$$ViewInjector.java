/*
 * Wires the live-detail screen's views to LiveDetailActivity: inject looks up each required view
 * by id in source, stores it in the activity's fields and attaches click listeners that call back
 * into the activity, while reset clears the stored fields again. inject must run after the layout
 * is set, because every lookup goes through findRequiredView. Three tab labels are both stored and
 * clickable. The go_live_page view is only clickable and is not kept in a field.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

public class LiveDetailActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it and forward clicks to the
   * activity's handler methods.
   */
  public static void inject(ButterKnife.Finder finder, final LiveDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout without any of these ids breaks injection at this line.
    target.temp_image_view = (ImageView) finder.findRequiredView(source, R.id.temp_image_view, "field 'temp_image_view'");
    target.view_pager = (WawoViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.bottom_line = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    // The same lookup provides both the field value and the click target, so the tab label and its
    // click handler always refer to one view.
    view = finder.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'text1Click'");
    target.textview1 = (TextView) view;
    // DebouncingOnClickListener drops a second click that arrives before the previous one has been
    // handled, so fast double taps call text1Click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.text1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'text2Click'");
    target.textview2 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.text2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'text3Click'");
    target.textview3 = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.text3Click();
        }
      });
    // Only a click handler is bound here, because no field holds this view.
    view = finder.findRequiredView(source, R.id.go_live_page, "method 'go_live_page'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0) {
          target.go_live_page();
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned; the go_live_page view was never stored, so there is
   * nothing to clear for it.
   */
  public static void reset(LiveDetailActivity target) {
    target.temp_image_view = null;
    target.view_pager = null;
    target.bottom_line = null;
    target.textview1 = null;
    target.textview2 = null;
    target.textview3 = null;
  }
}
