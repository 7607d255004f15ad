// Stand-in for UMeng's share platforms: the three the share dialog offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
  WEIXIN, QQ, SINA
}
