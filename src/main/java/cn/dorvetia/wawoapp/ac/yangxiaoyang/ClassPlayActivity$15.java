/*
 * Handles the favorite-status query, which is one of several requests counted by
 * pendingRequestCount. The loading dialog closes only when that counter reaches zero. On the
 * "000000" code, the data object's "status" array supplies favoriteStatus, and the icon is
 * refreshed from it. Other codes toast the server message.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.outvo.GetFavoriteStatusVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class ClassPlayActivity$15 extends JsonReqHandler<GetFavoriteStatusVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$15(ClassPlayActivity classplayactivity, GetFavoriteStatusVo getfavoritestatusvo) {
        super(getfavoritestatusvo);
        activity = classplayactivity;
    }

    @Override
    public void onSuccess(GetFavoriteStatusVo getfavoritestatusvo, String s) {
        // Both callbacks decrement first, so the shared counter drops even when the body is
        // unparsable and the method returns early.
        activity.pendingRequestCount = -1 + activity.pendingRequestCount;
        if (activity.pendingRequestCount == 0)
            activity.dismissLoadingDialog();
        ResponseVo responsevo = Json.fromJson(s, ResponseVo.class);
        if (responsevo == null)
            return;
        if ("000000".equals(responsevo.getCode())) {
            Object obj = JSONObject.parseObject(responsevo.getData()).get("status");
            // A missing "status" key, a non-array value or an empty array leaves favoriteStatus
            // and the icon unchanged.
            if (obj instanceof JSONArray) {
                JSONArray jsonarray = (JSONArray) obj;
                if (jsonarray.size() > 0) {
                    // Only the first integer of the array is used, e.g. [1, 0] sets favoriteStatus
                    // to 1.
                    activity.favoriteStatus = jsonarray.getInteger(0).intValue();
                    activity.updateFavoriteIcon();
                }
            }
        } else {
            activity.showToast(responsevo.getMessage());
        }
    }

    @Override
    public void onError(GetFavoriteStatusVo getfavoritestatusvo, CException cexception) {
        activity.pendingRequestCount = -1 + activity.pendingRequestCount;
        if (activity.pendingRequestCount == 0)
            activity.dismissLoadingDialog();
        activity.showToast(cexception.getMessage());
    }
}
