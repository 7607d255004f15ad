/*
 * Binds the views ClassDetailFragment fills in: the description web view, plus the teacher and
 * organization cards with their icons and text fields. inject looks each one up by resource id,
 * and reset clears all fourteen references.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.ctview.SlWebView;

public class ClassDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailFragment target, Object source) {
    target.slwebview = ((SlWebView) finder.findRequiredView(source, R.id.slwebview, "field 'slwebview'"));
    // teacher_layout and organization_layout are held as plain View with no cast, since they are
    // only shown or hidden.
    target.teacher_layout = finder.findRequiredView(source, R.id.teacher_layout, "field 'teacher_layout'");
    target.teacher_header_icon = ((CircleImageView) finder.findRequiredView(source, R.id.teacher_header_icon, "field 'teacher_header_icon'"));
    target.teacher_name = ((TextView) finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'"));
    target.teacher_score = ((TextView) finder.findRequiredView(source, R.id.teacher_score, "field 'teacher_score'"));
    target.teacher_school = ((TextView) finder.findRequiredView(source, R.id.teacher_school, "field 'teacher_school'"));
    target.teacher_class_num_txt = ((TextView) finder.findRequiredView(source, R.id.teacher_class_num_txt, "field 'teacher_class_num_txt'"));
    target.teacher_goodat = ((TextView) finder.findRequiredView(source, R.id.teacher_goodat, "field 'teacher_goodat'"));
    target.organization_layout = finder.findRequiredView(source, R.id.organization_layout, "field 'organization_layout'");
    target.organization_icon = ((CircleImageView) finder.findRequiredView(source, R.id.organization_icon, "field 'organization_icon'"));
    target.organization_name = ((TextView) finder.findRequiredView(source, R.id.organization_name, "field 'organization_name'"));
    target.organization_class_number = ((TextView) finder.findRequiredView(source, R.id.organization_class_number, "field 'organization_class_number'"));
    target.organization_teacher_number = ((TextView) finder.findRequiredView(source, R.id.organization_teacher_number, "field 'organization_teacher_number'"));
    target.organization_goodat = ((TextView) finder.findRequiredView(source, R.id.organization_goodat, "field 'organization_goodat'"));
  }

  /**
   * After reset, any use of these fields before the next inject will hit null.
   */
  public static void reset(cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailFragment target) {
    target.slwebview = null;
    target.teacher_layout = null;
    target.teacher_header_icon = null;
    target.teacher_name = null;
    target.teacher_score = null;
    target.teacher_school = null;
    target.teacher_class_num_txt = null;
    target.teacher_goodat = null;
    target.organization_layout = null;
    target.organization_icon = null;
    target.organization_name = null;
    target.organization_class_number = null;
    target.organization_teacher_number = null;
    target.organization_goodat = null;
  }
}
