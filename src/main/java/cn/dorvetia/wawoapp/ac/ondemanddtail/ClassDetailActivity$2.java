/*
 * Handles the course-detail reply for loadClassDetail. A reply with code "000000" has its data
 * parsed into a ClassDetailVo, which is pushed into the activity and its fragments. If the request
 * carried a non-blank sid, the handler then chains the favorite-status request; otherwise it
 * closes the loading dialog. Any other code, a failure or an unparsable reply closes the dialog,
 * and all of these except the unparsable reply also show a message.
 */
package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

class ClassDetailActivity$2 extends JsonReqHandler<IdAndSid> {
  final ClassDetailActivity activity;

  ClassDetailActivity$2(ClassDetailActivity classDetailActivity, IdAndSid idAndSid) {
    super(idAndSid);
    activity = classDetailActivity;
  }

  @Override
  public void handleSuccess(IdAndSid t, String result) {
    ResponseVo resp = Json.fromJson(result, ResponseVo.class);
    if( resp == null ) {
      activity.dismissLoadingDialog();
      return;
    }

    if( "000000".equals(resp.getCode()) ) {
      TextFileUtils.writeTextFile(activity.activity,result, "aaaaa.js");
      ClassDetailVo newClassDetailVo = Json.fromJson(resp.getData(), ClassDetailVo.class);

      activity.setClassDetail(newClassDetailVo);

      // The loading dialog stays open on the sid branch; the favorite-status handler closes it
      // when that reply arrives.
      if( StringUtils.isNotBlank(t.getSid()) ) {
        // Replacing request lets onStop cancel the favorite-status call instead of the detail
        // call, which has already finished.
        activity.request = activity.requestFavoriteStatus(t.getSid(), newClassDetailVo.getId(), newClassDetailVo.getType());
      } else {
        activity.dismissLoadingDialog();
      }

    } else {
      activity.dismissLoadingDialog();
      activity.showToast(resp.getMessage());
    }
  }

  @Override
  public void handleFailure(IdAndSid t, CException error) {
    activity.dismissLoadingDialog();
    activity.showToast(error.getMessage());

  }
}
