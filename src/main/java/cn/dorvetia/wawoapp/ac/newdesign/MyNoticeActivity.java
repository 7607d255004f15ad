/*
 * Shows the notice screen with a white title bar and the swipe gesture enabled, and drops a cached
 * entry when it is destroyed.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.util.MCache;

public class MyNoticeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_notice);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("我的消息");
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * Removing MCache.MY_NOTICE_ITEM_KEY on destroy means a later visit does not find this
     * instance's cached item.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MCache.remove(MCache.MY_NOTICE_ITEM_KEY);
    }
}
