/*
 * Binds the two buttons of an AccountSafeActivity layout to their handlers. Each button is looked
 * up as a required view through the finder, and a debounced listener that wraps the target is
 * attached to it.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class AccountSafeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.AccountSafeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change_moblie_button, "method 'changeMoblie'");
    view.setOnClickListener(new AccountSafeActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.change_pwd_button, "method 'modifyPwd'");
    view.setOnClickListener(new AccountSafeActivity$$ViewInjector$2(target));
  }

  /**
   * Nothing is cleared here, because inject only sets listeners and stores no view in the target's
   * fields.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.AccountSafeActivity target) {
  }
}
