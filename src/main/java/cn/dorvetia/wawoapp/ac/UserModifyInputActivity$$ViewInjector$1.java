/*
 * Sends a debounced tap on the save button to the input activity's saveButtonClick handler.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserModifyInputActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final UserModifyInputActivity target;

  UserModifyInputActivity$$ViewInjector$1(UserModifyInputActivity activity)
  {
    this.target = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.target.saveButtonClick();
  }
}
