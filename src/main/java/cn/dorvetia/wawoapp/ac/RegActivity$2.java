package cn.dorvetia.wawoapp.ac;

import cn.dorvetia.wawoapp.outvo.SendSmsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class RegActivity$2 extends JsonReqHandler<SendSmsVo> {
    final RegActivity activity;

    RegActivity$2(RegActivity activity, SendSmsVo vo) {
        super(vo);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(SendSmsVo inbody, String responseBody) {
        activity.dismissLoadingDialog();
        ResponseVo obj = Json.fromJson(responseBody, ResponseVo.class);
        if (obj == null) {
            activity.showError("\u53D1\u9001\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
            return;
        }
        if ("000000".equals(obj.getCode())) {
            activity.timerDown = activity.new TimerDown(activity.send_sms_button, 120000L, 1000L);
            activity.timerDown.start();
        } else {
            activity.showError(obj.getMessage());
        }
    }

    @Override
    public void handleFailure(SendSmsVo inbody, CException exception) {
        activity.dismissLoadingDialog();
        activity.showError(exception.getMessage());
    }
}
