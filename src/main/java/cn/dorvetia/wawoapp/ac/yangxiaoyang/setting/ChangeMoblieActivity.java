/*
 * Screen for moving the account to a new mobile number. The user requests SMS codes for the old
 * and new numbers, and each successful request starts a 120-second countdown on its own button.
 * The user then submits both codes together with the new number and the stored sid. On the
 * matching response code, the local user table is dropped, a login-state broadcast is sent, the
 * sid is blanked and a login screen opens with the new number. Running countdowns are kept in
 * timers so that onDestroy can cancel them.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.outvo.SendSmsVo;
import cn.dorvetia.wawoapp.outvo.UserChangeMobleVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeMoblieActivity extends BaseActivity {

	@InjectView(R.id.old_moble_text)
	protected TextView old_moble_text;

	@InjectView(R.id.new_mobile_et)
	protected EditText new_mobile_et;

	@InjectView(R.id.old_code_et)
	protected EditText old_code_et;
	
	@InjectView(R.id.new_code_et)
	protected EditText new_code_et;

	@InjectView(R.id.send_old_sms)
	protected Button send_old_sms;

	@InjectView(R.id.send_new_sms)
	protected Button send_new_sms;

	@InjectView(R.id.commint_button)
	protected Button commint_button;

	/**
	 * Countdown length in seconds, which matches the 120000 ms that SendSmsHandler passes to
	 * TimerDown.
	 */
	private static final int SMS_COUNTDOWN_SECONDS = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_change_moblie);
		setTitleBarStyle(true, R.color.wawo_white);
		setTitleText("更换手机号");
		// Assumes a logged-in user; the number shown here is the one that receives the old-number
		// SMS code.
		old_moble_text.setText(this.getCurrentUser().getMobile_phone());
	}

	@Override
	protected boolean isSwipeGestureEnabled() {
		super.isSwipeGestureEnabled();
		return true;
	}

	/**
	 * 提交修改
	 */
	@OnClick(R.id.commint_button)
	public void submitChange() {
		// The checks run in order: new number, old code, new code. The first blank value stops the
		// method with its own toast, and nothing is sent. Only the new number is trimmed, so the
		// codes keep any surrounding spaces, but isBlank still rejects codes that are all
		// whitespace.
		String new_mobile = new_mobile_et.getText().toString().trim();
		if (StringUtils.isBlank(new_mobile)) {
			showToast("新手机号不能为空");
			return;
		}

		String code_ol = old_code_et.getText().toString();
		if (StringUtils.isBlank(code_ol)) {
			showToast("旧手机验证码不能为空");
			return;
		}
		
		String code_new = new_code_et.getText().toString();
		if (StringUtils.isBlank(code_new)) {
			showToast("新手机验证码不能为空");
			return;
		}

		UserChangeMobleVo info = new UserChangeMobleVo();
		info.setAuth_code_old(code_ol);
		info.setAuth_code_new(code_new);
		// The sid comes from CashTools, the same store that the success handler later blanks.
		info.setSid(CashTools.getInstance(activity).getSid());
		info.setMobile_no(new_mobile);

		sendChangeMobileRequest(info);
	}

	public void sendChangeMobileRequest(UserChangeMobleVo info) {
		String message = "正在修改...";
		// The return value of postJson is handed to showLoadingDialog, and ChangeMobileHandler
		// dismisses the dialog on both success and failure.
		showLoadingDialog(message, HttpUtil.getInstance().postJson(false,
				this, "http://api.example:8082/wawo_center/api/rest/user/changeMobileNo?source=android", info,
				new ChangeMobileHandler(this, info)));
	}

	@OnClick({ R.id.send_old_sms, R.id.send_new_sms })
	public void sendSmsButtonClick(View v) {
		// The view id decides which number is used. The old number comes from the current user and
		// the new one from the input field, and only the new one is checked for blank.
		switch (v.getId()) {
		case R.id.send_old_sms:
			requestSmsCode(getCurrentUser().getMobile_phone(), send_old_sms);
			break;
		case R.id.send_new_sms: {
			String mobile = new_mobile_et.getText().toString().trim();
			if (StringUtils.isBlank(mobile)) {
				showToast("手机号不能为空");
				break;
			}
			requestSmsCode(mobile, send_new_sms);
			break;
		}
		}
	}

	/**
	 * 发送短信验证码
	 * 
	 * @param mobile
	 */
	private void requestSmsCode(String mobile, final Button button) {
		// The tapped button is passed through to SendSmsHandler so that the countdown runs on that
		// same button.
		final SendSmsVo param = new SendSmsVo(mobile, "change");
		showLoadingDialog("正在获取...", HttpUtil.getInstance().postJson(false, this,
				"http://api.example:8082/wawo_center/api/rest/service/sendSMS?source=android", param,
				new SendSmsHandler(this, param, button)));
	}

	/**
	 * Each countdown that starts is added here so that onDestroy can cancel it.
	 */
	final List<TimerDown> timers = new ArrayList<TimerDown>();

	@Override
	protected void onDestroy() {
		// Cancelling before super.onDestroy stops later ticks from writing to the buttons of a
		// destroyed screen.
		for (TimerDown timer : timers) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Drives the countdown on one button: each tick disables the button and shows the whole
	 * seconds left, and finishing re-enables it. With 120000 ms and 1000 ms steps, a tick at
	 * 119400 ms left shows 119, because 119400 / 1000 is integer division.
	 */
	class TimerDown extends CountDownTimer {
		private Button button;

		public TimerDown(Button button, long millisInFuture,
				long countDownInterval) {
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
			button.setText("重新获取(" + millisUntilFinished / 1000 + ")S");
		}
	}

	/**
	 * Handles the change-mobile response. The tag is the submitted request, which on success
	 * supplies the new number for the login screen.
	 */
	static class ChangeMobileHandler extends JsonReqHandler<UserChangeMobleVo> {
		final ChangeMoblieActivity activity;

		ChangeMobileHandler(ChangeMoblieActivity activity, UserChangeMobleVo tag) {
			super(tag);
			this.activity = activity;
		}

		@Override
		public void handleFailure(UserChangeMobleVo tag, CException e) {
			this.activity.dismissLoadingDialog();
			this.activity.showToast(e.getMessage());
		}

		@Override
		public void handleSuccess(UserChangeMobleVo tag, String content) {
			this.activity.dismissLoadingDialog();
			ResponseVo result = Json.fromJson(content, ResponseVo.class);
			// A null parse result gets a generic retry toast, code 020003 gets a fixed toast, and
			// any other non-matching code shows the server's message.
			if (result == null) {
				this.activity.showToast("请求失败，请重试");
			} else if ("000000".equals(result.getCode())) {
				// 清除登录信息，并用新手机号重新登录
				WawoApp.getInstance().getUserDao().dropTable(UserEntity.class);
				Intent intent_login = new Intent("cn.dorvetia.wawoapp.app.data.change");
				intent_login.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
				activity.activity.sendBroadcast(intent_login);
				// The stored sid is blanked, and the new number travels to the login screen as the
				// mobile query parameter of the intent data.
				CashTools.getInstance(this.activity.activity).setSid("");
				Intent intent = new Intent("cn.dorvetia.wawoapp.app.startlogin.ac");
				intent.setData(Uri.parse("wawo://www.site.example/mobile?mobile=" + tag.getMobile_no()));
				this.activity.startActivity(intent);
				this.activity.showToast("手机修改成功");
			} else if (result.getCode().equals("020003")) {
				this.activity.showToast("短信验证码错误");
			} else {
				this.activity.showToast(result.getMessage());
			}
		}
	}

	/**
	 * Handles the SMS-send response for one button. Only the matching response code starts a
	 * countdown, so any other outcome leaves the button as it was.
	 */
	static class SendSmsHandler extends JsonReqHandler<SendSmsVo> {
		final ChangeMoblieActivity activity;
		final Button button;

		SendSmsHandler(ChangeMoblieActivity activity, SendSmsVo tag,
				Button button) {
			super(tag);
			this.activity = activity;
			this.button = button;
		}

		@Override
		public void handleFailure(SendSmsVo tag, CException e) {
			this.activity.dismissLoadingDialog();
			this.activity.showToast(e.getMessage());
		}

		@Override
		public void handleSuccess(SendSmsVo tag, String content) {
			this.activity.dismissLoadingDialog();
			ResponseVo result = Json.fromJson(content, ResponseVo.class);
			if (result == null) {
				this.activity.showToast("发送失败，请重试");
			} else if ("000000".equals(result.getCode())) {
				// 120000L is SMS_COUNTDOWN_SECONDS in milliseconds and 1000L is a one-second tick.
				// The activity.new form is needed because TimerDown is an inner class tied to an
				// activity instance.
				ChangeMoblieActivity.TimerDown timer = activity.new TimerDown(button,
						120000L, 1000L);
				timer.start();
				activity.timers.add(timer);
			} else {
				this.activity.showToast(result.getMessage());
			}
		}
	}
}
