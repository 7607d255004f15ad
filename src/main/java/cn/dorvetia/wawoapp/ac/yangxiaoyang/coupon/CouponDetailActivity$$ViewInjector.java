/*
 * Looks up the coupon detail screen's background layout and four text views by id in the given
 * source and stores them on the activity. reset nulls the same five fields.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.CouponBgFramLayout;

public class CouponDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the source, so the layout must contain all
   * five views. The description string names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, CouponDetailActivity target, Object source) {
    target.coupon_layout = ((CouponBgFramLayout)finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'"));
    target.name_text = ((TextView)finder.findRequiredView(source, R.id.name_text, "field 'name_text'"));
    target.price_text = ((TextView)finder.findRequiredView(source, R.id.price_text, "field 'price_text'"));
    target.time_text = ((TextView)finder.findRequiredView(source, R.id.time_text, "field 'time_text'"));
    target.offline_code_text = ((TextView)finder.findRequiredView(source, R.id.offline_code_text, "field 'offline_code_text'"));
  }

  public static void reset(CouponDetailActivity target) {
    target.coupon_layout = null;
    target.name_text = null;
    target.price_text = null;
    target.time_text = null;
    target.offline_code_text = null;
  }
}
