// Stand-in for UMeng's share image: the image's URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
  private final String imageUrl;

  public UMImage(Context context, String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getImageUrl() {
    return imageUrl;
  }
}
