/*
 * Stand-in for the Alipay client's com.alipay.sdk.app.PayTask (a billing service; its SDK is not on
 * Maven Central). Written from the project's one caller (cn.dorvetia.wawoapp.pay.WawoAlipay),
 * with only the members it calls, plus one hook for tests.
 *
 * It takes no money and shows nothing: every payment answers "not completed"
 * (resultStatus={6001}), unless a test has called letNextPaymentSucceed() before it. Then that
 * one payment, like the payment service, first notifies the merchant's server (POST of
 * {"out_trade_no":"<order>","trade_status":"TRADE_SUCCESS"} to the notify_url in the order info)
 * and answers resultStatus={9000}; if the notify can't be delivered it answers
 * resultStatus={6002}. Requests follow the JVM's http.proxyHost/http.proxyPort.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

  private static final AtomicBoolean nextPaymentSucceeds = new AtomicBoolean(false);

  public PayTask(Activity activity) {
  }

  /** Test hook: the next pay() call (only that one) is completed as paid. */
  public static void letNextPaymentSucceed() {
    nextPaymentSucceeds.set(true);
  }

  /**
   * @param orderInfo key="value" pairs joined by '&' (out_trade_no, notify_url, ...)
   * @return resultStatus={code};memo={text};result={...}
   */
  public String pay(String orderInfo, boolean showLoading) {
    if (!nextPaymentSucceeds.getAndSet(false)) {
      return "resultStatus={6001};memo={用户中途取消};result={}";
    }
    String notifyUrl = valueOf(orderInfo, "notify_url");
    String orderId = valueOf(orderInfo, "out_trade_no");
    try {
      String json = "{\"out_trade_no\":\"" + orderId.replace("\\", "\\\\").replace("\"", "\\\"")
          + "\",\"trade_status\":\"TRADE_SUCCESS\"}";
      HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(10000);
      conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
      OutputStream os = conn.getOutputStream();
      os.write(json.getBytes("UTF-8"));
      os.close();
      int code = conn.getResponseCode();
      conn.disconnect();
      if (code != HttpURLConnection.HTTP_OK) {
        return "resultStatus={6002};memo={网络连接出错};result={}";
      }
    } catch (Exception e) {
      return "resultStatus={6002};memo={网络连接出错};result={}";
    }
    return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
  }

  private static String valueOf(String orderInfo, String key) {
    Matcher m = Pattern.compile("(?:^|&)" + Pattern.quote(key) + "=\"([^\"]*)\"").matcher(orderInfo);
    return m.find() ? m.group(1) : null;
  }
}
