/*
 * Routes a debounced click on the share_qq view to ShareDialog.onQqClick, passing the view along,
 * though that method does not use it.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareDialog$$ViewInjector$2 extends DebouncingOnClickListener {
  final ShareDialog dialog;

  ShareDialog$$ViewInjector$2(ShareDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onQqClick(view);
  }
}
