/*
 * Posts a comment on a resource, showing the activity's loading dialog for the request and
 * reporting the outcome through CommentReuslt.
 */
package cn.dorvetia.wawoapp.util.http;

import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.outvo.PostCommentVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;

import com.loopj.android.http.RequestHandle;

public class RequestUtils {
  public interface CommentReuslt{
    public void onCommentResult(boolean flag,String msg);
  }
  
  /**
   * callback may be null. It receives true with an empty message on code "000000", and false with
   * the server or network message otherwise.
   */
  public static RequestHandle postComment(final BaseActivity activity,String content,String sid,int resId,final CommentReuslt callback){
    PostCommentVo data = new PostCommentVo();
    data.setContent(content);
    data.setSid(sid);
    data.setRes_id(resId);
    RequestHandle handle = HttpUtil.getInstance().postJson(true,activity, "http://edu.example:8082/center/api/rest/user/postComment?source=android", data, new JsonReqHandler<PostCommentVo>(data) {
      
      @Override
      public void handleSuccess(PostCommentVo data, String responseString) {
        activity.dismissLoadingDialog();
        ResponseVo res=Json.fromJson(responseString, ResponseVo.class);
        if (res == null) {
          // Failures are routed through handleFailure, so dismissing the dialog and calling the
          // callback happen the same way for every error.
          handleFailure(data, new CException(""));
        } else {
          if ("000000".equals(res.getCode())) {
            if(callback!=null)
              callback.onCommentResult(true,"");
          } else {
            handleFailure(data, new CException(res.getMessage()));
          }
        } 
      }
      
      @Override
      public void handleFailure(PostCommentVo data, CException e) {
        activity.dismissLoadingDialog();
        if(callback!=null)
          callback.onCommentResult(false,e.getMessage());
      }
    });
    // The dialog takes the handle, which only exists once postJson returns, so it is shown after
    // the request has started.
    activity.showLoadingDialog("", handle);
    return handle;
  }
}
