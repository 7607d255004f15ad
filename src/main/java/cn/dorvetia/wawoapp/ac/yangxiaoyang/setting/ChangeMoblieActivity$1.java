package cn.dorvetia.wawoapp.ac.yangxiaoyang.setting;

import android.content.Intent;
import android.net.Uri;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.outvo.UserChangeMobleVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ChangeMoblieActivity$1 extends JsonReqHandler<UserChangeMobleVo> {
  final ChangeMoblieActivity activity;

  ChangeMoblieActivity$1(ChangeMoblieActivity activity, UserChangeMobleVo tag) {
    super(tag);
    this.activity = activity;
  }

  @Override
  public void handleFailure(UserChangeMobleVo tag, CException e) {
    this.activity.dismissLoadingDialog();
    this.activity.showToast(e.getMessage());
  }

  @Override
  public void handleSuccess(UserChangeMobleVo tag, String content) {
    this.activity.dismissLoadingDialog();
    ResponseVo result = Json.fromJson(content, ResponseVo.class);
    if (result == null) {
      this.activity.showToast("请求失败，请重试");
    } else if ("000000".equals(result.getCode())) {
      // 清除登录信息，并用新手机号重新登录
      WawoApp.getInstance().getUserDao().dropTable(UserEntity.class);
      Intent intent_login = new Intent("cn.dorvetia.wawoapp.app.data.change");
      intent_login.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
      activity.activity.sendBroadcast(intent_login);
      CashTools.getInstance(this.activity.activity).setSid("");
      Intent intent = new Intent("cn.dorvetia.wawoapp.app.startlogin.ac");
      intent.setData(Uri.parse("wawo://www.site.example/mobile?mobile=" + tag.getMobile_no()));
      this.activity.startActivity(intent);
      this.activity.showToast("手机修改成功");
    } else if (result.getCode().equals("020003")) {
      this.activity.showToast("短信验证码错误");
    } else {
      this.activity.showToast(result.getMessage());
    }
  }
}
