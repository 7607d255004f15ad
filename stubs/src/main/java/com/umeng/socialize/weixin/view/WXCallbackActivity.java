// Stand-in for UMeng's WeChat callback screen, which the WeChat app starts after a share. No
// WeChat app is reached here, so it has nothing to handle.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
