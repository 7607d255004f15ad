/*
 * Replaces the process's default uncaught-exception handler with a singleton that writes a crash
 * report before the process exits. init must run first, because it supplies the Context the report
 * reads and records the previous handler. On a crash, uncaughtException starts a fresh buffer,
 * handleException fills it with app version lines, every readable Build field and the stack
 * traces, and saveCrashInfo writes it to a timestamped text file under the external storage
 * folder.
 */
package cn.dorvetia.wawoapp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance;
	private Context context;

	/**
	 * The handler that was installed before init, kept so a crash can be handed on to it.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private static final String VERSION_NAME_KEY = "versionName";

	private static final String VERSION_CODE_KEY = "versionCode";

	private static final String STACK_TRACE_KEY = "STACK_TRACE";

	private static final String TXT_SUFFIX = ".txt";

	/**
	 * Report text shared by collectDeviceInfo and saveCrashInfo during one crash;
	 * uncaughtException creates it anew each time, so both must run after that.
	 */
	private StringBuilder logBuilder;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		logBuilder = new StringBuilder();
		if (!handleException(throwable) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
		// Ends the process with status 0 once the report is written or handed on.
		System.exit(0);
	}

	private boolean handleException(Throwable throwable) {
		// A null throwable writes nothing but still counts as handled.
		if (throwable == null) {
			return true;
		}
		collectDeviceInfo(context);
		saveCrashInfo(throwable);
		return true;
	}

	/**
	 * Works from the Context passed in, which must be non-null or getPackageManager throws; a
	 * NameNotFoundException is swallowed, so the report then simply lacks the two version lines.
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is written as "not set" so the line is always present.
				String versionName = pi.versionName == null ? "not set"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				logBuilder.append(VERSION_NAME_KEY + ":" + versionName + "\n");
				logBuilder.append(VERSION_CODE_KEY + ":" + versionCode + "\n");
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Each Build field is read reflectively with a null target, which succeeds only for static
		// fields; any field that throws is skipped so one bad field cannot stop the report.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				logBuilder.append(field.getName() + ":" + field.get(null)
						+ "\n");
			} catch (Exception e) {
			}
		}
	}

	private String saveCrashInfo(Throwable t) {
		StringWriter info = new StringWriter();
		PrintWriter printWriter = new PrintWriter(info);
		Throwable cause = t.getCause();
		t.printStackTrace(printWriter);
		// Walks the cause chain, printing each cause's own trace after the top-level one into the
		// same writer.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		String result = info.toString();
		printWriter.close();
		logBuilder.append(STACK_TRACE_KEY + ":" + result + "\n");
		try {
			long timestamp = System.currentTimeMillis();
			String time = DateTimeTool.formatFileStamp(timestamp);
			// The name follows crash-yyyy-MM-dd_HH-mm-ss.txt from formatFileStamp, so crashes
			// within the same second share a name and FileOutputStream overwrites the earlier
			// report.
			String fileName = "crash-" + time + TXT_SUFFIX;
			// This is the same folder SdCardTools.getSeldetixDir gives when external storage is
			// present.
			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/seldetix");
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(dir, fileName);
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(logBuilder.toString().getBytes("UTF-8"));
			fos.flush();
			fos.close();
			return fileName;
		} catch (Exception e) {
			// Any failure while writing is logged and null is returned; the report text is then
			// lost.
			Log.e("CrashHandler", e.getMessage());
		}
		return null;
	}
}
