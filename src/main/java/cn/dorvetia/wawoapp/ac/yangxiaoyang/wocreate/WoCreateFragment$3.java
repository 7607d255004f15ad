package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import java.util.List;

class WoCreateFragment$3 extends JsonReqHandler<ColumnByIdVo> {
    final WoCreateFragment fragment;

    WoCreateFragment$3(WoCreateFragment fragment, ColumnByIdVo columnByIdVo) {
        super(columnByIdVo);
        this.fragment = fragment;
    }

    @Override
    public void handleSuccess(ColumnByIdVo columnByIdVo, String content) {
        this.fragment.pendingRequests -= 1;
        this.fragment.banner_layout.setLoadingVisible(false);
        if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
            this.fragment.pull_reresh_scrollview.onRefreshComplete();
        }

        ResponseVo response = Json.fromJson(content, ResponseVo.class);
        if (response != null) {
            if ("000000".equals(response.getCode())) {
                List<ClassDetailVo> lists = Json.fromJson(response.getData(), ReadChildListInfoVo.class).getColumn().getData();
                if ((lists != null) && (!lists.isEmpty())) {
                    this.fragment.banner_layout.setVisibility(8);
                    this.fragment.banner_layout.resetDatas();
                    this.fragment.banner_layout.setDatas(lists);
                    this.fragment.banner_layout.setVisibility(0);
                }
            } else {
                this.fragment.showMessage(response.getMessage());
            }
        }

    }

    @Override
    public void handleFailure(ColumnByIdVo columnByIdVo, CException exp) {
        this.fragment.pendingRequests -= 1;
        this.fragment.banner_layout.setLoadingVisible(false);
        this.fragment.showMessage(exp.getMessage());
        if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
            this.fragment.pull_reresh_scrollview.onRefreshComplete();
        }

    }
}
