/*
 * Converts dp to pixels, reports the screen size in pixels from the display metrics, and sets or
 * clears the window's fullscreen flag.
 */
package cn.dorvetia.wawoapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ViewUtils {

  public static int dpToPx(Context context, float dp) {
    // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 7 dp at
    // density 1.5 gives 10.5 + 0.5 = 11 px.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  /** same as dpToPx */
  public static int dip2px(Context context, float dp) {
    return dpToPx(context, dp);
  }

  public static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getScreenHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  /**
   * 全屏 / 退出全屏（隐藏或显示状态栏）
   */
  public static void setWindowFullScreen(Activity activity, boolean fullScreen) {
    // The flag is changed on the activity's current window, so it applies only to that activity.
    if (fullScreen) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    } else {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }
}
