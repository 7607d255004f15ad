/*
 * Base response handler that turns the async library's text callbacks into handleSuccess and
 * handleFailure, each given the request object the handler was built with. Network failures become
 * CException. For successful answers, the body is parsed as ResponseVo, and an empty-string code
 * is treated as an expired login: the stored user and sid are cleared and LoginActivity is opened.
 * Binary bodies are gunzipped and then sent through the text path.
 */
package cn.dorvetia.wawoapp.util.http;

import android.content.Intent;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;

import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;

public abstract class JsonReqHandler<T> extends TextHttpResponseHandler {

  public final static String TAG = "JsonReqHandler";

  /**
   * The request object, handed back unchanged to both handlers.
   */
  protected T                data;

  public JsonReqHandler(T data) {
    super();
    this.data = data;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    // Only the throwable is kept; the status code and body text are not passed on.
    CException e = new CException(throwable);
    LogUtils.debug(e.getMessage());
    this.handleFailure(data, e);
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    LogUtils.debug(responseString);
    
    try {
      // If the body cannot be parsed, the null result or the parse error lands in the catch. That
      // catch still calls handleSuccess, so subclasses must check the body themselves.
      ResponseVo jsonObject = Json.fromJson(responseString, ResponseVo.class);
      // Only a code equal to "" takes the logout branch. A null code still reaches handleSuccess.
      if(!StringUtils.equals("", jsonObject.getCode())&&!StringUtils.equals("", jsonObject.getCode())){
        this.handleSuccess(data, responseString);
      }else {
        // The user table and sid are cleared before handleFailure runs, so code inside it already
        // sees no session.
        WawoApp.getInstance().getUserDao().dropTable(UserEntity.class);
        CashTools.getInstance(WawoApp.getInstance()).setSid("");
        this.handleFailure(data, new CException("登录已过期，请重新登录"));
        Intent intent = new Intent(WawoApp.getInstance(), LoginActivity.class);
        intent.putExtra("NEED_START_MAIN", false);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WawoApp.getInstance().startActivity(intent);
      }
    } catch (Exception e) {
      this.handleSuccess(data, responseString);
    }
    
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
    // The base class decodes the returned bytes to text with its charset and calls the text
    // onSuccess above. gunzip yields null when the bytes cannot be decompressed.
    super.onSuccess(statusCode, headers, JsonReqHandler.gunzip(binaryData));
  }


  public abstract void handleFailure(T data, CException e);

  public abstract void handleSuccess(T data, String responseString);

  public static final String HEADER_TRANSFER_ENCODING = "Transfer-Encoding";
  public static final String VALUE_CHUNKED            = "chunked";

  /**
   * Matches only a header named exactly Transfer-Encoding whose value is exactly "chunked"; the
   * comparison is case-sensitive.
   */
  public boolean hasChunkedEncoding(final Header[] headers) {
    if (headers == null || headers.length == 0) {
      return false;
    }
    for (final Header h : headers) {
      if (StringUtils.equals(h.getName(), HEADER_TRANSFER_ENCODING) && StringUtils.equals(h.getValue(), VALUE_CHUNKED)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Inflates the bytes in 1 KB chunks until the end of the stream. Any error, such as null input
   * or data that is not gzip, is logged and gives null.
   */
  public static byte[] gunzip(byte[] b) {
    GZIPInputStream gs    = null;
    byte[]          bytes = null;
    ByteArrayInputStream bais = null;
    ByteArrayOutputStream baos=null;
    try {
      bais = new ByteArrayInputStream(b);
      gs = new GZIPInputStream(bais);
      byte[] buffer = new byte[1024];
      int n;
      baos=new ByteArrayOutputStream();
      while ((n = gs.read(buffer, 0, buffer.length)) != -1) {
        baos.write(buffer, 0, n);
      }
      bytes = baos.toByteArray();
      baos.flush();
    } catch (Exception e) {
      LogUtils.error(e);
    } finally {
      try {
        baos.close();
        gs.close();
        bais.close();

      } catch (Exception e) {
      }
    }
    return bytes;
  }
}
