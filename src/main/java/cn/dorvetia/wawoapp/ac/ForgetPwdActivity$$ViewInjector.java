/*
 * Binds the password screen's views into ForgetPwdActivity's fields and wires its two buttons.
 * inject looks up each view by id through the ButterKnife Finder, casts it to the field's type and
 * stores it. The send-code and submit buttons also get debouncing click listeners that forward to
 * sendSmsButtonClick and commitButtonClick. reset sets every bound field back to null.
 */
package cn.dorvetia.wawoapp.ac;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dorvetia.wawoapp.R;

public class ForgetPwdActivity$$ViewInjector
{
  /**
   * Must run after the layout is set, because findRequiredView fails when an id is absent. The
   * quoted text names the field in that failure message.
   */
  public static void inject(final ButterKnife.Finder finder, final ForgetPwdActivity activity, Object source)
  {
    activity.mobile_textview = ((EditText)finder.findRequiredView(source, R.id.mobile_textview, "field 'mobile_textview'"));
    activity.error_tip = ((TextView)finder.findRequiredView(source, R.id.error_tip, "field 'error_tip'"));
    // The found View is kept in a local so it can be both cast into the field and given the click
    // listener.
    View view = finder.findRequiredView(source, R.id.send_sms_button, "field 'send_sms_button' and method 'sendSmsButtonClick'");
    activity.send_sms_button = ((Button)view);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.sendSmsButtonClick();
      }
    });
    activity.v_code_et = ((EditText)finder.findRequiredView(source, R.id.v_code_et, "field 'v_code_et'"));
    activity.pwd_et = ((EditText)finder.findRequiredView(source, R.id.pwd_et, "field 'pwd_et'"));
    activity.re_pwd_et = ((EditText)finder.findRequiredView(source, R.id.re_pwd_et, "field 're_pwd_et'"));
    activity.service_layout = finder.findRequiredView(source, R.id.service_layout, "field 'service_layout'");
    view = finder.findRequiredView(source, R.id.commint_button, "field 'commint_button' and method 'register'");
    activity.commint_button = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        activity.commitButtonClick();
      }
    });
    activity.mobile_phone = ((TextView)finder.findRequiredView(source, R.id.mobile_phone, "field 'mobile_phone'"));
    activity.mobile_layout_line = finder.findRequiredView(source, R.id.mobile_layout_line, "field 'mobile_layout_line'");
    activity.mobile_layout = finder.findRequiredView(source, R.id.mobile_layout, "field 'mobile_layout'");
  }

  public static void reset(ForgetPwdActivity activity)
  {
    activity.mobile_textview = null;
    activity.error_tip = null;
    activity.send_sms_button = null;
    activity.v_code_et = null;
    activity.pwd_et = null;
    activity.re_pwd_et = null;
    activity.service_layout = null;
    activity.commint_button = null;
    activity.mobile_phone = null;
    activity.mobile_layout_line = null;
    activity.mobile_layout = null;
  }
}
