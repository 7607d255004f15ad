/*
 * Wires a ChangeMoblieActivity to its layout. Each of the seven views is fetched as a required
 * view, cast to its widget type and stored in the matching field, and the three buttons also get
 * debounced listeners. Both SMS buttons route to the same method, which tells them apart by id.
 * reset sets all seven fields back to null.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class ChangeMoblieActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.ChangeMoblieActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_moble_text, "field 'old_moble_text'");
    // The cast relies on the layout declaring this id as a TextView; any other widget type fails
    // here with ClassCastException.
    target.old_moble_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.new_mobile_et, "field 'new_mobile_et'");
    target.new_mobile_et = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.old_code_et, "field 'old_code_et'");
    target.old_code_et = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.new_code_et, "field 'new_code_et'");
    target.new_code_et = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.send_old_sms, "field 'send_old_sms' and method 'sendSmsButtonClick'");
    target.send_old_sms = (android.widget.Button) view;
    view.setOnClickListener(new ChangeMoblieActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.send_new_sms, "field 'send_new_sms' and method 'sendSmsButtonClick'");
    target.send_new_sms = (android.widget.Button) view;
    view.setOnClickListener(new ChangeMoblieActivity$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.commint_button, "field 'commint_button' and method 'register'");
    target.commint_button = (android.widget.Button) view;
    view.setOnClickListener(new ChangeMoblieActivity$$ViewInjector$3(target));
  }

  /**
   * Drops the activity's references to the seven views, while the listeners set on those views are
   * left in place.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.ChangeMoblieActivity target) {
    target.old_moble_text = null;
    target.new_mobile_et = null;
    target.old_code_et = null;
    target.new_code_et = null;
    target.send_old_sms = null;
    target.send_new_sms = null;
    target.commint_button = null;
  }
}
