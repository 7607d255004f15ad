/*
 * Handles the related-classes response. It hides about_class_layout whenever there is nothing to
 * show; otherwise it drops the current class from the list and shows the rest in a horizontal
 * RecyclerView. Both callbacks lower the activity's shared pendingRequestCount once and dismiss
 * the loading dialog when the count reaches zero.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.support.v7.widget.LinearLayoutManager;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CurriculumListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumByTagIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import java.util.List;

class ClassPlayActivity$12 extends JsonReqHandler<GetCurriculumByTagIdVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$12(ClassPlayActivity classPlayActivity, GetCurriculumByTagIdVo t) {
        super(t);
        this.activity = classPlayActivity;
    }

    @Override
    public void onResponse(GetCurriculumByTagIdVo getCurriculumByTagIdVo, String string) {
        ClassPlayActivity classPlayActivity = this.activity;
        classPlayActivity.pendingRequestCount--;
        if (this.activity.pendingRequestCount == 0) {
            this.activity.dismissLoadingDialog();
        }
        ResponseVo rspEntity = Json.fromJson(string, ResponseVo.class);
        List<ClassDetailVo> list;
        if (rspEntity == null) {
            // setVisibility(8) is View.GONE; a null parse result hides the section without any
            // toast.
            this.activity.about_class_layout.setVisibility(8);
        } else if ("000000".equals(rspEntity.getCode())) {
            CurriculumListInfoVo curriculumListInfoVo = Json.fromJson(rspEntity.getData(), CurriculumListInfoVo.class);
            if (curriculumListInfoVo == null) {
                this.activity.about_class_layout.setVisibility(8);
            } else if (curriculumListInfoVo.getList() == null || curriculumListInfoVo.getList().isEmpty()) {
                this.activity.about_class_layout.setVisibility(8);
            } else {
                list = curriculumListInfoVo.getList();
                // Only the first entry whose id matches classDetail's is removed. The loop breaks
                // right after the removal, since continuing a for-each after removing would throw
                // ConcurrentModificationException. classDetail must already be set when this
                // response arrives.
                for (ClassDetailVo v : list) {
                    if (v.getId() == this.activity.classDetail.getId()) {
                        list.remove(v);
                        break;
                    }
                }
                // If the current class was the only entry, the section is hidden as well.
                if (list.isEmpty()) {
                    this.activity.about_class_layout.setVisibility(8);
                    return;
                }
                this.activity.about_class_layout.setVisibility(0);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, with no reverse layout.
                this.activity.about_class_list.setLayoutManager(new LinearLayoutManager(this.activity.activity, 0, false));
                ClassPlayActivity.ClassPlayItemAapter adapter = this.activity.new ClassPlayItemAapter(list);
                // After the adapter is set, the start position is rounded down to a multiple of
                // list.size(); for 4 items, 1073741823 % 4 is 3, giving 1073741820.
                this.activity.about_class_list.setAdapter(adapter);
                // Start near the middle of a very large range so the list can scroll in both directions
                this.activity.about_class_list.scrollToPosition(1073741823 - (1073741823 % list.size()));
            }
        } else {
            // Any code other than "000000" hides the section and shows the server's message.
            this.activity.about_class_layout.setVisibility(8);
            this.activity.showToast(rspEntity.getMessage());
        }
    }

    @Override
    public void onError(GetCurriculumByTagIdVo req, CException cException) {
        this.activity.about_class_layout.setVisibility(8);
        ClassPlayActivity classPlayActivity = this.activity;
        classPlayActivity.pendingRequestCount--;
        if (this.activity.pendingRequestCount == 0) {
            this.activity.dismissLoadingDialog();
        }
        this.activity.showToast(cException.getMessage());
    }
}
