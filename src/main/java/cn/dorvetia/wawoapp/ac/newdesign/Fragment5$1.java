package cn.dorvetia.wawoapp.ac.newdesign;

import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.UserInfoSimpleVo;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

class Fragment5$1 implements HttpUtil.UserInfoResult {
    final Fragment5 fragment;

    Fragment5$1(Fragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, UserCenterRespVo respVo, String msg) {
        if (code == 0) {
            UserInfoSimpleVo userSimpleVo = respVo.getInfo();
            if (userSimpleVo != null && userSimpleVo.getUserInfo() != null) {
                UserInfoDetailVo userDetailVo = userSimpleVo.getUserInfo();
                fragment.user_scrores.setText("学币:" + userDetailVo.getVc());
            } else {
                fragment.user_scrores.setText("学币:0");
            }
        }
    }
}
