/*
 * Collects a refund reason for one order and posts it to the refund service. onCreate reads the
 * order id from the intent, closes at once if it is absent, and attaches a watcher that keeps a
 * character counter under the text field. commintButtonClick checks the text and the login, then
 * sends the request. RefundHandler shows the result, and on success it shows a tip dialog whose
 * dismissal takes the user back. The nested helpers are static and hold the activity explicitly.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.outvo.UserRefundVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class UserRefundActivity extends BaseActivity {
    public static final String EXTRA_ORDER_ID = "TAG_ORDER_ID";
    private int orderId;

    @InjectView(R.id.tip_text)
    protected TextView tip_text;

    @InjectView(R.id.content)
    protected EditText content;

    /**
     * Created on the first submit and reused on later ones.
     */
    TipDialog tipDialog;
    private RequestHandle requestHandle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_refund);
        setTitleBarStyle(true, R.color.title_color);
        setTitleText("申请退款");
        // -1 is the default when the extra is missing and is treated as no order.
        orderId = this.getIntent().getIntExtra(EXTRA_ORDER_ID,-1);
        if (orderId == -1){
            finish();
            return;
        }
        content.addTextChangedListener(textWatcher);
    }

    /**
     * Field initialisers run at construction, before onCreate, so the watcher already exists when
     * it is attached.
     */
    private TextWatcher textWatcher = new ContentLengthWatcher(this);

    @OnClick(R.id.commint_button)
    public void commintButtonClick(){
        String refund = content.getText().toString();
        // Blank or whitespace-only text is refused before any login check or request.
        if (StringUtils.isBlank(refund)){
            showToast("内容不能为空");
            return;
        }
        UserEntity currentUser = getCurrentUser();
        // Without a logged-in user, opens the login screen with NEED_START_MAIN false and sends
        // nothing, so submit has to be pressed again after login.
        if (currentUser == null) {
            // 登录页
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            this.startActivity(intent);
            return;
        }
        // The dialog is built before the request is sent, so RefundHandler can show it when a
        // success response arrives.
        if (tipDialog == null){
            tipDialog = new TipDialog(this);
            tipDialog.setOnDismissListener(new TipDismissListener(this));
        }
        // The request carries the session id, the reason text and the order id taken from the
        // intent.
        UserRefundVo vo = new UserRefundVo();
        vo.setSid(CashTools.getInstance(activity).getSid());
        vo.setContent(refund);
        vo.setOrder_id(orderId);
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.learning.example:8082/center/api/rest/user/refund?source=android", vo,
                new RefundHandler(this, vo));
        activity.showLoadingDialog("申请中...",requestHandle);

    }

    /**
     * Closing the success tip also leaves the screen through onBackPressed.
     */
    static class TipDismissListener implements DialogInterface.OnDismissListener {
        final UserRefundActivity activity;

        TipDismissListener(UserRefundActivity activity) {
            this.activity =  activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            activity.tipDialog.dismiss();
            activity.onBackPressed();
        }
    }

    static class RefundHandler extends JsonReqHandler<UserRefundVo>{
        final UserRefundActivity  activity;

        RefundHandler(UserRefundActivity activity, UserRefundVo vo) {
            super(vo);
            this.activity = activity;
        }

        @Override
        public void handleSuccess(UserRefundVo invo, String content) {
            activity.activity.dismissLoadingDialog();
            ResponseVo respons = Json.fromJson(content, ResponseVo.class);
            if(respons != null) {
                // Only code 000000 counts as success and shows the tip dialog with a fixed
                // message; other codes show the server's message, and a body that does not parse
                // shows a fixed error toast.
                if ("000000".equals(respons.getCode())) {
                    activity.tipDialog.showMessage("\u60a8\u7684\u7533\u8bf7\u5df2\u53d1\u9001");
                } else {
                    activity.activity.showToast(respons.getMessage());
                }

            } else {
                activity.activity.showToast("\u8bf7\u6c42\u5931\u8d25");
            }
        }

        @Override
        public void handleFailure(UserRefundVo invo, CException e) {
            // Failures reported by JsonReqHandler close the loading dialog and show the
            // exception's message.
            activity.activity.dismissLoadingDialog();
            activity.activity.showToast(e.getMessage());
        }
    }

    static class ContentLengthWatcher implements TextWatcher {
        final UserRefundActivity activity;

        ContentLengthWatcher(UserRefundActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int e, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over 200, so 37 typed characters read "37/200"; this
            // counter only updates the label and does not limit input.
            this.activity.tip_text.setText(s.toString().length() + "/200");
        }
    }

}
