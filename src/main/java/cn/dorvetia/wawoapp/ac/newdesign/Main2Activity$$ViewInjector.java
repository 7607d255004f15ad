/*
 * Copies the view with the platform id android.R.id.tabhost into the activity's mTabHost field,
 * failing if that view is missing; reset sets the field back to null.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.support.v4.app.FragmentTabHost;

import butterknife.ButterKnife;

public class Main2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, cn.dorvetia.wawoapp.ac.newdesign.Main2Activity target, Object source) {
    target.mTabHost = (FragmentTabHost) finder.findRequiredView(source, android.R.id.tabhost, "field 'mTabHost'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.newdesign.Main2Activity target) {
    target.mTabHost = null;
  }
}
