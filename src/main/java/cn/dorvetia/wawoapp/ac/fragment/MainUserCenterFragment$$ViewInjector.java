/*
 * Connects the user-center fragment to its inflated layout. inject looks up each required view by
 * id, stores six of them in the fragment's fields and gives four of them debouncing click
 * listeners that call the fragment's handler methods. reset later clears those fields.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class MainUserCenterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MainUserCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_icon, "field 'header_icon' and method 'UserIconClick'");
    target.header_icon = (ImageView) view;
    // A debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // double tap opens only one editor.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.UserIconClick();
        }
      });
    view = finder.findRequiredView(source, R.id.name_layout, "field 'name_layout' and method 'userNameLayout'");
    target.name_layout = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userNameLayout();
        }
      });
    target.nike_name_text = (TextView) finder.findRequiredView(source, R.id.nike_name_text, "field 'nike_name_text'");
    target.moblie_text = (TextView) finder.findRequiredView(source, R.id.moblie_text, "field 'moblie_text'");
    target.user_true_name_text = (TextView) finder.findRequiredView(source, R.id.user_true_name_text, "field 'user_true_name_text'");
    target.user_area_text = (TextView) finder.findRequiredView(source, R.id.user_area_text, "field 'user_area_text'");
    // The nickname and area rows are wired only to clicks and are not kept in fields, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.nick_name_layout, "method 'userNickNameLayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.userNickNameLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.area_layout, "method 'areaLayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.areaLayoutClick();
        }
      });
  }

  /**
   * Only the stored field references are nulled; listeners already set stay on the views.
   */
  public static void reset(MainUserCenterFragment target) {
    target.header_icon = null;
    target.name_layout = null;
    target.nike_name_text = null;
    target.moblie_text = null;
    target.user_true_name_text = null;
    target.user_area_text = null;
  }
}
