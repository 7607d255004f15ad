/*
 * Binds and unbinds the seven view fields of OrderDetailInfoActivity: inject looks each one up by
 * its resource id in the given source and stores it in the matching field, and reset clears them
 * again.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.NoScrollListView;

public class OrderDetailInfoActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here, with the
     * quoted field name in the error, before the activity can touch the views.
     */
    public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.myorder.OrderDetailInfoActivity target, Object source) {
        target.order_status = (TextView) finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
        target.order_number = (TextView) finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
        target.order_total_price = (TextView) finder.findRequiredView(source, R.id.order_total_price, "field 'order_total_price'");
        target.order_discount_price = (TextView) finder.findRequiredView(source, R.id.order_discount_price, "field 'order_discount_price'");
        target.order_yinfu_price = (TextView) finder.findRequiredView(source, R.id.order_yinfu_price, "field 'order_yinfu_price'");
        target.item_list = (NoScrollListView) finder.findRequiredView(source, R.id.item_list, "field 'item_list'");
        target.bottom_layout = (LinearLayout) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
    }

    /**
     * Sets all seven fields to null, undoing inject so the activity no longer holds references to
     * the views.
     */
    public static void reset(cn.dorvetia.wawoapp.ac.fragment.myorder.OrderDetailInfoActivity target) {
        target.order_status = null;
        target.order_number = null;
        target.order_total_price = null;
        target.order_discount_price = null;
        target.order_yinfu_price = null;
        target.item_list = null;
        target.bottom_layout = null;
    }
}
