/*
 * Turns the login response into local state. A failed request or a failing code hides the loading
 * dialog and shows an error. Code 000000 stores the user, broadcasts the change, caches the sid
 * and closes the login screen. Every UI call goes to the LoginActivity passed in.
 */
package cn.dorvetia.wawoapp.ac;

import android.content.Intent;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.newdesign.Main2Activity;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.invo.LoginInfoVo;
import cn.dorvetia.wawoapp.outvo.UserLoginVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class LoginHandler extends JsonReqHandler<UserLoginVo> {
  final LoginActivity loginActivity;

  LoginHandler(LoginActivity loginActivity, UserLoginVo vo) {
    super(vo);
    this.loginActivity = loginActivity;
  }

  @Override
  public void handleFailure(UserLoginVo vo, CException e) {
    this.loginActivity.dismissLoadingDialog();
    this.loginActivity.showError(e.getMessage());
  }

  @Override
  public void handleSuccess(UserLoginVo vo, String content) {
    this.loginActivity.dismissLoadingDialog();
    // A null parse result gets a generic retry message instead of a server message.
    ResponseVo responseVo = Json.fromJson(content, ResponseVo.class);
    if (responseVo == null) {
      this.loginActivity.showError("登录失败，请重试");
    } else if ("000000".equals(responseVo.getCode())) {
      LoginInfoVo loginInfo = Json.fromJson(responseVo.getData(), LoginInfoVo.class);
      UserEntity userEntity = new UserEntity(loginInfo);
      // Saving, broadcasting and caching the sid all happen before finish(), so the screen closes
      // only once the new login is recorded.
      WawoApp.getInstance().getUserDao().save(userEntity);
      Intent changeIntent = new Intent("cn.dorvetia.wawoapp.app.data.change");
      changeIntent.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
      this.loginActivity.sendBroadcast(changeIntent);
      CashTools.getInstance(this.loginActivity).setSid(userEntity.getSid());
      // The main screen is opened only when needStartMain is set; in every case the login screen
      // finishes.
      if (this.loginActivity.needStartMain) {
        Intent mainIntent = new Intent(this.loginActivity, Main2Activity.class);
        this.loginActivity.startActivity(mainIntent);
      }
      this.loginActivity.finish();
    } else if (responseVo.getCode().equals("020007")) {
      this.loginActivity.showError("用户名或密码错误");
    } else {
      this.loginActivity.showError(responseVo.getMessage());
    }
  }
}
