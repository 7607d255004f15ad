/*
 * Activity that only shows the notice layout.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

public class NoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_notice);

	}

}
