package cn.dorvetia.wawoapp.ac;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;

/**
 * 服务协议: the service agreement that the register page links to; the text is in the layout.
 */
public class ServieDesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_service_des);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("服务协议");
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
}
