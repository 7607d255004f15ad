// Stand-in for UMeng's share entry point. Shares are answered at once (see ShareAction), so no
// activity result is awaited.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
  private static final UMShareAPI INSTANCE = new UMShareAPI();

  private UMShareAPI() {
  }

  public static UMShareAPI get(Context context) {
    return INSTANCE;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }
}
