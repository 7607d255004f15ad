/*
 * Shows a numeric value from the user's info and a paged, pull-to-refresh list of pay records.
 * onCreate starts the value fetch, sets up the list and posts an automatic pull-down, which
 * reaches loadRecords through the refresh listener. Each successful response is merged with the
 * items already shown and handed to updateRecords. That method replaces the adapter contents,
 * stores the server's page number and switches between pull-down-only and both directions by
 * whether more pages exist. page and recordRequest are shared between the pull callbacks and the
 * response handler.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ConsumRecordItemAdpter;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.invo.order.PayRecordListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetPayRecordVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class MyScoreActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;
    @InjectView(R.id.socre_text)
    protected TextView       socre_text;
    private View footerView;
    /**
     * Item count sent with every record request.
     */
    public  static final int PAGE_SIZE = 20;
    ConsumRecordItemAdpter consumRecordAdapter;
    /**
     * Last page number the server reported; a pull-up asks for page + 1, a pull-down always asks
     * for page 1.
     */
    private int page = 1;
    /**
     * Kept so each pull can cancel the previous record request before starting a new one.
     */
    private RequestHandle recordRequest;
    private RequestHandle scoreRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_score);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("我的学币");
        loadScore();
        consumRecordAdapter=new ConsumRecordItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        // Inflated against the inner ListView for layout params but not attached; updateRecords
        // adds it only once the last page is shown.
        footerView= LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        TextView his_no_data_text_view=(TextView)no_data_layout.findViewById(R.id.his_no_data_text_view);
        his_no_data_text_view.setText("没有消费记录");
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulllistview.setAdapter(consumRecordAdapter);
        // Posting waits until the view is laid out; setRefreshing(true) then fires
        // onPullDownToRefresh, so the first page loads without a user gesture.
        pulllistview.post(new Runnable() {
            @Override
            public void run() {
                pulllistview.setRefreshing(true);
            }
        });
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        HttpUtil.cancelRequest(recordRequest);
        loadRecords(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        HttpUtil.cancelRequest(recordRequest);
        loadRecords(true);
    }
    private void loadRecords(final boolean nextPage){
        GetPayRecordVo recordVo=new GetPayRecordVo();
        // With page 3 shown, a pull-up requests page 4; a pull-down requests page 1 whatever page
        // holds.
        recordVo.setPage(nextPage?(page + 1):1);
        recordVo.setItemcount(PAGE_SIZE);
        recordVo.setSid(CashTools.getInstance(activity).getSid());
        recordRequest= HttpUtil.getInstance().postJson(true,activity, "http://api.example:8082/wawo_center/api/rest/order/payRecord?source=android", recordVo, new JsonReqHandler<GetPayRecordVo>(recordVo) {
            @Override
            public void handleSuccess(GetPayRecordVo response, String rawJson) {
                // The spinner is stopped before parsing, so it ends even when the body is not
                // usable.
                pulllistview.onRefreshComplete();
                ResponseVo vo = Json.fromJson(rawJson, ResponseVo.class);
                if(vo!=null){
                    // Only the code "000000" goes on to parse data; any other code shows the
                    // server message, and an unparsable body changes nothing further.
                    if ("000000".equals(vo.getCode())) {
                        PayRecordListInfoVo info = Json.fromJson(vo.getData(), PayRecordListInfoVo.class);
                        if (info != null) {
                            if (!nextPage) {
                                consumRecordAdapter.getItems().clear();
                            }
                            // Earlier items are put in front of the new page: with 20 shown and 20
                            // fetched, info holds 40, old first. After a pull-down the adapter was
                            // just cleared, so only the new page remains.
                            info.getInfo().addAll(0, consumRecordAdapter.getItems());
                            updateRecords(info, nextPage);
                        } else {
                            // Without data, pull-up is turned off so no further page is requested.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    } else {
                        showToast(vo.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(GetPayRecordVo response, CException errorException) {
                showToast(errorException.getMessage());
                pulllistview.onRefreshComplete();
            }
        });
    }

    /**
     * Replaces the adapter's items with info's list, which already includes earlier pages, so the
     * list shows everything loaded so far.
     */
    public void updateRecords(PayRecordListInfoVo info,boolean isNextPage){
        page = info.getPage();
        consumRecordAdapter.getItems().clear();
        consumRecordAdapter.getItems().addAll(info.getInfo());
        consumRecordAdapter.notifyDataSetChanged();
        // With pagecount 5 and page 2, pull-up is enabled to fetch page 3; at page 5 only
        // pull-down remains. The footer is removed before being added so it never appears twice.
        if (info.getPagecount()>page) {
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
        }
    }

    @OnClick(R.id.get_more)
    public void onGetMoreClick()
    {
        // Opens a screen through an implicit intent action rather than a class reference.
        startActivity(new Intent("cn.dorvetia.wawoapp.app.startclass.main.fr"));
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        // Returns true whatever the base class reports.
        super.isSwipeGestureEnabled();
        return true;
    }

    private void loadScore() {
        // Dashes stay shown when there is no current user, since no request is then made.
        socre_text.setText("----");
        if (activity.getCurrentUser() != null) {
            scoreRequest=HttpUtil.getInstance().getUserInfo(activity, CashTools.getInstance(activity).getSid(), new HttpUtil.UserInfoResult()
            {
                @Override
                public void onResult(int status, UserCenterRespVo respVo, String msg)
                {
                    if (status == 0)
                    {
                        // Status 0 means success; the value from getVc is shown as text.
                        socre_text.setText("" + respVo.getInfo().getUserInfo().getVc());
                    } else
                    {
                        showToast(msg);
                        socre_text.setText("----");
                    }
                }
            });
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending user-info request when the screen stops.
        HttpUtil.cancelRequest(scoreRequest);
    }
}
