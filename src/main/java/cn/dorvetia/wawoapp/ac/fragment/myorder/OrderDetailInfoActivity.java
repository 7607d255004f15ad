/*
 * Shows the detail screen for one order. onCreate reads the order id from the intent and checks
 * the session id, then loadOrder posts both to the order info endpoint and passes the parsed order
 * to showOrder. showOrder fills in the status, number, three price fields and product list. For an
 * unpaid order it also adds a cancel button and a pay button, and ManaButtonClickListner tells
 * them apart by their title strings. Paying goes through WawoAlipay, and cancelling goes through a
 * confirm dialog and then a cancel request; after either one succeeds, the order's status is
 * changed locally and showOrder runs again.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.OrderDetailProductItemAdpter;
import cn.dorvetia.wawoapp.ctview.NoScrollListView;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.order.OrderInfoResultVo;
import cn.dorvetia.wawoapp.invo.order.OrderInfoVo;
import cn.dorvetia.wawoapp.invo.order.OrderState;
import cn.dorvetia.wawoapp.outvo.GetOrderInfoVo;
import cn.dorvetia.wawoapp.outvo.OrderCancelVo;
import cn.dorvetia.wawoapp.pay.WawoAlipay;
import cn.dorvetia.wawoapp.pay.WawoPayResult;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.loopj.android.http.RequestHandle;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailInfoActivity extends BaseActivity {

    /**
     * Intent extra key for the int order id; a caller that omits it gets -1, and the screen closes
     * at once.
     */
    public static final String EXTRA_ORDER_ID = "TAG_ORDER_ID";

    @InjectView(R.id.order_status)
    protected TextView order_status;

    @InjectView(R.id.order_number)
    protected TextView order_number;

    @InjectView(R.id.order_total_price)
    protected TextView order_total_price;

    @InjectView(R.id.order_discount_price)
    protected TextView order_discount_price;

    @InjectView(R.id.order_yinfu_price)
    protected TextView order_yinfu_price;

    @InjectView(R.id.item_list)
    protected NoScrollListView item_list;

    @InjectView(R.id.bottom_layout)
    protected LinearLayout bottom_layout;

    private OrderDetailProductItemAdpter adapter;
    /**
     * -1 marks a missing order id and matches the default read in onCreate.
     */
    private int orderId=-1;

    /**
     * Handle of the latest request, passed to the loading dialog; loadOrder and cancelOrder both
     * overwrite it.
     */
    private RequestHandle httpRequest;

    /**
     * Order from the last successful load; later pay and cancel results change the status on the
     * order object they were given instead of reloading it.
     */
    OrderInfoVo orderInfo;

    /**
     * Created on the first cancel tap and then reused; its click listener is replaced on every
     * tap.
     */
    private QuesstionDialog questionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_detail_info);
        setTitleBarStyle(true, R.color.x_page_bg);
        setTitleText("订单详情");
        // Both checks run before the adapter is set up and before any request, so a missing order
        // id or a blank session id closes the screen without a network call.
        orderId=getIntent().getIntExtra(EXTRA_ORDER_ID,-1);
        if(orderId==-1){
            finish();
            return;
        }
        if(StringUtils.isBlank(CashTools.getInstance(this).getSid())){
            finish();
            return;
        }
        this.adapter=new OrderDetailProductItemAdpter(this.activity);
        this.item_list.setAdapter(this.adapter);
        // The adapter also acts as the list's item click listener.
        this.item_list.setOnItemClickListener(adapter);
        loadOrder();
    }

    private void showOrder(OrderInfoVo orderInfo) {
        // Only nonPayment shows the bottom bar with actions; every other status hides it and uses
        // the content text colour, and the default branch shows the status's own description.
        switch (orderInfo.getOrderStatus()) {
            case nonPayment:
                order_status.setText("未支付");
                bottom_layout.setVisibility(View.VISIBLE);
                // The cancel button is added before the pay button, so it comes first in the bar.
                bottom_layout.addView(createActionButton("取消订单",orderInfo));
                bottom_layout.addView(createPayButton("去支付",orderInfo));
                order_status.setTextColor(activity.getResources().getColor(R.color.x_price));
                break;
            case completePayment:
                order_status.setText("已完成");
                bottom_layout.setVisibility(View.GONE);
                order_status.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
                break;
            case close:
                order_status.setText("已取消");
                bottom_layout.setVisibility(View.GONE);
                order_status.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
                break;
            default:
                order_status.setText(orderInfo.getOrderStatus().getDesc());
                bottom_layout.setVisibility(View.GONE);
                order_status.setTextColor(activity.getResources().getColor(R.color.x_text_content2));
        }

        order_number.setText("" + orderInfo.getId());
        // Prices show two decimals with half-down rounding, so 12.345 shows as ￥12.34 and 12.346
        // shows as ￥12.35.
        order_total_price.setText("￥" + orderInfo.getFeeCount().setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
        // The discount is fee count minus real price, so a fee of 100.00 with a real price of
        // 85.50 shows ￥14.50.
        order_discount_price.setText("￥" + orderInfo.getFeeCount().subtract(orderInfo.getRealPrice()).setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
        order_yinfu_price.setText("￥" + orderInfo.getRealPrice().setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
        // The list is cleared before it is refilled, so a repeat call for the same order does not
        // duplicate products.
        this.adapter.getItems().clear();
        this.adapter.getItems().addAll(orderInfo.getOrderDetail());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Builds the grey-text cancel button: 40dp tall, at least 74dp wide, with 5dp side padding and
     * a 5dp left margin. The title passed in must match the string checked in
     * ManaButtonClickListner.onClick, or a tap does nothing.
     */
    private TextView createActionButton(String title, OrderInfoVo orderInfo) {
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ViewUtils.dpToPx(activity, 5f), 0, ViewUtils.dpToPx(activity, 5f), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(activity, 40f));
        layoutParams.setMargins(ViewUtils.dpToPx(activity, 5f), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setMinWidth(ViewUtils.dpToPx(activity, 74f));
        textView.setBackgroundResource(R.drawable.my_order_back_money_selector);
        textView.setTextColor(Color.argb(255, 153, 153, 153));
        textView.setTag(orderInfo);
        textView.setOnClickListener(new ManaButtonClickListner(orderInfo,title));
        return textView;
    }

    /**
     * Same size, padding and margin as the cancel button, but with the pay background and white
     * text; its title likewise selects the pay branch in onClick.
     */
    private TextView createPayButton(String title, OrderInfoVo orderInfo) {
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setTextSize(12f);
        textView.setMinWidth(ViewUtils.dpToPx(activity, 74f));
        textView.setPadding(ViewUtils.dpToPx(activity, 5f), 0, ViewUtils.dpToPx(activity, 5f), 0);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(activity, 40f));
        layoutParams.setMargins(ViewUtils.dpToPx(activity, 5f), 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.my_order_pay_button_selector);
        textView.setTextColor(Color.argb(255, 255, 255, 255));
        textView.setTag(orderInfo);
        textView.setOnClickListener(new ManaButtonClickListner(orderInfo,title));
        return textView;
    }



    @Override
    protected boolean isSwipeGestureEnabled() {
        // The base method's result is ignored, and swipe gestures stay enabled for this screen.
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * Routes a bottom-bar tap by comparing the button's title with the two titles used in
     * showOrder; the order is captured when the listener is created, so it is the object that
     * showOrder was called with.
     */
    class ManaButtonClickListner implements View.OnClickListener {

        OrderInfoVo orderInfo;

        private String buttonText;

        public ManaButtonClickListner(OrderInfoVo orderInfo, String buttonText) {
            this.orderInfo = orderInfo;
            this.buttonText = buttonText;
        }

        @Override
        public void onClick(final View view) {
            if (StringUtils.equals(buttonText, "去支付")) {
                payOrder(this.orderInfo);
            } else if (StringUtils.equals(buttonText, "取消订单")) {
                if (questionDialog == null) {
                    questionDialog = new QuesstionDialog(activity);
                    questionDialog.setConfirmTextColor(Color.argb(255, 254, 153, 0));
                    questionDialog.setMessageTextColor(Color.argb(255, 35, 35, 35));
                }
                // The listener is set again on each tap, so confirming cancels this tap's order
                // and disables this tap's button rather than an earlier one.
                questionDialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(view, orderInfo);
                    }
                });
                questionDialog.showWithMessage("确定取消订单");
            }
        }

    }

    /**
     * Starts payment of the real price at two decimals, passing the order id as a string and the
     * remark as two arguments; the toast is shown as soon as pay returns.
     */
    private void payOrder(final OrderInfoVo orderInfoVo) {
        WawoAlipay alipay = new WawoAlipay(this.activity, new WawoPayResult() {
            @Override
            public void onPaySuccess(int payMethod) {
                activity.showToast("支付成功");
                // On success the order is marked paid locally and redrawn, which hides the bottom
                // bar; the server is not asked again.
                orderInfoVo.setOrderStatus(OrderState.completePayment);
                showOrder(orderInfoVo);
            }

            @Override
            public void onPayFailure(int payMethod, String errorMessage) {
                activity.showToast(errorMessage);

            }
        });

        alipay.pay("" + orderInfoVo.getId(), orderInfoVo.getRemark(), orderInfoVo.getRemark(), orderInfoVo.getRealPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());

        activity.showToast("启动支付宝...");
    }



    private void cancelOrder(final View view, final OrderInfoVo orderInfo) {

        OrderCancelVo orderCancelVo = new OrderCancelVo();
        orderCancelVo.setId(orderInfo.getId());
        orderCancelVo.setSid(CashTools.getInstance(this.activity).getSid());

        // Disabling the tapped button blocks repeat cancel requests; both handlers enable it
        // again.
        view.setEnabled(false);

        this.httpRequest = HttpUtil.getInstance().postJson(true, this.activity, "http://eduapp.example:8082/app_center/api/rest/order/cancelOrder?source=android", orderCancelVo, new JsonReqHandler<OrderCancelVo>(orderCancelVo) {
            @Override
            public void handleSuccess(OrderCancelVo requestVo, String result) {
                LogUtils.debug(result);
                activity.dismissLoadingDialog();
                view.setEnabled(true);
                ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
                if (responseVo == null) {
                    activity.showToast("请求失败");
                    return;
                }
                // "000000" is the success code; any other code shows the server's message and
                // leaves the order unchanged.
                if ("000000".equals(responseVo.getCode())) {
                    // Setting close and redrawing shows the cancelled status and hides the action
                    // bar.
                    orderInfo.setOrderStatus(OrderState.close);
                    showOrder(orderInfo);
                } else {
                    activity.showToast(responseVo.getMessage());
                }
            }

            @Override
            public void handleFailure(OrderCancelVo requestVo, CException exception) {
                activity.dismissLoadingDialog();
                view.setEnabled(true);
                activity.showToast(exception.getMessage());
            }
        });

        // The dialog gets the request handle, and both handlers dismiss it.
        this.activity.showLoadingDialog("取消订单...", httpRequest);
    }

    /**
     * Posts the order id and session id; the response's data field is itself JSON and is parsed a
     * second time into OrderInfoResultVo.
     */
    private void loadOrder() {


        GetOrderInfoVo getOrderInfoVo = new GetOrderInfoVo();
        getOrderInfoVo.setOrder_id(orderId);
        getOrderInfoVo.setSid(CashTools.getInstance(this).getSid());

        this.httpRequest = HttpUtil.getInstance().postJson(true, this, "http://eduapp.example:8082/app_center/api/rest/order/getOrderInfo?source=android", getOrderInfoVo, new JsonReqHandler<GetOrderInfoVo>(getOrderInfoVo) {
            @Override
            public void handleSuccess(GetOrderInfoVo requestVo, String result) {
                // keep a copy of the raw response
                TextFileUtils.writeTextFile(activity, result, "订单详情.js");

                dismissLoadingDialog();
                ResponseVo responseVo = Json.fromJson(result, ResponseVo.class);
                if (responseVo == null) {
                    showToast("获取订单失败");
                    return;
                }
                if ("000000".equals(responseVo.getCode())) {
                    OrderInfoResultVo orderInfoResultVo = Json.fromJson(responseVo.getData(), OrderInfoResultVo.class);
                    // A missing result or order inside a success response is treated as a failed
                    // load, and the screen's fields stay as laid out.
                    if (orderInfoResultVo == null || orderInfoResultVo.getOrderInfo() == null) {
                        showToast("获取订单失败");
                        return;
                    }
                    // Kept in the orderInfo field before drawing, so the field holds the same
                    // object showOrder displays.
                    orderInfo=orderInfoResultVo.getOrderInfo();
                    showOrder(orderInfo);

                } else {
                    showToast(responseVo.getMessage());
                }
            }

            @Override
            public void handleFailure(GetOrderInfoVo requestVo, CException exception) {
                dismissLoadingDialog();
                showToast(exception.getMessage());
            }
        });


        this.showLoadingDialog("订单获取中...", httpRequest);
    }
}
