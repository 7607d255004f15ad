/*
 * Binds DataLoadDialog's text_view to the view with id text_view in source, and clears it in
 * reset; findRequiredView fails when that view is absent.
 */
package cn.dorvetia.wawoapp.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class DataLoadDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DataLoadDialog target, Object source) {
    target.text_view = (TextView) finder.findRequiredView(source, R.id.text_view, "field 'text_view'");
  }

  public static void reset(DataLoadDialog target) {
    target.text_view = null;
  }
}
