/*
 * Handles the class-detail response: it stores the parsed ClassDetailVo on the activity, fills the
 * page and starts loading related classes. It then settles the activity's shared
 * pendingRequestCount, which decides when the loading dialog is dismissed. Every path through
 * onResponse lowers the count exactly once, either directly or by handing off to onError.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.outvo.IdAndSid;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import org.apache.commons.lang3.StringUtils;

class ClassPlayActivity$10 extends JsonReqHandler<IdAndSid> {
    final ClassPlayActivity activity;

    ClassPlayActivity$10(ClassPlayActivity classPlayActivity, IdAndSid t) {
        super(t);
        this.activity = classPlayActivity;
    }

    @Override
    public void onResponse(IdAndSid idAndSidVo, String string) {
        // The raw body goes to TextFileUtils.writeTextFile before parsing, so this happens even
        // for replies that then fail.
        TextFileUtils.writeTextFile(this.activity.activity, string, "课程详情.js");
        ResponseVo rspEntity = Json.fromJson(string, ResponseVo.class);
        if (rspEntity != null) {
            // Only the code "000000" leads to reading data; any other code reports the server's
            // message through onError.
            if ("000000".equals(rspEntity.getCode())) {
                this.activity.classDetail = Json.fromJson(rspEntity.getData(), ClassDetailVo.class);
                if (this.activity.classDetail == null) {
                    onError(idAndSidVo, new CException("课程不存在"));
                    return;
                }
                this.activity.setTitleText(this.activity.classDetail.getName());
                this.activity.bindClassDetailViews();
                this.activity.loadRelatedClasses();
                // With a non-blank sid, the page scrolls to the top and also loads comments and
                // favorite status. This branch lowers the count but does not dismiss the loading
                // dialog itself.
                if (StringUtils.isNotBlank(idAndSidVo.getSid())) {
                    this.activity.content_sc_layout.smoothScrollTo(0, 0);
                    ClassPlayActivity classPlayActivity = this.activity;
                    classPlayActivity.pendingRequestCount--;
                    this.activity.loadComments();
                    this.activity.requestFavoriteStatus();
                    return;
                }
                ClassPlayActivity classPlayActivity = this.activity;
                classPlayActivity.pendingRequestCount--;
                if (this.activity.pendingRequestCount == 0) {
                    this.activity.dismissLoadingDialog();
                    return;
                }
                return;
            }
            onError(idAndSidVo, new CException(rspEntity.getMessage()));
        } else {
            onError(idAndSidVo, new CException("数据解析失败"));
        }
    }

    @Override
    public void onError(IdAndSid idAndSidVo, CException cException) {
        ClassPlayActivity classPlayActivity = this.activity;
        classPlayActivity.pendingRequestCount--;
        if (this.activity.pendingRequestCount == 0) {
            this.activity.dismissLoadingDialog();
        }
        this.activity.showToast(cException.getMessage());
    }
}
