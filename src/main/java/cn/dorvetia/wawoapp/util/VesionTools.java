package cn.dorvetia.wawoapp.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本
 */
public class VesionTools {

  /** versionCode of the manifest, 0 if it can't be read */
  public static int getVersionCode(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      LogUtils.error(e);
      return 0;
    }
  }
}
