/*
 * Runs an update download as an AsyncTask. onPreExecute opens a progress dialog, doInBackground
 * streams the file and publishes percentages, onProgressUpdate moves the bar, and onPostExecute
 * closes the dialog and then either shows a failure toast or launches an install intent. A null
 * File is the only failure signal passed from the background step to the UI step, whether the HTTP
 * call, the write or the MD5 check went wrong.
 */
package cn.dorvetia.wawoapp.util.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.OldMd5Tools;
import cn.dorvetia.wawoapp.util.SdCardTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：显示进度，校验 md5，然后交给系统安装器
 */
public class APKDownLoaderWithUI extends AsyncTask<UpdateBean, Integer, File> {

  /**
   * The name is fixed, so each download overwrites the package left by the previous one.
   */
  public static final String APK_FILE_NAME = "wawo_update.apk";

  private Activity       activity;
  private ProgressDialog progressDialog;

  public APKDownLoaderWithUI(Activity activity) {
    this.activity = activity;
  }

  @Override
  protected void onPreExecute() {
    progressDialog = new ProgressDialog(activity);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setMessage("正在下载新版本...");
    progressDialog.setMax(100);
    // The dialog can't be dismissed by the user, so the screen waits until onPostExecute closes
    // it.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override
  protected File doInBackground(UpdateBean... beans) {
    // Only the first bean is used; calling execute with no bean throws
    // ArrayIndexOutOfBoundsException here.
    UpdateBean bean = beans[0];
    // the installer reads the file, so it goes to the app folder on the SD card
    File apk = new File(SdCardTools.getWawoDir(activity), APK_FILE_NAME);
    HttpURLConnection conn = null;
    InputStream is = null;
    OutputStream os = null;
    try {
      conn = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
      conn.setConnectTimeout(20000);
      conn.setReadTimeout(20000);
      // Any status other than 200 ends the task before the output file is opened.
      if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      // getContentLength is -1 when the server sends no length; then no progress is published and
      // the bar stays at 0.
      int total = conn.getContentLength();
      is = conn.getInputStream();
      os = new FileOutputStream(apk);
      byte[] buffer = new byte[8192];
      int n;
      long done = 0;
      while ((n = is.read(buffer)) != -1) {
        os.write(buffer, 0, n);
        done += n;
        if (total > 0) {
          // done is a long, so done * 100 can't overflow for large files; for example, 5,000,000
          // of 20,000,000 bytes gives 25.
          publishProgress((int) (done * 100 / total));
        }
      }
    } catch (Exception e) {
      // Any exception during the connection or the copy is logged and reported as null.
      LogUtils.error(e);
      return null;
    } finally {
      try {
        // The output is closed here, before the MD5 below is computed, so every written byte is on
        // disk when the file is hashed.
        if (os != null) os.close();
        if (is != null) is.close();
      } catch (Exception e) {
      }
      if (conn != null) conn.disconnect();
    }
    String md5 = OldMd5Tools.md5OfFile(apk);
    // A null hash or a mismatch, compared case-insensitively, deletes the file and reports
    // failure, so only a package whose hash matches reaches the installer; a null md5 in the bean
    // also counts as a mismatch.
    if (md5 == null || !md5.equalsIgnoreCase(bean.getMd5())) {
      apk.delete();
      return null;
    }
    return apk;
  }

  @Override
  protected void onProgressUpdate(Integer... values) {
    // values[0] is the 0-100 percentage published by doInBackground.
    progressDialog.setProgress(values[0]);
  }

  @Override
  protected void onPostExecute(File apk) {
    progressDialog.dismiss();
    if (apk == null) {
      Toast.makeText(activity, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The package MIME type makes the system installer handle the file.
    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
    // NEW_TASK starts the installer in a task of its own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
