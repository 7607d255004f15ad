package cn.dorvetia.wawoapp.ac.newdesign;

import cn.dorvetia.wawoapp.invo.mainondemand.CurriculumListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Handles one page of projects. refresh is true for a pull-up and false for a pull-down.
 */
class Fragment4$2 extends JsonReqHandler<GetCurriculumListVo> {
    final Fragment4 fragment;
    final boolean refresh;

    Fragment4$2(Fragment4 fragment, GetCurriculumListVo request, boolean z) {
        super(request);
        this.fragment = fragment;
        this.refresh = z;
    }

    @Override
    public void handleSuccess(GetCurriculumListVo t, String response) {
        if (this.fragment.pulllistview != null) {
            this.fragment.pulllistview.onRefreshComplete();
        }
        ResponseVo jsonVo = Json.fromJson(response, ResponseVo.class);
        if (jsonVo != null) {
            // Only a code of "000000" with parseable data updates the list; another code shows the
            // server message. A null response body shows nothing.
            if ("000000".equals(jsonVo.getCode())) {
                CurriculumListInfoVo vo = Json.fromJson(jsonVo.getData(), CurriculumListInfoVo.class);
                if (vo != null) {
                    // A pull-down clears the old items, so only the new page remains.
                    if (!this.refresh) {
                        this.fragment.adapter.getItems().clear();
                    }
                    // keep the already loaded items ahead of the new page
                    vo.getList().addAll(0, this.fragment.adapter.getItems());
                    MCache.put("KEY_FR4_PROJECT_ITEM", vo);
                    this.fragment.showProjects(vo, this.refresh);
                    return;
                }
                // Data that did not parse disables pull-up.
                this.fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                return;
            }
            this.fragment.showMessage(jsonVo.getMessage());
        }
    }

    @Override
    public void handleFailure(GetCurriculumListVo t, CException e) {
        this.fragment.showMessage(e.getMessage());
        if (this.fragment.pulllistview != null) {
            this.fragment.pulllistview.onRefreshComplete();
        }
    }
}
