package cn.dorvetia.wawoapp.ac.fragment;

import cn.dorvetia.wawoapp.invo.mainondemand.CurriculumListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumListBaseVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MainOnDemandFragment$1 extends JsonReqHandler<GetCurriculumListBaseVo> {
    final MainOnDemandFragment outerFragment;
    final boolean loadMore;
    MainOnDemandFragment$1(MainOnDemandFragment fragment, GetCurriculumListBaseVo reqVo, boolean loadMore) {
        super(reqVo);
        this.outerFragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void handleSuccess(GetCurriculumListBaseVo reqVo, String result) {
        if (outerFragment.pulllistview != null) {
            outerFragment.pulllistview.onRefreshComplete();
        }

        ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
        if (responseVo != null) {
            if ("000000".equals(responseVo.getCode())) {
                CurriculumListInfoVo curriculumListInfoVo = Json.fromJson(responseVo.getData(), CurriculumListInfoVo.class);

                if (curriculumListInfoVo != null) {
                    if (!loadMore) {
                        //如果不是加载更多，要清理掉本地缓存
                        outerFragment.adapter.getItems().clear();
                    }

                    //将之前的加上
                    curriculumListInfoVo.getList().addAll(0, outerFragment.adapter.getItems());

                    //更新缓存
                    MCache.put("KEY_ON_DEMAND_ITEM", curriculumListInfoVo);

                    outerFragment.showCurriculumList(curriculumListInfoVo, loadMore);
                } else {

                    outerFragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                outerFragment.showMessage(responseVo.getMessage());
            }
        }
    }

    @Override
    public void handleFailure(GetCurriculumListBaseVo reqVo, CException error) {
        outerFragment.showMessage(error.getMessage());
        if (outerFragment.pulllistview != null) {
            outerFragment.pulllistview.onRefreshComplete();
        }
    }
}
