/*
 * Binds Fragment5's views and click handlers from a layout source. inject looks up each required
 * view through the ButterKnife finder, stores six of them in the fragment's fields, and attaches
 * one numbered debouncing listener to each of the eleven clickable views, each listener calling a
 * single fragment method. reset sets those six fields back to null and leaves the listeners on the
 * views.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class Fragment5$$ViewInjector {
    /**
     * findRequiredView throws when an id isn't found in source, using the description string to
     * name the field or method in the message. The ImageView and TextView casts throw if the
     * layout uses another view type for those ids.
     */
    public static void inject(ButterKnife.Finder finder, Fragment5 target, Object source) {
        View view;
        target.content_layout = finder.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.user_image = (ImageView) finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
        target.user_name = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
        target.user_scrores = (TextView) finder.findRequiredView(source, R.id.user_scrores, "field 'user_scrores'");
        target.user_text_info_layout = finder.findRequiredView(source, R.id.user_text_info_layout, "field 'user_text_info_layout'");
        // login_out_button is the only view here that is both kept in a field and given a
        // listener.
        view = finder.findRequiredView(source, R.id.login_out_button, "field 'login_out_button' and method 'loginOutButton'");
        target.login_out_button = view;
        view.setOnClickListener(new Fragment5$$ViewInjector$1(target));
        // The remaining click targets are not kept as fields, so the local view is reused for each
        // lookup.
        view = finder.findRequiredView(source, R.id.user_info, "method 'userInfoClick'");
        view.setOnClickListener(new Fragment5$$ViewInjector$2(target));
        view = finder.findRequiredView(source, R.id.shopping_car, "method 'goShoppingCar'");
        view.setOnClickListener(new Fragment5$$ViewInjector$3(target));
        view = finder.findRequiredView(source, R.id.scroe_layout, "method 'goMyScoreCar'");
        view.setOnClickListener(new Fragment5$$ViewInjector$4(target));
        view = finder.findRequiredView(source, R.id.message_button, "method 'goNoticePage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$5(target));
        view = finder.findRequiredView(source, R.id.quan_layout, "method 'couponLayoutClick'");
        view.setOnClickListener(new Fragment5$$ViewInjector$6(target));
        view = finder.findRequiredView(source, R.id.collection_button, "method 'goMyCollectionPage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$7(target));
        view = finder.findRequiredView(source, R.id.order_button, "method 'goMyOrderPage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$8(target));
        view = finder.findRequiredView(source, R.id.activte_button, "method 'goMyActivePage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$9(target));
        view = finder.findRequiredView(source, R.id.play_record_layout, "method 'goPlayRecordPage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$10(target));
        view = finder.findRequiredView(source, R.id.setting_layout, "method 'goSeettingPage'");
        view.setOnClickListener(new Fragment5$$ViewInjector$11(target));
    }

    /**
     * Clears only the six fields set by inject; the click listeners attached in inject are not
     * removed.
     */
    public static void reset(Fragment5 target) {
        target.content_layout = null;
        target.user_image = null;
        target.user_name = null;
        target.user_scrores = null;
        target.user_text_info_layout = null;
        target.login_out_button = null;
    }
}
