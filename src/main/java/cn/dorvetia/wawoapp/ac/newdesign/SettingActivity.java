/*
 * Shows the settings layout with its title and a white title bar, and turns on the swipe gesture
 * whatever the superclass returns.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

/**设置面板
*/
public class SettingActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_setting);
        setTitleText("设置");
        setTitleBarStyle(true, R.color.wawo_white);
    }
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

}
