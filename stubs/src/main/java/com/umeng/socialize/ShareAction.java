// Stand-in for UMeng's share request. No share service or platform app is reached: share() keeps
// this request as the last share (getLastShare) and answers the callback with onResult on the
// main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
  private static ShareAction lastShare;

  private SHARE_MEDIA platform;
  private UMShareListener callback;
  private String text;
  private String title;
  private String targetUrl;
  private UMImage media;

  public ShareAction(Activity activity) {
  }

  public ShareAction setPlatform(SHARE_MEDIA platform) {
    this.platform = platform;
    return this;
  }

  public ShareAction setCallback(UMShareListener callback) {
    this.callback = callback;
    return this;
  }

  public ShareAction withText(String text) {
    this.text = text;
    return this;
  }

  public ShareAction withTitle(String title) {
    this.title = title;
    return this;
  }

  public ShareAction withTargetUrl(String targetUrl) {
    this.targetUrl = targetUrl;
    return this;
  }

  public ShareAction withMedia(UMImage media) {
    this.media = media;
    return this;
  }

  public void share() {
    lastShare = this;
    if (callback != null) {
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          callback.onResult(platform);
        }
      });
    }
  }

  /** The last request shared in this process, or null. */
  public static ShareAction getLastShare() {
    return lastShare;
  }

  public SHARE_MEDIA getPlatform() {
    return platform;
  }

  public String getText() {
    return text;
  }

  public String getTitle() {
    return title;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public UMImage getMedia() {
    return media;
  }
}
