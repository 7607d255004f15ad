/*
 * Handles the add-favorite response, closing the loading dialog before anything else so it never
 * stays open. On the "000000" code, the request's res_id becomes the activity's favoriteStatus and
 * the like label shows the class's favorite count plus one. The icon is then refreshed from that
 * status. Any other code toasts the server message, and a null parse does nothing further.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.outvo.FavoriteVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ClassPlayActivity$14 extends JsonReqHandler<FavoriteVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$14(ClassPlayActivity classplayactivity, FavoriteVo favoritevo) {
        super(favoritevo);
        activity = classplayactivity;
    }

    @Override
    public void onSuccess(FavoriteVo favoritevo, String s) {
        activity.dismissLoadingDialog();
        ResponseVo responsevo = Json.fromJson(s, ResponseVo.class);
        if (responsevo != null)
            if ("000000".equals(responsevo.getCode())) {
                activity.favoriteStatus = favoritevo.getRes_id();
                // The count comes from classDetail, not from the label, so for a stored count of
                // 12 every later success still shows "13".
                activity.class_like_number_text.setText((new StringBuilder()).append(1 + activity.classDetail.getFavoriteNum()).append("").toString());
                activity.updateFavoriteIcon();
            } else {
                activity.showToast(responsevo.getMessage());
            }
    }

    @Override
    public void onError(FavoriteVo favoritevo, CException cexception) {
        activity.dismissLoadingDialog();
        activity.showToast(cexception.getMessage());
    }
}
