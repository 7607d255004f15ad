/*
 * Shows one activity. onCreate disables sign-up and loads by id. The success callback stores the
 * ClassDetailVo in scheme and calls showScheme, which fills the page, lists the teachers as people
 * and decides whether sign-up is allowed. signUp reuses one PopSchemeComfirm and shows it for
 * scheme. Both showScheme and signUp read scheme, so it must be set before either runs.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ActiveMainUserAdpter;
import cn.dorvetia.wawoapp.ctview.NoScrollGridView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ProjectCoreMemberVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.popwindow.PopSchemeComfirm;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.IWawoCallback;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情: picture, name, time range, place, price, description (property 68) and the main
 * people of the activity (its teachers); 我要报名 opens PopSchemeComfirm, which adds the activity
 * to the shopping car.
 */
public class SchemeDeatilActivity extends BaseActivity {

    public final static String ID_EXTRA = "TAG_ID";

    @InjectView(R.id.scheme_detail_image)
    protected ImageView scheme_detail_image;
    @InjectView(R.id.scheme_detail_name)
    protected TextView scheme_detail_name;
    @InjectView(R.id.scheme_detail_time)
    protected TextView scheme_detail_time;
    @InjectView(R.id.scheme_detail_location)
    protected TextView scheme_detail_location;
    @InjectView(R.id.scheme_detail_price)
    protected TextView scheme_detail_price;
    @InjectView(R.id.scheme_detail_desc)
    protected TextView scheme_detail_desc;
    @InjectView(R.id.scheme_user_grid)
    protected NoScrollGridView scheme_user_grid;
    @InjectView(R.id.sign_up_button)
    protected Button sign_up_button;

    ActiveMainUserAdpter userAdapter;
    PopSchemeComfirm popSchemeComfirm;
    /**
     * Set only in the success callback; it stays null before that and after a null body.
     */
    ClassDetailVo scheme;
    private int schemeId = -1;
    RequestHandle request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_scheme_detail);
        this.setTitleBarStyle(true, R.color.wawo_white);
        this.setTitleText("活动详情");
        userAdapter = new ActiveMainUserAdpter(this);
        scheme_user_grid.setAdapter(userAdapter);
        // Kept disabled until showScheme decides, so signUp cannot be clicked before scheme is
        // loaded.
        sign_up_button.setEnabled(false);
        this.schemeId = getIntent().getIntExtra(ID_EXTRA, -1);
        if (schemeId == -1) {
            finish();
        } else {
            loadScheme();
        }
    }

    @OnClick(R.id.sign_up_button)
    public void signUp() {
        // The popup is created on the first click and reused for later ones.
        if (popSchemeComfirm == null) {
            popSchemeComfirm = new PopSchemeComfirm(this);
        }
        // showDetail is given the scheme loaded by the success callback.
        popSchemeComfirm.showDetail(scheme);
    }

    final void showScheme() {
        ProductVo product = scheme.getProduct();
        // Without a product only the name is set; picture, dates, place, price and description
        // keep their layout contents.
        if (product == null) {
            scheme_detail_name.setText(scheme.getName());
        } else {
            scheme_detail_name.setText(product.getName());
            ImageDisplayTools.displayWithPlaceholder(product.getBig_pic_url(), scheme_detail_image, R.drawable.defalt_item_icon);
            // Start and end dates are each formatted and joined with 至.
            scheme_detail_time.setText(DateTimeTool.formatDate(product.getStart_time()) + " 至 " + DateTimeTool.formatDate(product.getEnd_time()));
            scheme_detail_location.setText(product.getZone());
            // Two decimals with HALF_DOWN: 12.345 gives 12.34, 12.346 gives 12.35 and 99 gives
            // 99.00. A null price shows empty text.
            scheme_detail_price.setText(product.getPrice() == null ? "" : "￥" + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toPlainString());
            // An absent property 68 shows an empty description.
            ServerPropertiesVo tmp = product.findPropertiesById(68);
            scheme_detail_desc.setText(tmp == null ? "" : tmp.getValue());
        }

        // Unlike the project page, each card gets only a name and, when userInfo exists, a
        // picture; no role is set.
        List<ProjectCoreMemberVo> users = new ArrayList<ProjectCoreMemberVo>();
        if (scheme.getTeacher() != null) {
            for (TeacherVo teacher : scheme.getTeacher()) {
                ProjectCoreMemberVo user = new ProjectCoreMemberVo();
                user.setName(teacher.getName());
                if (teacher.getUserInfo() != null) {
                    user.setPic(teacher.getUserInfo().getSm_pic());
                }
                users.add(user);
            }
        }
        userAdapter.setItems(users);
        userAdapter.notifyDataSetChanged();

        // 2: already bought (signed up)
        if (scheme.getUserOrderProductStatus() == 2) {
            sign_up_button.setText("已报名");
            sign_up_button.setEnabled(false);
        } else {
            sign_up_button.setEnabled(product != null);
        }
    }

    private void loadScheme() {
        IdAndSid vo = new IdAndSid(this.schemeId, CashTools.getInstance(this).getSid());
        request = HttpUtil.getInstance().postJson(true, activity, "http://api.course.example:8082/center/api/rest/content/getCurriculumById?source=android", vo, new IWawoCallback<ClassDetailVo>() {

            @Override
            public void onSuccess(ClassDetailVo detail) {
                dismissLoadingDialog();
                // Stored before the null check, so a null body also leaves scheme null and the
                // button disabled.
                scheme = detail;
                if (scheme == null) {
                    showToast("活动不存在");
                } else {
                    showScheme();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoadingDialog();
                showToast(message);
            }
        });

        // Shown after postJson so the dialog can hold the request handle; both callbacks dismiss
        // it.
        this.showLoadingDialog("加载中...", request);
    }

    /**
     * This screen always enables the swipe gesture.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
}
