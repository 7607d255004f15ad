package cn.dorvetia.wawoapp.ac.special;

import cn.dorvetia.wawoapp.invo.special.SpecialDetailVo;
import cn.dorvetia.wawoapp.outvo.GetSpecialByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class SpecialDetailActivity$1 extends JsonReqHandler<GetSpecialByIdVo> {
    final SpecialDetailActivity activity;
    
    SpecialDetailActivity$1(SpecialDetailActivity target, GetSpecialByIdVo req) {
        super(req);
        activity = target;
    }

    @Override
    public void handleSuccess(GetSpecialByIdVo req, String response) {
        activity.dismissLoadingDialog();
        ResponseVo vo = Json.fromJson(response, ResponseVo.class);
        if(vo != null) {
            if("000000".equals(vo.getCode())) {
                activity.setDetail((SpecialDetailVo)Json.fromJson(vo.getData(), SpecialDetailVo.class));
            } else {
                activity.showToast(vo.getMessage());
            }
        }
    }

    @Override
    public void handleFailure(GetSpecialByIdVo req, CException exception) {
        activity.dismissLoadingDialog();
        activity.showToast(exception.getMessage());
    }
}
