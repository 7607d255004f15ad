/*
 * Sends a debounced tap on the submit button to the refund activity's commintButtonClick handler.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserRefundActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final UserRefundActivity target;

  UserRefundActivity$$ViewInjector$1(UserRefundActivity activity)
  {
    this.target = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.target.commintButtonClick();
  }
}
