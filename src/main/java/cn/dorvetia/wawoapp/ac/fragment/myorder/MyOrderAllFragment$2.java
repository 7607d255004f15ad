package cn.dorvetia.wawoapp.ac.fragment.myorder;

import cn.dorvetia.wawoapp.invo.order.MyOrderListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetOrderListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyOrderAllFragment$2 extends JsonReqHandler<GetOrderListVo> {
    final MyOrderAllFragment fragment;
    final boolean loadMore;

    MyOrderAllFragment$2(MyOrderAllFragment fragment, GetOrderListVo vo, boolean loadMore) {
        super(vo);
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void handleSuccess(GetOrderListVo jsonVo, String json) {
        TextFileUtils.writeTextFile(fragment.activity, json, "\u8ba2\u5355.js");
        if (fragment.pulllistview != null) {
            fragment.pulllistview.onRefreshComplete();
        }
        ResponseVo respVo = Json.fromJson(json, ResponseVo.class);
        if (respVo == null) {
            return;
        }
        if ("000000".equals(respVo.getCode())) {
            MyOrderListInfoVo orderVo = Json.fromJson(respVo.getData(), MyOrderListInfoVo.class);
            if (orderVo == null) {
                fragment.pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                return;
            }
            if (!loadMore) {
                fragment.adapter.getItems().clear();
            }
            orderVo.getGetOrderPastList().addAll(0, fragment.adapter.getItems());
            // cache under the same key the fragment reads on start
            MCache.put("KEY_ORDER_ALL_ITEM" + fragment.getClass().getSimpleName(), orderVo);
            fragment.showOrderList(orderVo, loadMore);
            return;
        }
        fragment.showMessage(respVo.getMessage());
    }

    @Override
    public void handleFailure(GetOrderListVo jsonVo, CException exception) {
        fragment.showMessage(exception.getMessage());
        if (fragment.pulllistview != null) {
            fragment.pulllistview.onRefreshComplete();
        }
    }
}
