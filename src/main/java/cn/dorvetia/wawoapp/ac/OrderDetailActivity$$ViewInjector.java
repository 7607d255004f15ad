/*
 * Binds the order-detail screen's views into the fields of an OrderDetailActivity and clears them
 * again. inject looks up each of nineteen views by resource id through the given finder, starting
 * from the source object, and casts each one to its field's type. reset sets the same nineteen
 * fields to null, so the activity no longer holds references to those views. The two methods cover
 * the same fields, so a field added to one must also be added to the other.
 */
package cn.dorvetia.wawoapp.ac;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;

public class OrderDetailActivity$$ViewInjector {
    /**
     * Every lookup goes through findRequiredView, so a layout without one of these ids makes
     * injection fail rather than leave a field null. The quoted string names the field for that
     * failure's message, and the order of the assignments does not matter.
     */
    public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.OrderDetailActivity target, Object source) {
        target.order_status_text = (TextView) finder.findRequiredView(source, R.id.order_status_text, "field 'order_status_text'");
        // This is the only view cast to ScaleImageView, so the layout's product_image_view must be
        // that type or a subclass. Every other id is cast to TextView, and a mismatched widget
        // type fails with a ClassCastException here.
        target.product_image_view = (ScaleImageView) finder.findRequiredView(source, R.id.product_image_view, "field 'product_image_view'");
        target.product_price = (TextView) finder.findRequiredView(source, R.id.product_price, "field 'product_price'");
        target.product_name = (TextView) finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
        target.learn_coin_pay = (TextView) finder.findRequiredView(source, R.id.learn_coin_pay, "field 'learn_coin_pay'");
        target.true_pay = (TextView) finder.findRequiredView(source, R.id.true_pay, "field 'true_pay'");
        target.user_name = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_phone = (TextView) finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'");
        target.user_id = (TextView) finder.findRequiredView(source, R.id.user_id, "field 'user_id'");
        target.user_city = (TextView) finder.findRequiredView(source, R.id.user_city, "field 'user_city'");
        target.teacher_name2 = (TextView) finder.findRequiredView(source, R.id.teacher_name2, "field 'teacher_name2'");
        target.orgnaction_text = (TextView) finder.findRequiredView(source, R.id.orgnaction_text, "field 'orgnaction_text'");
        target.class_time = (TextView) finder.findRequiredView(source, R.id.class_time, "field 'class_time'");
        target.class_total_time = (TextView) finder.findRequiredView(source, R.id.class_total_time, "field 'class_total_time'");
        target.class_area = (TextView) finder.findRequiredView(source, R.id.class_area, "field 'class_area'");
        target.order_number = (TextView) finder.findRequiredView(source, R.id.order_number, "field 'order_number'");
        target.order_create_time = (TextView) finder.findRequiredView(source, R.id.order_create_time, "field 'order_create_time'");
        target.consume_card_id = (TextView) finder.findRequiredView(source, R.id.consume_card_id, "field 'consume_card_id'");
        target.contact_phone = (TextView) finder.findRequiredView(source, R.id.contact_phone, "field 'contact_phone'");
    }

    /**
     * This nulls exactly the fields that inject assigned. Any field in one list and not the other
     * is either never bound or keeps a view reference after reset.
     */
    public static void reset(cn.dorvetia.wawoapp.ac.OrderDetailActivity target) {
        target.order_status_text = null;
        target.product_image_view = null;
        target.product_price = null;
        target.product_name = null;
        target.learn_coin_pay = null;
        target.true_pay = null;
        target.user_name = null;
        target.user_phone = null;
        target.user_id = null;
        target.user_city = null;
        target.teacher_name2 = null;
        target.orgnaction_text = null;
        target.class_time = null;
        target.class_total_time = null;
        target.class_area = null;
        target.order_number = null;
        target.order_create_time = null;
        target.consume_card_id = null;
        target.contact_phone = null;
    }
}
