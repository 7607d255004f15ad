/*
 * Shows a paged grid of special items, fetched over HTTP through pull-to-refresh gestures, and
 * caches the merged list in MCache. initViews sets up the adapter and listener, then either shows
 * the cached list or starts a refresh after 300 ms. The pull callbacks cancel the pending request
 * and call loadData, whose success handler merges pages and hands them to showSpecialList. The
 * fields request, currentPage and adapter are shared across these steps, and showSpecialList uses
 * pagecount to decide whether pulling up for more stays enabled.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.SpecialItemAdpter;
import cn.dorvetia.wawoapp.invo.special.SpecialListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetSpecialListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.LogUtils;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.loopj.android.http.RequestHandle;

public class MainSpecialFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridView> {
    @InjectView(R.id.pullgridview)
    protected PullToRefreshGridView pullgridview;
    /**
     * Handle of the latest page request, passed to HttpUtil.cancelRequest before each new pull and
     * in onStop; null until the first load.
     */
    private RequestHandle             request;
    SpecialItemAdpter                 adapter;

    @Override
    public void onLoadData() {
        // Does nothing until initViews has created the adapter; with items present it only
        // redraws, otherwise it starts a refresh after 300 ms unless a request is still running.
        if (adapter != null) {
            if (adapter.getItems().size() > 0) {
                adapter.notifyDataSetChanged();
            } else if (null == request || request.isFinished()) {
                LogUtils.debug("检查数据");
                // Posted with a delay so the grid enters its refreshing state and, through the
                // registered listener, loads the first page.
                pullgridview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullgridview.setRefreshing(true);
                    }
                },300);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any refresh animation and cancels the pending request when the fragment stops.
        pullgridview.onRefreshComplete();
        HttpUtil.cancelRequest(request);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // When the fragment is flagged stopped the gesture is only completed; otherwise
        // loadData(false) reloads from page 1.
        HttpUtil.cancelRequest(request);
        if (stopped) {
            pullgridview.onRefreshComplete();
        } else {
            loadData(false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Same as a pull down, but loadData(true) asks for the page after currentPage.
        HttpUtil.cancelRequest(request);
        if (stopped) {
            pullgridview.onRefreshComplete();
        } else {
            loadData(true);
        }
    }

    /**
     * Page number last reported by the server through showSpecialList; loading more asks for
     * currentPage + 1.
     */
    private int currentPage = 1;
    /**
     * Items asked for per request, sent as itemcount.
     */
    public static final int PAGE_SIZE  = 10;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        final View chidleView = inflater.inflate(R.layout.fr_main_special, parent, false);
        return chidleView;
    }

    private void loadData(final boolean loadMore) {
       final GetSpecialListVo vo= new GetSpecialListVo();
        // A refresh always asks for page 1; loading more with currentPage 2 asks for page 3.
        vo.setPage(loadMore ? currentPage+1 : 1);
        vo.setItemcount(PAGE_SIZE);
        vo.setSid(CashTools.getInstance(activity).getSid());
        request=   HttpUtil.getInstance().postJson(true,activity, "http://eduapp.example:8082/app_center/api/rest/content/getSpecialList?source=android", vo, new JsonReqHandler<GetSpecialListVo>(vo) {
            @Override
            public void handleSuccess(GetSpecialListVo pro, String cotent) {
                // The gesture is ended before parsing, so an unparsable or unsuccessful response
                // still stops the refresh state.
                if(pullgridview!=null)
                    pullgridview.onRefreshComplete();
                ResponseVo resp =Json.fromJson(cotent, ResponseVo.class);

                if (resp != null) {
                    // Only a response whose code equals this fixed value is parsed as a list; any
                    // other code shows the server's message.
                    if ("000000".equals(resp.getCode())) {
                        SpecialListInfoVo specialList= Json.fromJson(resp.getData(), SpecialListInfoVo.class);
                        // A null list leaves the shown items untouched and only turns off pulling
                        // up.
                        if (specialList != null) {
                            // On refresh the old items are dropped, so only the new page is kept;
                            // on load more, 10 shown plus 10 fetched gives a list of 20 in page
                            // order.
                            if (!loadMore)
                                adapter.getItems().clear();
                            // 将已加载的数据放在新一页数据之前，一起缓存
                            specialList.getList().addAll(0, adapter.getItems());
                            // The cache holds the full merged list, which initViews shows later
                            // without a request.
                            MCache.put("KEY_SPECIAL_ITEM", specialList);
                            showSpecialList(specialList, loadMore);
                        } else
                            pullgridview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        showMessage(resp.getMessage());
                    }
                }

            }

            @Override
            public void handleFailure(GetSpecialListVo pro, CException e) {
                // Items and currentPage stay unchanged on failure, so the same page is asked for
                // again on the next pull.
                showMessage(e.getMessage());
                if(pullgridview!=null)
                    pullgridview.onRefreshComplete();

            }

        });

    }

    public void showSpecialList(SpecialListInfoVo specialList,boolean loadMore){
            // currentPage follows the page the server reports, not the page that was requested.
            currentPage = specialList.getPage();
            // Replaces the adapter contents rather than appending, because the given list already
            // includes earlier pages.
            adapter.getItems().clear();
            adapter.getItems().addAll(specialList.getList());
            adapter.notifyDataSetChanged();
            // Pulling up stays on only while pages remain: with pagecount 5 and page 3 the mode
            // becomes BOTH; at page 5 it falls back to pull-from-start, and a load-more shows a
            // no-more message.
            if (specialList.getPagecount()> currentPage) {
                pullgridview.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                if(loadMore)
                showMessage("没有更多啦!!!");
                pullgridview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
    }
    @Override
    protected void initViews() {
        // Created first, because onLoadData and the request callbacks read adapter.getItems().
        adapter=new SpecialItemAdpter(activity);
        // 设置PullRefreshListView下拉加载时的操作
        pullgridview.setOnRefreshListener(this);// 设置监听事件
        pullgridview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);// 设置模式为下拉时可以刷新
        pullgridview.setAdapter(adapter);// 为GridView绑定适配器
        pullgridview.setOnItemClickListener(adapter);
        Object obj      =MCache.get("KEY_SPECIAL_ITEM");
        // The instanceof check also skips any cached object of another type under this key, which
        // then triggers a fresh load.
        if(obj!=null&&obj instanceof SpecialListInfoVo) {
            showSpecialList((SpecialListInfoVo) obj, false);
        }else{
            pullgridview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullgridview.setRefreshing(true);
                }
            },300);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
}
