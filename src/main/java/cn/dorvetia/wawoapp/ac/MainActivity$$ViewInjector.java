/*
 * Binds MainActivity's views and click handlers: inject looks up each required view in source
 * through the finder, stores it on the target's fields, and wraps the four clickable views in
 * ButterKnife's debouncing listener so each tap calls the matching target method; reset clears the
 * stored view fields.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.ctview.LSlidingMenu;

public class MainActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here; the description
   * string names the field or method for that failure message. target is final because the
   * anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.MainActivity target, Object source) {
    target.slidingmenu = (LSlidingMenu) finder.findRequiredView(source, R.id.slidingmenu, "field 'slidingmenu'");
    target.left_menu_list = (ListView) finder.findRequiredView(source, R.id.left_menu_list, "field 'left_menu_list'");
    target.top_layout = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    View view;
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'user_info_layout' and method 'userInfoLayoutClick'");
    target.user_info_layout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.userInfoLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_button, "field 'login_button' and method 'toLoginPage'");
    target.login_button = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toLoginPage();
        }
      });
    target.header_icon = (CircleImageView) finder.findRequiredView(source, R.id.header_icon, "field 'header_icon'");
    target.user_name = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    // setting_button and feed_back_button are looked up only to attach listeners, so they get no
    // field and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.setting_button, "method 'settingButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.settingButtonClick();
        }
      });
    view = finder.findRequiredView(source, R.id.feed_back_button, "method 'feedBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.feedBackButtonClick();
        }
      });
  }
  /**
   * Nulls only the view fields; listeners already set on the views stay attached.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.MainActivity target) {
    target.slidingmenu = null;
    target.left_menu_list = null;
    target.top_layout = null;
    target.user_info_layout = null;
    target.login_button = null;
    target.header_icon = null;
    target.user_name = null;
  }
}
