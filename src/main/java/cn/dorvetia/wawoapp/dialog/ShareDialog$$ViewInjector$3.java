/*
 * Routes a debounced click on the weibo_share view to ShareDialog.onWeiboClick with the clicked
 * view, which that method ignores.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareDialog$$ViewInjector$3 extends DebouncingOnClickListener {
  final ShareDialog dialog;

  ShareDialog$$ViewInjector$3(ShareDialog target) {
    super();
    dialog = target;
  }

  @Override
  public void doClick(View view) {
    dialog.onWeiboClick(view);
  }
}
