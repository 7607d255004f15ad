package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.outvo.UserRefundVo;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class UserRefundActivity extends BaseActivity {
    public static final String EXTRA_ORDER_ID = "TAG_ORDER_ID";
    private int orderId;

    @InjectView(R.id.tip_text)
    protected TextView tip_text;

    @InjectView(R.id.content)
    protected EditText content;

    TipDialog tipDialog;
    private RequestHandle requestHandle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_refund);
        setTitleBarStyle(true, R.color.title_color);
        setTitleText("申请退款");
        orderId = this.getIntent().getIntExtra(EXTRA_ORDER_ID,-1);
        if (orderId == -1){
            finish();
            return;
        }
        content.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new UserRefundActivity$3(this);

    @OnClick(R.id.commint_button)
    public void commintButtonClick(){
        String refund = content.getText().toString();
        if (StringUtils.isBlank(refund)){
            showToast("内容不能为空");
            return;
        }
        UserEntity currentUser = getCurrentUser();
        if (currentUser == null) {
            // 登录页
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("NEED_START_MAIN", false);
            this.startActivity(intent);
            return;
        }
        if (tipDialog == null){
            tipDialog = new TipDialog(this);
            tipDialog.setOnDismissListener(new UserRefundActivity$1(this));
        }
        UserRefundVo vo = new UserRefundVo();
        vo.setSid(CashTools.getInstance(activity).getSid());
        vo.setContent(refund);
        vo.setOrder_id(orderId);
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.learning.example:8082/center/api/rest/user/refund?source=android", vo,
                new UserRefundActivity$2(this, vo));
        activity.showLoadingDialog("申请中...",requestHandle);

    }

}
