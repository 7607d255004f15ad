package cn.dorvetia.wawoapp.util.http;

/**
 * 服务器返回的外层结构 {"code":"000000","message":"...","data":...}。
 * data is kept as JSON text: fastjson hands an object/array found under "data" to setData(String)
 * as its JSON text, and the caller parses it again into its own class.
 */
public class ResponseVo {

  private String code;
  private String message;
  private String data;

  public ResponseVo() {
    super();
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }
}
