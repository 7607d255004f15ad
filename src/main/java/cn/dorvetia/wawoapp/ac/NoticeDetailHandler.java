/*
 * Fills NoticeDetailActivity's title and body from a message-list response, using only the first
 * entry of the list. A failed request, a null parse, an empty list or a code other than 000000
 * ends in a toast instead. The loading dialog is dismissed first on every path.
 */
package cn.dorvetia.wawoapp.ac;

import cn.dorvetia.wawoapp.invo.notice.MyNoticeListInfoVo;
import cn.dorvetia.wawoapp.invo.notice.MyNoticeVo;
import cn.dorvetia.wawoapp.outvo.GetMessageListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class NoticeDetailHandler extends JsonReqHandler<GetMessageListVo> {
  final NoticeDetailActivity noticeActivity;

  NoticeDetailHandler(NoticeDetailActivity noticeActivity, GetMessageListVo vo) {
    super(vo);
    this.noticeActivity = noticeActivity;
  }

  @Override
  public void handleFailure(GetMessageListVo vo, CException e) {
    this.noticeActivity.dismissLoadingDialog();
    this.noticeActivity.showToast(e.getMessage());
  }

  @Override
  public void handleSuccess(GetMessageListVo vo, String content) {
    this.noticeActivity.dismissLoadingDialog();
    ResponseVo responseVo = Json.fromJson(content, ResponseVo.class);
    if (responseVo == null) {
      this.noticeActivity.showToast("没有数据");
    } else if ("000000".equals(responseVo.getCode())) {
      MyNoticeListInfoVo infoVo = Json.fromJson(responseVo.getData(), MyNoticeListInfoVo.class);
      // These checks guard the get(0) below; a missing or empty list gives the same 没有数据 toast as
      // an unparseable body.
      if (infoVo != null && infoVo.getList() != null && !infoVo.getList().isEmpty()) {
        // Only element 0 is shown, and any further entries are ignored.
        this.noticeActivity.title.setText(((MyNoticeVo) infoVo.getList().get(0)).getName());
        this.noticeActivity.textview.setText(((MyNoticeVo) infoVo.getList().get(0)).getContent());
      } else {
        this.noticeActivity.showToast("没有数据");
      }
    } else {
      this.noticeActivity.showToast(responseVo.getMessage());
    }
  }
}
