package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

/**
 * Binds InfoDetailActivity's title, time and web view from required ids. Each is cast to its field
 * type, so a view of another type raises ClassCastException. reset nulls the three fields.
 */
public class InfoDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity target, Object source) {
    target.info_title = (android.widget.TextView) finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
    target.info_time = (android.widget.TextView) finder.findRequiredView(source, R.id.info_time, "field 'info_time'");
    target.info_webview = (cn.dorvetia.wawoapp.ctview.SlWebView) finder.findRequiredView(source, R.id.info_webview, "field 'info_webview'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity target) {
    target.info_title = null;
    target.info_time = null;
    target.info_webview = null;
  }
}
