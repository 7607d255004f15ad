/*
 * Runs the user-centre page: it inflates fr_5, fills the header from the activity's current user,
 * and sends each tile click to its screen, or to LoginActivity when no user is logged in. onResume
 * asks the server for the balance, which UserInfoResultHandler writes into user_scrores. Logout
 * goes through a confirmation dialog built once; its listener drops the local user table,
 * broadcasts a login-status change, posts a logout request carrying the old sid, then blanks the
 * sid. onAppDataChanged redraws the header for that login-status action and for avatar or name
 * changes.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.PlayRecordActivity;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.MyScoreActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ShoppingCarActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon.CouponListActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.UserInfoSimpleVo;
import cn.dorvetia.wawoapp.outvo.UserSidVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

public class Fragment5 extends BaseFragment {

	@InjectView(R.id.content_layout)
	protected View content_layout;

	/**
	 * Filled by Fragment5$$ViewInjector.inject and nulled by its reset; protected access lets that
	 * injector in the same package write them.
	 */
	@InjectView(R.id.user_image)
	protected ImageView user_image;
	@InjectView(R.id.user_name)
	protected TextView user_name;
	@InjectView(R.id.user_scrores)
	protected TextView user_scrores;
	@InjectView(R.id.user_text_info_layout)
	protected View user_text_info_layout;
	@InjectView(R.id.login_out_button)
	protected View login_out_button;

	/**
	 * Built on the first logout click and reused afterwards, so its click listener is attached
	 * only once.
	 */
	private QuesstionDialog logoutDialog = null;

	@OnClick(R.id.user_info)
	public void openUserInfo() {
		// Same login gate as the other tiles with the test inverted: a logged-in user reaches
		// UserInfoActivity.
		if (activity.getCurrentUser() != null) {
			startActivity(new Intent(activity, UserInfoActivity.class));
		} else {
			startActivity(new Intent(activity, LoginActivity.class));
		}
	}

	@OnClick(R.id.shopping_car)
	public void openShoppingCar() {
		// Each tile below follows this pattern: a null current user means nobody is logged in, so
		// LoginActivity opens instead of the target screen.
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, ShoppingCarActivity.class));
		}
	}

	@OnClick(R.id.scroe_layout)
	public void openMyScore() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, MyScoreActivity.class));
		}
	}

	@OnClick(R.id.message_button)
	public void openNotice() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, MyNoticeActivity.class));
		}
	}

	@OnClick(R.id.quan_layout)
	public void openCouponList() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, CouponListActivity.class));
		}
	}

	@OnClick(R.id.collection_button)
	public void openMyCollection() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, MyCollectionActivity.class));
		}
	}

	@OnClick(R.id.order_button)
	public void openMyOrder() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, MyOrderActivity.class));
		}
	}

	@OnClick(R.id.activte_button)
	public void openMyActive() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, MyActiveActivity.class));
		}
	}

	@OnClick(R.id.play_record_layout)
	public void openPlayRecord() {
		if (activity.getCurrentUser() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			startActivity(new Intent(activity, PlayRecordActivity.class));
		}
	}

	@OnClick(R.id.setting_layout)
	public void openSetting() {
		// Settings is the only tile opened without a login check.
		startActivity(new Intent(activity, SettingActivity.class));
	}

	@Override
	protected View createContentView(LayoutInflater infalter, ViewGroup parent, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to parent
		// itself.
		return infalter.inflate(R.layout.fr_5, parent, false);
	}

	@Override
	protected void initViews() {
		// Draws the header from the current user; the balance text is set separately in onResume
		// and by UserInfoResultHandler.
		refreshUserInfo();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAppDataChanged(Intent intent) {
		super.onAppDataChanged(intent);
		// Each of the four listed actions redraws the whole header; any other value, or a missing
		// extra read as null (which StringUtils.equals accepts), is ignored.
		String action = intent.getStringExtra("APP_DATA_CHANGE_KEY");
		if (StringUtils.equals(action, "LOGIN_STATUE_CHANGE")) {
			refreshUserInfo();
		} else if (StringUtils.equals(action, "USER_HEADER_ICON_CHANGE")) {
			refreshUserInfo();
		} else if (StringUtils.equals(action, "USER_HEADER_TRUE_NAME_CHANGE")) {
			refreshUserInfo();
		} else if (StringUtils.equals(action, "USER_HEADER_NICK_NAME_CHANGE")) {
			refreshUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a logged-in user triggers the balance request; the label shows the '---'
		// placeholder until a code 0 reply replaces it.
		if (activity.getCurrentUser() != null) {
			UserInfoResultHandler result = new UserInfoResultHandler(this);
			HttpUtil.getInstance().getUserInfo(activity, CashTools.getInstance(activity).getSid(), result);
			user_scrores.setText("学币:" + "---");
		}
	}

	private void refreshUserInfo() {
		UserEntity user = activity.getCurrentUser();
		// With a user, the header shows its small picture and nickname, with '未设置' for a null,
		// empty or whitespace-only nickname, and the logout button appears. Without one it falls
		// back to the default avatar, a '登录' label, an empty balance and an INVISIBLE logout
		// button, which still keeps its layout space.
		if (user != null) {
			ImageDisplayTools.displayWithPlaceholder(user.getSm_pic(), user_image, R.drawable.defalt_header_icon);
			user_name.setText(StringUtils.isBlank(user.getNickName()) ? "未设置" : user.getNickName());
			login_out_button.setVisibility(View.VISIBLE);
		} else {
			ImageDisplayTools.displayWithPlaceholder("", user_image, R.drawable.defalt_header_icon);
			user_name.setText("登录");
			login_out_button.setVisibility(View.INVISIBLE);
			user_scrores.setText("");
		}
	}

	@OnClick(R.id.login_out_button)
	public void showLogoutDialog() {
		// Nothing happens when no user is logged in.
		if (activity.getCurrentUser() != null) {
			if (logoutDialog == null) {
				logoutDialog = new QuesstionDialog(activity);
				logoutDialog.setClickListener(new LogoutClickListener(this));
			}
			logoutDialog.showWithMessage("确定退出登录？");
		}
	}

	static class UserInfoResultHandler implements HttpUtil.UserInfoResult {
		final Fragment5 fragment;

		UserInfoResultHandler(Fragment5 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onResult(int code, UserCenterRespVo respVo, String msg) {
			// Non-zero codes leave the label unchanged, for example still '学币:---'. A code 0 reply
			// lacking info or user detail shows '学币:0'; otherwise getVc is appended as-is, so 120
			// shows '学币:120'.
			if (code == 0) {
				UserInfoSimpleVo userSimpleVo = respVo.getInfo();
				if (userSimpleVo != null && userSimpleVo.getUserInfo() != null) {
					UserInfoDetailVo userDetailVo = userSimpleVo.getUserInfo();
					fragment.user_scrores.setText("学币:" + userDetailVo.getVc());
				} else {
					fragment.user_scrores.setText("学币:0");
				}
			}
		}
	}

	static class LogoutClickListener implements View.OnClickListener {
		final Fragment5 fragment;

		LogoutClickListener(Fragment5 fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// The local user table is dropped before the broadcast is sent; setPackage restricts
			// delivery to receivers in this app's own package.
			WawoApp.getInstance().getUserDao().dropTable(UserEntity.class);
			Intent logo = new Intent("cn.dorvetia.wawoapp.app.data.change");
			logo.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
			logo.setPackage(fragment.activity.getPackageName());
			fragment.activity.sendBroadcast(logo);
			// The sid is read into UserSidVo before setSid blanks it, so the logout request still
			// carries the old session id.
			UserSidVo vo = new UserSidVo(CashTools.getInstance(fragment.activity).getSid());
			HttpUtil.getInstance().postJson(true, fragment.activity, "http://edu.example:8082/center/api/rest/user/logout?source=android", vo, new LogoutHandler(this, vo));
			// Blanked once postJson returns, without waiting for the server's reply.
			CashTools.getInstance(fragment.activity).setSid("");
		}

		/**
		 * Both overrides have empty bodies; the local logout in onClick has already happened,
		 * whatever the server answers.
		 */
		static class LogoutHandler extends JsonReqHandler<UserSidVo> {
			final LogoutClickListener owner;

			LogoutHandler(LogoutClickListener owner, UserSidVo data) {
				super(data);
				this.owner = owner;
			}

			@Override
			public void handleFailure(UserSidVo data, CException e) {

			}

			@Override
			public void handleSuccess(UserSidVo data, String context) {
			}
		}
	}
}
