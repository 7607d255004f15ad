/*
 * Binds Fragment4Replace's title bar field to the view found by id in the given source, using
 * findRequiredView so a missing view fails the binding. reset sets that field back to null.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class Fragment4Replace$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.dorvetia.wawoapp.ac.newdesign.Fragment4Replace target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
    target.maint_home_titlebar = view;
  }
  public static void reset(cn.dorvetia.wawoapp.ac.newdesign.Fragment4Replace target) {
    target.maint_home_titlebar = null;
  }
}
