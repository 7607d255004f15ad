package cn.dorvetia.wawoapp.ac;

import android.content.Intent;

import cn.dorvetia.wawoapp.outvo.UserRegisterVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class RegActivity$1 extends JsonReqHandler<UserRegisterVo> {
            final RegActivity activity;

            RegActivity$1(RegActivity activity, UserRegisterVo vo) {
                super(vo);
                this.activity = activity;
            }

            @Override
            public void handleSuccess(UserRegisterVo inbody, String responseBody) {
                activity.dismissLoadingDialog();
                ResponseVo obj = Json.fromJson(responseBody, ResponseVo.class);
                if (obj == null) {
                    activity.showError("\u6CE8\u518C\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5");
                    return;
                }
                if ("000000".equals(obj.getCode())) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("LOGIN_USER_NAME", inbody.getKeyword());
                    activity.startActivity(intent);
                    activity.finish();
                } else if (obj.getCode().equals("020003")) {
                    activity.showError("\u77ED\u4FE1\u9A8C\u8BC1\u7801\u9519\u8BEF");
                } else if (obj.getCode().equals("020007")) {
                    activity.showError("\u8BE5\u624B\u673A\u53F7\u5DF2\u6CE8\u518C");
                } else {
                    activity.showError(obj.getMessage());
                }
            }

            @Override
            public void handleFailure(UserRegisterVo inbody, CException exception) {
                activity.dismissLoadingDialog();
                activity.showError(exception.getMessage());
            }
        }
