/*
 * Keeps strings in files under the app's cache directory, one file per key, with each file named
 * after the key's hashCode. A lazily created single instance owns that folder. put overwrites the
 * key's file with UTF-8 bytes, getAsString reads the whole file back, and both log I/O errors
 * instead of throwing them.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 字符串缓存（key-value），保存在应用缓存目录的文件中，重启后仍在
 */
public class ACache {

  public static final String CACHE_DIR_NAME = "ACache";

  /**
   * Created by the first getInstance call and kept for the life of the process; the Context passed
   * on that first call fixes the directory.
   */
  private static ACache instance;

  private File cacheDir;

  private ACache(Context context) {
    cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
  }

  public static ACache getInstance(Context context) {
    if (instance == null) {
      instance = new ACache(context);
    }
    return instance;
  }

  /**
   * Keys that share a hashCode share one file, so a later put replaces the other key's value; for
   * example, "Aa" and "BB" both hash to 2112. A null key throws NullPointerException.
   */
  private File fileOf(String key) {
    return new File(cacheDir, String.valueOf(key.hashCode()));
  }

  public void put(String key, String value) {
    OutputStream os = null;
    try {
      // FileOutputStream truncates any earlier content, so put replaces the stored value rather
      // than appending to it.
      os = new FileOutputStream(fileOf(key));
      os.write(value.getBytes("UTF-8"));
    } catch (IOException e) {
      LogUtils.error(e);
    } finally {
      if (os != null) {
        try {
          os.close();
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * @return the stored text, or null when nothing is stored under key
   */
  public String getAsString(String key) {
    // Checking for the file first lets an absent key return null without logging an error.
    File file = fileOf(key);
    if (!file.exists()) {
      return null;
    }
    InputStream is = null;
    try {
      is = new FileInputStream(file);
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      // Reads 1 KB chunks until read returns -1, so values of any length come back whole.
      while ((n = is.read(buffer)) != -1) {
        bos.write(buffer, 0, n);
      }
      return bos.toString("UTF-8");
    } catch (IOException e) {
      LogUtils.error(e);
      return null;
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
    }
  }
}
