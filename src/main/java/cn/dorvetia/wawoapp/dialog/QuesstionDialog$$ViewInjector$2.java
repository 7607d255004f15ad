/*
 * Routes a debounced click on the cancel button to QuesstionDialog.onCancelClick, which takes no
 * argument, so the clicked view is dropped.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuesstionDialog$$ViewInjector$2 extends DebouncingOnClickListener {
  final QuesstionDialog dialog;

  QuesstionDialog$$ViewInjector$2(QuesstionDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onCancelClick();
  }
}
