/*
 * Binds the cart screen's views to fields of a ShoppingCarActivity and wires its checkout button,
 * in ButterKnife's generated-injector form. inject looks up each required view by id in the
 * source, casts it into the matching field and attaches the click handler. reset nulls those same
 * fields again.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShoppingCarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShoppingCarActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
    target.pulllistview = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.product_number, "field 'product_number'");
    target.product_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_button, "method 'checkButtonClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one double tap does not run
    // checkButtonClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.checkButtonClick();
        }
      });
  }

  /**
   * Only the four view fields are released; the check button keeps its listener.
   */
  public static void reset(ShoppingCarActivity target) {
    target.pulllistview = null;
    target.no_data_layout = null;
    target.product_number = null;
    target.price_text = null;
  }
}
