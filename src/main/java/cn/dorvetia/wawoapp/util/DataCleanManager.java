/*
 * Deletes this app's stored data from several places in one call: cleanAll clears the internal
 * cache, external cache, shared preferences, files directory and the SD-card wawo folder in that
 * order, each through deleteFilesIn. That helper removes only the direct entries of a folder;
 * subfolders that still hold files stay, since File.delete does not remove non-empty directories.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

	/**
	 * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
	 * 
	 * @param context
	 */
	private static void cleanInternalCache(Context context) {
		deleteFilesIn(context.getCacheDir());
	}

	/**
	 * 清除本应用 SharedPreference(/data/data/com.xxx.xxx/shared_prefs)
	 * 
	 * @param context
	 */
	private static void cleanSharedPrefs(Context context) {
		// The shared_prefs folder sits beside the cache folder, so its path is built from the
		// cache folder's parent.
		deleteFilesIn(new File(context.getCacheDir().getParent(), "shared_prefs"));
	}

	/**
	 * 清除/data/data/com.xxx.xxx/files下的内容
	 * 
	 * @param context
	 */
	private static void cleanFilesDir(Context context) {
		deleteFilesIn(context.getFilesDir());
	}

	/**
	 * 清除外部cache下的内容(/mnt/sdcard/android/data/com.xxx.xxx/cache)
	 * 
	 * @param context
	 */
	private static void cleanExternalCache(Context context) {
		// The external cache is touched only while external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteFilesIn(context.getExternalCacheDir());
		}
	}

	/**
	 * 清除SD卡上wawo目录下的文件
	 * 
	 * @param context
	 */
	private static void cleanSdCardCache(Context context) {
		// getWawoDir creates the folder when it is missing, so this may create an empty folder
		// just before clearing it.
		deleteFilesIn(SdCardTools.getWawoDir(context));
	}

	private static void cleanCustomDirs(Context context) {

	}

	/**
	 * 清除本应用所有的数据
	 * 
	 * @param context
	 */
	public static void cleanAll(Context context) {
		cleanInternalCache(context);
		cleanExternalCache(context);
		cleanSharedPrefs(context);
		cleanFilesDir(context);
		cleanSdCardCache(context);
		cleanCustomDirs(context);
	}

	/**
	 * 删除文件夹下的文件
	 * 
	 * @param dir
	 *            file dir
	 */
	private static void deleteFilesIn(File dir) {
		// A null, missing or non-directory argument ends the call with nothing deleted.
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;
		File[] files = dir.listFiles();
		for (File file : files) {
			file.delete();
		}
	}
}
