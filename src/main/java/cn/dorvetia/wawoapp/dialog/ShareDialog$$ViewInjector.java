/*
 * Binds ShareDialog's three share views from source by id and gives each its own debounced click
 * handler. reset nulls the fields but leaves the handlers on the views.
 */
package cn.dorvetia.wawoapp.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class ShareDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareDialog target, Object source) {
    View view;
    // A missing id fails here, so the layout the dialog inflates must contain all three ids.
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'share_weixin' and method 'weixin'");
    target.share_weixin = view;
    view.setOnClickListener(new ShareDialog$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.share_qq, "field 'share_qq' and method 'qq'");
    target.share_qq = view;
    view.setOnClickListener(new ShareDialog$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.weibo_share, "field 'weibo_share' and method 'weibo'");
    target.weibo_share = view;
    view.setOnClickListener(new ShareDialog$$ViewInjector$3(target));
  }

  public static void reset(ShareDialog target) {
    target.share_weixin = null;
    target.share_qq = null;
    target.weibo_share = null;
  }
}
