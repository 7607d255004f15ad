/*
 * Runs the phone registration screen, where the user requests an SMS verification code, enters the
 * code and a password twice, and submits. Clicks reach the bound methods. sendSms and register
 * check input locally, show any problem in error_tip, and then post a JSON body through HttpUtil
 * while a loading dialog is shown. The static handlers receive each response, dismiss the dialog,
 * and then open the login screen, start the resend countdown on the send button, or show the
 * server's message. The countdown is kept in a field so onDestroy can cancel it.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.outvo.SendSmsVo;
import cn.dorvetia.wawoapp.outvo.UserRegisterVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

/**
 * 注册
 * 
 */
public class RegActivity extends BaseActivity {
	@InjectView(R.id.mobile_textview)
	protected EditText mobile_textview;
	@InjectView(R.id.error_tip)
	protected TextView error_tip;
	/** 发送验证码 */
	@InjectView(R.id.send_sms_button)
	protected Button send_sms_button;
	/** 验证码 */
	@InjectView(R.id.v_code_et)
	protected EditText v_code_et;

	/** 密码 */
	@InjectView(R.id.pwd_et)
	protected EditText pwd_et;
	/** 重复密码 */
	@InjectView(R.id.re_pwd_et)
	protected EditText re_pwd_et;

	@InjectView(R.id.reg_agree_checkbox)
	protected ImageView reg_agree_checkbox;

	private final static int countdownSeconds = 120;

	@Override
	protected boolean isSwipeGestureEnabled() {
		// The base result is ignored and true is returned, so the swipe gesture is on for this
		// screen.
		super.isSwipeGestureEnabled();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_reg);

		setTitleBarStyle(true, R.color.wawo_white);

		this.setTitleText("注册");
		// Prefills the phone from the LOGIN_USER_NAME extra, the same key RegisterHandler passes
		// on to LoginActivity.
		mobile_textview
				.setText(getIntent().getStringExtra("LOGIN_USER_NAME"));

		// Starts as agreed. register refuses to proceed while this image is not selected.
		this.reg_agree_checkbox.setSelected(true);

	}

	/** 服务协议 */
	@OnClick(R.id.service_des_textview)
	public void startServiceDesActivity() {
		startActivity(new Intent(this, ServieDesActivity.class));
	}

	/** 获取验证码 */
	@OnClick(R.id.send_sms_button)
	public void sendSmsButtonClick() {
		sendSms();
	}

	/** 注册 */
	@OnClick(R.id.commint_button)
	public void register() {
		// Checks run in order and stop at the first failure, so only one message shows. For
		// example, with both phone and code blank, only the phone message appears.
		if (!this.reg_agree_checkbox.isSelected()) {
			this.showToast("请先同意用户协议");
			return;
		}
		String phone = mobile_textview.getText().toString();
		if (StringUtils.isBlank(phone)) {
			showError("手机号不能为空");
			return;
		}
		String vcode = v_code_et.getText().toString();
		if (StringUtils.isBlank(vcode)) {
			showError("验证码不能为空");
			return;
		}
		String pwd = pwd_et.getText().toString();
		if (StringUtils.isBlank(pwd)) {
			showError("密码不能为空");
			return;
		} else if (!(pwd.length() >= 6 && pwd.length() <= 18)) {
			showError("密码介于6-18位之间");
			return;
		}
		String re_pwd = re_pwd_et.getText().toString();
		// The confirm field needs no separate blank check, because pwd is already non-blank here
		// and cannot equal an empty re_pwd.
		if (!pwd.equals(re_pwd)) {
			showError("两次密码不一致");
			return;
		}
		UserRegisterVo vo = new UserRegisterVo(phone, pwd, vcode);
		this.doRegister(vo);
	}

	@OnClick(R.id.reg_agree_checkbox)
	public void regAgreeCheckboxClick() {
		reg_agree_checkbox.setSelected(!reg_agree_checkbox.isSelected());
	}

	public void doRegister(final UserRegisterVo vo) {
		String dialogmsg = "正在注册...";
		// The dialog gets whatever postJson returns along with the message. RegisterHandler
		// dismisses the dialog on both success and failure.
		this.showLoadingDialog(
				dialogmsg,
				HttpUtil.getInstance().postJson(false,
						this,
						"http://eduapp.example:8082/app_center/api/rest/user/register?source=android", vo,
						new RegisterHandler(this, vo)));
	}

	public void sendSms() {
		// Clears an earlier error before validating, so an old message does not stay beside a new
		// request.
		clearErrorTip();
		String phone = mobile_textview.getText().toString();
		if (StringUtils.isBlank(phone)) {
			showError("手机号不能为空");
			return;
		}

		final SendSmsVo vo = new SendSmsVo(phone, "reg");
		String dialogmsg = "正在获取...";
		this.showLoadingDialog(
				dialogmsg,
				HttpUtil.getInstance().postJson(false,
						this,
						"http://eduapp.example:8082/app_center/api/rest/service/sendSMS?source=android", vo,
						new SendSmsHandler(this, vo)));
	}

	/** 错误 */
	final void showError(String err) {
		error_tip.setText(err);
		error_tip.setVisibility(View.VISIBLE);
	}

	/** 清除错误 */
	private void clearErrorTip() {
		error_tip.setText("");
		error_tip.setVisibility(View.INVISIBLE);
	}

	/**
	 * Assigned only after a successful send and null until then, which is why onDestroy checks it.
	 */
	TimerDown timerDown;

	@Override
	protected void onDestroy() {
		// Cancelling stops later ticks from changing the button of a destroyed activity.
		if (timerDown != null) {
			timerDown.cancel();
		}
		super.onDestroy();
	}

	/** 重新获取倒计时 */
	class TimerDown extends CountDownTimer {
		private Button button;

		public TimerDown(Button bt, long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);
			button = bt;
		}

		@Override
		public void onFinish() {
			button.setText("重新获取");
			button.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Disabled on every tick so the code cannot be re-requested mid-countdown. onFinish
			// re-enables the button.
			button.setEnabled(false);
			// Integer division truncates, so 119500 ms remaining shows 119.
			button.setText("重新获取(" + millisUntilFinished / 1000 + ")S");
		}

	}

	/**
	 * Static with an explicit activity field, so the callback reaches the screen through that
	 * reference when the request completes.
	 */
	static class RegisterHandler extends JsonReqHandler<UserRegisterVo> {
		final RegActivity activity;

		RegisterHandler(RegActivity activity, UserRegisterVo vo) {
			super(vo);
			this.activity = activity;
		}

		@Override
		public void handleSuccess(UserRegisterVo inbody, String responseBody) {
			activity.dismissLoadingDialog();
			ResponseVo obj = Json.fromJson(responseBody, ResponseVo.class);
			// When parsing gives null, a fixed message is shown and nothing else happens.
			if (obj == null) {
				activity.showError("\u6CE8\u518C\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
				return;
			}
			// The constant goes first in equals. On success, inbody.getKeyword() is passed as
			// LOGIN_USER_NAME to LoginActivity and this screen is closed.
			if ("000000".equals(obj.getCode())) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("LOGIN_USER_NAME", inbody.getKeyword());
				activity.startActivity(intent);
				activity.finish();
			} else if (obj.getCode().equals("020003")) {
				activity.showError("\u77ED\u4FE1\u9A8C\u8BC1\u7801\u9519\u8BEF");
			} else if (obj.getCode().equals("020007")) {
				activity.showError("\u8BE5\u624B\u673A\u53F7\u5DF2\u6CE8\u518C");
			} else {
				activity.showError(obj.getMessage());
			}
		}

		@Override
		public void handleFailure(UserRegisterVo inbody, CException exception) {
			activity.dismissLoadingDialog();
			// Request failures show the exception's message in the same error view.
			activity.showError(exception.getMessage());
		}
	}

	static class SendSmsHandler extends JsonReqHandler<SendSmsVo> {
		final RegActivity activity;

		SendSmsHandler(RegActivity activity, SendSmsVo vo) {
			super(vo);
			this.activity = activity;
		}

		@Override
		public void handleSuccess(SendSmsVo inbody, String responseBody) {
			activity.dismissLoadingDialog();
			ResponseVo obj = Json.fromJson(responseBody, ResponseVo.class);
			if (obj == null) {
				activity.showError("\u53D1\u9001\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
				return;
			}
			if ("000000".equals(obj.getCode())) {
				// Runs 120000 ms with 1000 ms ticks, which is 120 seconds of countdown. Storing
				// the timer lets onDestroy cancel it.
				activity.timerDown = activity.new TimerDown(activity.send_sms_button, 120000L, 1000L);
				activity.timerDown.start();
			} else {
				activity.showError(obj.getMessage());
			}
		}

		@Override
		public void handleFailure(SendSmsVo inbody, CException exception) {
			activity.dismissLoadingDialog();
			activity.showError(exception.getMessage());
		}
	}
}
