/*
 * Finds each of the five settings rows by id as a required view and gives each its own debounced
 * click listener. Every listener calls onSettingClick with the clicked view, which chooses the
 * screen by that view's id.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class MainSettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.MainSettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_safe, "method 'buttonClick'");
    view.setOnClickListener(new MainSettingFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.account_info, "method 'buttonClick'");
    view.setOnClickListener(new MainSettingFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.remender_setting, "method 'buttonClick'");
    view.setOnClickListener(new MainSettingFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.privacy_setting, "method 'buttonClick'");
    view.setOnClickListener(new MainSettingFragment$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.sync_login, "method 'buttonClick'");
    view.setOnClickListener(new MainSettingFragment$$ViewInjector$5(target));
  }

  /**
   * inject binds no fields, so there is nothing to clear here.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.fragment.MainSettingFragment target) {
  }
}
