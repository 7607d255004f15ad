/*
 * Routes a debounced click on the share_weixin view to ShareDialog.onWeixinClick; the clicked view
 * is dropped because that method takes none.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareDialog$$ViewInjector$1 extends DebouncingOnClickListener {
  final ShareDialog dialog;

  ShareDialog$$ViewInjector$1(ShareDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onWeixinClick();
  }
}
