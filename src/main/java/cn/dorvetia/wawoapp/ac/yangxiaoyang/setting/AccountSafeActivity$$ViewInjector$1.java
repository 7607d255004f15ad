/*
 * Click listener that forwards a debounced tap to openChangeMobile on the AccountSafeActivity it
 * was constructed with.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountSafeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final AccountSafeActivity activity;

  AccountSafeActivity$$ViewInjector$1(AccountSafeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.openChangeMobile();
  }
}
