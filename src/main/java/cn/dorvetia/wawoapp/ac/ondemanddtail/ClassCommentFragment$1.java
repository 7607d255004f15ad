package cn.dorvetia.wawoapp.ac.ondemanddtail;

import cn.dorvetia.wawoapp.invo.mainondemand.CommentListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCommentsVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClassCommentFragment$1 extends JsonReqHandler<GetCommentsVo> {
    final ClassCommentFragment fragment;
    final boolean append;

    ClassCommentFragment$1(ClassCommentFragment fragment, GetCommentsVo in, boolean append) {
        super(in);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void handleSuccess(GetCommentsVo t, String data) {
        fragment.pulllistview.onRefreshComplete();
        ResponseVo vo = Json.fromJson(data, ResponseVo.class);
        if (vo != null) {
            if ("000000".equals(vo.getCode())) {
                CommentListInfoVo commentVo = Json.fromJson(vo.getData(), CommentListInfoVo.class);
                if (commentVo != null) {
                    if (!this.append) {
                        fragment.adapter.getItems().clear();
                    }

                    commentVo.getList().addAll(0, fragment.adapter.getItems());
                    fragment.activity2.setCommentList(commentVo);
                    fragment.applyCommentList(commentVo, this.append);
                } else {
                    fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                fragment.showMessage(vo.getMessage());
            }
        }

    }

    @Override
    public void handleFailure(GetCommentsVo t, CException exception) {
        fragment.showMessage(exception.getMessage());
        fragment.pulllistview.onRefreshComplete();
    }
}
