/*
 * Shows the user's messages in a pull-to-refresh list loaded page by page from the getMessageList
 * endpoint, requesting ten items at a time with substr_content_length set to 10. Pull-down reloads
 * page one, and pull-up appends the next page to what is shown. One shared request handle is
 * canceled before each load and on stop. Each successful merged result is stored in MCache, and
 * initViews shows a cached result at once instead of refreshing, so the items, the page and the
 * list mode carry over to a new instance.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.NoticeItemAdpter;
import cn.dorvetia.wawoapp.invo.notice.MyNoticeListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetMessageListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class MainNoticeFragment extends BaseFragment  implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;



    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    private RequestHandle requestHandle;

    NoticeItemAdpter adapter;

    /**
     * Last page number from the server or the cache; a pull-up asks for page + 1.
     */
    private int page=1;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Drops any pending load; while stopped, only the spinner is ended.
        HttpUtil.cancelRequest(requestHandle);
        if(stopped) {
            pulllistview.onRefreshComplete();
            return;
        }
        loadData(false);
    }

    /**
     * Sent as itemcount with every request.
     */
    public static final int PAGE_SIZE = 10;
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        if(stopped) {
            pulllistview.onRefreshComplete();
            return;
        }
        loadData(true);
    }

    private void loadData(final boolean loadMore){
        final GetMessageListVo inVo = new GetMessageListVo();
        inVo.setPage(loadMore?(page+1):1);
        inVo.setItemcount(PAGE_SIZE);
        inVo.setSid(CashTools.getInstance(activity).getSid());
        inVo.setSubstr_content_length(10);
        requestHandle = HttpUtil.getInstance().postJson(true,activity, "http://app-server.example:8082/center/api/rest/user/getMessageList?source=android", inVo, new JsonReqHandler<GetMessageListVo>(inVo) {
            @Override
            public void handleSuccess(GetMessageListVo request, String msg) {
                if(pulllistview!=null)
                    pulllistview.onRefreshComplete();
                ResponseVo responseVo = Json.fromJson(msg, ResponseVo.class);
                if(responseVo!=null){
                    if("000000".equals(responseVo.getCode())){
                        MyNoticeListInfoVo result = Json.fromJson(responseVo.getData(), MyNoticeListInfoVo.class);
                        if(result!=null) {
                            // 看看是不是加载更多的
                            if(!loadMore)
                                adapter.getItems().clear();
                            // Existing items go in front of the new page, and the merged result is
                            // what gets cached and shown. Example: 10 shown and page 2 brings 10,
                            // so 20 items are cached with page 2.
                            result.getList().addAll(0, adapter.getItems());
                            // The cache holds the full merged list, so restoring it rebuilds every
                            // item seen so far, not just the last page.
                            MCache.put("KEY_MY_NOTICE_ITEM", result);
                            updateList(result, loadMore);
                        }else {
                            // A null data payload turns off pull-up.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }else {
                        showMessage(responseVo.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(GetMessageListVo request, CException e) {
                showMessage(e.getMessage());
                if(pulllistview!=null)
                    pulllistview.onRefreshComplete();
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_notice, container, false);
    }

    @Override
    protected void initViews() {
        adapter = new NoticeItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        // Starts with pull-down only; updateList turns on pull-up once the server reports more
        // pages.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        TextView no_his_tip = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
        no_his_tip.setText("没有消息记录");
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setAdapter(adapter);
        Object cash = MCache.get("KEY_MY_NOTICE_ITEM");
        // A cached result is shown without a network call, and loadMore false keeps the "no more"
        // toast from showing. Example: cached page 2 of 3 restores page 2 and turns on pull-up for
        // page 3.
        if(cash!=null &&cash instanceof MyNoticeListInfoVo){
            updateList((MyNoticeListInfoVo) cash,false);
        }else {
            pulllistview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Ends any refresh state before starting a new one 300 ms after setup, which
                    // leads to the first load through the refresh callbacks.
                    pulllistview.onRefreshComplete();
                    pulllistview.setRefreshing(true);
                }
            },300);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void updateList(MyNoticeListInfoVo searchListInfoVo,boolean loadMore){
        // page is taken from the reply or from the cached object.
        page = searchListInfoVo.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(searchListInfoVo.getList());
        adapter.notifyDataSetChanged();
        // Pull-up stays on only while pagecount is greater than page; on the last page only
        // pull-down remains.
        if(searchListInfoVo.getPagecount()>page){
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            if(loadMore){
                showMessage("没有更多啦!!!");
            }
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the spinner and cancels the pending request after the base class marks the fragment
        // stopped.
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(requestHandle);
    }
}
