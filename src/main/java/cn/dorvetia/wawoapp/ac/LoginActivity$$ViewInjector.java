/*
 * Binds LoginActivity's views by id. inject looks up three fields and three clickable views
 * through finder, and each lookup is required. Each button gets one listener that forwards to
 * login, toForgetPwdPage or toRegPage. reset only nulls the fields.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    target.user_name = ((EditText)finder.findRequiredView(source, R.id.user_name, "field 'user_name'"));
    target.user_pwd = ((EditText)finder.findRequiredView(source, R.id.user_pwd, "field 'user_pwd'"));
    target.error_tip = ((TextView)finder.findRequiredView(source, R.id.error_tip, "field 'error_tip'"));
    // The description string names the method in the error finder raises if this id is absent from
    // source.
    finder.findRequiredView(source, R.id.commint_button, "method 'login'")
        .setOnClickListener(new LoginActivity$$ViewInjector$1(target));
    finder.findRequiredView(source, R.id.forget_pwd, "method 'toForgetPwdPage'")
        .setOnClickListener(new LoginActivity$$ViewInjector$2(target));
    finder.findRequiredView(source, R.id.reg_page, "method 'toRegPage'")
        .setOnClickListener(new LoginActivity$$ViewInjector$3(target));
  }

  /**
   * Listeners stay attached to their views and keep their reference to target after the fields are
   * cleared.
   */
  public static void reset(LoginActivity target) {
    target.user_name = null;
    target.user_pwd = null;
    target.error_tip = null;
  }
}
