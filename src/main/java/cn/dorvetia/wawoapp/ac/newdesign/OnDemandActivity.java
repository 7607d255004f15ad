/*
 * Sets the ac_ondemand layout and nothing more, leaving title and swipe settings to BaseActivity.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

public class OnDemandActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_ondemand);

        
    }
}
