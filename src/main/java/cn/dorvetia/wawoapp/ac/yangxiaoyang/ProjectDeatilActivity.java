/*
 * Shows one project. onCreate attaches the member adapter and reads the id, and loadProject posts
 * the id with the sid. The success callback hands the ClassDetailVo to showProject. showProject
 * fills the header from the product, takes company, industry and description from its properties
 * by ids 69, 70 and 71, and turns each teacher into a member card. A missing id closes the screen
 * before any request.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ProjectCoremenberAdpter;
import cn.dorvetia.wawoapp.ctview.NoScrollGridView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ProjectCoreMemberVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.IWawoCallback;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情: picture, name, date, company (property 69), industry (70), description (71) and the
 * core members (the item's teachers, with their 头衔 as role).
 */
public class ProjectDeatilActivity extends BaseActivity {

    public final static String ID_EXTRA = "TAG_ID";

    @InjectView(R.id.project_image)
    protected ImageView project_image;
    @InjectView(R.id.project_name)
    protected TextView project_name;
    @InjectView(R.id.project_time)
    protected TextView project_time;
    @InjectView(R.id.project_company)
    protected TextView project_company;
    @InjectView(R.id.project_industry)
    protected TextView project_industry;
    @InjectView(R.id.project_desc)
    protected TextView project_desc;
    @InjectView(R.id.project_member_grid)
    protected NoScrollGridView project_member_grid;

    ProjectCoremenberAdpter memberAdapter;
    private int projectId = -1;
    RequestHandle request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_project_detail);
        this.setTitleBarStyle(true, R.color.wawo_white);
        this.setTitleText("项目详情");
        // The adapter is attached before loading, so showProject only has to replace its items and
        // notify.
        memberAdapter = new ProjectCoremenberAdpter(this);
        project_member_grid.setAdapter(memberAdapter);
        this.projectId = getIntent().getIntExtra(ID_EXTRA, -1);
        // -1 means the extra was absent; no request is made in that case.
        if (projectId == -1) {
            finish();
        } else {
            loadProject();
        }
    }

    final void showProject(ClassDetailVo project) {
        ProductVo product = project.getProduct();
        // Without a product only the name is set; picture, date and the three property fields keep
        // their layout contents.
        if (product == null) {
            project_name.setText(project.getName());
        } else {
            project_name.setText(product.getName());
            // The placeholder drawable shows while the big picture loads or if it fails.
            ImageDisplayTools.displayWithPlaceholder(product.getBig_pic_url(), project_image, R.drawable.defalt_item_icon);
            project_time.setText(DateTimeTool.formatDate(product.getStart_time()));
            // Any of 69, 70 and 71 may be missing from the product; a missing one shows empty text
            // instead of the layout's text.
            ServerPropertiesVo tmp = product.findPropertiesById(69);
            project_company.setText(tmp == null ? "" : tmp.getValue());
            tmp = product.findPropertiesById(70);
            project_industry.setText(tmp == null ? "" : tmp.getValue());
            tmp = product.findPropertiesById(71);
            project_desc.setText(tmp == null ? "" : tmp.getValue());
        }

        // The list is always built, even when empty, so a project without teachers still replaces
        // the grid's items.
        List<ProjectCoreMemberVo> members = new ArrayList<ProjectCoreMemberVo>();
        if (project.getTeacher() != null) {
            for (TeacherVo teacher : project.getTeacher()) {
                ProjectCoreMemberVo member = new ProjectCoreMemberVo();
                member.setName(teacher.getName());
                // The teacher name is the fallback role and is replaced only when userInfo has a
                // 头衔 property; a teacher without userInfo shows the name as both name and role.
                member.setRole(teacher.getName());
                if (teacher.getUserInfo() != null) {
                    member.setPic(teacher.getUserInfo().getSm_pic());
                    ServerPropertiesVo title = teacher.getUserInfo().findProperties("头衔");
                    if (title != null) {
                        member.setRole(title.getValue());
                    }
                }
                members.add(member);
            }
        }
        // notifyDataSetChanged makes the grid redraw with the new member list.
        memberAdapter.setItems(members);
        memberAdapter.notifyDataSetChanged();
    }

    private void loadProject() {
        IdAndSid vo = new IdAndSid(this.projectId, CashTools.getInstance(this).getSid());
        request = HttpUtil.getInstance().postJson(true, activity, "http://api.course.example:8082/center/api/rest/content/getCurriculumById?source=android", vo, new IWawoCallback<ClassDetailVo>() {

            @Override
            public void onSuccess(ClassDetailVo project) {
                dismissLoadingDialog();
                // A successful call with a null body means no project matched the id.
                if (project == null) {
                    showToast("项目不存在");
                } else {
                    showProject(project);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showToast(message);
            }
        });

        // Shown after postJson so the dialog receives the request handle; both callbacks dismiss
        // it.
        this.showLoadingDialog("加载中...", request);
    }

    /**
     * The swipe gesture is always on for this screen.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
}
