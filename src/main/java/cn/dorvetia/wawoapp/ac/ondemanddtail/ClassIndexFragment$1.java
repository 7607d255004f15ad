package cn.dorvetia.wawoapp.ac.ondemanddtail;

import android.view.View;

import cn.dorvetia.wawoapp.invo.ChapterVo;
import cn.dorvetia.wawoapp.invo.mainondemand.ChapterListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetChapterByCurriculumIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import java.util.Collections;
import java.util.List;

class ClassIndexFragment$1 extends JsonReqHandler<GetChapterByCurriculumIdVo> {
    final ClassIndexFragment fragment;
    
    ClassIndexFragment$1(ClassIndexFragment target, GetChapterByCurriculumIdVo req) {
        super(req);
        fragment = target;
    }

    @Override
    public void handleSuccess(GetChapterByCurriculumIdVo req, String response) {
        fragment.hideLoadDialog();
        ResponseVo vo = Json.fromJson(response, ResponseVo.class);
        if(vo != null) {
            if("000000".equals(vo.getCode())) {
                ChapterListInfoVo data = Json.fromJson(vo.getData(), ChapterListInfoVo.class);
                if(data == null) {
                    fragment.loading_text_view.setText("没有数据");
                } else {
                    List<ChapterVo> list = data.getList();
                    if((list == null) || (list.isEmpty())) {
                        fragment.loading_text_view.setText("没有数据");
                    } else {
                        Collections.sort(list, new ClassIndexFragment$1$1(this));
                        ChapterVo first = (ChapterVo)list.get(0);
                        first.setSelected(true);//默认第一个选中
                        fragment.loading_text_view.setVisibility(View.GONE);
                        fragment.activity3.getChapterAdapter().getItems().clear();
                        fragment.activity3.getChapterAdapter().getItems().addAll(list);
                        fragment.activity3.getChapterAdapter().notifyDataSetChanged();
                        fragment.activity3.updateCoverImage();
                    }
                }
            } else {
                fragment.loading_text_view.setText(vo.getMessage());
            }
        } else {
            fragment.loading_text_view.setText("加载失败");
        }
    }

    @Override
    public void handleFailure(GetChapterByCurriculumIdVo req, CException exception) {
        fragment.hideLoadDialog();
        fragment.loading_text_view.setText(exception.getMessage());
    }
}
