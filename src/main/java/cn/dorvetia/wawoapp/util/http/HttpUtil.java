/*
 * Singleton async HTTP client that sends JSON request bodies with signed headers and passes the
 * responses to JsonReqHandler subclasses. postJson serializes the object, signs that exact JSON
 * text, and posts it with a header set built per request. The typed overload wraps an
 * IWawoCallback in a handler that unwraps the ResponseVo envelope, treating code "000000" as
 * success, and converts its data field to the callback's generic type. listData reshapes wrapped
 * list answers before that conversion. cashTools is filled on the first postJson call, from that
 * call's context, and reused afterwards.
 */
package cn.dorvetia.wawoapp.util.http;

import android.content.Context;

import cn.dorvetia.wawoapp.AppConstant;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.outvo.UserSidVo;
import cn.dorvetia.wawoapp.pay.alipay.SignUtils;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

public class HttpUtil extends AsyncHttpClient {
  
  public static final String TAG = "HttpUtil";
  
  /**
   * Created by the first getInstance call and returned by every later one.
   */
  private static HttpUtil      httpUtil;
  /**
   * Null until the first postJson call, which fills it from its context argument.
   */
  private CashTools          cashTools;

  /**
   * Only a live request is cancelled: a null or finished handle is ignored, and true lets the
   * library interrupt a request already running.
   */
  public static void cancelRequest(RequestHandle requestHandle) {
    if(requestHandle == null) return;
    if(requestHandle.isFinished()) return;
    requestHandle.cancel(true);
  }
  
  /** 获取用户信息  */
  public RequestHandle getUserInfo(final BaseActivity activity,String sid,final UserInfoResult result){
    final UserSidVo vo=new UserSidVo(sid);
    // Goes through the singleton, not this instance. The result is code 0 with the parsed user
    // when the answer's code is "000000", and code 1 with a null user otherwise.
    RequestHandle handle=HttpUtil.getInstance().postJson(true, activity, "http://edu.example:8082/center/api/rest/user/getUserBySelf?source=android", vo,new JsonReqHandler<UserSidVo>(vo) {
      @Override
      public void handleSuccess(UserSidVo data, String responseString) {
        ResponseVo res=Json.fromJson(responseString, ResponseVo.class);
        // An unparsable envelope gives code 1 with an empty message.
        if(res==null){
          result.onResult(1, null,"");
          return;
        }
        if("000000".equals(res.getCode()))
        {
          UserCenterRespVo respvo=Json.fromJson(res.getData(), UserCenterRespVo.class);
          result.onResult(0, respvo,"");
        }else {
          result.onResult(1, null,res.getMessage());
        }
      }
      
      @Override
      public void handleFailure(UserSidVo data, CException e) {
        result.onResult(1, null,e.getMessage());
      }
    });
    return handle;
  }
  
  /**
   * Code 0 means result holds the user. Code 1 means result is null and msg carries the server or
   * network message, which may be empty.
   */
  public interface UserInfoResult {
    public void onResult(int code,UserCenterRespVo result,String msg);
  }

  /**
   * Posts obj as a UTF-8 JSON body. The returned handle can be passed to cancelRequest.
   */
  public RequestHandle postJson(boolean needSid, Context context, String url, Serializable obj, ResponseHandlerInterface handler) {
    if(cashTools==null){ cashTools=CashTools.getInstance(context); }
    ByteArrayEntity bEntity=null;
    String signMes="";
    try {
      String json = Json.toJson(obj);
      // The signature is computed over the same string that becomes the body, so both must come
      // from this one serialization.
      signMes=SignUtils.sign(json, AppConstant.rsaPublicKey);
      LogUtils.debug(url);
      // UTF-8 is a charset every Java platform must support, so the empty catch below is not
      // reached for that reason.
      bEntity = new ByteArrayEntity(json.getBytes("UTF-8"));
    }catch (UnsupportedEncodingException e) {}
    return post(context, url, buildHeaders(needSid?cashTools.getSid():"",signMes), bEntity, "application/json", handler);
  }

  /**
   * postJson with a typed callback: the data of a "000000" answer converted to T goes to
   * onSuccess, any other answer's message (or the network error) to onFailure.
   */
  public <T> RequestHandle postJson(boolean needSid, Context context, String url, Serializable obj, final IWawoCallback<T> callback) {
    // Read once, before sending. A callback whose own class does not name IWawoCallback<T> among
    // its interfaces gets Object.class, which means the raw data text.
    final Type type = dataTypeOf(callback);
    return postJson(needSid, context, url, obj, new JsonReqHandler<Serializable>(obj) {
      @SuppressWarnings("unchecked")
      @Override
      public void handleSuccess(Serializable data, String responseString) {
        ResponseVo res = Json.fromJson(responseString, ResponseVo.class);
        if (res == null) {
          // A missing or unparsable envelope becomes the generic data-error message.
          callback.onFailure("数据异常");
          return;
        }
        if (!"000000".equals(res.getCode())) {
          callback.onFailure(res.getMessage());
          return;
        }
        T result;
        // A conversion error is logged and reported through onFailure, so it is never thrown out
        // of the response handler.
        try {
          // IWawoCallback<Object>: the data text itself (it may be a plain string)
          result = (T) (type == Object.class ? res.getData() : JSON.parseObject(listData(res.getData(), type), type));
        } catch (Exception e) {
          LogUtils.error(e);
          callback.onFailure("数据异常");
          return;
        }
        // Called outside the try, so an exception thrown by the callback itself is not reported as
        // a data error.
        callback.onSuccess(result);
      }

      @Override
      public void handleFailure(Serializable data, CException e) {
        callback.onFailure(e.getMessage());
      }
    });
  }

  /**
   * A List T from a wrapped answer: the pages' {list:[...]}, or getfavoritestatus' {status:[0 or the
   * favourite id]} as [{is_star}].
   */
  private static String listData(String data, Type type) {
    // Example: List<Foo> has the raw type List, while a plain Foo stays Foo.
    Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
    // Only a List target combined with object-shaped data is reshaped. Arrays, null, and every
    // other target type pass through unchanged.
    if (raw != List.class || data == null || !data.trim().startsWith("{")) {
      return data;
    }
    JSONObject wrapped = JSON.parseObject(data);
    // Example: {"list":[{"id":1}]} becomes [{"id":1}].
    if (wrapped.containsKey("list")) {
      return wrapped.getString("list");
    }
    // Example: {"status":[0,12]} becomes [{"is_star":0},{"is_star":12}]. With no "status" key,
    // getJSONArray returns null, the loop throws, and the caller's catch reports a data error.
    JSONArray stars = new JSONArray();
    for (Object status : wrapped.getJSONArray("status")) {
      JSONObject star = new JSONObject();
      star.put("is_star", status);
      stars.add(star);
    }
    return stars.toJSONString();
  }

  /** T as written in the callback's class (new IWawoCallback<T>() {...}) */
  private static Type dataTypeOf(IWawoCallback<?> callback) {
    // Only interfaces declared directly on the callback's own class are checked. A subclass of
    // such a class falls back to Object.class.
    for (Type t : callback.getClass().getGenericInterfaces()) {
      if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IWawoCallback.class) {
        return ((ParameterizedType) t).getActualTypeArguments()[0];
      }
    }
    return Object.class;
  }

  /**
   * @param sid 为用户标识
   */
  private Header[] buildHeaders(String sid, String signMes) {
    // The timestamp is taken when the headers are built, so each request carries its own.
    String strDate = DateTimeTool.formatDateTime(System.currentTimeMillis());
    Header[] headers = {
        new BasicHeader("", "1.1"),
        new BasicHeader("source", "android"),
        new BasicHeader("timestrap",strDate),
        new BasicHeader("token", signMes),
        new BasicHeader("Content-Type", "application/json;charset=utf-8"),
    };
    return headers;
  }

  private HttpUtil() {

  }

  /**
   * The first call sets a 20000 ms (20 s) timeout.
   */
  public static HttpUtil getInstance() {
    if (httpUtil == null) {
      httpUtil = new HttpUtil();
      httpUtil.setTimeout(20000);
    }
    return httpUtil;
  }

  /**
   * Copies every map entry into RequestParams. A File value goes through the file overload, so it
   * is sent as an upload.
   */
  public RequestParams buildParams(String key, Map<String, Object> map) {
    RequestParams params = new RequestParams();
    Set<Entry<String, Object>> set = map.entrySet();
    Iterator<Entry<String, Object>> it = set.iterator();
    while (it.hasNext()) {
      Entry<String, Object> en = it.next();
      Object obj = en.getValue();
      if (obj instanceof File) {
        try {
          // This overload throws when the file cannot be found. That entry is then skipped and the
          // rest are still added.
          params.put(en.getKey(), (File) obj);
        } catch (Exception e) {
        }
      } else {
        params.put(en.getKey(), obj);
      }
    }
    return params;
  }


}
