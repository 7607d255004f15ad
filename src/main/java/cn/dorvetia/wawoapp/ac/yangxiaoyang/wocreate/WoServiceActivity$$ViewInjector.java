/*
 * Binds WoServiceActivity's three input fields and its phone number view, attaches click listeners
 * to the phone number and the submit button, and nulls the four fields in reset.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class WoServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoServiceActivity target, Object source) {
    target.teacher = (EditText) finder.findRequiredView(source, R.id.teacher, "field 'teacher'");
    target.industy = (EditText) finder.findRequiredView(source, R.id.industy, "field 'industy'");
    target.can_todo = (EditText) finder.findRequiredView(source, R.id.can_todo, "field 'can_todo'");
    // One lookup serves tel_number as both a field and a click target; the submit button is found
    // only to attach its listener and is not kept in a field.
    View view = finder.findRequiredView(source, R.id.tel_number, "field 'tel_number' and method 'callTeacher'");
    target.tel_number = (TextView) view;
    view.setOnClickListener(new WoServiceActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.commint_button, "method 'commintButtonClick'");
    view.setOnClickListener(new WoServiceActivity$$ViewInjector$2(target));
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoServiceActivity target) {
    target.teacher = null;
    target.industy = null;
    target.can_todo = null;
    target.tel_number = null;
  }
}
