/*
 * Shows the user's favorites in a pull-to-refresh list with three tabs, each mapped to a resource
 * type sent to the getFavorite endpoint. Tapping a tab recolors the labels and puts the list into
 * its refreshing state. Pull-down reloads page one, and pull-up requests the next page and appends
 * it to the items already shown. Both directions share one request handle, which is canceled
 * before each load and on stop. The page field and the list mode follow the server's page count,
 * and comment-count broadcasts patch matching items in place.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.MyCollectionItemAdpter;
import cn.dorvetia.wawoapp.ctview.IndicatorView;
import cn.dorvetia.wawoapp.invo.mycollection.MyCollectionListInfoVo;
import cn.dorvetia.wawoapp.invo.mycollection.MyCollectionVo;
import cn.dorvetia.wawoapp.outvo.GetFavoriteVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class MainMyColletionFragment extends BaseFragment  implements PullToRefreshBase.OnRefreshListener2<ListView>{
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    @InjectView(R.id.kecheng)
    protected TextView kecheng;
    /**
     * The chosen tab; it stays null until the delayed first click in initViews, and loadData does
     * nothing while it is null.
     */
    private View selectedView;

    @InjectView(R.id.zixun)
    protected TextView zixun;

    @InjectView(R.id.daoshi)
    protected TextView daoshi;

    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    private RequestHandle requestHandle;

    MyCollectionItemAdpter adapter;

    @OnClick({R.id.kecheng,R.id.zixun,R.id.daoshi})
    public void categreyClick(View v){
        // A repeat tap on the chosen tab is ignored, so it neither recolors the labels nor
        // reloads.
        if(v==selectedView)return;
        selectedView =v;
        kecheng.setTextColor(IndicatorView.COLOR_NORMAL);
        zixun.setTextColor(IndicatorView.COLOR_NORMAL);
        daoshi.setTextColor(IndicatorView.COLOR_NORMAL);
        switch (v.getId()){
            case R.id.kecheng:
                kecheng.setTextColor(IndicatorView.COLOR_SELECTED);
                break;
            case R.id.zixun:
                zixun.setTextColor(IndicatorView.COLOR_SELECTED);
                break;
            case R.id.daoshi:
                daoshi.setTextColor(IndicatorView.COLOR_SELECTED);
                break;
        }
        // Entering the refreshing state hands control to the refresh callbacks below, which call
        // loadData for the chosen tab.
        pulllistview.setRefreshing(true);
    }

    /**
     * Last page number the server reported; a pull-up asks for page + 1 and a pull-down for page
     * 1.
     */
    private int page=1;
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Drops any pending load through HttpUtil first; while stopped, only the spinner is ended
        // and no request is sent.
        HttpUtil.cancelRequest(requestHandle);
        if(stopped) {
            pulllistview.onRefreshComplete();
            return;
        }
        loadData(false);
    }
    @Override
    public void onAppDataChanged(Intent intent) {
        super.onAppDataChanged(intent);
        // Only broadcasts tagged COMMENT_COUNT_CHANGE are handled, and a missing TAG_ID defaults
        // to -1 and is ignored. Example: TAG_ID 7 with CURRENT_COMMENT_COUNT 3 sets comment_count
        // 3 on the item whose data id is 7 and redraws the list.
        String tag = intent.getStringExtra("APP_DATA_CHANGE_KEY");
        if(StringUtils.equals(tag, "COMMENT_COUNT_CHANGE")){
            int commentCount = intent.getIntExtra("CURRENT_COMMENT_COUNT",0);
            int classId = intent.getIntExtra("TAG_ID",-1);
            if(-1!=classId){
                for (MyCollectionVo info:adapter.getItems()) {
                    if(classId==info.getData().getId()){
                        if(info.getData().getProduct()!=null) {
                            info.getData().getProduct().setComment_count(commentCount);
                            adapter.notifyDataSetChanged();
                        }
                        // Stops at the first item with that id, even when it has no product to
                        // update.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Items requested per page, sent as itemcount.
     */
    public static final int PAGE_SIZE = 20;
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
        // No request is made before a tab has been chosen.
        if(selectedView==null)return;
        final GetFavoriteVo inVo = new GetFavoriteVo();
        switch (selectedView.getId()){
            case R.id.kecheng:
                inVo.setRes_type("Curriculum");
                break;
            case R.id.zixun:
                inVo.setRes_type("News");
                break;
            case R.id.daoshi:
                inVo.setRes_type("Teacher");
                break;
            default:inVo.setRes_type("Curriculum");
                break;
        }
        inVo.setPage(loadMore?(page+1):1);
        inVo.setItemcount(PAGE_SIZE);
        inVo.setSid(CashTools.getInstance(activity).getSid());
        requestHandle = HttpUtil.getInstance().postJson(true,activity, "http://app-server.example:8082/center/api/rest/user/getFavorite?source=android", inVo, new JsonReqHandler<GetFavoriteVo>(inVo) {
            @Override
            public void handleSuccess(GetFavoriteVo request, String msg) {
                // The list is null-checked because ButterKnife.reset in onDetach may have cleared
                // it before the reply arrives.
                if(pulllistview!=null)
                    pulllistview.onRefreshComplete();
                ResponseVo responseVo = Json.fromJson(msg, ResponseVo.class);
                if(responseVo!=null){
                    // Only code "000000" counts as success; any other code shows the server's
                    // message and leaves the list unchanged.
                    if("000000".equals(responseVo.getCode())){
                        MyCollectionListInfoVo result = Json.fromJson(responseVo.getData(), MyCollectionListInfoVo.class);
                        if(result!=null) {
                            // 看看是不是加载更多的
                            if(!loadMore)
                                adapter.getItems().clear();
                            // The items already shown go in front of the new page, so a load-more
                            // result holds everything seen so far. Example: 20 items shown and
                            // page 2 returns 20, so the merged 40 replace the adapter contents. On
                            // a refresh the adapter was just cleared, so nothing is prepended.
                            result.getFavorite().addAll(0, adapter.getItems());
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
            public void handleFailure(GetFavoriteVo request, CException e) {
                showMessage(e.getMessage());
                if(pulllistview!=null)
                    pulllistview.onRefreshComplete();
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_my_colletion, container, false);
    }

    @Override
    protected void initViews() {
        // The adapter's item list is where loadData merges and what updateList refills.
        adapter = new MyCollectionItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        TextView no_his_tip = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
        no_his_tip.setText("没有收藏记录");
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setAdapter(adapter);
        // Selects the first tab 300 ms after setup, which starts the first load.
        pulllistview.postDelayed(new Runnable() {
            @Override
            public void run() {
                categreyClick(kecheng);

            }
        },300);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void updateList(MyCollectionListInfoVo searchListInfoVo,boolean loadMore){
        // page comes from the reply rather than the request, so the next pull-up follows what the
        // server returned.
        page = searchListInfoVo.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(searchListInfoVo.getFavorite());
        adapter.notifyDataSetChanged();
        // Pull-up stays on only while pagecount exceeds page. Example: pagecount 3 after page 3
        // leaves pull-down only, and the "no more" toast shows only for a pull-up.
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
        // Runs after the base class has set stopped; it ends any spinner and cancels the pending
        // request.
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(requestHandle);
    }
}
