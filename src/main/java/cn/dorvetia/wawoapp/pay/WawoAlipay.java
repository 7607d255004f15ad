/*
 * Starts an Alipay payment and turns its outcome into WawoPayResult callbacks. pay builds and
 * signs the order string on the calling thread, runs the SDK's blocking PayTask on a new thread,
 * pulls resultStatus out of the answer, and posts exactly one success or failure callback back to
 * the activity's UI thread. The Activity and the callback given to the constructor are held for
 * the whole payment.
 */
package cn.dorvetia.wawoapp.pay;

import android.app.Activity;

import cn.dorvetia.wawoapp.AppConstant;
import cn.dorvetia.wawoapp.pay.alipay.SignUtils;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;

/**
 * 支付宝支付：pay() 立即返回，支付宝客户端在后台线程运行，结果通过 WawoPayResult 在 UI 线程回调
 */
public class WawoAlipay {

  /** payWay handed to WawoPayResult */
  public static final int PAY_WAY_ALIPAY = 1;

  /** 支付宝异步通知地址（服务器据此把订单标记为已支付） */
  public static final String NOTIFY_URL = "http://eduapp.example:8082/app_center/api/rest/order/notify?source=android";

  private Activity      activity;
  private WawoPayResult result;

  public WawoAlipay(Activity activity, WawoPayResult result) {
    this.activity = activity;
    this.result = result;
  }

  /**
   * @param orderId 订单号
   * @param subject 商品名称
   * @param body 商品描述
   * @param price 金额（元，两位小数）
   */
  public void pay(String orderId, String subject, String body, String price) {
    // The order string, signature included, is built before the thread starts, so the RSA signing
    // runs on the caller's thread.
    final String orderInfo = buildOrderInfo(orderId, subject, body, price);
    new Thread(new Runnable() {
      @Override
      public void run() {
        // PayTask.pay blocks until the Alipay client returns, which is why it runs on this
        // background thread and not on the UI thread.
        String payResult = new PayTask(activity).pay(orderInfo, true);
        final String resultStatus = valueOf(payResult, "resultStatus");
        // The callbacks are posted through runOnUiThread so that listeners may touch views
        // directly.
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // 9000 = 支付成功
            if ("9000".equals(resultStatus)) {
              result.onPaySuccess(PAY_WAY_ALIPAY);
            } else if ("8000".equals(resultStatus)) {
              result.onPayFailure(PAY_WAY_ALIPAY, "支付结果确认中");
            } else if ("6001".equals(resultStatus)) {
              result.onPayFailure(PAY_WAY_ALIPAY, "支付已取消");
            } else {
              result.onPayFailure(PAY_WAY_ALIPAY, "支付失败");
            }
          }
        });
      }
    }).start();
  }

  /**
   * Joins key="value" pairs with & in a fixed order and then signs the whole string. The caller's
   * values are placed between the double quotes exactly as given.
   */
  private String buildOrderInfo(String orderId, String subject, String body, String price) {
    String orderInfo = "out_trade_no=\"" + orderId + "\"";
    orderInfo += "&subject=\"" + subject + "\"";
    orderInfo += "&body=\"" + body + "\"";
    orderInfo += "&total_fee=\"" + price + "\"";
    orderInfo += "&notify_url=\"" + NOTIFY_URL + "\"";
    orderInfo += "&service=\"mobile.securitypay.pay\"";
    orderInfo += "&payment_type=\"1\"";
    orderInfo += "&_input_charset=\"utf-8\"";
    orderInfo += "&it_b_pay=\"30m\"";
    // SignUtils returns null when the key can't be read; the order string is then returned without
    // the sign and sign_type pairs.
    String sign = SignUtils.sign(orderInfo, AppConstant.rsaPrivateKey);
    if (sign != null) {
      try {
        // The Base64 signature is URL-encoded because Base64 text can contain +, / and =. UTF-8 is
        // a charset every Java platform must support, so the empty catch only satisfies the
        // checked exception.
        orderInfo += "&sign=\"" + URLEncoder.encode(sign, "UTF-8") + "\"&sign_type=\"RSA\"";
      } catch (Exception e) {
      }
    }
    return orderInfo;
  }

  /** value of key={...} in the client's answer */
  private static String valueOf(String payResult, String key) {
    if (payResult == null) {
      return null;
    }
    // Each ;-separated part is tested for key={ at the start and } at the end, and the text
    // between the braces is returned. Example: for the key resultStatus and the part
    // resultStatus={6001}, substring(14, 18) yields 6001.
    for (String part : payResult.split(";")) {
      if (part.startsWith(key + "={") && part.endsWith("}")) {
        return part.substring(key.length() + 2, part.length() - 1);
      }
    }
    // A null answer or no matching part gives null, which pay reports as a generic failure.
    return null;
  }
}
