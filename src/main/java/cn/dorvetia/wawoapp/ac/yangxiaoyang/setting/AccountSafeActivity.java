/*
 * Account security screen that opens either the change-mobile screen or the password-reset screen,
 * and opens each one only when a user is logged in. Both buttons are bound through
 * AccountSafeActivity$$ViewInjector, whose listeners call openChangeMobile and openForgetPwd.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.ForgetPwdActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;

public class AccountSafeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_account_safe);
		setTitleBarStyle(true, R.color.wawo_white);
		setTitleText("账号安全");
	}
	
	@Override
	protected boolean isSwipeGestureEnabled() {
		super.isSwipeGestureEnabled();
		// Swipe gestures stay enabled whatever the base class returns.
		return true;
	}

    @OnClick(R.id.change_moblie_button)
	public void openChangeMobile() {
		UserEntity entity = this.getCurrentUser();
		// A null user means nobody is logged in, so a toast is shown and no screen opens.
		if (entity == null) {
			showToast("您还没有登录");
			return;
		}
		Intent intent = new Intent(this, ChangeMoblieActivity.class);
		startActivity(intent);
	}
    
    @OnClick(R.id.change_pwd_button)
    public void openForgetPwd(){
    	UserEntity entity = this.getCurrentUser();
		if (entity == null) {
			showToast("您还没有登录");
			return;
		}
		Intent intent = new Intent(this, ForgetPwdActivity.class);
		// The reset screen receives the current number under the TAG_MOBILE extra, while the
		// change-mobile screen gets no extra and reads the user on its own.
		intent.putExtra("TAG_MOBILE", entity.getMobile_phone());
		startActivity(intent);
    }
}
