/*
 * Handles the favorite-status reply, which is requested after the course detail loads. On code
 * "000000" it reads the data's "status" field. If that field is a non-empty JSON array, its first
 * integer becomes favoriteId; a non-array or an empty array leaves the previous favoriteId as it
 * was. Every path, whether success, error code or failure, closes the loading dialog and repaints
 * the favorite icon.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.outvo.GetFavoriteStatusVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ClassDetailActivity$3 extends JsonReqHandler<GetFavoriteStatusVo> {
  final ClassDetailActivity activity;

  ClassDetailActivity$3(ClassDetailActivity classDetailActivity, GetFavoriteStatusVo getFavoriteStatusVo) {
    super(getFavoriteStatusVo);
    activity = classDetailActivity;
  }

  @Override
  public void handleSuccess(GetFavoriteStatusVo t, String result) {
    activity.dismissLoadingDialog();
    ResponseVo resp = Json.fromJson(result, ResponseVo.class);
    if( resp != null ) {
      if( "000000".equals(resp.getCode()) ) {

        JSONObject jsonob = JSONObject.parseObject(resp.getData());
        Object object = jsonob.get("status");
        if( object instanceof JSONArray ) {
          JSONArray jsonArray = (JSONArray)object;
          if( jsonArray.size() > 0 ) {
            // For example, a status of [57] sets favoriteId to 57 and the icon to selected. A
            // status of [] keeps 0, and with it the normal icon, when nothing was set before.
            activity.favoriteId = jsonArray.getInteger(0);
          }
        }
      } else {
        activity.showToast(resp.getMessage());
      }
    }
    activity.updateFavoriteIcon();
  }

  @Override
  public void handleFailure(GetFavoriteStatusVo t, CException error) {
    activity.dismissLoadingDialog();
    activity.updateFavoriteIcon();
    activity.showToast(error.getMessage());
  }
}
