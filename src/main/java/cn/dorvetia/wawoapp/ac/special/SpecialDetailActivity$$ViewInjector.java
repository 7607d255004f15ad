/*
 * Binds SpecialDetailActivity's header image, four text views, pager, underline and two tab labels
 * from the source. It also wires each tab label to a click listener that calls the matching click
 * method. Every lookup is required, so a layout without one of these ids fails during inject.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.view.View;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

// Generated code from Butter Knife. Do not modify!
public class SpecialDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.temp_image_view, "field 'temp_image_view'");
    target.temp_image_view = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.purpose_textview, "field 'purpose_textview'");
    target.purpose_textview = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.question_textview, "field 'question_textview'");
    target.question_textview = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.class_num_text, "field 'class_num_text'");
    target.class_num_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.teacher_num_text, "field 'teacher_num_text'");
    target.teacher_num_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = (cn.dorvetia.wawoapp.ctview.WawoViewPager) view;
    view = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_line = view;
    // The description names both the field and the method, so an error for a missing textview1
    // reports both bindings.
    view = finder.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'text1Click'");
    target.textview1 = (android.widget.TextView) view;
    // Listener classes $1 and $2 hold the activity and call text1Click and text2Click
    // respectively.
    view.setOnClickListener(new SpecialDetailActivity$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'text2Click'");
    target.textview2 = (android.widget.TextView) view;
    view.setOnClickListener(new SpecialDetailActivity$$ViewInjector$2(target));
  }

  /**
   * Nulls every field set by inject; the click listeners stay attached to the views.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity target) {
    target.temp_image_view = null;
    target.purpose_textview = null;
    target.question_textview = null;
    target.class_num_text = null;
    target.teacher_num_text = null;
    target.view_pager = null;
    target.bottom_line = null;
    target.textview1 = null;
    target.textview2 = null;
  }
}
