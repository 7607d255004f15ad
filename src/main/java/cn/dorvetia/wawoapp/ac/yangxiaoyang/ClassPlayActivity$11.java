/*
 * Handles the chapter-list response for a curriculum. It sorts the chapters by their sort value,
 * marks the first one selected and stops any current playback. It then shows the first chapter's
 * picture in temp_image_view and replaces the chapter adapter's contents.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.invo.mainondemand.ChapterListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetChapterByCurriculumIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.Collections;
import java.util.List;

class ClassPlayActivity$11 extends JsonReqHandler<GetChapterByCurriculumIdVo> {
    final ClassPlayActivity activity;

    ClassPlayActivity$11(ClassPlayActivity classPlayActivity, GetChapterByCurriculumIdVo t) {
        super(t);
        this.activity = classPlayActivity;
    }

    @Override
    public void onResponse(GetChapterByCurriculumIdVo req, String string) {
        ClassPlayActivity classPlayActivity = this.activity;
        // The shared pending count drops first, before parsing, so every response, including an
        // unparseable one, counts once toward dismissing the loading dialog.
        classPlayActivity.pendingRequestCount--;
        if (this.activity.pendingRequestCount == 0) {
            this.activity.dismissLoadingDialog();
        }
        ResponseVo rspEntity = Json.fromJson(string, ResponseVo.class);
        if (rspEntity != null) {
            if ("000000".equals(rspEntity.getCode())) {
                ChapterListInfoVo chapterListInfoVo = Json.fromJson(rspEntity.getData(), ChapterListInfoVo.class);
                List<ChapterVo> list = chapterListInfoVo == null ? null : chapterListInfoVo.getList();
                // An empty or missing list leaves the adapter's old chapters and the current
                // playback untouched.
                if (list == null || list.isEmpty()) {
                    return;
                }
                Collections.sort(list, new ClassPlayActivity$11$1(this));
                list.get(0).setSelected(true);
                try {
                    // Any exception from stopPlayback is swallowed, so the new list is still
                    // shown.
                    this.activity.videoview.stopPlayback();
                } catch (Exception e) {
                }
                this.activity.temp_image_view.setVisibility(0);
                ImageDisplayTools.display(((ChapterVo) list.get(0)).getVideo_pic(), this.activity.temp_image_view);
                // The adapter's own list is cleared and refilled rather than replaced, and
                // notifyDataSetChanged then redraws its views.
                this.activity.chapterAdapter.getDataList().clear();
                this.activity.chapterAdapter.getDataList().addAll(list);
                this.activity.chapterAdapter.notifyDataSetChanged();
                return;
            }
            // A null ResponseVo falls through silently; only a code other than "000000" shows a
            // toast.
            this.activity.showToast(rspEntity.getMessage());
        }
    }

    @Override
    public void onError(GetChapterByCurriculumIdVo req, CException cException) {
        ClassPlayActivity classPlayActivity = this.activity;
        classPlayActivity.pendingRequestCount--;
        if (this.activity.pendingRequestCount == 0) {
            this.activity.dismissLoadingDialog();
        }
        this.activity.showToast(cException.getMessage());
    }
}
