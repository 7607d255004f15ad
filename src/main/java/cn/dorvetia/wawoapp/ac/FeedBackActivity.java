/*
 * Feedback screen where the user enters an email and a message, and a counter shows the message
 * length. Submit checks both fields and sends a user who is not logged in to the login screen.
 * Otherwise it posts the feedback with the session id. A successful reply shows a tip dialog whose
 * dismissal leaves the screen; errors appear as toasts.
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

/**
 * 意见反馈Activity
 */
public class FeedBackActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_feed_back);
		setTitleBarStyle(true, R.color.title_color);
		setTitleText("意见反馈");
		// Must come after setContentView, because content is only injected there.
		content.addTextChangedListener(contentWatcher);
	}

	private TextWatcher	contentWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Shows the current length against 200; for example, 12 characters give "12/200".
			tip_text.setText(s.toString().length()+"/"+"200");
		}
	};

	/**
	 * 邮箱地址
	 */
	@InjectView(R.id.email_et)
	protected EditText email_et;

	/**
	 * 内容
	 */
	@InjectView(R.id.content)
	protected EditText content;

	/**
	 * 提示
	 */
	@InjectView(R.id.tip_text)
	protected TextView tip_text;

	/**
	 * Created on the first logged-in submission and reused; its dismiss listener calls
	 * onBackPressed, so closing the thank-you message also closes this screen.
	 */
	TipDialog tipDialog;

	private RequestHandle requestHandle;



	@OnClick(R.id.commint_button)
	public void commintButtonClick() {
		String email = email_et.getText().toString();
		String cont = content.getText().toString();
		if (StringUtils.isBlank(email)) {
			showToast("邮箱地址不能为空");
			return;
		}

		if (StringUtils.isBlank(cont)) {

			showToast("内容不能为空");
			return;
		}
		// With no stored user nothing is sent; the login screen opens with NEED_START_MAIN false,
		// and the typed text stays here for a later tap.
		if (getCurrentUser()==null){
			Intent intent  = new Intent(activity,LoginActivity.class);
			intent.putExtra("NEED_START_MAIN",false);
			startActivity(intent);
		}else {

			if (tipDialog == null) {
				tipDialog = new TipDialog(this);
				tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						tipDialog.dismiss();
						onBackPressed();
					}
				});
			}

			FeedBackVo vo = new FeedBackVo();
			vo.setSid(CashTools.getInstance(activity).getSid());
			// The email address travels in the keyword field.
			vo.setKeyword(email);
			vo.setFeedback_content(cont);

			String url = "http://api.example:8082/app_center/api/rest/service/feedback?source=android";
			requestHandle = HttpUtil.getInstance().postJson(true, activity, url, vo, new JsonReqHandler<FeedBackVo>(vo) {
				@Override
				public void handleSuccess(FeedBackVo request, String data) {
					activity.dismissLoadingDialog();
					ResponseVo respVo = Json.fromJson(data, ResponseVo.class);
					if (respVo != null) {
						// Only code "000000" shows the thank-you dialog; other codes show the
						// server's message and keep the screen open.
						if ("000000".equals(respVo.getCode())) {
							tipDialog.showMessage("已发送，谢谢你的反馈");
						} else {
							activity.showToast(respVo.getMessage());
						}

					}

				}

				@Override
				public void handleFailure(FeedBackVo request, CException e) {
					activity.dismissLoadingDialog();
					activity.showToast(e.getMessage());
				}
			});
			// The request is already under way when the cancelable loading dialog appears; the
			// handle ties the dialog to it.
			activity.showLoadingDialog("发送中...", requestHandle);
		}
	}
}
