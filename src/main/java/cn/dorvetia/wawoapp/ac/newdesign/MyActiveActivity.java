/*
 * Shows the session's paid orders as a paged pull-to-refresh list, keeping only the curricula
 * whose type is Scheme. Pulling down reloads page 1 and pulling up appends the next page; both go
 * through requestOrders. Its callback merges the reply into orderListInfo and passes the result to
 * updateList. updateList rebuilds the adapter from all loaded orders and chooses the list mode and
 * footer from the remaining page count. Each new pull, and onStop, cancels the request held in
 * requestHandle.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.MyActiveItemAdpter;
import cn.dorvetia.wawoapp.invo.order.MyOrderListInfoVo;
import cn.dorvetia.wawoapp.invo.order.OrderDetailVo;
import cn.dorvetia.wawoapp.invo.order.OrderInfoVo;
import cn.dorvetia.wawoapp.outvo.GetOrderListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyActiveActivity extends BaseActivity  implements PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final int PAGE_SIZE = 10;

    private MyActiveItemAdpter adapter;

    /**
     * Latest request started by requestOrders; it is cancelled before each new pull and in onStop.
     */
    private RequestHandle requestHandle;

    /**
     * Footer that marks the last page; it is inflated once in onCreate and attached by updateList
     * only when no further page exists.
     */
    private View noMoreDataView;

    /**
     * Request body that adds a product_type list to GetOrderListVo. requestOrders builds a new one
     * on each call, so the list holds only the single value added there.
     */
    private class MyActiveListVo extends GetOrderListVo{

        private static final long serialVersionUID = 1L;
        
        private List<Integer> product_type=new ArrayList<Integer>(0);

        public List<Integer> getProduct_type() {
            return product_type;
        }

        public void setProduct_type(List<Integer> product_type) {
            this.product_type = product_type;
        }
        
    }
    
    
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    
    /**
     * Reply accumulated across pages. Its order list holds every order loaded since the last
     * page-1 load, with the page and pagecount of the newest reply.
     */
    MyOrderListInfoVo orderListInfo;
    
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_active);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("我的活动");

        adapter = new MyActiveItemAdpter(activity);
        
        pulllistview.setOnRefreshListener(this);
        pulllistview.setMode(Mode.PULL_FROM_START);

        ((TextView) no_data_layout.findViewById(R.id.his_no_data_text_view)).setText("您还没有报名活动");
        pulllistview.setEmptyView(no_data_layout);
        noMoreDataView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);
        
        // Starts refreshing after 300 ms so the first page loads through the refresh listener
        // without the user pulling.
        pulllistview.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulllistview.setRefreshing(true);                
            }
        }, 300);
        
        
    }

    /**
     * The swipe gesture is enabled here whatever the superclass returns.
     */
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        requestOrders(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        requestOrders(true);
    }

    /**
     * The flag is true for a pull-up, which requests currentPage + 1 and appends; false requests
     * page 1 and replaces. Example: with currentPage 2, a pull-up asks for page 3 and a pull-down
     * asks for page 1, each with 10 items.
     */
    private void requestOrders(final boolean refresh) {
        MyActiveListVo orderlistVo = new MyActiveListVo();
        orderlistVo.setPage(refresh?currentPage+1:1);
        orderlistVo.setItemcount(PAGE_SIZE);
        orderlistVo.setStatus("completePayment");
        orderlistVo.setSid(CashTools.getInstance(activity).getSid());
        orderlistVo.getProduct_type().add(6);
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api-server.example:8082/app_center/api/rest/order/getOrderList?source=android", orderlistVo, new JsonReqHandler<GetOrderListVo>(
                orderlistVo) {
            @Override
            public void handleSuccess(GetOrderListVo req, String json) {
                TextFileUtils.writeTextFile(activity, json, "aaaa.js");

                if (pulllistview != null) {
                    // Stopped before parsing, so the indicator ends even when the reply cannot be
                    // parsed or has no success code.
                    pulllistview.onRefreshComplete();
                }

                ResponseVo rsvo = Json.fromJson(json, ResponseVo.class);
                if (rsvo != null) {
                    if ("000000".equals(rsvo.getCode())) {
                        MyOrderListInfoVo orderListInfoVo = Json.fromJson(rsvo.getData(), MyOrderListInfoVo.class);
                        if (orderListInfoVo != null) {
                            // On a page-1 load the old orders are cleared, so the prepend below
                            // adds nothing. On a next-page load the old orders go in front of the
                            // new ones. Example: 10 held plus 10 from page 2 give 20, and the new
                            // object, carrying page 2, replaces orderListInfo.
                            if(!refresh && orderListInfo!=null){
                                orderListInfo.getGetOrderPastList().clear();
                            }
                            if(orderListInfo==null){
                                orderListInfo = orderListInfoVo;
                            }else{
                                orderListInfoVo.getGetOrderPastList().addAll(0,orderListInfo.getGetOrderPastList());
                                orderListInfo = orderListInfoVo;
                            }
                            updateList(orderListInfo,refresh);
                        } else {
                            // A reply without data turns off pull-up and leaves the list as it
                            // was.
                            pulllistview.setMode(Mode.PULL_FROM_START);
                        }
                    }else{
                        showToast(rsvo.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(GetOrderListVo req, CException cause) {
                showToast(cause.getMessage());
                if (pulllistview != null) {
                    pulllistview.onRefreshComplete();
                }
            }
        });
    }

    
    /**
     * Clears and refills the adapter from every accumulated order, so its items mirror
     * orderListInfo. It also records the server's page as currentPage for the next pull-up.
     */
    public void updateList(MyOrderListInfoVo orderListInfoVo,boolean refresh) {
        currentPage = orderListInfoVo.getPage();

        
        adapter.getItems().clear();
        for (OrderInfoVo orderInfoVo : orderListInfoVo.getGetOrderPastList()) {
            List<OrderDetailVo> orderDetailList = orderInfoVo.getOrderDetail();
            for (OrderDetailVo orderDetailVo : orderDetailList) {
                // 过滤出培训
                if (StringUtils.equals("Scheme", orderDetailVo.getCurriculum().getType())) {
                    adapter.getItems().add(orderDetailVo.getCurriculum());
                }
            }
        }
        adapter.notifyDataSetChanged();
        
        // Example: with pagecount 3, page 2 enables both directions without the footer. Page 3
        // allows only pull-down and shows the footer, which is removed first so it is never
        // attached twice.
        if(orderListInfoVo.getPagecount()>currentPage){
            pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
            pulllistview.setMode(Mode.BOTH);
        }else{
            pulllistview.setMode(Mode.PULL_FROM_START);
            pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
            pulllistview.getRefreshableView().addFooterView(noMoreDataView);            
        }

    }

    /**
     * Stops the indicator and cancels any pending request when the screen leaves view.
     */
    @Override
    public void onStop() {
        super.onStop();
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(requestHandle);
    }

}
