package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

/**
 * Binds ProjectDeatilActivity's picture, name, time, company, industry, description and member
 * grid from required ids, casting each to its field type. A missing id or a wrong view type fails
 * at inject time. No listeners are attached, and reset nulls all seven fields.
 */
public class ProjectDeatilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity target, Object source) {
    target.project_image = (android.widget.ImageView) finder.findRequiredView(source, R.id.project_image, "field 'project_image'");
    target.project_name = (android.widget.TextView) finder.findRequiredView(source, R.id.project_name, "field 'project_name'");
    target.project_time = (android.widget.TextView) finder.findRequiredView(source, R.id.project_time, "field 'project_time'");
    target.project_company = (android.widget.TextView) finder.findRequiredView(source, R.id.project_company, "field 'project_company'");
    target.project_industry = (android.widget.TextView) finder.findRequiredView(source, R.id.project_industry, "field 'project_industry'");
    target.project_desc = (android.widget.TextView) finder.findRequiredView(source, R.id.project_desc, "field 'project_desc'");
    target.project_member_grid = (cn.dorvetia.wawoapp.ctview.NoScrollGridView) finder.findRequiredView(source, R.id.project_member_grid, "field 'project_member_grid'");
  }

  public static void reset(cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity target) {
    target.project_image = null;
    target.project_name = null;
    target.project_time = null;
    target.project_company = null;
    target.project_industry = null;
    target.project_desc = null;
    target.project_member_grid = null;
  }
}
