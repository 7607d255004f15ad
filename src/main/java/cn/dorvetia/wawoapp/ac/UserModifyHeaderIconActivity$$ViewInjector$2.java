/*
 * Click listener that sends a debounced tap to the header icon activity's selectPhoto, so rapid
 * repeated taps open one picker only.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UserModifyHeaderIconActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final UserModifyHeaderIconActivity target;

  UserModifyHeaderIconActivity$$ViewInjector$2(UserModifyHeaderIconActivity activity)
  {
    this.target = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.target.selectPhoto();
  }
}
