/*
 * Shows one paged, pull-to-refresh list of content items for the column described by a
 * ReadChildBean passed in as JSON. initViews either shows the cached list for the bean's name or
 * starts a pull-down refresh, and each pull calls requestPage. On success, requestPage merges the
 * new page with the loaded items, caches the merged result and hands it to showData. showData
 * replaces the adapter contents and switches the list between pull-down only with a footer and
 * pulling both ways, depending on whether more pages remain. Comment counts broadcast through
 * onAppDataChanged are patched into the loaded items in place.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.adapter.ReadChildItemAdpter;
import cn.dorvetia.wawoapp.bean.ReadChildBean;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.MCache;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

import org.apache.commons.lang3.StringUtils;

public class ReadChildFragment extends BaseFragment implements OnRefreshListener2<ListView> {
    public static final int PAGE_SIZE = 10;
    public static final String ARGUMENT_KEY = "TAG_READ_TYPE_INFO";
    ReadChildItemAdpter adapter;
    private View footerView;
    /**
     * Page number of the last page shown, taken from the server reply; a load-more request asks
     * for the one after it.
     */
    private int currentPage = 1;
    /**
     * Parsed from the arguments in onCreate; initViews and requestPage dereference it, so the
     * fragment needs a non-blank ARGUMENT_KEY argument.
     */
    ReadChildBean bean;
    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    /**
     * Last request started, kept so it can be cancelled before a new pull and in onStop, and
     * checked in onLoadData to avoid starting a second one.
     */
    private RequestHandle request;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_f1_child, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String tag = bundle.getString(ARGUMENT_KEY);
            if (StringUtils.isNotBlank(tag)) {
                bean = Json.fromJson(tag, ReadChildBean.class);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAppDataChanged(final Intent data) {
        super.onAppDataChanged(data);
        String key = data.getStringExtra("APP_DATA_CHANGE_KEY");
        if (StringUtils.equals(key, "COMMENT_COUNT_CHANGE")) {
            int count = data.getIntExtra("CURRENT_COMMENT_COUNT", 0);
            // -1 is the default when the extra is missing and means there is no item to update.
            int tagId = data.getIntExtra("TAG_ID", -1);
            if (-1 != tagId) {
                // Only the first item with a matching id is updated
                for (ClassDetailVo course : adapter.getItems()) {
                    if (tagId != course.getId()) {
                        continue;
                    }
                    // An item without a product is left unchanged, but the loop still stops at it.
                    if (course.getProduct() != null) {
                        course.getProduct().setComment_count(count);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void initViews() {
        adapter = new ReadChildItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);

        TextView his_no_data_text_view = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
        his_no_data_text_view.setText("没有数据");
        // The no-data layout shows whenever the adapter is empty.
        pulllistview.setEmptyView(no_data_layout);

        // Inflated once against the list so it gets list layout params, but not attached here;
        // showData adds it when the last page is reached.
        footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        pulllistview.setMode(Mode.PULL_FROM_START);
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);

        // The cache holds the merged list that requestPage stored under the bean name, so
        // reopening the tab shows every page already loaded without a request.
        Object cache = MCache.get("KEY_FR1_CHILD1_ITEM" + bean.getName());
        if (cache != null && cache instanceof ReadChildListInfoVo) {
            ReadChildListInfoVo node = (ReadChildListInfoVo) cache;
            showData(node, false);
        } else {
            // Without a cache entry the refresh starts after 300 ms; setRefreshing with this
            // fragment as listener leads to onPullDownToRefresh and so to page 1. The stopped
            // check skips it if the fragment stopped during the delay.
            pulllistview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!stopped) {
                        pulllistview.setRefreshing(true);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onLoadData() {
        if (adapter != null) {
            // Loaded items are only redrawn; an empty list starts a refresh unless a request is
            // still running.
            if (adapter.getItems().size() > 0) {
                adapter.notifyDataSetChanged();
            } else {
                if (request == null || request.isFinished()) {
                    pulllistview.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pulllistview.setRefreshing(true);
                        }
                    }, 300);
                }
            }
        }
    }

    private void requestPage(final boolean loadMore) {
        ColumnByIdVo vo = new ColumnByIdVo();
        // A refresh always asks for page 1; load more asks for the page after currentPage, e.g.
        // currentPage 2 gives page 3.
        vo.setPage(loadMore ? currentPage + 1 : 1);
        vo.setItemcount(PAGE_SIZE);
        // Only the bean's first id is sent, so the bean must carry at least one.
        vo.setId(bean.getIds().get(0));

        request = HttpUtil.getInstance().postJson(true, activity, "http://content-server.example:8082/wawo_center/api/rest/content/getColumnById?source=android", vo,
                new JsonReqHandler<ColumnByIdVo>(vo) {

                    @Override
                    public void handleSuccess(ColumnByIdVo c, String body) {
                        // The raw response body is written to the text file read.js before it is
                        // parsed.
                        TextFileUtils.writeTextFile(activity, body, "read.js");
                        if (pulllistview != null) {
                            // The refresh indicator is ended before parsing, so it stops even when
                            // the body is unusable.
                            pulllistview.onRefreshComplete();
                        }
                        ResponseVo resp = Json.fromJson(body, ResponseVo.class);
                        if (resp != null) {
                            // Code 000000 marks success; any other code shows the server message.
                            if ("000000".equals(resp.getCode())) {
                                ReadChildListInfoVo node = Json.fromJson(resp.getData(), ReadChildListInfoVo.class);
                                if (node != null) {
                                    if (!loadMore) {
                                        // A refresh drops the old items so only the new first page
                                        // remains.
                                        adapter.getItems().clear();
                                    }

                                    // Keep the already loaded items in front of the new page
                                    node.getColumn().getData().addAll(0, adapter.getItems());
                                    // Example: with 10 items loaded, a load-more page of 10 yields
                                    // a node of 20 items, which is cached and shown in full.
                                    MCache.put("KEY_FR1_CHILD1_ITEM" + bean.getName(), node);
                                    showData(node, loadMore);
                                }
                                else {
                                    // With no parsable data, pulling up is turned off.
                                    pulllistview.setMode(Mode.PULL_FROM_START);
                                }
                            } else {
                                showMessage(resp.getMessage());
                            }
                        }
                    }

                    @Override
                    public void handleFailure(ColumnByIdVo c, CException e) {
                        showMessage(e.getMessage());
                        if (pulllistview != null) {
                            pulllistview.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Any earlier request is cancelled before a new one starts; while stopped no request is
        // made and the indicator is simply closed.
        HttpUtil.cancelRequest(request);
        if (stopped) {
            pulllistview.onRefreshComplete();
        } else {
            requestPage(false);
        }
    }

    public void showData(ReadChildListInfoVo node, boolean loadMore) {
        // currentPage follows the page number the server reports, not the one that was asked for.
        currentPage = node.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(node.getColumn().getData());
        adapter.notifyDataSetChanged();

        // Example: pagecount 3 and page 1 enables pulling up for more; page 3 of 3 allows only
        // pull-down and shows the no-more-data footer. Removing the footer before adding it keeps
        // it from being attached twice.
        if (node.getPagecount() > currentPage) {
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(Mode.BOTH);
        } else {
            pulllistview.setMode(Mode.PULL_FROM_START);
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(request);
        if (stopped) {
            pulllistview.onRefreshComplete();
        } else {
            requestPage(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh animation and cancels the pending request while the fragment is
        // not visible.
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(request);
    }
}
