/*
 * Builds a fragment screen with a banner carousel and a project grid, both loaded by POST requests
 * to the same content endpoint. initViews wires the pull-to-refresh scroll view and posts a
 * refresh 300 ms later. onRefresh cancels the stored request, resets pendingRequests and starts
 * the banner and project loads. Each handler hides its own loading indicator, fills the banner or
 * grid when the response code is "000000" or shows the server or error message otherwise, and ends
 * the refresh when pendingRequests is zero. onStop ends the refresh and cancels the stored
 * request.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.fragment.BaseFragment;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.NewActiveListAcitvity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectSampleListAcitvity;
import cn.dorvetia.wawoapp.adapter.DoingProjectGridItemAdpter;
import cn.dorvetia.wawoapp.ctview.BannerFramLayout;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.TextFileUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestHandle;

import java.util.List;

public class WoCreateFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * These four fields are set by WoCreateFragment$$ViewInjector.inject and set back to null by
     * its reset.
     */
    @InjectView(R.id.pull_reresh_scrollview) protected PullToRefreshScrollView pull_reresh_scrollview;
    @InjectView(R.id.banner_layout) protected BannerFramLayout banner_layout;
    @InjectView(R.id.do_project_gridview) protected GridView do_project_gridview;
    @InjectView(R.id.loading_view) protected View loading_view;
    /**
     * Holds only the latest banner request; the project request's handle is not stored, so
     * cancelRequest in onRefresh and onStop reaches the banner request alone.
     */
    private RequestHandle requestHandle;
    /**
     * Created in initViews; DoingProjectsHandler replaces its whole item list on each non-empty
     * result.
     */
    DoingProjectGridItemAdpter gridAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to
        // container.
        return inflater.inflate(R.layout.fr_wocreate,container, false);
    }

    @OnClick({R.id.top_right_message_button, R.id.new_active, R.id.project_sample, R.id.wawo_service})
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_right_message_button:
                startActivity(new Intent(activity, MyNoticeActivity.class));
                break;
            case R.id.new_active:
                startActivity(new Intent(activity, NewActiveListAcitvity.class));
                break;
            case R.id.project_sample:
                startActivity(new Intent(activity,ProjectSampleListAcitvity.class));
                break;
            case R.id.wawo_service:
                startActivity(new Intent(activity, WoServiceActivity.class));
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pull_reresh_scrollview.onRefreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        pull_reresh_scrollview.onRefreshComplete();
        // Asks HttpUtil to cancel the stored banner request when the screen stops; onRefresh sets
        // pendingRequests back to zero before the next load.
        HttpUtil.cancelRequest(requestHandle);
    }

    @Override
    protected void initViews() {
        // The banner view is given the hosting activity before any data reaches it.
        banner_layout.setBaseActivity(activity);
        pull_reresh_scrollview.setOnRefreshListener(this);
        // Refresh can be pulled only from the top edge.
        pull_reresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first load is not started directly: RefreshRunnable turns on the refresh state after
        // 300 ms, and the pull-to-refresh library then calls onRefresh.
        pull_reresh_scrollview.postDelayed(new RefreshRunnable(this),300);
        gridAdapter = new DoingProjectGridItemAdpter(activity);
        do_project_gridview.setAdapter(gridAdapter);
        // The adapter handles clicks on grid items itself.
        do_project_gridview.setOnItemClickListener(gridAdapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Cancels the previous banner request before a new round starts, so the stored handle
        // always refers to the newest request.
        HttpUtil.cancelRequest(requestHandle);
        // stopped is kept by BaseFragment; while it is set, the spinner is closed and nothing is
        // loaded.
        if (stopped) {
            pull_reresh_scrollview.onRefreshComplete();
            return;
        }
        // Worked trace: reset to 0, loadBanner raises it to 1, and BannerHandler lowers it back to
        // 0. If the banner answers first it ends the refresh, and the project handler later sees 0
        // and ends it again. If the projects answer first they see 1 and leave the spinner for the
        // banner handler.
        pendingRequests = 0;
        loadBanner(false);
        loadProjects(false);

    }

    private void loadProjects(boolean needRefresh) {

        // Shown here and hidden by DoingProjectsHandler on both success and failure.
        loading_view.setVisibility(View.VISIBLE);
        String url = "http://api.service.example:8082/app_center/api/rest/content/getColumnById?source=android";
        ColumnByIdVo columnByIdVo = new ColumnByIdVo();
        // Asks for page 1 with 2 items; the column id is fetched from the activity by a fixed
        // name.
        columnByIdVo.setPage(1);
        columnByIdVo.setItemcount(2);
        columnByIdVo.setId(activity.getWochuangChildId("进行中的项目"));

        // pendingRequests counts only banner requests, so this call leaves it unchanged.
        HttpUtil.getInstance().postJson(true, activity, url, columnByIdVo, new DoingProjectsHandler(this, columnByIdVo));
    }

    // Banner requests still in flight; the pull-to-refresh completes when it reaches zero
    volatile int pendingRequests = 0;
    private void loadBanner(boolean refresh) {
        // Turns on the banner's own loading indicator, which BannerHandler turns off on success
        // and on failure.
        banner_layout.setLoadingVisible(true);
        String url = "http://api.service.example:8082/app_center/api/rest/content/getColumnById?source=android";
        ColumnByIdVo columnByIdVo = new ColumnByIdVo();
        columnByIdVo.setPage(1);
        // Asks for up to 8 banner items from page 1.
        columnByIdVo.setItemcount(8);
        columnByIdVo.setId(activity.getWochuangChildId("客户端_沃创_banner"));
        // Raised before postJson so that the count already covers this request when either handler
        // checks it.
        pendingRequests++;
        // Overwrites the stored handle, so only this latest banner request can be cancelled later.
        requestHandle = HttpUtil.getInstance().postJson(true,activity,url,columnByIdVo,new BannerHandler(this, columnByIdVo));
    }

    /**
     * Posted once from initViews to turn on the refresh state and so start the first load.
     */
    static class RefreshRunnable implements Runnable {
        final WoCreateFragment fragment;

        RefreshRunnable(WoCreateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            this.fragment.pull_reresh_scrollview.setRefreshing(true);
        }
    }

    /**
     * Handles the response of loadProjects and fills the grid adapter.
     */
    static class DoingProjectsHandler extends JsonReqHandler<ColumnByIdVo> {
        final WoCreateFragment fragment;

        DoingProjectsHandler(WoCreateFragment fragment, ColumnByIdVo columnByIdVo) {
            super(columnByIdVo);
            this.fragment = fragment;
        }

        @Override
        public void handleSuccess(ColumnByIdVo columnByIdVo, String content) {
            // Writes the raw response text to a file named aaaa.js through TextFileUtils before
            // any parsing.
            TextFileUtils.writeTextFile(this.fragment.context, content, "aaaa.js");
            this.fragment.loading_view.setVisibility(View.GONE);
            // Does not change pendingRequests; the refresh ends here only when the banner request
            // has already finished and the count is 0.
            if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
                this.fragment.pull_reresh_scrollview.onRefreshComplete();
            }

            // When parsing gives null, nothing more happens: the grid stays as it was and no
            // message is shown.
            ResponseVo response = Json.fromJson(content, ResponseVo.class);
            if (response != null) {
                if ("000000".equals(response.getCode())) {
                    // The response's data field is parsed a second time as ReadChildListInfoVo,
                    // and the items come from its column.
                    List<ClassDetailVo> lists = Json.fromJson(response.getData(), ReadChildListInfoVo.class).getColumn().getData();
                    // A null or empty list keeps the current items; otherwise the old items are
                    // cleared and the new ones added, not appended.
                    if ((lists != null) && (!lists.isEmpty())) {
                        this.fragment.gridAdapter.getItems().clear();
                        this.fragment.gridAdapter.getItems().addAll(lists);
                        this.fragment.gridAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Any code other than "000000" shows the server's message.
                    this.fragment.showMessage(response.getMessage());
                }
            }

        }

        @Override
        public void handleFailure(ColumnByIdVo columnByIdVo, CException exp) {
            // On failure the loading view is still hidden, and the exception message is shown.
            this.fragment.loading_view.setVisibility(View.GONE);
            this.fragment.showMessage(exp.getMessage());
            if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
                this.fragment.pull_reresh_scrollview.onRefreshComplete();
            }

        }
    }

    /**
     * Handles the response of loadBanner: it counts the banner request as finished and fills the
     * banner.
     */
    static class BannerHandler extends JsonReqHandler<ColumnByIdVo> {
        final WoCreateFragment fragment;

        BannerHandler(WoCreateFragment fragment, ColumnByIdVo columnByIdVo) {
            super(columnByIdVo);
            this.fragment = fragment;
        }

        @Override
        public void handleSuccess(ColumnByIdVo columnByIdVo, String content) {
            // Lowered before the zero check on both paths, so a finished banner request can end
            // the refresh.
            this.fragment.pendingRequests -= 1;
            this.fragment.banner_layout.setLoadingVisible(false);
            if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
                this.fragment.pull_reresh_scrollview.onRefreshComplete();
            }

            ResponseVo response = Json.fromJson(content, ResponseVo.class);
            if (response != null) {
                if ("000000".equals(response.getCode())) {
                    List<ClassDetailVo> lists = Json.fromJson(response.getData(), ReadChildListInfoVo.class).getColumn().getData();
                    if ((lists != null) && (!lists.isEmpty())) {
                        // The banner is hidden while its old data is cleared and the new list set,
                        // then shown again; a null or empty list keeps the old banner.
                        this.fragment.banner_layout.setVisibility(View.GONE);
                        this.fragment.banner_layout.resetDatas();
                        this.fragment.banner_layout.setDatas(lists);
                        this.fragment.banner_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    this.fragment.showMessage(response.getMessage());
                }
            }

        }

        @Override
        public void handleFailure(ColumnByIdVo columnByIdVo, CException exp) {
            // A failed banner request is counted as finished too, so the refresh can still
            // complete.
            this.fragment.pendingRequests -= 1;
            this.fragment.banner_layout.setLoadingVisible(false);
            this.fragment.showMessage(exp.getMessage());
            if ((this.fragment.pull_reresh_scrollview != null) && (this.fragment.pendingRequests == 0)) {
                this.fragment.pull_reresh_scrollview.onRefreshComplete();
            }

        }
    }
}
