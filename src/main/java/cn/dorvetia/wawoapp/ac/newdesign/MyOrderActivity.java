/*
 * Shows the order screen with a white title bar and the swipe gesture enabled, and clears three
 * cached order entries when it is destroyed.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.util.MCache;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_order);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("我的订单");
        
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }
    
    /**
     * Each key is the prefix joined to a fragment name, for example
     * KEY_ORDER_ALL_ITEMMyOrderAllFragment, so it only matches entries stored under exactly these
     * strings.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MCache.remove("KEY_ORDER_ALL_ITEM" + "MyOrderAllFragment");
        MCache.remove("KEY_ORDER_ALL_ITEM" + "MyOrderWaitPayFragment");
        MCache.remove("KEY_ORDER_ALL_ITEM" + "MyOrderWaitUsedFragment");
    }
}
