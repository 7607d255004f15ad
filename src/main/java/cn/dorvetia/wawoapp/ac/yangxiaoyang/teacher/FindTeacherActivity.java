/*
 * Shows a paged list of teachers fetched from a JSON endpoint in a pull-to-refresh list: pulling
 * down reloads page 1 and pulling up requests the next page. Both pull callbacks cancel the
 * request held in request before loadTeachers posts a new one, so only the latest load is tracked.
 * A successful response puts the earlier adapter items in front of the new page and hands the
 * result to showTeachers. showTeachers refills the adapter, records the page, and turns pull-up on
 * or off together with a no-more-data footer. Two title-bar buttons open the notice screen (or
 * login when logged out) and the search screen.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.LoginActivity;
import cn.dorvetia.wawoapp.ac.SearchActivity;
import cn.dorvetia.wawoapp.ac.newdesign.MyNoticeActivity;
import cn.dorvetia.wawoapp.adapter.TeacherListItemAdpter;
import cn.dorvetia.wawoapp.invo.teacher.TeacherListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetTeacherListVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestHandle;

public class FindTeacherActivity  extends BaseActivity implements   PullToRefreshBase.OnRefreshListener2<ListView> {
    
    /**
     * Items requested per page, sent as itemcount on every load.
     */
    public final static int PAGE_SIZE=10;
    
    @InjectView(R.id.pulllistview)
    protected PullToRefreshListView pulllistview;
    
    TeacherListItemAdpter adapter;
    /**
     * Footer shown only when the last page is reached; it is inflated once in setupList and added
     * or removed by showTeachers.
     */
    private View footerView;
    /**
     * Page number last reported by the server; loadTeachers requests page+1 on pull-up and 1 on
     * pull-down.
     */
    private int page=1;
    private ImageButton messageButton;
    private ImageButton searchButton;
    /**
     * Handle of the most recent list request, kept so the next pull can cancel it first.
     */
    private RequestHandle request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_find_teacher);
        this.setTitleBarStyle(true, R.color.wawo_white);
        this.setTitleText("寻找导师");
        // Title buttons are added before the list is set up; the list setup schedules the first
        // refresh.
        this.addTopButtons();
        this.setupList();
    }
    
    private void setupList()
    {
        this.adapter=new TeacherListItemAdpter(activity);
        
        // Set a listener to be invoked when the list should be refreshed.
        pulllistview.setOnRefreshListener(this);
        
        // Starts with pull-down only; pull-up is enabled by showTeachers once the server reports
        // more pages.
        pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Inflated with the list as parent but not attached, so its layout params suit the
        // ListView while showTeachers decides when it appears.
        this.footerView=LayoutInflater.from(activity).inflate(R.layout.no_more_data_view,pulllistview.getRefreshableView(), false);
        pulllistview.setAdapter(adapter);
        // The adapter itself handles item taps.
        pulllistview.setOnItemClickListener(adapter);
        
        // After a 300 ms delay the list enters its refreshing state; no load is started directly
        // here, so the first page arrives through the refresh listener registered above.
        pulllistview.postDelayed(new Runnable() {
            @Override
            public void run() {
                pulllistview.setRefreshing(true);
            }
        }, 300);
    }
    
    @Override
    protected boolean isSwipeGestureEnabled() {
        // The parent's result is ignored; swipe gestures are always enabled on this screen.
        super.isSwipeGestureEnabled();
        return true;
    }
    
    
    /**
     * Replaces the adapter contents with info's list, which loadTeachers has already prefixed with
     * the previous items, so the adapter ends up holding every page loaded so far. The append flag
     * is not read here.
     */
    private void showTeachers(TeacherListInfoVo info,boolean append)
    {
        this.page=info.getPage();
        adapter.getItems().clear();
        adapter.getItems().addAll(info.getList());
        adapter.notifyDataSetChanged();
        // Example: page 2 with pagecount 3 enables both pull directions and hides the footer; page
        // 3 of 3 allows only pull-down and shows the footer.
        if(info.getPagecount()>this.page)
        {
            pulllistview.getRefreshableView().removeFooterView(this.footerView);
            pulllistview.setMode(PullToRefreshBase.Mode.BOTH);
        }else
        {//最后一页，显示没有更多数据
            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Removing before adding keeps the footer from being attached twice when the last page
            // is shown again.
            pulllistview.getRefreshableView().removeFooterView(footerView);
            pulllistview.getRefreshableView().addFooterView(footerView);
            
        }
    }
    
    private void loadTeachers( final boolean append)
    {
        GetTeacherListVo vo=new GetTeacherListVo();
        
        
        // Pull-up asks for page+1 (after page 2, page 3); pull-down restarts at page 1.
        vo.setPage(append?(page+1):1);
        vo.setItemcount(PAGE_SIZE);
        vo.setSid(CashTools.getInstance(this.activity).getSid());
        
        request=HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/center/api/rest/content/getTeacherList?source=android", vo, new JsonReqHandler<GetTeacherListVo>(vo) {
            @Override
            public void handleSuccess(GetTeacherListVo idvo, String response) {
                
                // The refresh animation is stopped on every success response, even when the body
                // cannot be parsed.
                if(pulllistview!=null)
                {
                    pulllistview.onRefreshComplete();
                }
                
                ResponseVo respVo=Json.fromJson(response, ResponseVo.class);
                if(respVo!=null)
                {
                    // Data is parsed only when the code equals "000000"; any other code shows the
                    // server message.
                    if("000000".equals(respVo.getCode()))
                    {
                        TeacherListInfoVo info=Json.fromJson(respVo.getData(), TeacherListInfoVo.class);
                        if(info!=null)
                        {
                            // On pull-down the old items are dropped, so the prepend below adds
                            // nothing and the list restarts at page 1.
                            if(!append)
                            {
                                adapter.getItems().clear();
                            }
                            // Earlier items go in front of the new page: with 10 items already
                            // shown and 10 returned, info then holds 20 in order.
                            info.getList().addAll(0, adapter.getItems());
                            showTeachers(info,append);
                        }else
                        {
                            // When the data cannot be parsed, pull-up is disabled so no further
                            // page is requested.
                            pulllistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                        else
                        {
                            showToast(respVo.getMessage());
                        }
                }
            }
            @Override
            public void handleFailure(GetTeacherListVo idvo, CException e) {
                // A failure shows the error message and stops the refresh animation; page is left
                // unchanged.
                showToast(e.getMessage());
                if(pulllistview!=null)
                {
                    pulllistview.onRefreshComplete();// 停止加载数据
                }
            }
        });
         
    }
    
    
    
    /* (non-Javadoc)
     * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Cancelling the outstanding request keeps a late response from an earlier pull from being
        // applied after this one.
        HttpUtil.cancelRequest(request);
        loadTeachers(false);
        
    }
    
    
    /* (non-Javadoc)
     * @see com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2#onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase)
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        HttpUtil.cancelRequest(request);
        loadTeachers(true);
        
    }

    /**
     * Adds two 48 dp square buttons with 12 dp padding on the right of the title bar: the message
     * button pinned to the right edge and the search button placed to its left.
     */
    private void addTopButtons() {
      messageButton=new ImageButton(this.activity);
      messageButton.setBackgroundResource(R.drawable.y_button_selector);
      // A fixed id is needed because the search button's LEFT_OF rule refers to it.
      messageButton.setId(100);
      messageButton.setScaleType(ImageView.ScaleType.FIT_XY);
      messageButton.setImageResource(R.drawable.ico_top__messge_yellow);
      int padding=ViewUtils.dpToPx(activity, 12);
      messageButton.setPadding(padding, padding, padding, padding);
      int size=ViewUtils.dpToPx(activity, 48);
      RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(size, size);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      this.addTitleRightView(messageButton, params);
      
      messageButton.setOnClickListener(new View.OnClickListener() {
          
          @Override
          public void onClick(View v) {
              // Without a logged-in user, the tap goes to login instead of the notice screen.
              if(activity.getCurrentUser()==null)
              {
                  //未登录
                  Intent intent=new Intent(activity,LoginActivity.class);
                  startActivity(intent);
              }else
              {
                  Intent intent=new Intent(activity,MyNoticeActivity.class);
                  startActivity(intent);
              }
          }
      });
 
      searchButton=new ImageButton(this.activity);
      searchButton.setBackgroundResource(R.drawable.y_button_selector);
      searchButton.setScaleType(ImageView.ScaleType.FIT_XY);
      searchButton.setImageResource(R.drawable.ico_top_find_yellow);
      searchButton.setPadding(padding, padding, padding, padding);
      
      searchButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent=new Intent(activity,SearchActivity.class);
              startActivity(intent);
          }
      });
      
      // A fresh params object is required; reusing the first one would carry over its
      // ALIGN_PARENT_RIGHT rule.
      params=new RelativeLayout.LayoutParams(size, size);
      params.addRule(RelativeLayout.LEFT_OF, messageButton.getId());
      
      this.addTitleRightView(searchButton, params);
    }
    
}
