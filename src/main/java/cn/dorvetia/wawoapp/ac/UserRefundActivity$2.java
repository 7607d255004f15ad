package cn.dorvetia.wawoapp.ac;

import cn.dorvetia.wawoapp.outvo.UserRefundVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class UserRefundActivity$2 extends JsonReqHandler<UserRefundVo>{
    final UserRefundActivity  activity;

    UserRefundActivity$2(UserRefundActivity activity, UserRefundVo vo) {
        super(vo);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(UserRefundVo invo, String content) {
        activity.activity.dismissLoadingDialog();
        ResponseVo respons = Json.fromJson(content, ResponseVo.class);
        if(respons != null) {
            if ("000000".equals(respons.getCode())) {
                activity.tipDialog.showMessage("\u60a8\u7684\u7533\u8bf7\u5df2\u53d1\u9001");
            } else {
                activity.activity.showToast(respons.getMessage());
            }

        } else {
            activity.activity.showToast("\u8bf7\u6c42\u5931\u8d25");
        }
    }

    @Override
    public void handleFailure(UserRefundVo invo, CException e) {
        activity.activity.dismissLoadingDialog();
        activity.activity.showToast(e.getMessage());
    }
}
