package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

/**
 * Binds SchemeDeatilActivity's picture, name, time, place, price, description, user grid and
 * sign-up button from required ids. It also puts a debounced listener on the button that calls
 * signUp. reset nulls all eight fields but leaves the listener on the button.
 */
public class SchemeDeatilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity target, Object source) {
    android.view.View view;
    target.scheme_detail_image = (android.widget.ImageView) finder.findRequiredView(source, R.id.scheme_detail_image, "field 'scheme_detail_image'");
    target.scheme_detail_name = (android.widget.TextView) finder.findRequiredView(source, R.id.scheme_detail_name, "field 'scheme_detail_name'");
    target.scheme_detail_time = (android.widget.TextView) finder.findRequiredView(source, R.id.scheme_detail_time, "field 'scheme_detail_time'");
    target.scheme_detail_location = (android.widget.TextView) finder.findRequiredView(source, R.id.scheme_detail_location, "field 'scheme_detail_location'");
    target.scheme_detail_price = (android.widget.TextView) finder.findRequiredView(source, R.id.scheme_detail_price, "field 'scheme_detail_price'");
    target.scheme_detail_desc = (android.widget.TextView) finder.findRequiredView(source, R.id.scheme_detail_desc, "field 'scheme_detail_desc'");
    target.scheme_user_grid = (cn.dorvetia.wawoapp.ctview.NoScrollGridView) finder.findRequiredView(source, R.id.scheme_user_grid, "field 'scheme_user_grid'");
    // One lookup serves both the field and the listener, so the message names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.sign_up_button, "field 'sign_up_button' and method 'signUp'");
    target.sign_up_button = (android.widget.Button) view;
    // The anonymous listener captures the final target and ignores the clicked view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.signUp();
        }
      });
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity target) {
    target.scheme_detail_image = null;
    target.scheme_detail_name = null;
    target.scheme_detail_time = null;
    target.scheme_detail_location = null;
    target.scheme_detail_price = null;
    target.scheme_detail_desc = null;
    target.scheme_user_grid = null;
    target.sign_up_button = null;
  }
}
