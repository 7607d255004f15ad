package cn.dorvetia.wawoapp.util.http;

/**
 * Typed result of HttpUtil.postJson: onSuccess gets the response's data converted to T (code
 * "000000"), onFailure the message to show. Both run on the UI thread.
 */
public interface IWawoCallback<T> {

  public void onSuccess(T responseObject);

  public void onFailure(String message);
}
