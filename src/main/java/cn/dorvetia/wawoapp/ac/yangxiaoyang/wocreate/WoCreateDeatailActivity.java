/*
 * Shows a screen built from the ac_wo_servcie layout, the same layout WoServiceActivity uses, with
 * a white title bar and a fixed title, and always enables swipe gestures.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

public class WoCreateDeatailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_wo_servcie);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("沃的服务");
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        // The base method runs but its result is discarded, so this screen always returns true.
        super.isSwipeGestureEnabled();
        return true;
    }
}
