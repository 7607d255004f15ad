/*
 * Binds LiveIndexFragment's list view from its layout, and reset clears that binding again.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class LiveIndexFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LiveIndexFragment target, Object source) {
    // findRequiredView fails with the quoted description if list_view is missing.
    target.list_view = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'list_view'");
  }

  public static void reset(LiveIndexFragment target) {
    target.list_view = null;
  }
}
