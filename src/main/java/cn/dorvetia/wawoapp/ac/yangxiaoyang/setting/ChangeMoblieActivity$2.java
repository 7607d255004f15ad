package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.widget.Button;

import cn.dorvetia.wawoapp.outvo.SendSmsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ChangeMoblieActivity$2 extends JsonReqHandler<SendSmsVo> {
  final ChangeMoblieActivity activity;
  final Button button;

  ChangeMoblieActivity$2(ChangeMoblieActivity activity, SendSmsVo tag,
      Button button) {
    super(tag);
    this.activity = activity;
    this.button = button;
  }

  @Override
  public void handleFailure(SendSmsVo tag, CException e) {
    this.activity.dismissLoadingDialog();
    this.activity.showToast(e.getMessage());
  }

  @Override
  public void handleSuccess(SendSmsVo tag, String content) {
    this.activity.dismissLoadingDialog();
    ResponseVo result = Json.fromJson(content, ResponseVo.class);
    if (result == null) {
      this.activity.showToast("发送失败，请重试");
    } else if ("000000".equals(result.getCode())) {
      ChangeMoblieActivity.TimerDown timer = activity.new TimerDown(button,
          120000L, 1000L);
      timer.start();
      activity.timers.add(timer);
    } else {
      this.activity.showToast(result.getMessage());
    }
  }
}
