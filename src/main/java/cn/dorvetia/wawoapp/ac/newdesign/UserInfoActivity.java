/*
 * Shows the user profile layout with its title on a y_title_bg title bar, unlike the white bars of
 * the sibling screens, and enables the swipe gesture.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_info);
        setTitleBarStyle(true, R.color.y_title_bg);
        setTitleText("个人资料");
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
}
