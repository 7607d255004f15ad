/*
 * Lets a user reset or change an account password with a phone verification code. onCreate picks
 * the mode from the TAG_MOBILE extra. The send-code button calls sendSms, which posts the number
 * and, on success, starts a TimerDown countdown on that button. The submit button runs
 * commitButtonClick, which validates the form and passes a UserFindPwdVo to resetPassword. Errors
 * appear through showError on error_tip; on success, dismissing a TipDialog returns
 * RESULT_CODE_RESET and closes the screen.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.dialog.TipDialog;
import cn.dorvetia.wawoapp.outvo.SendSmsVo;
import cn.dorvetia.wawoapp.outvo.UserFindPwdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class ForgetPwdActivity extends BaseActivity {
	@InjectView(R.id.mobile_textview)
	protected EditText mobile_textview;

	@InjectView(R.id.error_tip)
	protected TextView error_tip;

	@InjectView(R.id.send_sms_button)
	protected Button send_sms_button;

	@InjectView(R.id.v_code_et)
	protected EditText v_code_et;

	@InjectView(R.id.pwd_et)
	protected EditText pwd_et;

	@InjectView(R.id.re_pwd_et)
	protected EditText re_pwd_et;

	@InjectView(R.id.service_layout)
	protected View service_layout;

	@InjectView(R.id.commint_button)
	protected Button commint_button;

	@InjectView(R.id.mobile_phone)
	protected TextView mobile_phone;

	@InjectView(R.id.mobile_layout_line)
	protected View mobile_layout_line;

	@InjectView(R.id.mobile_layout)
	protected View mobile_layout;

	/**
	 * Intent extra key. A non-blank number here runs the screen in change mode with that number
	 * fixed.
	 */
	public static final String TAG_MOBILE_KEY = "TAG_MOBILE";
	private String mobile = "";


	public static final int RESULT_CODE_RESET = 102;

	TipDialog tipDialog;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.ac_reg);
		setTitleBarStyle(true, R.color.wawo_white);
		// A blank or missing extra means reset mode: the number is prefilled from the
		// LOGIN_USER_NAME extra and stays editable. Otherwise the editable row is hidden, but
		// mobile_textview still gets the number, because sendSms and commitButtonClick read the
		// number only from that field.
		mobile = getIntent().getStringExtra(TAG_MOBILE_KEY);
		if (StringUtils.isBlank(mobile)) {
			setTitleText("重置密码");
			mobile_textview.setText(getIntent().getStringExtra("LOGIN_USER_NAME"));
			mobile_layout.setVisibility(View.VISIBLE);
			mobile_layout_line.setVisibility(View.VISIBLE);
			mobile_phone.setVisibility(View.GONE);
		} else {
			setTitleText("修改密码");
			mobile_textview.setText(mobile);
			mobile_layout.setVisibility(View.GONE);
			mobile_layout_line.setVisibility(View.GONE);
			mobile_phone.setVisibility(View.VISIBLE);
			mobile_phone.setText("已绑定手机：" + mobile);
		}
		service_layout.setVisibility(View.INVISIBLE);
		commint_button.setText("提交");
	}

	@Override
	protected boolean isSwipeGestureEnabled() {
		// The base result is ignored, so swiping is always enabled on this screen.
		super.isSwipeGestureEnabled();
		return true;
	}

	@OnClick(R.id.send_sms_button)
	public void sendSmsButtonClick() {
		sendSms();
	}

	@OnClick(R.id.commint_button)
	public void commitButtonClick() {
		String mobile = mobile_textview.getText().toString();
		if (StringUtils.isBlank(mobile)) {
			showError("手机号不能为空");
		} else {
			String vcode = v_code_et.getText().toString();
			if (StringUtils.isBlank(vcode)) {
				showError("验证码不能为空");
			} else {
				String pwd = pwd_et.getText().toString();
				if (StringUtils.isBlank(pwd)) {
					showError("密码不能为空");
				} else {
					if(pwd.length() < 6 || pwd.length() > 18){
						showError("密码介于6-18位之间");
						return;
					}
					String re_pwd = re_pwd_et.getText().toString();
					if (!pwd.equals(re_pwd)) {
						showError("两次密码不一致");
					} else {
						resetPassword(new UserFindPwdVo(mobile, vcode, pwd, re_pwd));
					}
				}
			}
		}
	}


	/**
	 * Countdown length in seconds. sendSms multiplies it by 1000, so the timer runs for 120000 ms.
	 */
	private static final int COUNTDOWN_MILLIS = 120;
	private TimerDown timerDown;

	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from writing to the button after the screen is gone.
		// timerDown stays null until a code has been sent.
		if (timerDown != null) {
			timerDown.cancel();
		}
		super.onDestroy();
	}
	public void resetPassword(UserFindPwdVo findPwdVo) {
		RequestHandle r = HttpUtil.getInstance().postJson(false,this, "http://app-server.example:8082/center/api/rest/user/findPwd?source=android", findPwdVo, new JsonReqHandler<UserFindPwdVo>(findPwdVo) {
			@Override
			public void handleSuccess(final UserFindPwdVo keyword, String jsonString) {
				dismissLoadingDialog();
				ResponseVo responseVo = Json.fromJson(jsonString, ResponseVo.class);
				if (responseVo == null) {
					showError("请求失败，请重试");
				} else {
					// "000000" is the success code. The result is set only when the tip dialog is
					// dismissed, so the caller receives nothing until the user closes it.
					if ("000000".equals(responseVo.getCode())) {
						tipDialog = new TipDialog( activity);
						tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								Intent intent = new Intent();
								intent.putExtra("LOGIN_USER_NAME", keyword.getKeyword());
								setResult(RESULT_CODE_RESET, intent);
								finish();
							}
						});

						tipDialog.showMessage("密码修改成功");


					} else if(responseVo.getCode().equals("020003")){
						showError("短信验证码错误");
					}else
						showError(responseVo.getMessage());
				}
			}

			@Override
			public void handleFailure(UserFindPwdVo keyword, CException error) {
				dismissLoadingDialog();
				showError(error.getMessage());
			}
		});
		// The loading dialog opens after the request is issued and receives its handle. Both
		// callbacks close it.
		showLoadingDialog("正在修改...", r);
	}

	public void sendSms() {
		clearError();
		String mobile = mobile_textview.getText().toString();
		if (StringUtils.isBlank(mobile)) {
			showError("手机号不能为空");
		} else {
			SendSmsVo smsinVo = new SendSmsVo(mobile,"findpwd");
			RequestHandle r = HttpUtil.getInstance().postJson(false,this, "http://app-server.example:8082/center/api/rest/service/sendSMS?source=android", smsinVo, new JsonReqHandler<SendSmsVo>(smsinVo) {
				@Override
				public void handleSuccess(SendSmsVo resp, String jsonString) {
					dismissLoadingDialog();
					ResponseVo responseVo = Json.fromJson(jsonString, ResponseVo.class);
					if (responseVo == null) {
						showError("发送失败，请重试");
					} else {
						if ("000000".equals(responseVo.getCode())) {
							timerDown = new TimerDown(send_sms_button, COUNTDOWN_MILLIS * 1000, 1000);
							timerDown.start();
						} else
							showError(responseVo.getMessage());
					}
				}

				@Override
				public void handleFailure(SendSmsVo kw, CException error) {
					dismissLoadingDialog();
					showError(error.getMessage());
				}
			});
			showLoadingDialog("正在获取...", r);
		}
	}


	/**
	 * Drives the send-code button during the countdown. Each tick keeps the button disabled and
	 * shows the whole seconds left; for example, 119400 ms left reads 119. onFinish re-enables the
	 * button for another request.
	 */
	class TimerDown extends CountDownTimer {
		private Button button;

		public TimerDown(Button button, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onFinish() {
			button.setText("重新获取");
			button.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setEnabled(false);
			button.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")" + "S");
		}
	}

	final void showError(String error) {
		error_tip.setText(error);
		error_tip.setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift as messages
	 * come and go.
	 */
	private void clearError() {
		error_tip.setText("");
		error_tip.setVisibility(View.INVISIBLE);
	}
}
