/*
 * Debounced click listener for the dialog's confirm button; each accepted tap calls
 * onConfirmClick, which dismisses the dialog.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TipDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final TipDialog dialog;

  TipDialog$$ViewInjector$1(TipDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onConfirmClick();
  }
}
