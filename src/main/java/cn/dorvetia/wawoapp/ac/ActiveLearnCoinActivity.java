/*
 * Coin-card activation screen where the user enters a card number and password. Pressing submit
 * runs login, which checks both values, adds the stored session id and posts them as JSON. A
 * cancelable loading dialog tied to the request handle stays up until a callback closes it. The
 * activity then finishes on success, or shows a toast with the reason on failure.
 */
package cn.dorvetia.wawoapp.ac;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.outvo.UserCardVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

public class ActiveLearnCoinActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_active_learn_coin);
		setTitleBarStyle(true,R.color.title_color);
		setTitleText("金币激活");
	}

	@InjectView(R.id.card_number)
	protected EditText card_number;
	@InjectView(R.id.card_pwd)
	protected EditText card_pwd;
	@OnClick(R.id.commint_button)
	public void login(){
		// Checks stop at the first blank value, so an empty number is reported even if the
		// password is also empty; whitespace-only input counts as blank.
		String number = card_number.getText().toString();
		if(StringUtils.isBlank(number)){
			showToast("金币卡号不能为空");
			return ;
		}
		String  pwd =card_pwd.getText().toString();
		if(StringUtils.isBlank(pwd)){
			showToast("金币卡密码不能为空");
			return ;
		}
		UserCardVo vo = new UserCardVo();
		vo.setCard_no(number);
		vo.setPwd(pwd);
        vo.setSid(CashTools.getInstance(ActiveLearnCoinActivity.this).getSid());
		String url = "http://api.example:8082/app_center/api/rest/user/useCard?source=android";

		// postJson runs while the arguments are evaluated, so the request is already sent when the
		// dialog is shown with its handle.
		showLoadingDialog("正在激活...",HttpUtil.getInstance().postJson(true,ActiveLearnCoinActivity.this, url,vo, new JsonReqHandler<UserCardVo>(vo){

            @Override
            public void handleSuccess(UserCardVo request, String results) {
                dismissLoadingDialog();
                ResponseVo respVo = Json.fromJson(results,ResponseVo.class);
                if(respVo==null){
                    showToast("激活失败，请重试");
                }else{
                    // Only code "000000" counts as success; any other code shows the server's
                    // message and leaves the screen open for another try.
                    if("000000".equals(respVo.getCode())){
                        showToast("激活成功");
                        finish();
                    }else {
                        showToast(respVo.getMessage());
                    }
                }
            }
			@Override
            public void handleFailure(UserCardVo request, CException e) {
				dismissLoadingDialog();
				showToast(e.getMessage());
            }
        }));
	}

}
