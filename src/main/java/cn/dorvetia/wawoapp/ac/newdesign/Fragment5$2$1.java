package cn.dorvetia.wawoapp.ac.newdesign;

import cn.dorvetia.wawoapp.outvo.UserSidVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;

class Fragment5$2$1 extends JsonReqHandler<UserSidVo> {
    final Fragment5$2 owner;

    Fragment5$2$1(Fragment5$2 owner, UserSidVo data) {
        super(data);
        this.owner = owner;
    }

    @Override
    public void handleFailure(UserSidVo data, CException e) {

    }

    @Override
    public void handleSuccess(UserSidVo data, String context) {
    }
}
