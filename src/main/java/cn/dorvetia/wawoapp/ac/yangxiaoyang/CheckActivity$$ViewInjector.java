/*
 * Binds CheckActivity's ten views from the layout into its fields by id, and the finder fails when
 * an id is missing. It also gives the check button a debouncing click listener that calls
 * placeOrder. reset nulls the ten fields but leaves the button's listener in place.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class CheckActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CheckActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
    target.user_image = (ImageView)view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView)view;
    view = finder.findRequiredView(source, R.id.user_moblie, "field 'user_moblie'");
    target.user_moblie = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_product_number, "field 'check_product_number'");
    target.check_product_number = (TextView)view;
    view = finder.findRequiredView(source, R.id.check_total_price_textview, "field 'check_total_price_textview'");
    target.check_total_price_textview = (TextView)view;
    view = finder.findRequiredView(source, R.id.yingfu_price_text, "field 'yingfu_price_text'");
    target.yingfu_price_text = (TextView)view;
    view = finder.findRequiredView(source, R.id.discount_price_textview, "field 'discount_price_textview'");
    target.discount_price_textview = (TextView)view;
    view = finder.findRequiredView(source, R.id.user_total_vc, "field 'user_total_vc'");
    target.user_total_vc = (TextView)view;
    view = finder.findRequiredView(source, R.id.item_list, "field 'item_list'");
    target.item_list = (ListView)view;
    view = finder.findRequiredView(source, R.id.message_edit, "field 'message_edit'");
    target.message_edit = (EditText)view;
    // The button is not stored in a field; only the listener set on it is kept. The debouncing
    // listener suppresses rapid repeat taps, so a quick double tap does not start two placeOrder
    // calls.
    view = finder.findRequiredView(source, R.id.check_button, "method 'commitButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.placeOrder();
        }
      });
  }

  /**
   * After this runs, CheckActivity code that touches these fields, such as the price label updates
   * in the adapter observer, finds them null.
   */
  public static void reset(CheckActivity target) {
    target.user_image = null;
    target.user_name = null;
    target.user_moblie = null;
    target.check_product_number = null;
    target.check_total_price_textview = null;
    target.yingfu_price_text = null;
    target.discount_price_textview = null;
    target.user_total_vc = null;
    target.item_list = null;
    target.message_edit = null;
  }
}
