/*
 * Debounced click handler attached to the second tab label; each accepted click calls
 * showDetailTab, which moves the pager to page 1.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClassDetailActivity$$ViewInjector$7 extends DebouncingOnClickListener {
  final ClassDetailActivity activity;

  ClassDetailActivity$$ViewInjector$7(ClassDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.showDetailTab();
  }
}
