/*
 * Reads and writes the system brightness settings and sets the brightness of a single activity's
 * window. The first three methods go through Settings.System, while setScreenBrightness changes
 * only the window's layout parameters and leaves the system value untouched.
 */
package cn.dorvetia.wawoapp.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度
 */
public class SystemUtils {

  /** 系统亮度 0-255 */
  public static int getScreenBrightness(Context context) {
    // Returns 255 when the setting can't be found.
    return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
  }

  public static int getScreenBrightnessMode(Context context) {
    // Falls back to manual mode when the setting is absent.
    return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
  }

  /** needs android.permission.WRITE_SETTINGS */
  public static void setScreenBrightnessMode(int mode, Context context) {
    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
  }

  /** 当前窗口的亮度 0-255 */
  public static void setScreenBrightness(int brightness, Activity activity) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    // Maps 0-255 onto the window's 0.0-1.0 scale; for example, 128 gives about 0.50. A negative
    // input stays negative, which the window treats as no override.
    lp.screenBrightness = brightness / 255f;
    activity.getWindow().setAttributes(lp);
  }
}
