/*
 * Shows a paged list of live courses for one column id passed in the launching intent, and closes
 * at once if no id is given. Each pull-down fetches page 1, and each pull-up fetches the next
 * page. A pull-down response replaces the adapter's items, while a pull-up response appends to
 * them. The shared page counter and the handle of the latest request tie these requests together.
 * The pull mode and the footer show whether more pages remain.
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

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.LiveListItemAdpter;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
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

/**
 * 直播课程列表
 */
public class LiveListAcitvity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

    /**
     * Intent extra key for the column id; if the extra is absent, the id reads as -1 and onCreate
     * ends the screen.
     */
    public static final String TAG_CLOUM_ID_KEY = "TAG_TAG_CLOUM_ID";
    public static final int PAGE_SIZE = 10;
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    LiveListItemAdpter adapter;

    /**
     * Last page number bound from a response; a pull-up requests page + 1, so after page 2 is
     * bound the next pull-up asks for page 3.
     */
    private int page = 1;
    private int columnId = -1;
    /**
     * Handle of the request in flight, cancelled before each new pull so that only the latest
     * fetch is kept.
     */
    private RequestHandle requestHandle;

    /**
     * Footer shown once the last page is reached and the list is not empty; it is removed before
     * any re-add so it is never attached twice.
     */
    private View noMoreDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_class_by_tag_list);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("直播");
        columnId = getIntent().getIntExtra(TAG_CLOUM_ID_KEY, -1);
        // -1 is the default passed to getIntExtra, so it stands for no column given.
        if (columnId == -1) {
            finish();
        } else {
            initListView();
        }
    }

    private void initListView() {
        adapter = new LiveListItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        // Starts with pull-down only; bindPageData enables pull-up once a response reports more
        // pages.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        noMoreDataView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        TextView textView = (TextView)no_data_layout.findViewById(R.id.his_no_data_text_view);
        textView.setText("暂时没有直播课程");
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);
        // The delayed call puts the list into its refreshing state, which triggers
        // onPullDownToRefresh and loads page 1.
        pulllistview.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulllistview.setRefreshing(true);
            }
        }, 300);
    }

    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * Replaces the adapter's items with the response's data list, which the caller has already
     * merged with the earlier items, and records the page. Example: with pagecount 3 and page 2
     * both pull directions stay on; with pagecount 2 and page 2 only pull-down remains, and the
     * footer appears if there are items.
     */
    private void bindPageData(ReadChildListInfoVo pageData, boolean loadMore) {
        page = pageData.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(pageData.getColumn().getData());
        adapter.notifyDataSetChanged();
        if(pageData.getPagecount() > page) {
            pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pulllistview.getRefreshableView().removeFooterView(noMoreDataView);
            if (adapter.getItems().size() > 0) {
                pulllistview.getRefreshableView().addFooterView(noMoreDataView);
            }
        }

    }

    @Override
    protected void dispatchDataChange(Intent data) {
        super.dispatchDataChange(data);
        String action = data.getStringExtra("APP_DATA_CHANGE_KEY");
        // A login change reloads the first page after a short delay.
        if(StringUtils.equals(action, "LOGIN_STATUE_CHANGE")) {
            pulllistview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulllistview.setRefreshing(true);
                }
            }, 500);
        }
        if(StringUtils.equals(action, "USER_BUY_PRODUCT_SUCCESS")) {
            int[] classIds = data.getIntArrayExtra("USER_BUY_PRODUCT_SUCCESS_IDS");
            // Null or empty id arrays are ignored.
            if(classIds != null && classIds.length > 0) {
                adapter.markOrdered(classIds);
            }
        }
    }

    private void requestColumnData(final boolean loadMore) {
        ColumnByIdVo classChapterVo = new ColumnByIdVo();
        classChapterVo.setPage(loadMore ? page+1 : 1); //加载更多取下一页，否则取第一页
        classChapterVo.setItemcount(PAGE_SIZE); //条数
        classChapterVo.setSid(CashTools.getInstance(activity).getSid());
        classChapterVo.setId(columnId);
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/content/getColumnById?source=android", classChapterVo, new JsonReqHandler<ColumnByIdVo>(classChapterVo) {
            @Override
            public void handleSuccess(ColumnByIdVo requestVo, String resObj) {
                if(pulllistview != null) {
                    pulllistview.onRefreshComplete();
                }
                // For any code other than the one checked below, the server message is shown as a
                // toast; a null parse result does nothing beyond ending the refresh animation
                // above.
                ResponseVo resp = Json.fromJson(resObj, ResponseVo.class);
                if(resp != null) {
                    if("000000".equals(resp.getCode())) {
                        ReadChildListInfoVo pageData = Json.fromJson(resp.getData(), ReadChildListInfoVo.class);
                        if(pageData != null) {
                            // On pull-down the old items are dropped first, so the merge below
                            // holds only the new page. On pull-up with 10 items shown and 10 new
                            // ones, the result holds 20, with the old items first.
                            if(!loadMore) {
                                adapter.getItems().clear();
                            }
                            //把已有数据插到新数据前面，实现加载更多功能
                            pageData.getColumn().getData().addAll(0, adapter.getItems());
                            bindPageData(pageData, loadMore);
                        } else {
                            // With no page data, only pull-down is left, so no next page can be
                            // requested.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    } else {
                        showToast(resp.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(ColumnByIdVo requestVo, CException exp) {
                showToast(exp.getMessage());
                if(pulllistview != null) {
                    pulllistview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Cancelling the previous request keeps a late response from an older pull from being
        // merged into the list.
        HttpUtil.cancelRequest(requestHandle);
        requestColumnData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        HttpUtil.cancelRequest(requestHandle);
        requestColumnData(true);
    }
}
