/*
 * Handles the like (zan) response. Success adds one to the number currently shown in
 * zan_number_text rather than reading a count from the response. Error codes are routed through
 * onError, which closes the loading dialog and toasts the message.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.outvo.ZanVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class ClassPlayActivity$18 extends JsonReqHandler<ZanVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$18(ClassPlayActivity classplayactivity, ZanVo zanvo) {
        super(zanvo);
        activity = classplayactivity;
    }

    @Override
    public void onSuccess(ZanVo zanvo, String s) {
        activity.dismissLoadingDialog();
        ResponseVo responsevo = Json.fromJson(s, ResponseVo.class);
        if (responsevo != null)
            if ("000000".equals(responsevo.getCode())) {
                try {
                    // The label text is parsed as an integer, e.g. "5" becomes 6. Non-numeric text
                    // throws, the exception is swallowed, and the label keeps its old text.
                    int i = 1 + Integer.valueOf(activity.zan_number_text.getText().toString()).intValue();
                    activity.zan_number_text.setText((new StringBuilder()).append(i).append("").toString());
                } catch (Exception exception) {
                }
            } else {
                // The server message is wrapped in a CException so both failure paths show their
                // toast in one place.
                onError(zanvo, new CException(responsevo.getMessage()));
            }
    }

    @Override
    public void onError(ZanVo zanvo, CException cexception) {
        activity.dismissLoadingDialog();
        activity.showToast(cexception.getMessage());
    }
}
