/*
 * Reads an entire text file from the app's assets into a String and decodes it as UTF-8.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 下的文本文件
 */
public class AessetTools {

  /**
   * @return the file's text (UTF-8), or "" when it can't be read
   */
  public static String readAssetFile(Context context, String fileName) {
    // Any IOException, such as a name that doesn't exist in assets, is logged and turned into the
    // empty string, so a caller can't tell a missing file from an empty one.
    InputStream is = null;
    try {
      is = context.getAssets().open(fileName);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      while ((n = is.read(buffer)) != -1) {
        bos.write(buffer, 0, n);
      }
      return bos.toString("UTF-8");
    } catch (IOException e) {
      LogUtils.error(e);
      return "";
    } finally {
      // The stream is closed in finally on both the success and the failure path; an error while
      // closing is ignored.
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }
}
