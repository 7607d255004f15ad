package cn.dorvetia.wawoapp.ac;

import android.content.Intent;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.UploadUserIconVo;
import cn.dorvetia.wawoapp.outvo.UserUploadIconVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class UserModifyHeaderIconActivity$1 extends JsonReqHandler<UserUploadIconVo>{
    final UserModifyHeaderIconActivity  activity;

    UserModifyHeaderIconActivity$1(UserModifyHeaderIconActivity activity, UserUploadIconVo vo) {
        super(vo);
        this.activity = activity;
    }

    @Override
    public void handleSuccess(UserUploadIconVo invo, String content) {
        activity.dismissLoadingDialog();
        ResponseVo responseVo = Json.fromJson(content, ResponseVo.class);
        if(responseVo == null) {
            activity.showToast("\u4e0a\u4f20\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        } else if("000000".equals(responseVo.getCode())) {
            UploadUserIconVo uploadUserIconVo = Json.fromJson(responseVo.getData(), UploadUserIconVo.class);
            UserEntity userEntity = activity.activity.getCurrentUser();
            userEntity.setSm_pic(uploadUserIconVo.getPath());
            WawoApp.getInstance().getUserDao().save(userEntity);
            Intent intent = new Intent("cn.dorvetia.wawoapp.app.data.change");
            intent.putExtra("APP_DATA_CHANGE_KEY", "USER_HEADER_ICON_CHANGE");
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            activity.showToast(responseVo.getMessage());
        }

    }

    @Override
    public void handleFailure(UserUploadIconVo invo, CException e) {
        activity.dismissLoadingDialog();
        activity.showToast(e.getMessage());
    }
}
