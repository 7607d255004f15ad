/*
 * Shows a pull-to-refresh list of live items under a title bar and handles the title bar's three
 * buttons. initViews relies on the injected fields being set, then makes this fragment the list's
 * refresh listener and the adapter its item click handler. A pull down or up posts a runnable
 * that, one second later, replaces or extends the adapter's items with eight placeholder objects,
 * notifies the adapter and ends the refresh. The play record button opens its page only when a
 * user is logged in.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.MainActivity;
import cn.dorvetia.wawoapp.ac.PlayRecordActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.adapter.LiveItemAdpter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainLiveFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView>{
    /**
     * Created in initViews; the runnables read its item list, so it must exist before any refresh
     * fires.
     */
    LiveItemAdpter adapter;
    @InjectView(R.id.maint_home_titlebar)
    protected View maint_home_titlebar;
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // The reload runs on the list's message queue after 1000 ms, and the pull indicator stays
        // visible until the runnable calls onRefreshComplete.
        pulllistview.postDelayed(new ReloadRunnable(this),1000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Same one-second delay as the pull down, but the runnable appends instead of replacing.
        pulllistview.postDelayed(new LoadMoreRunnable(this),1000);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_live, container, false);
    }

    @Override
    protected void initViews() {
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        maint_home_titlebar.setPadding(0,activity.getStatusBarHeight(),0,0);
        adapter = new LiveItemAdpter(activity);

        pulllistview.setOnRefreshListener(this);
        // BOTH enables pulling from either end, so both onPullDownToRefresh and onPullUpToRefresh
        // can fire.
        pulllistview.setMode(PullToRefreshBase.Mode.BOTH);

        pulllistview.setAdapter(adapter);
        pulllistview.setOnItemClickListener(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.main_left_menu_button)
    public void openLeftMenu(){
        // The cast is guarded, so under any other host activity the tap does nothing.
        if(activity instanceof MainActivity){
            ((MainActivity)activity).toggleSlidingMenu();
        }
    }

    @OnClick(R.id.home_search_button)
    public void toSearchPage(){
        startActivity(new Intent(activity, SearchActivity.class)); //搜索页面
    }

    @OnClick(R.id.home_time_button)
    public void toPlayRecordPage(){

        // With no current user, a message is shown instead of opening the page.
        if(activity.getCurrentUser() != null) { //判断是否已经登录
            startActivity(new Intent(activity, PlayRecordActivity.class));//播放历史
        }else{
            showMessage("请先登录");
        }
    }

    /**
     * Holds the fragment and, when run, resets the list to exactly eight placeholder items.
     */
    static class ReloadRunnable implements Runnable {
        final MainLiveFragment fragment;

        ReloadRunnable(MainLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Clearing first makes the result independent of earlier loads: 16 items before a
            // reload still leaves 8 after it.
            fragment.adapter.getItems().clear();
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());

            fragment.adapter.notifyDataSetChanged();
            // Ends the pull animation; without it the list would stay in refreshing state.
            fragment.pulllistview.onRefreshComplete();
        }
    }

    /**
     * Appends eight more placeholder items, so a list of 8 grows to 16, then 24.
     */
    static class LoadMoreRunnable implements Runnable {
        final MainLiveFragment fragment;

        LoadMoreRunnable(MainLiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());
            fragment.adapter.getItems().add(new Object());

            fragment.adapter.notifyDataSetChanged();
            fragment.pulllistview.onRefreshComplete();
        }
    }


}
