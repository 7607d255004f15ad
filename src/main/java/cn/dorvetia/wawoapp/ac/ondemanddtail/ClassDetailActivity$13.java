/*
 * Handles the reply to the add-favorite request that addFavorite sends. Both paths close the
 * loading dialog first. A parsed reply with code "000000" records the request's resource id as
 * favoriteId and refreshes the icon, so a later favorite click only shows a toast. Any other code
 * shows the server message, and an unparsable reply changes nothing.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.outvo.FavoriteVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ClassDetailActivity$13 extends JsonReqHandler<FavoriteVo> {
  final ClassDetailActivity activity;

  ClassDetailActivity$13(ClassDetailActivity classDetailActivity, FavoriteVo favoriteVo) {
    super(favoriteVo);
    activity = classDetailActivity;
  }

  @Override
  public void handleSuccess(FavoriteVo t, String result) {
    activity.dismissLoadingDialog();
    ResponseVo resp = Json.fromJson(result, ResponseVo.class);
    if( resp != null ) {
      if( "000000".equals(resp.getCode()) ) {
        // favoriteId now holds the course id, taken from the request object rather than from the
        // reply.
        activity.favoriteId = t.getRes_id();
        activity.updateFavoriteIcon();
      } else {
        activity.showToast(resp.getMessage());
      }
    }
  }

  @Override
  public void handleFailure(FavoriteVo t, CException error) {
    activity.dismissLoadingDialog();
    activity.showToast(error.getMessage());
  }
}
