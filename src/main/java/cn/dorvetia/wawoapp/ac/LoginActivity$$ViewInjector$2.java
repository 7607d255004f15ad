/*
 * Routes each debounced click on its view to the held LoginActivity's toForgetPwdPage method,
 * opening the password-recovery screen.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final LoginActivity target;

  LoginActivity$$ViewInjector$2(LoginActivity target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.toForgetPwdPage();
  }
}
