/*
 * Finds where the app keeps its files and hands out two folders under that root, creating them on
 * demand; the root is the external storage directory when it exists, otherwise the app's internal
 * cache directory. getDeviceId stores a random UUID in a file in the wawo folder on the first call
 * and reads it back afterwards, so the id lasts until that file is removed, for example by
 * DataCleanManager.cleanAll.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class SdCardTools {

	/** 应用文件夹的名称，默认“wawo” */
	public static final String APP_DIR_NAME = "wawo";

	public static final String APP_SUB_DIR_NAME = "seldetix";

	/**
	 * <ul>
	 * <li>一级目录：SD卡</li>
	 * <li>二级目录：wawo</li>
	 * </ul>
	 * 
	 * @param context
	 */
	public static File getWawoDir(Context context) {
		// Because the root may be the internal cache, this folder lives there when no external
		// storage directory exists.
		File storgeRoot = getStorageRoot(context);
		File wawoDir = new File(storgeRoot, APP_DIR_NAME);
		if (!wawoDir.exists()) {
			wawoDir.mkdirs();
		}
		return wawoDir;
	}

	/*
	 * 获取SD卡下的xiaoqiang目录，不存在则创建
	 */
	public static File getSeldetixDir(Context context) {
		File storgeRoot = getStorageRoot(context);
		File scanlogDir = new File(storgeRoot, APP_SUB_DIR_NAME);
		if (!scanlogDir.exists()) {
			scanlogDir.mkdirs();
		}
		return scanlogDir;
	}

	/**
	 * 获得app的唯一编号
	 * 
	 * @param context
	 */
	public static String getDeviceId(Context context) {
		File deviceIdFile = new File(getWawoDir(context), "deviceID");
		if (!deviceIdFile.exists()) {
			OutputStream os = null;
			try {
				deviceIdFile.createNewFile();
				os = new FileOutputStream(deviceIdFile);
				String uuid = UUID.randomUUID().toString();
				os.write(uuid.getBytes());
				// The finally block runs before this value is returned; if flush or close throws,
				// its return of "1" replaces the UUID and the file is deleted, so the next call
				// generates a new id.
				return uuid;
			} catch (Exception e) {
				deviceIdFile.delete();
				// On any failure the half-written file is removed so a later call starts over, and
				// "1" is returned instead of an id.
				return "1";
			} finally {
				if (os != null) {
					try {
						os.flush();
						os.close();
					} catch (IOException e) {
						deviceIdFile.delete();
						return "1";
					}
				}
			}
		} else {
			BufferedReader bw = null;
			try {
				bw = new BufferedReader(new FileReader(deviceIdFile));
				// Only the first line is read; an empty file gives null.
				String deviceId = bw.readLine();
				return deviceId;
			} catch (Exception e) {
				return "1";
			} finally {
				if (bw != null) {
					try {
						bw.close();
					} catch (IOException e) {
						return "1";
					}
				}
			}
		}
	}

	/**
	 * 获取SD卡，如果SD卡没有插入，则返回内存(/data/data/包名/cache/)
	 * 
	 * @param context
	 */
	public static File getStorageRoot(Context context) {
		File file = Environment.getExternalStorageDirectory();
		// Only existence is checked, not whether the storage is mounted or writable.
		return (file == null || !file.exists()) ? context.getCacheDir() : file;
	}
}
