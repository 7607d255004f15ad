/*
 * Binds NoticeDetailActivity's two text views by id. inject fails through finder if either view is
 * absent from source, and reset nulls both fields.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class NoticeDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, NoticeDetailActivity target, Object source) {
    target.textview = ((TextView)finder.findRequiredView(source, R.id.textview, "field 'textview'"));
    target.title = ((TextView)finder.findRequiredView(source, R.id.title, "field 'title'"));
  }

  public static void reset(NoticeDetailActivity target) {
    target.textview = null;
    target.title = null;
  }
}
