/*
 * Copies the fragment's two views out of the inflated layout into its fields, and the finder fails
 * if either id is missing; reset clears both fields again.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class SpecialTeacherFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecialTeacherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
    target.list_view = (ListView)view;
    view = finder.findRequiredView(source, R.id.loading_text_view, "field 'loading_text_view'");
    target.loading_text_view = (TextView)view;
  }

  /**
   * After this runs, fragment code that touches list_view or loading_text_view finds null.
   */
  public static void reset(SpecialTeacherFragment target) {
    target.list_view = null;
    target.loading_text_view = null;
  }
}
