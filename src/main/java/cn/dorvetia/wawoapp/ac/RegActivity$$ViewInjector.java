/*
 * Binds the registration screen's views into RegActivity's fields and wires four click listeners,
 * then clears those field references on reset. inject looks each view up by id through the
 * ButterKnife Finder, casts it to the field's widget type and, for clickable views, attaches the
 * matching forwarding listener class. The terms text and the submit button get listeners but no
 * field.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class RegActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RegActivity target, Object source) {
    target.mobile_textview = (EditText) finder.findRequiredView(source, R.id.mobile_textview, "field 'mobile_textview'");
    target.error_tip = (TextView) finder.findRequiredView(source, R.id.error_tip, "field 'error_tip'");
    // Reused for each view that needs both a field and a listener, so the listener lands on the
    // same view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.send_sms_button, "field 'send_sms_button' and method 'sendSmsButtonClick'");
    target.send_sms_button = (Button) view;
    view.setOnClickListener(new RegActivity$$ViewInjector$1(target));
    target.v_code_et = (EditText) finder.findRequiredView(source, R.id.v_code_et, "field 'v_code_et'");
    target.pwd_et = (EditText) finder.findRequiredView(source, R.id.pwd_et, "field 'pwd_et'");
    target.re_pwd_et = (EditText) finder.findRequiredView(source, R.id.re_pwd_et, "field 're_pwd_et'");
    view = finder.findRequiredView(source, R.id.reg_agree_checkbox, "field 'reg_agree_checkbox' and method 'regAgreeCheckboxClick'");
    target.reg_agree_checkbox = (ImageView) view;
    view.setOnClickListener(new RegActivity$$ViewInjector$2(target));
    // Looked up only to attach a listener, so no field holds these two views and reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.service_des_textview, "method 'startServiceDesActivity'");
    view.setOnClickListener(new RegActivity$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.commint_button, "method 'register'");
    view.setOnClickListener(new RegActivity$$ViewInjector$4(target));
  }

  public static void reset(RegActivity target) {
    target.mobile_textview = null;
    target.error_tip = null;
    target.send_sms_button = null;
    target.v_code_et = null;
    target.pwd_et = null;
    target.re_pwd_et = null;
    target.reg_agree_checkbox = null;
  }
}
