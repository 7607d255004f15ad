/*
 * Binds seven image and text fields of the teacher detail screen to their views by id. It also
 * wires the view yuyue_button to callTeacher through ButterKnife's debouncing click listener,
 * which ignores rapid repeated taps. reset nulls those seven fields but leaves the button's
 * listener in place.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

public class TeacherDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity target, Object source) {
    target.user_image = (android.widget.ImageView) finder.findRequiredView(source, R.id.user_image, "field 'user_image'");
    target.teacher_name = (android.widget.TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
    target.teacher_good_at = (android.widget.TextView) finder.findRequiredView(source, R.id.teacher_good_at, "field 'teacher_good_at'");
    target.teacher_desc = (android.widget.TextView) finder.findRequiredView(source, R.id.teacher_desc, "field 'teacher_desc'");
    target.teacher_product_info = (android.widget.TextView) finder.findRequiredView(source, R.id.teacher_product_info, "field 'teacher_product_info'");
    target.user_teacher_sample = (android.widget.TextView) finder.findRequiredView(source, R.id.user_teacher_sample, "field 'user_teacher_sample'");
    target.user_base_inofo = (android.widget.TextView) finder.findRequiredView(source, R.id.user_base_inofo, "field 'user_base_inofo'");
    // findRequiredView fails if the button is missing; the description string names the bound
    // method for that error.
    finder.findRequiredView(source, R.id.yuyue_button, "method 'callTeacher'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callTeacher();
        }
      });
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity target) {
    target.user_image = null;
    target.teacher_name = null;
    target.teacher_good_at = null;
    target.teacher_desc = null;
    target.teacher_product_info = null;
    target.user_teacher_sample = null;
    target.user_base_inofo = null;
  }
}
