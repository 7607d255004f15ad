/*
 * Shows one order fetched from the server. onCreate reads the order id from the intent and the
 * session id from CashTools, and closes the screen if either is missing. Otherwise loadOrderInfo
 * posts the request and shows a loading dialog the user cannot cancel. OrderInfoHandler closes
 * that dialog and parses the reply. On code "000000" it stores the order in orderInfo and calls
 * showOrderInfo, which fills the bound TextViews; any other outcome only shows a toast.
 */
package cn.dorvetia.wawoapp.ac;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.order.OrderDetailVo;
import cn.dorvetia.wawoapp.invo.order.OrderInfoResultVo;
import cn.dorvetia.wawoapp.invo.order.OrderInfoVo;
import cn.dorvetia.wawoapp.outvo.GetOrderInfoVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Names the int extra that carries the order id. A caller that omits it gets the default -1,
     * and onCreate treats that as "no order".
     */
    public static final String EXTRA_ORDER_ID = "TAG_ORDER_ID";

    @InjectView(R.id.order_status_text)
    protected TextView order_status_text;

    @InjectView(R.id.product_image_view)
    protected ScaleImageView product_image_view;

    @InjectView(R.id.product_price)
    protected TextView product_price;

    @InjectView(R.id.product_name)
    protected TextView product_name;

    @InjectView(R.id.learn_coin_pay)
    protected TextView learn_coin_pay;

    @InjectView(R.id.true_pay)
    protected TextView true_pay;

    @InjectView(R.id.user_name)
    protected TextView user_name;

    @InjectView(R.id.user_phone)
    protected TextView user_phone;

    @InjectView(R.id.user_id)
    protected TextView user_id;

    @InjectView(R.id.user_city)
    protected TextView user_city;

    @InjectView(R.id.teacher_name2)
    protected TextView teacher_name2;

    @InjectView(R.id.orgnaction_text)
    protected TextView orgnaction_text;

    @InjectView(R.id.class_time)
    protected TextView class_time;

    @InjectView(R.id.class_total_time)
    protected TextView class_total_time;

    @InjectView(R.id.class_area)
    protected TextView class_area;


    @InjectView(R.id.order_number)
    protected TextView order_number;

    @InjectView(R.id.order_create_time)
    protected TextView order_create_time;

    @InjectView(R.id.consume_card_id)
    protected TextView consume_card_id;


    @InjectView(R.id.contact_phone)
    protected TextView contact_phone;

    /**
     * Written only by OrderInfoHandler after a successful parse, which is why it is
     * package-private rather than private. It must be set before showOrderInfo runs.
     */
    OrderInfoVo orderInfo;

    /**
     * The sentinel -1 means no id. onCreate overwrites it from the intent before any request is
     * sent.
     */
    private int orderId = -1;

    /**
     * Kept so the loading dialog can be given the in-flight request.
     */
    private RequestHandle requestHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_detail);
        setTitleBarStyle(true, R.color.x_page_bg);
        setTitleText("订单详情");

        // If the extra is absent, getIntExtra returns -1, which matches the sentinel checked next.
        orderId = getIntent().getIntExtra(EXTRA_ORDER_ID, -1);

        if (orderId == -1) {
            finish();
            // The return matters because finish alone does not stop onCreate, and without it
            // loadOrderInfo would still send a request.
            return;
        }

        // StringUtils.isBlank treats null, empty and whitespace-only session ids alike, so each of
        // them closes the screen before any request is made.
        if (StringUtils.isBlank(CashTools.getInstance(this).getSid())) {
            finish();
            return;
        }
        loadOrderInfo();
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        // The superclass result is discarded, so the swipe gesture is always enabled on this
        // screen.
        super.isSwipeGestureEnabled();
        return true;
    }

    public void loadOrderInfo() {
        GetOrderInfoVo param = new GetOrderInfoVo();
        param.setOrder_id(orderId);
        param.setSid(CashTools.getInstance(this).getSid());
        // The handle is assigned before the dialog is shown because showNonCancelableLoadingDialog
        // receives it on the next call.
        this.requestHandle = HttpUtil.getInstance().postJson(true, this,
                "http://api.example:8082/app_center/api/rest/order/getOrderInfo?source=android", param,
                new OrderInfoHandler(this, param));

        String tip = "订单获取中...";


        // The user cannot dismiss this dialog. Both handleSuccess and handleFailure close it, so
        // every reply path ends the wait.
        showNonCancelableLoadingDialog(tip, requestHandle);
    }


    /**
     * Both orderInfo and its status and real price are dereferenced without checks, so all three
     * must be non-null. Views for parts that are absent keep their previous text.
     */
    final void showOrderInfo() {
        order_status_text.setText("状态 ："  + orderInfo.getOrderStatus().getDesc());
        List<OrderDetailVo> od = orderInfo.getOrderDetail();
        // Only the first order detail is shown. If the list is null or empty, the teacher,
        // product, class and organisation views are left untouched.
        if (od != null && !od.isEmpty()) {
            OrderDetailVo orderDetailVo = od.get(0);
            ClassDetailVo curriculum = orderDetailVo.getCurriculum();
            if (curriculum != null) {
                List<TeacherVo> teacher = curriculum.getTeacher();
                if (teacher != null && !teacher.isEmpty()) {
                    // Only the first teacher is shown. An empty list leaves teacher_name2
                    // unchanged while the product block below still runs.
                    TeacherVo teacherVo = teacher.get(0);
                    teacher_name2.setText("导师：" + teacherVo.getName());
                }

                ProductVo p = curriculum.getProduct();
                if (p != null) {
                    ImageDisplayTools.display(p.getSm_pic_url(), product_image_view);
                    product_name.setText(p.getName());
                    product_price.setText("￥" +DFTools.formatTwoDecimals(p.getPrice().doubleValue()));
                    class_time.setText("授课时间：" + DateTimeTool.formatDate(p.getStart_time()));
                    // product property 23 holds the class hours
                    ServerPropertiesVo p2 =  p.findPropertiesById(23);
                    String classHour = "";
                    if (p2 != null) {
                        classHour = p2.getValue();
                    }
                    // If property 23 is absent, or its value is blank or whitespace, classHour
                    // ends up as "" and the view shows only "授课课时：".
                    class_total_time.setText("授课课时：" + (StringUtils.isBlank(classHour) ? "" : classHour));
                    class_area.setText("授课地点：" + p.getZone());
                }
            }

            // This runs whenever a first detail exists, even when its curriculum is null.
            orgnaction_text.setText("所属机构：" + orderDetailVo.getProviderName());
        }

        // These two amounts are always set, whatever the detail list holds.
        learn_coin_pay.setText("￥" +DFTools.formatTwoDecimals(orderInfo.getVcFee()));
        true_pay.setText("￥" +DFTools.formatTwoDecimals(orderInfo.getRealPrice().doubleValue()));

        UserInfoDetailVo u = orderInfo.getUserInfo();
        // If there is no user info, all four user views keep their previous text.
        if (u != null) {
            user_name.setText("姓名：" + u.getName());
            user_phone.setText("联系电话：" + u.getMobile_phone());
            user_id.setText("学员ID：" + u.getId());
            // user property 11 holds the city
            ServerPropertiesVo p2 =  u.findPropertiesById(11);
            String c = "";
            if (p2 != null) {
                c = p2.getValue();
            }
            // This follows the same rule as the class hours: if property 11 is missing or blank,
            // the view shows the bare "城市：" label.
            user_city.setText("城市：" +  (StringUtils.isBlank(c) ? "" : c));
        }

        order_number.setText("订单号：" + orderInfo.getId());
        order_create_time.setText("创建时间：" + DateTimeTool.formatDateTime(orderInfo.getCreateTime()));
        // These two views get their labels with no value appended.
        consume_card_id.setText("消费码：");
        contact_phone.setText("联系电话：");
    }

    /**
     * Static nested class that holds the activity through an explicit field instead of an implicit
     * outer reference.
     */
    static class OrderInfoHandler extends JsonReqHandler<GetOrderInfoVo> {
        final OrderDetailActivity activity;

        OrderInfoHandler(OrderDetailActivity orderDetailActivity, GetOrderInfoVo param) {
            super(param);
            this.activity = orderDetailActivity;
        }

        @Override
        public void handleSuccess(GetOrderInfoVo param, String rsp) {
            // The dialog is dismissed first, so it closes on every branch below, including the
            // early return.
            this.activity.dismissLoadingDialog();
            ResponseVo res = Json.fromJson(rsp,  ResponseVo.class);
            // A body that does not parse into a ResponseVo, giving null, gets the generic failure
            // toast.
            if (res == null) {
                this.activity.showToast("获取订单失败");
            } else if ("000000".equals(res.getCode())) {
                // The payload is the data string, parsed a second time into the result type.
                OrderInfoResultVo result = Json.fromJson(res.getData(), OrderInfoResultVo.class);
                // If the result or its order is missing, a toast is shown and orderInfo keeps its
                // old value, so nothing is rendered.
                if (result == null || result.getOrderInfo() == null) {
                    this.activity.showToast("获取订单失败");
                    return;
                }
                this.activity.orderInfo = result.getOrderInfo();
                this.activity.showOrderInfo();
            } else {
                // Any other code shows the server's own message.
                this.activity.showToast(res.getMessage());
            }
        }

        @Override
        public void handleFailure(GetOrderInfoVo param, CException cException) {
            this.activity.dismissLoadingDialog();
            this.activity.showToast(cException.getMessage());
        }
    }
}
