/*
 * Debounced listener for the old-number SMS button. It passes the tapped view to
 * sendSmsButtonClick, which picks the target number by the view's id.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangeMoblieActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ChangeMoblieActivity activity;

  ChangeMoblieActivity$$ViewInjector$1(ChangeMoblieActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.sendSmsButtonClick(view);
  }
}
