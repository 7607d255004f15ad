/*
 * Shows a content column, chosen by a child id, as a pull-to-refresh list of 10 items per page.
 * initList wires the adapter, empty view and footer, then after 300 ms triggers a refresh that
 * runs loadPage(false). A successful response is merged with the items already listed and handed
 * to updateList. updateList records the server's page, swaps in the merged items and allows
 * pull-up only while more pages exist. page and listRequest are shared between the pull callbacks
 * and the response handler.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.adapter.ProjectSampleListItemAdpter;
import cn.dorvetia.wawoapp.invo.fr1.ReadChildListInfoVo;
import cn.dorvetia.wawoapp.outvo.ColumnByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class ProjectSampleListAcitvity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{

    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    @InjectView(R.id.no_data_layout)
    protected RelativeLayout no_data_layout;

    public static final String EXTRA_TAG_VO_JSON="TAG_TAG_VO_JSON";

    private View footerView;
    public  static final int PAGE_SIZE = 10;
    ProjectSampleListItemAdpter projectSampleAdapter;
    /**
     * Held so every pull can cancel the previous request before issuing a new one.
     */
    private RequestHandle listRequest;

    /**
     * Server-reported page; pull-up asks for page + 1, pull-down for page 1.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_class_by_tag_list);
        setTitleBarStyle(true, R.color.wawo_white);
        setTitleText("项目案例");
        initList();
    }
    private void initList(){
        projectSampleAdapter=new ProjectSampleListItemAdpter(activity);
        pulllistview.setOnRefreshListener(this);
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        footerView= LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        TextView his_no_data_text_view=(TextView)no_data_layout.findViewById(R.id.his_no_data_text_view);
        his_no_data_text_view.setText("没有课程数据");
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setAdapter(projectSampleAdapter);
        // Item taps are handled by the adapter.
        pulllistview.setOnItemClickListener(projectSampleAdapter);
        // After 300 ms, setRefreshing(true) fires onPullDownToRefresh and so loads the first page.
        pulllistview.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulllistview.setRefreshing(true);
            }
        },300);
    }
    @Override
    protected boolean isSwipeGestureEnabled() {
        super.isSwipeGestureEnabled();
        return true;
    }

    /**
     * Swaps the adapter's items for the column data, which already holds the earlier pages.
     */
    private void updateList(ReadChildListInfoVo info,boolean isNextPage){
        page = info.getPage();
        projectSampleAdapter.getItems().clear();
        projectSampleAdapter.getItems().addAll(info.getColumn().getData());
        projectSampleAdapter.notifyDataSetChanged();
        // With pagecount 3 and page 2, pull-up stays on to fetch page 3; at page 3 only pull-down
        // is left.
        if (info.getPagecount()>page) {
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pulllistview.getRefreshableView().removeFooterView(footerView);
            // The footer appears only under a non-empty list, so an empty result shows just the
            // empty view; it is removed first so it is never added twice.
            if(projectSampleAdapter.getItems().size()>0) {
                pulllistview.getRefreshableView().addFooterView(footerView);
            }
        }
    }
    private void loadPage(final boolean isNextPage) {
        ColumnByIdVo vo=new ColumnByIdVo();
        vo.setPage(isNextPage ? (page + 1):1);
        vo.setItemcount(PAGE_SIZE);
        // The column id comes from the screen's own title string.
        vo.setId(activity.getWochuangChildId("项目案例"));
        listRequest=HttpUtil.getInstance().postJson(true,activity, "http://api.example:8082/wawo_center/api/rest/content/getColumnById?source=android", vo, new JsonReqHandler<ColumnByIdVo>(vo) {
            @Override
            public void handleSuccess(ColumnByIdVo response, String rawJson) {
                // Guarded so the list is not touched while the field is null.
                if(pulllistview!=null){
                    pulllistview.onRefreshComplete();
                }
                ResponseVo vo= Json.fromJson(rawJson,ResponseVo.class);
                if(vo!=null){
                    // Only the code "000000" leads to parsing the data; other codes show the
                    // server message.
                    if ("000000".equals(vo.getCode())) {
                        ReadChildListInfoVo info = Json.fromJson(vo.getData(), ReadChildListInfoVo.class);
                        if (info != null) {
                            if (!isNextPage) {
                                projectSampleAdapter.getItems().clear();
                            }
                            // Shown items are put ahead of the new page: 10 shown and 10 fetched
                            // become 20, old first. A pull-down cleared the adapter, so then only
                            // the new page remains.
                            info.getColumn().getData().addAll(0, projectSampleAdapter.getItems());
                            updateList(info, isNextPage);
                        } else {
                            // Without data, pull-up is disabled so no next page is requested.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    } else {
                        showToast(vo.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(ColumnByIdVo response, CException errorException) {
                showToast(errorException.getMessage());
                if(pulllistview!=null){
                    pulllistview.onRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        HttpUtil.cancelRequest(listRequest);
        loadPage(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The previous request is cancelled before asking for page + 1.
        HttpUtil.cancelRequest(listRequest);
        loadPage(true);
    }
}
