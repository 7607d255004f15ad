/*
 * Binds the views of OffLineClassActivity's layout to its protected fields through ButterKnife's
 * finder, and routes pay-button clicks to startPay. inject has to run after the content view is
 * set, because each lookup searches the given source for an id and fails with the quoted
 * description when it is absent. reset nulls every field that inject assigned, so the activity
 * stops holding those views.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;

/**
 * Field and method binding for {@link OffLineClassActivity}.
 */
public class OffLineClassActivity$$ViewInjector {
  /**
   * The source is what the finder searches. The target only receives the results. Every binding
   * here is required, so one missing id aborts the whole inject call.
   */
  public static void inject(ButterKnife.Finder finder, final OffLineClassActivity target, Object source) {
    View view;
    target.can_use_vc_textview = (TextView) finder.findRequiredView(
        source, R.id.can_use_vc_textview, "field 'can_use_vc_textview'");
    target.pay_method_layout = (LinearLayout) finder.findRequiredView(
        source, R.id.pay_method_layout, "field 'pay_method_layout'");
    target.class_sale_price_text = (TextView) finder.findRequiredView(
        source, R.id.class_sale_price_text, "field 'class_sale_price_text'");
    // A single lookup serves both the pay_button field and the startPay click binding, so the
    // description string names both.
    view = finder.findRequiredView(
        source, R.id.pay_button, "field 'pay_button' and method 'startPay'");
    target.pay_button = (Button) view;
    // DebouncingOnClickListener collapses rapid repeated taps, which keeps a double tap from
    // starting two startPay order flows.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.startPay();
        }
        });
    // vc_layout is stored as a plain View with no cast, since the activity only toggles its
    // visibility.
    target.vc_layout = finder.findRequiredView(
        source, R.id.vc_layout, "field 'vc_layout'");
    target.vc_edit = (EditText) finder.findRequiredView(
        source, R.id.vc_edit, "field 'vc_edit'");
    target.scale_image_view = (ScaleImageView) finder.findRequiredView(
        source, R.id.scale_image_view, "field 'scale_image_view'");
    // The resource id here is project_title_name, not an id that matches the field name.
    target.title_name = (TextView) finder.findRequiredView(
        source, R.id.project_title_name, "field 'title_name'");
    target.score_point = (TextView) finder.findRequiredView(
        source, R.id.score_point, "field 'score_point'");
    target.main_teacher = (TextView) finder.findRequiredView(
        source, R.id.main_teacher, "field 'main_teacher'");
    target.pro_des = (TextView) finder.findRequiredView(
        source, R.id.pro_des, "field 'pro_des'");
    target.end_time_textview = (TextView) finder.findRequiredView(
        source, R.id.end_time_textview, "field 'end_time_textview'");
    target.start_time_textview = (TextView) finder.findRequiredView(
        source, R.id.start_time_textview, "field 'start_time_textview'");
    target.zone_text = (TextView) finder.findRequiredView(
        source, R.id.zone_text, "field 'zone_text'");
  }

  /**
   * Assigns null to the same fields that inject bound.
   */
  public static void reset(OffLineClassActivity target) {
    target.can_use_vc_textview = null;
    target.pay_method_layout = null;
    target.class_sale_price_text = null;
    target.pay_button = null;
    target.vc_layout = null;
    target.vc_edit = null;
    target.scale_image_view = null;
    target.title_name = null;
    target.score_point = null;
    target.main_teacher = null;
    target.pro_des = null;
    target.end_time_textview = null;
    target.start_time_textview = null;
    target.zone_text = null;
  }
}
