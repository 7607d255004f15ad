/*
 * Runs the login screen. The user name field is filled from an intent extra on create, on a new
 * intent, and when the forgot-password screen returns with code 102. login checks the input and
 * posts the credentials. On a success code it saves the user, broadcasts a login change, stores
 * the session id, and closes the screen, opening the main screen first if needStartMain is set.
 * Errors from the checks, the network or the server all go to one tip view, which clearError hides
 * at the start of each attempt.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.LoginInfoVo;
import cn.dorvetia.wawoapp.outvo.UserLoginVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class LoginActivity extends BaseActivity {
    public static final String EXTRA_LOGIN_USER_NAME = "LOGIN_USER_NAME";

    //是否登陆成功后，需要启动主流程
    public static final String EXTRA_NEED_START_MAIN = "NEED_START_MAIN";
    //是否需要显示返回按钮
    public static final String EXTRA_NEED_BACK_BUTTON = "NEED_BACK_BUTTON";

    /**
     * These are filled by LoginActivity$$ViewInjector.inject and nulled by its reset. onCreate
     * reads user_name right after setContentView, so they must already be bound by then.
     */
    @InjectView(R.id.user_name) protected EditText user_name;
    @InjectView(R.id.user_pwd) protected EditText user_pwd;
    @InjectView(R.id.error_tip) protected TextView error_tip;

    /**
     * onCreate overwrites this, and a missing extra yields true, so false only holds before
     * onCreate runs.
     */
    boolean needStartMain = false;

    /**
     * onCreate overwrites this, and a missing extra yields true, so the back button shows unless
     * the caller passes false.
     */
    private boolean needBackButton = true;//是否需要显示对应的返回按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_login);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("登录");
        // The button is hidden first and made visible again below only when needBackButton holds.
        returnButton.setVisibility(View.INVISIBLE);

        // An intent without the extra gives null, which leaves the field empty.
        user_name.setText(getIntent().getStringExtra(EXTRA_LOGIN_USER_NAME));
        needStartMain = getIntent().getBooleanExtra(EXTRA_NEED_START_MAIN, true);
        needBackButton = getIntent().getBooleanExtra(EXTRA_NEED_BACK_BUTTON, true);

        if(needBackButton){
            returnButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        // The base result is discarded, so swiping is enabled on this screen no matter what the
        // base class returns.
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * 当启动登录页的Activity同样是当前的Activity 时，需要注接收onNewIntent的函数并做相应的处理
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the name is refreshed; needStartMain and needBackButton keep the values from the
        // first intent. An intent without the extra empties the field.
        user_name.setText(intent.getStringExtra(EXTRA_LOGIN_USER_NAME));
    }

    @OnClick(R.id.commint_button)
    public void login(){

        // Hides the tip left by a previous attempt before running the checks again.
        clearError();

        String username = user_name.getText().toString();

        // Whitespace-only input counts as blank. Nonblank input is sent exactly as typed, without
        // trimming.
        if(StringUtils.isBlank(username)){
            showError("手机号不能为空");
            return;
        }

        String password = user_pwd.getText().toString();

        if(StringUtils.isBlank(password)){
            showError("密码不能为空");
            return ;
        }

        // The bounds are inclusive: 5 characters is rejected, 6 and 18 pass, and 19 is rejected.
        // All-space passwords already failed the blank check above.
        if(password.length() < 6 || password.length() > 18){
            showError("密码介于6-18位之间");
            return;
        }


        final UserLoginVo vo = new UserLoginVo(username, password);

        // The same vo is both the request body and the handler's argument, and the callbacks
        // ignore that argument. The returned handle is passed to the loading dialog at the end of
        // login.
        RequestHandle requestHandle = HttpUtil.getInstance().postJson(false,this,
                "http://api.school.example:8082/wawo_center/api/rest/user/login?source=android",vo,new JsonReqHandler<UserLoginVo>(vo) {
                    @Override
                    public void handleFailure(UserLoginVo unUsed, CException e) {
                        // The dialog is dismissed before the exception message replaces the tip.
                        dismissLoadingDialog();
                        showError(e.getMessage());
                    }

                    @Override
                    public void handleSuccess(UserLoginVo unUsed, String content) {

                        dismissLoadingDialog();
                        // The dialog is dismissed before parsing, so it closes on every outcome; a
                        // reply that parses to null counts as a failed login.
                        ResponseVo tmp = Json.fromJson(content,ResponseVo.class);

                        if(tmp == null){
                            showError("登录失败，请重试");
                            return;
                        }

                        // Only code 000000 counts as success; any other code falls through to the
                        // error branch.
                        if("000000".equals(tmp.getCode())){
                            LoginInfoVo loginInfo = Json.fromJson(tmp.getData(), LoginInfoVo.class);

                            // The user is saved before the broadcast, so the stored entity already
                            // exists when the login change is announced.
                            UserEntity userEntity = new UserEntity(loginInfo);
                            //缓存数据
                            WawoApp.getInstance().getUserDao().save(userEntity);

                            //登录成功，发送登录成功消息
                            Intent i = new Intent("cn.dorvetia.wawoapp.app.data.change");
                            i.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
                            sendBroadcast(i);

                            // The session id kept here is what NoticeDetailActivity later reads
                            // from CashTools to build its request.
                            CashTools.getInstance(LoginActivity.this).setSid(userEntity.getSid());

                            if(needStartMain){

                                Intent main = new Intent(LoginActivity.this,Main2Activity.class);
                                startActivity(main);

                            }
                            // Runs whether or not the main screen was started, so a successful
                            // login always closes this screen.
                            finish();
                        }else{
                            // Code 020007 gets a fixed wrong-credentials message; every other code
                            // shows the server's own message.
                            if (tmp.getCode().equals("020007")){
                                showError("用户名或密码错误");
                            }else {
                                showError(tmp.getMessage());
                            }
                        }

                    }
                });

        // The dialog opens after postJson returns, holding the request handle; the callbacks above
        // close it.
        showLoadingDialog("正在登录...",requestHandle);
    }


    @OnClick(R.id.forget_pwd)
    public void toForgetPwdPage(){
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        // Passes the current name so the recovery screen can prefill it. The request code lets
        // onActivityResult recognise the reply.
        intent.putExtra(EXTRA_LOGIN_USER_NAME, user_name.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_FORGET_PWD);
    }

    public static final int REQUEST_CODE_FORGET_PWD = 1003;

    /**
     * 页面结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code together with result 102 refills the name; any other result
        // leaves the field as it is. A 102 reply without the extra empties the field.
        if(requestCode == REQUEST_CODE_FORGET_PWD && resultCode == 102){
            //修改密码成功返回，如果有返回手机号码，则自动帮用户填充
            user_name.setText(data.getStringExtra(EXTRA_LOGIN_USER_NAME));
        }
    }

    @OnClick(R.id.reg_page)
    public void toRegPage(){
        Intent regIntent = new Intent(this,RegActivity.class);
        // Registration is started without a request code, so no result comes back into this
        // screen.
        regIntent.putExtra(EXTRA_LOGIN_USER_NAME,user_name.getText().toString());
        startActivity(regIntent);
    }


    /**
     * Overwrites any earlier tip; clearError hides it again at the next login attempt.
     */
    final void showError(String error){
        error_tip.setText(error);
        error_tip.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the tip's space in the layout, so the form does not shift
     * when errors come and go.
     */
    private void clearError(){
        error_tip.setText("");
        error_tip.setVisibility(View.INVISIBLE);
    }

}
