/*
 * Shows the signed-in user's play records from the server in a pull-to-refresh list, and lets the
 * user clear them all. initViews wires the adapter and list, then posts setRefreshing(true) so the
 * first load runs through onPullDownToRefresh, requestHistory and showRecords. Pulling down
 * reloads page 1; pulling up asks for page+1 and appends it to the loaded items. The page counter,
 * the adapter's item list and the single requestHandle are shared by all these steps. The clear
 * button asks for confirmation, then deleteRecords posts the delete and empties the list on
 * success.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.MainActivity;
import cn.dorvetia.wawoapp.adapter.PlayRecordItemAdpter;
import cn.dorvetia.wawoapp.dialog.QuesstionDialog;
import cn.dorvetia.wawoapp.invo.playRecord.PlayRecordListInfoVo;
import cn.dorvetia.wawoapp.outvo.DelBrowseHistoryVo;
import cn.dorvetia.wawoapp.outvo.GetBrowseHistoryVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class MainPlayRecordFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{

    @InjectView(R.id.maint_home_titlebar)protected View maint_home_titlebar;
    //左菜单开关
    @InjectView(R.id.main_left_menu_button)protected ImageButton main_left_menu_button;
    @InjectView(R.id.pulllistview)protected PullToRefreshListView pulllistview;
    @InjectView(R.id.no_data_layout) protected RelativeLayout no_data_layout;
    @InjectView(R.id.clear_button)protected View clear_button;
    @InjectView(R.id.history_title_line)protected View history_title_line;
    @InjectView(R.id.history_title)protected View history_title;
    /**
     * Sent as the item count of every page request.
     */
    public static final int pageSize=20;
    /**
     * Last page the server reported as loaded; showRecords overwrites it and pull-up requests
     * page+1.
     */
    private  int page=1;
    PlayRecordItemAdpter adapter;
    /**
     * Holds whichever list or delete request was started last, so onStop and each pull can cancel
     * it.
     */
    private RequestHandle requestHandle;
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_play_record,container,false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running header animation, because cancelling the request below means no
        // callback will end it.
        pulllistview.onRefreshComplete();
        HttpUtil.cancelRequest(requestHandle);

    }
    private QuesstionDialog questionDialog;
    private View footerView;
    @Override
    protected void initViews() {
        // Pads the title bar by the status bar height so its content sits below the status bar.
        maint_home_titlebar.setPadding(0, activity.getStatusBarHeight(), 0, 0);
        //设置top图标
        if(activity instanceof MainActivity){
            // Only the icon depends on the host activity; openLeftMenu calls onBackPressed in both
            // cases.
            main_left_menu_button.setImageResource(R.drawable.home_menu);
        }else{
            main_left_menu_button.setImageResource(R.drawable.return_button);
        }
        adapter=new PlayRecordItemAdpter(activity);
        // Runs on every notifyDataSetChanged; for example, after a successful delete the count is
        // 0, so the clear button and history titles are hidden.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if(adapter.getCount()>0){
                    clear_button.setVisibility(View.VISIBLE);
                    history_title_line.setVisibility(View.VISIBLE);
                    history_title.setVisibility(View.VISIBLE);

                }else{
                    clear_button.setVisibility(View.GONE);
                    history_title_line.setVisibility(View.GONE);
                    history_title.setVisibility(View.GONE);
                }
            }
        });
        // Starts with pull-down only; showRecords turns on pull-up just while more pages remain.
        pulllistview.setOnRefreshListener(this);
        //变成手动
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Inflated against the list for layout params but not attached; showRecords adds or
        // removes it.
        footerView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_view, pulllistview.getRefreshableView(), false);
        TextView historyView=(TextView)no_data_layout.findViewById(R.id.his_no_data_text_view);
        historyView.setText("播放记录");
        // The list shows no_data_layout while the adapter is empty.
        pulllistview.setEmptyView(no_data_layout);
        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);
        // Posted so it runs after layout; setRefreshing(true) fires the refresh listener, which
        // makes the first request.
        pulllistview.post(new Runnable() {
            @Override
            public void run() {
                //让listview自动刷新，第一次的时候
                pulllistview.setRefreshing(true);
            }
        });
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Drops any earlier request so only the latest response updates the list.
        HttpUtil.cancelRequest(requestHandle);
        // When the inherited stopped flag is set, only the refresh animation is ended and no
        // request is sent.
        if(stopped){
            pulllistview.onRefreshComplete();
        }else {
            requestHistory(false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(requestHandle);
        if(stopped){
            pulllistview.onRefreshComplete();
        }else{
            requestHistory(true);
        }
    }

    /**
     * 请求播放记录
     * @param upOrDown true 以下拉到底的方式进行刷新，--page+1,  false 是从顶部刷新的方式，即重新开始
     */
    private void requestHistory(final boolean upOrDown) {
        GetBrowseHistoryVo vo=new GetBrowseHistoryVo();
        // A reload always asks for page 1; an append asks for the next one, for example page 4
        // when 3 is loaded.
        vo.setPage(upOrDown?page+1:1);
        vo.setItemcount(pageSize);
        vo.setSid(CashTools.getInstance(activity).getSid());
        // The handler receives both the request vo and the raw response string; only the string is
        // parsed here.
        requestHandle=HttpUtil.getInstance().postJson(true,activity, "http://api.example/center/api/rest/user/getBrowseHistory?source=android",vo,new JsonReqHandler<GetBrowseHistoryVo>(vo) {

            @Override
            public void handleSuccess(GetBrowseHistoryVo data, String string) {
                // Ends the pull animation before the body is parsed, so it ends whatever the
                // response code.
                if(null!=pulllistview){
                    pulllistview.onRefreshComplete();
                }
                ResponseVo responseVo=Json.fromJson(string,ResponseVo.class);
                if(null!=responseVo){
                    // Only this response code loads data; any other code shows the server's
                    // message.
                    if("000000".equals(responseVo.getCode())){
                        PlayRecordListInfoVo listInfoVo=Json.fromJson(responseVo.getData(), PlayRecordListInfoVo.class);
                        if(null!=listInfoVo){
                              if(!upOrDown){
                                  // A reload empties the old items first, so the merge below adds
                                  // nothing and only page 1 remains.
                                  adapter.getItems().clear();
                              }
                            //已加载的记录放在新一页之前
                            listInfoVo.getBrowseHistory().addAll(0, adapter.getItems());
                            showRecords(listInfoVo,upOrDown);
                        }else{
                            // With no list in the data, pull-up is turned off.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }else{
                        showMessage(responseVo.getMessage());
                    }
                }
            }

            @Override
            public void handleFailure(GetBrowseHistoryVo data, CException e) {
                // Network or parse failures show the exception text and end the pull animation.
                showMessage(e.getMessage());
                if(null!=pulllistview){
                    pulllistview.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 渲染界面
     * @param info
     * @param upOrDown
     */
    public void showRecords(PlayRecordListInfoVo info,boolean upOrDown){
       //更新水位线
        this.page=info.getPage();
        // The adapter's items are replaced by the full merged list instead of having the new page
        // added to them.
        adapter.getItems().clear();
        adapter.getItems().addAll(info.getBrowseHistory());
        adapter.notifyDataSetChanged();
        // For example, with pagecount 5 and page 4 pull-up stays on; at page 5 pull-up is turned
        // off and the footer shows.
        if (info.getPagecount() > page) {
            //下拉到底部处理
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            //下拉到底部处理
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Removing before adding keeps the footer from being attached twice on repeated
            // last-page loads.
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
        }
    }

    @OnClick(R.id.clear_button)
    public void clearRecord(){
        // With nothing loaded, only a message is shown and no dialog opens.
        if(adapter.getItems().size()<=0){
             showMessage("没有数据");
            return;
        }
        // The dialog is built once and reused; its listener always acts on clear_button.
        if(null==questionDialog){
            questionDialog=new QuesstionDialog(activity);
            questionDialog.setConfirmTextColor(Color.argb(255, 254, 153, 0));
            questionDialog.setMessageTextColor(Color.argb(255, 35, 35, 35));
            questionDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteRecords(clear_button);
                }
            });
        }
        questionDialog.showWithMessage("清除所有播放记录");
    }
    //删除记录
    private void deleteRecords(final View view){
             // Disabled until either callback runs, so the delete cannot be sent twice at once.
             view.setEnabled(false);
             DelBrowseHistoryVo vo=new DelBrowseHistoryVo();
             vo.setSid(CashTools.getInstance(activity).getSid());
              requestHandle= HttpUtil.getInstance().postJson(true,activity, "http://api.example/center/api/rest/user/delBrowseHistory?source=android",vo,new JsonReqHandler<DelBrowseHistoryVo>(vo) {

                 @Override
                 public void handleSuccess(DelBrowseHistoryVo data, String string) {
                     // Both callbacks close the loading dialog that trackRequest is given after
                     // the request starts.
                     hideLoadDialog();
                     view.setEnabled(true);
                     ResponseVo responseVo=Json.fromJson(string,ResponseVo.class);
                     if(null!=responseVo){
                         if("000000".equals(responseVo.getCode())){
                             // Clearing and notifying lets the observer hide the clear button, and
                             // the list falls back to its empty view.
                             adapter.getItems().clear();
                             adapter.notifyDataSetChanged();
                             showMessage("删除成功");

                         }else{
                             showMessage(responseVo.getMessage());
                         }
                     }
                 }

                 @Override
                 public void handleFailure(DelBrowseHistoryVo data, CException e) {
                     hideLoadDialog();
                     showMessage(e.getMessage());
                     view.setEnabled(true);
                 }
             });
        trackRequest("删除中...",requestHandle);
    }

    @OnClick(R.id.main_left_menu_button)
    public void openLeftMenu(){
        // Both the menu icon and the return icon close this screen by going back.
        activity.onBackPressed();
    }
}
