/*
 * Collects a form of three text entries and sends it to the server as feedback, and can open the
 * dialer with the shown phone number. commintButtonClick checks the fields in order and sends a
 * user with no current session to login. Otherwise it posts a FeedBackVo while a loading dialog is
 * shown. FeedbackHandler closes that dialog and, on a "000000" code, opens a TipDialog whose
 * dismissal closes this screen.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.outvo.FeedBackVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class WoServiceActivity extends BaseActivity {

    @InjectView(R.id.teacher) protected EditText teacher;
    @InjectView(R.id.industy) protected EditText industy;
    @InjectView(R.id.can_todo) protected EditText can_todo;
    @InjectView(R.id.tel_number) protected TextView tel_number;
    private RequestHandle requestHandle;
    /**
     * Created on the first send by a signed-in user and reused for later sends.
     */
    TipDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wo_servcie);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("咨询服务");
    }


    @OnClick(R.id.tel_number)
    public void callTeacher() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call; the
        // shown text is used as written.
        Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel_number.getText().toString()));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @OnClick(R.id.commint_button)
    public void commintButtonClick() {
        String can_todo_value = can_todo.getText().toString();
        String industy_value = industy.getText().toString();
        String teacher_value = teacher.getText().toString();

        // Fields are checked in this order, stopping at the first blank one (empty or whitespace
        // only) with its own toast. So a form with all three empty reports only can_todo.
        if (StringUtils.isBlank(can_todo_value)) {
            showToast("您的困惑还没填写呢？");
            return;
        }

        if (StringUtils.isBlank(industy_value)) {
            showToast("你的告诉我们你所属的行业？");
            return;
        }
        if (StringUtils.isBlank(teacher_value)) {
            showToast("除了我们平台的导师你就没有喜欢的了么？");
            return;
        }

        UserEntity user = getCurrentUser();
        // With no current user, login opens with NEED_START_MAIN set to false and nothing is sent.
        if ( user == null ) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("NEED_START_MAIN",false);
            startActivity(loginIntent);
        } else {

            // The dialog and its dismiss listener are created once and kept for later sends.
            if ( dialog == null ) {
                dialog = new TipDialog(this);
                dialog.setOnDismissListener(new TipDismissListener(this));
            }

            FeedBackVo feedBackVo = new FeedBackVo();
            // The sid comes from CashTools, and the user's mobile number is sent as the keyword.
            feedBackVo.setSid(CashTools.getInstance(activity).getSid());
            feedBackVo.setKeyword(user.getMobile_phone());

            // Joins the three answers as labelled lines, each ending in a newline.
            StringBuilder commint_content = new StringBuilder();
            commint_content.append("用户的困惑是：" + can_todo_value + "\n");
            commint_content.append("行业：" + industy_value + "\n");
            commint_content.append("其他喜欢的导师：" + teacher_value + "\n");
            feedBackVo.setFeedback_content(commint_content.toString());

            requestHandle = HttpUtil.getInstance().postJson(true,activity,"http://api.service.example:8082/app_center/api/rest/service/feedback?source=android",feedBackVo,new FeedbackHandler(this, feedBackVo));

            // The loading dialog receives the request handle and stays up until FeedbackHandler
            // dismisses it on success or failure.
            activity.showLoadingDialog("发送中...",requestHandle);
        }
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        // The base method's result is discarded; this screen always returns true.
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * Runs when the TipDialog is dismissed and then leaves the screen through onBackPressed.
     */
    static class TipDismissListener implements DialogInterface.OnDismissListener {
        final WoServiceActivity serviceActivity;

        TipDismissListener(WoServiceActivity serviceActivity) {
            this.serviceActivity = serviceActivity;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            this.serviceActivity.dialog.dismiss();
            this.serviceActivity.onBackPressed();
        }
    }

    static class FeedbackHandler extends JsonReqHandler<FeedBackVo> {
        final WoServiceActivity serviceActivity;

        FeedbackHandler(WoServiceActivity serviceActivity, FeedBackVo feedBackVo) {
            super(feedBackVo);
            this.serviceActivity = serviceActivity;
        }

        @Override
        public void handleSuccess(FeedBackVo feedBackVo, String content) {
            // The loading dialog is closed first, whatever the response says.
            this.serviceActivity.activity.dismissLoadingDialog();
            ResponseVo data = Json.fromJson(content, ResponseVo.class);
            if (data != null) {
                if ("000000".equals(data.getCode())) {
                    // Only a "000000" code opens the TipDialog, so only a successful send leads
                    // TipDismissListener to close the screen.
                    this.serviceActivity.dialog.showMessage("已发送，谢谢你的反馈");
                } else {
                    // Other codes show the server's message and keep the form open; a null parse
                    // shows nothing.
                    this.serviceActivity.activity.showToast(data.getMessage());
                }
            }

        }

        @Override
        public void handleFailure(FeedBackVo feedBackVo, CException exp) {
            // A failed request shows the exception message, and the screen stays open so the form
            // can be sent again.
            this.serviceActivity.activity.dismissLoadingDialog();
            this.serviceActivity.activity.showToast(exp.getMessage());
        }
    }
}
