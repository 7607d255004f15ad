/*
 * Shows a paged, pull-to-refreshable list of curriculum entries for one product type, filled first
 * from an in-memory cache and otherwise from the network. initViews sets up the list, empty view
 * and footer, then shows the cached model or starts a refresh. Both pull directions go through
 * requestList, whose success handler puts the items already shown ahead of the new page, caches
 * that merged model and hands it to showList. showList saves the page number and allows pull-up
 * only while the server reports more pages.
 */
package cn.dorvetia.wawoapp.ac.newdesign.f1child;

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
import cn.dorvetia.wawoapp.adapter.Fr1ChildItemAdpter;
import cn.dorvetia.wawoapp.invo.fr1.F1ChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetCurriculumListVo;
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

public class Child3Fragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Sent as the item count of every request; paging follows the page and pagecount the server
     * returns.
     */
    public static final int PAGE_SIZE = 20;
    Fr1ChildItemAdpter adapter;
    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    /**
     * Last page number reported by the server; pull-up requests page + 1, pull-down always
     * requests page 1.
     */
    private int page = 1;
    private View footerView;
    /**
     * Latest request handle, cancelled before each new request and in onStop.
     */
    private RequestHandle request;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_f1_child, container, false);
    }

    @Override
    protected void initViews() {

        // Child1Fragment passes true to this adapter; this fragment passes false.
        adapter = new Fr1ChildItemAdpter(activity,false);

        pulllistview.setOnRefreshListener(this);

        TextView no_data_text_view = (TextView) no_data_layout.findViewById(R.id.his_no_data_text_view);
        no_data_text_view.setText("没有数据");
        pulllistview.setEmptyView(no_data_layout);

        // Inflated against the inner ListView without attaching it, so showList controls when it
        // appears.
        footerView = LayoutInflater.from(context).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);

        // Pull-down only until showList learns that further pages exist.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);

        // A model cached by an earlier load brings back both the items and the page number without
        // a request.
        Object obj = MCache.get("KEY_FR1_CHILD3_ITEM");
        if (obj != null && obj instanceof F1ChildListInfoVo) {
            F1ChildListInfoVo model = (F1ChildListInfoVo) obj;
            showList(model, false);
        } else {
            // Without a cache, setRefreshing(true) after 300 ms shows the spinner and triggers
            // onPullDownToRefresh, loading page 1.
            pulllistview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pulllistview.setRefreshing(true);
                }
            }, 300);
        }


    }

    /**
     * Requests one page. loadmore asks for page + 1 and keeps the shown items; otherwise page 1
     * replaces them. Example: with page 1 of 3 shown, a pull-up requests page 2.
     */
    private void requestList(final boolean loadmore) {

        GetCurriculumListVo vo = new GetCurriculumListVo();
        vo.setPage(loadmore ? page + 1 : 1);
        vo.setItemcount(PAGE_SIZE);
        vo.setSid(CashTools.getInstance(context).getSid());
        // The single type code filtering this list; Child1Fragment sends 5 and 3, Child4Fragment
        // sends 9.
        vo.getProduct_type().add(8);

        request = HttpUtil.getInstance()
                .postJson(true, context, "http://api.example/course_center/api/rest/content/getCurriculumList?source=android", vo, new JsonReqHandler<GetCurriculumListVo>(vo) {
                    @Override
                    public void handleSuccess(GetCurriculumListVo tReq, String json) {

                        // The injector's reset nulls this field, hence the check before closing
                        // the spinner.
                        if (pulllistview != null) {
                            pulllistview.onRefreshComplete();
                        }

                        ResponseVo result = Json.fromJson(json, ResponseVo.class);
                        // No parsed result means nothing more happens after the spinner closes.
                        if (result != null) {
                            // Success is code "000000" only; other codes show the server message
                            // and keep the list as it is.
                            if ("000000".equals(result.getCode())) {
                                F1ChildListInfoVo model = Json.fromJson(result.getData(), F1ChildListInfoVo.class);
                                if (model != null) {

                                    // A pull-down empties the shown items first, so the prepend
                                    // below adds nothing.
                                    if (!loadmore) {
                                        adapter.getItems().clear();
                                    }

                                    // keep the already loaded items ahead of the new page
                                    model.getList().addAll(0, adapter.getItems());
                                    // The cached model carries the full merged list and the newest
                                    // page, so a recreated view resumes there.
                                    MCache.put("KEY_FR1_CHILD3_ITEM", model);
                                    showList(model, loadmore);
                                } else {
                                    // Without a data model, pull-up is disabled and pull-down
                                    // stays available for a retry.
                                    pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                showMessage(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void handleFailure(GetCurriculumListVo tReq, CException e) {
                        // On failure the items and page stay as they were.
                        showMessage(e.getMessage());
                        if (pulllistview != null) {
                            pulllistview.onRefreshComplete();
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cancelling the unfinished request first stops its late response from merging into this
        // refresh.
        HttpUtil.cancelRequest(request);
        // If the base fragment is flagged stopped, no request goes out and the spinner is closed.
        if (!stopped) {
            requestList(false);
        } else {
            pulllistview.onRefreshComplete();
        }
    }

    /**
     * Replaces the adapter contents with model.getList(), already holding every loaded item, and
     * stores model.getPage(); loadmore is unused. Example: page 1 of pagecount 2 gives BOTH with
     * no footer; page 2 of 2 gives pull-down only with the footer.
     */
    public void showList(F1ChildListInfoVo model, boolean loadmore) {
        page = model.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(model.getList());
        adapter.notifyDataSetChanged();
        if (model.getPagecount() > page) {
            // Taken off in case an earlier last-page load had added it.
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Removing first keeps a single footer when the last page is shown more than once.
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only reachable in BOTH mode, while pagecount exceeds page.
        HttpUtil.cancelRequest(request);
        if (!stopped) {
            requestList(true);
        } else {
            pulllistview.onRefreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Closes any visible refresh and cancels the pending request when the fragment stops.
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(request);
    }
}
