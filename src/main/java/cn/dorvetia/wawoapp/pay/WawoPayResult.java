/*
 * WawoAlipay calls exactly one of these two methods per payment, always on the UI thread, passing
 * PAY_WAY_ALIPAY as payWay.
 */
package cn.dorvetia.wawoapp.pay;

/**
 * 支付结果，在 UI 线程回调
 */
public interface WawoPayResult {

  public void onPaySuccess(int payWay);

  public void onPayFailure(int payWay, String message);
}
