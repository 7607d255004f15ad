/*
 * Routes a debounced click on the confirm button to QuesstionDialog.onConfirmClick, passing the
 * clicked view on to the dialog's listener.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuesstionDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final QuesstionDialog dialog;

  QuesstionDialog$$ViewInjector$1(QuesstionDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onConfirmClick(view);
  }
}
