/*
 * Binds SpecialClassFragment's list view from the source layout, failing if that id is missing,
 * and sets it back to null on reset.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

// Generated code from Butter Knife. Do not modify!
public class SpecialClassFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.special.SpecialClassFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = (ListView) view;
  }

  public static void reset(cn.dorvetia.wawoapp.ac.special.SpecialClassFragment target) {
    target.list_view = null;
  }
}
