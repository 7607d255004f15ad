/*
 * Declares an activity whose behavior is entirely inherited from WXCallbackActivity.
 */
package cn.dorvetia.wawoapp.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity  extends WXCallbackActivity{
}
