package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import cn.dorvetia.wawoapp.outvo.FeedBackVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class WoServiceActivity$2 extends JsonReqHandler<FeedBackVo> {
    final WoServiceActivity serviceActivity;

    WoServiceActivity$2(WoServiceActivity serviceActivity, FeedBackVo feedBackVo) {
        super(feedBackVo);
        this.serviceActivity = serviceActivity;
    }

    @Override
    public void handleSuccess(FeedBackVo feedBackVo, String content) {
        this.serviceActivity.activity.dismissLoadingDialog();
        ResponseVo data = Json.fromJson(content, ResponseVo.class);
        if (data != null) {
            if ("000000".equals(data.getCode())) {
                this.serviceActivity.dialog.showMessage("已发送，谢谢你的反馈");
            } else {
                this.serviceActivity.activity.showToast(data.getMessage());
            }
        }

    }

    @Override
    public void handleFailure(FeedBackVo feedBackVo, CException exp) {
        this.serviceActivity.activity.dismissLoadingDialog();
        this.serviceActivity.activity.showToast(exp.getMessage());
    }
}
