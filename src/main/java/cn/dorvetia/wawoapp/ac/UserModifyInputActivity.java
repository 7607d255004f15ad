/*
 * Shows a single text field configured by a JSON-encoded UserModifyInputBean from the intent, and
 * returns the typed text by local broadcast. onCreate finishes at once when the extra is blank or
 * does not parse, so bindInput and saveButtonClick can rely on inputBean being set.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.bean.UserModifyInputBean;
import cn.dorvetia.wawoapp.util.Json;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置修改输入
 */
public class UserModifyInputActivity extends BaseActivity {

    @InjectView(R.id.tip_text)
    protected TextView tip_text;

    @InjectView(R.id.input_et)
    protected EditText input_et;

    /**
     * The same key is used for the incoming extra and for the outgoing broadcast extra.
     */
    public static final String EXTRA_INPUT_BEAN = "TAG_USER_MODITY_INPUT_BEAN";
    private UserModifyInputBean inputBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_modify_input);
        String inputBeanStr = getIntent().getStringExtra(EXTRA_INPUT_BEAN);
        if (StringUtils.isBlank(inputBeanStr)){
            finish();
            return;
        }
        inputBean = Json.fromJson(inputBeanStr,UserModifyInputBean.class);
        if (inputBean == null){
            finish();
            return;
        }

        this.setTitleBarStyle(true,R.color.wawo_white);
        this.setTitleText(inputBean.getTitle());
        bindInput(inputBean);

    }

    /**
     * Always allows swipe-back, whatever the base class returns.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }



    private void bindInput(UserModifyInputBean inputBean) {
        input_et.setText(inputBean.getEtValue());
        input_et.setHint(inputBean.getEtHit());
        // The bean's valuelength caps how many characters the field accepts.
        input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputBean.getValuelength())});
        // A blank tip hides the label entirely instead of leaving empty space.
        if (StringUtils.isBlank(inputBean.getTip())){
            tip_text.setVisibility(View.GONE);
        }else {
            tip_text.setVisibility(View.VISIBLE);
            tip_text.setText(inputBean.getTip());
        }
    }
    @OnClick(R.id.save_button)
    public void saveButtonClick() {
        // The whole bean, with the result filled in, is sent back as JSON, so the receiver gets
        // its title and settings together with the result.
        inputBean.setResultVaule(input_et.getText().toString());
        Intent intent = new Intent("cn.dorvetia.wawoapp.app.user.input.result");
        intent.putExtra(EXTRA_INPUT_BEAN,Json.toJson(inputBean));
        // LocalBroadcastManager keeps the result inside this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        onBackPressed();
    }
}
