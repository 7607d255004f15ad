package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentVo;
import cn.dorvetia.wawoapp.outvo.GetCommentsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

/**
 * Handles the comment-list response and shows the like count of the first returned comment in
 * zan_number_text. The body is parsed into a ResponseVo, and only the code "000000" counts as
 * success. A null parse or an error code resets the label to "0", and an error code also toasts
 * the server message. A success whose list is empty or unparsable leaves the label as it was. A
 * transport failure toasts the exception message and resets the label to "0".
 */
class ClassPlayActivity$13 extends JsonReqHandler<GetCommentsVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$13(ClassPlayActivity classplayactivity, GetCommentsVo getcommentsvo) {
        super(getcommentsvo);
        activity = classplayactivity;
    }

    @Override
    public void onSuccess(GetCommentsVo getcommentsvo, String s) {
        ResponseVo responsevo = Json.fromJson(s, ResponseVo.class);
        if (responsevo == null)
            activity.zan_number_text.setText("0");
        else if ("000000".equals(responsevo.getCode())) {
            // The data field is a second JSON string, so it is parsed again into the list wrapper.
            CommentListInfoVo commentlistinfovo = Json.fromJson(responsevo.getData(), CommentListInfoVo.class);
            // Only element 0 is read, e.g. a first comment with like_count 7 shows "7"; appending
            // "" turns the number into text.
            if (commentlistinfovo != null && !commentlistinfovo.getList().isEmpty())
                activity.zan_number_text.setText((new StringBuilder()).append(((CommentVo) commentlistinfovo.getList().get(0)).getLike_count()).append("").toString());
        } else {
            activity.zan_number_text.setText("0");
            activity.showToast(responsevo.getMessage());
        }
    }

    @Override
    public void onError(GetCommentsVo getcommentsvo, CException cexception) {
        activity.showToast(cexception.getMessage());
        activity.zan_number_text.setText("0");
    }
}
