package cn.dorvetia.wawoapp.ac;

import cn.dorvetia.wawoapp.invo.order.OrderInfoResultVo;
import cn.dorvetia.wawoapp.outvo.GetOrderInfoVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

class OrderDetailActivity$1 extends JsonReqHandler<GetOrderInfoVo> {
    final OrderDetailActivity activity;

    OrderDetailActivity$1(OrderDetailActivity orderDetailActivity, GetOrderInfoVo param) {
        super(param);
        this.activity = orderDetailActivity;
    }

    @Override
    public void handleSuccess(GetOrderInfoVo param, String rsp) {
        this.activity.dismissLoadingDialog();
        ResponseVo res = Json.fromJson(rsp,  ResponseVo.class);
        if (res == null) {
            this.activity.showToast("获取订单失败");
        } else if ("000000".equals(res.getCode())) {
            OrderInfoResultVo result = Json.fromJson(res.getData(), OrderInfoResultVo.class);
            if (result == null || result.getOrderInfo() == null) {
                this.activity.showToast("获取订单失败");
                return;
            }
            this.activity.orderInfo = result.getOrderInfo();
            this.activity.showOrderInfo();
        } else {
            this.activity.showToast(res.getMessage());
        }
    }

    @Override
    public void handleFailure(GetOrderInfoVo param, CException cException) {
        this.activity.dismissLoadingDialog();
        this.activity.showToast(cException.getMessage());
    }
}
