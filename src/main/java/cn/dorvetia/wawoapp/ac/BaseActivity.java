/*
 * Common base for the app's screens, built on a swipe-back activity. onCreate builds a vertical
 * root layout holding a hidden title bar. It also registers a broadcast receiver that relays
 * data-change intents to listeners added by subclasses. The overridden setContentView appends the
 * subclass layout below the title bar and then injects ButterKnife views, so subclasses must call
 * super.onCreate before setContentView and use injected fields only afterwards. Helpers cover a
 * shared loading dialog tied to a request handle, toasts, and id lookups in the cached init
 * response; onDestroy unregisters the receiver.
 */
package cn.dorvetia.wawoapp.ac;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.ac.fragment.AppDataChangeListener;
import cn.dorvetia.wawoapp.bean.ReadChildBean;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.dialog.DataLoadDialog;
import cn.dorvetia.wawoapp.invo.InitRespChildVo;
import cn.dorvetia.wawoapp.util.CashTools;

import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.commons.lang3.StringUtils;

public class BaseActivity extends SwipeBackActivity {

	private RelativeLayout titleRightLayout;
	protected TextView titleText;
	protected View returnButton;
	protected View titleBar;
	protected LinearLayout rootLayout;
	private FrameLayout contentFrame;
	private View contentView;
    /**
     * Self reference set first in onCreate, so anonymous callbacks in subclasses can reach the
     * activity's helpers.
     */
    public  BaseActivity activity;
    /**
     * Null until the first show call, then reused by both show methods.
     */
    private DataLoadDialog loadDialog;
    private BroadcastReceiver dataChangeReceiver;
    /**
     * Listeners are called in insertion order; a listener added twice is called twice, and
     * removeDataChangeListener drops only its first occurrence.
     */
    private LinkedList<AppDataChangeListener> dataChangeListeners = new LinkedList<AppDataChangeListener>();


    @SuppressLint("InlinedApi") @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        activity=this;
        //mx4 上隐藏导航栏
        if (StringUtils.equals(Build.BOARD,"mx4") && Build.VERSION.SDK_INT> Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        getSwipeBackLayout().setEnableGesture(isSwipeGestureEnabled());
        // Created at most once per instance; every intent with the app's data-change action is
        // passed unchanged to dispatchDataChange.
        if(dataChangeReceiver==null){
            dataChangeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    dispatchDataChange(intent);
                }
            };
        }

        registerReceiver(dataChangeReceiver,new IntentFilter("cn.dorvetia.wawoapp.app.data.change"));
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		// Inflated against rootLayout without attaching, so its layout params resolve; it stays
		// GONE until setTitleBarStyle or setTitleBarVisible shows it.
		titleBar = LayoutInflater.from(this).inflate(R.layout.layout_title,rootLayout,false);
		titleBar.setVisibility(View.GONE);
		returnButton = titleBar.findViewById(R.id.title_return_button);
		titleRightLayout = (RelativeLayout)this.titleBar.findViewById(R.id.title_right_relativelayout);
		// Goes through onBackPressed, so a subclass override of that method also handles this
		// button.
		returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
		titleText =(TextView) titleBar.findViewById(R.id.title_title_textview);
		// Added first, so content appended later by setContentView sits below the title bar.
		rootLayout.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
    /**
     * Decides whether swipe-back is on; the base version sets left-edge tracking as a side effect
     * and returns false, so the gesture is off by default.
     */
    protected boolean isSwipeGestureEnabled() {
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        return false;
    }

    /**
    * 设置是否可见
    */
    public void setTitleBarVisible(boolean visible){
        if(visible){
          titleBar.setVisibility(View.VISIBLE);
        }else{
          titleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners must not add or remove themselves inside onAppDataChanged, because the for-each
     * over the LinkedList would then throw ConcurrentModificationException.
     */
    protected void dispatchDataChange(Intent intent) {
        for (AppDataChangeListener listener : dataChangeListeners)
        {
            listener.onAppDataChanged(intent);
        }
    }

	/**
	 * Gets read children.
	 *
	 * @return the read children
	 */
	public List<ReadChildBean> getReadChildren(){
		// Makes one bean per child of each column named "导读", each holding that child's id and
		// name; columns without children are skipped, and the list is empty if nothing matches.
		// Example: children (3, A) and (8, B) give beans with ids [3] and [8].
		List<InitRespChildVo> childVoList = CashTools.getInstance(this).getInitRespVo().getColumns();
		List<ReadChildBean> children = new ArrayList<ReadChildBean>(0);
		for(InitRespChildVo vo:childVoList){
			if(!StringUtils.equals(vo.getName(),"导读")){
				continue;
			}

			List<InitRespChildVo> nestchild = vo.getChild();
			if(nestchild==null || nestchild.isEmpty()){
				continue;
			}

			for(InitRespChildVo child:nestchild){
				ReadChildBean bean = new ReadChildBean();
				bean.getIds().add(child.getId());
				bean.setName(child.getName());
				children.add(bean);
			}
		}
		return children;
	}



	/**
	 * Gets wochuang child id.
	 *
	 * @param childName the child name
	 * @return the wochuang child id
	 */
	public int getWochuangChildId(String childName){
		// Returns the id of the first child named childName under a column named "沃创", else -1. It
		// also returns -1 at once if the first such column has no children, without checking later
		// columns. Example: 沃创{(5, a), (7, b)} with "b" gives 7 and with "c" gives -1.
		List<InitRespChildVo> childVoList = CashTools.getInstance(this).getInitRespVo().getColumns();
		if(childVoList==null || childVoList.isEmpty()){
			return -1;
		}
		for(InitRespChildVo vo:childVoList){
			if(StringUtils.equals(vo.getName(),"沃创")){
				List<InitRespChildVo> child = vo.getChild();
                if(child==null || child.isEmpty()){
                    return -1;
                }
                for(InitRespChildVo item:child){
					if(StringUtils.equals(item.getName(),childName)){
						return item.getId();
					}
				}
            }
		}
		return -1;
	}



	/**
	 * Gets budao child id.
	 *
	 * @param childName the child name
	 * @return the budao child id
	 */
	public int getBudaoChildId(String childName){
		// Same lookup and -1 cases as getWochuangChildId, but under the column named "布道".
		List<InitRespChildVo> childVoList = CashTools.getInstance(this).getInitRespVo().getColumns();
		if(childVoList==null || childVoList.isEmpty()){
			return -1;
		}
		for(InitRespChildVo vo:childVoList){
			if(StringUtils.equals(vo.getName(),"布道")){
				List<InitRespChildVo> child = vo.getChild();
				if(child==null || child.isEmpty()){
					return -1;
				}
				for(InitRespChildVo item:child){
					if(StringUtils.equals(item.getName(),childName)){
						return item.getId();
					}
				}
			}
		}
		return -1;
	}

    /**
	 * Add title right view.
	 *
	 * @param v            the v
	 * @param layoutParams the layout params
	 */
	public void addTitleRightView(View v, RelativeLayout.LayoutParams layoutParams){
        titleRightLayout.addView(v, layoutParams);
    }

    /**
	 * Add data change listener.
	 *
	 * @param listener the listener
	 */
	public void addDataChangeListener(AppDataChangeListener listener){
        dataChangeListeners.add(listener);
    }

    /**
	 * Remove data change listener.
	 *
	 * @param listener the listener
	 */
	public void removeDataChangeListener(AppDataChangeListener listener){
        dataChangeListeners.remove(listener);
    }

    /**
	 * Set title bar style.
	 *
	 * @param showReturn the show return
	 * @param colorResId the color res id
	 */
	public void setTitleBarStyle(boolean showReturn, int colorResId){
		// Also makes the title bar visible; colorResId is applied as a background resource.
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setBackgroundResource(colorResId);
		returnButton.setVisibility(showReturn ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        if(dataChangeReceiver!=null){
            unregisterReceiver(dataChangeReceiver);
        }
	}

    /**
	 * Sets title text.
	 *
	 * @param titleName the title name
	 */
	public void setTitleText(String titleName) {
		titleText.setText(titleName);
	}

    /**
	 * Show toast.
	 *
	 * @param msg the msg
	 */
	public void showToast(String msg){
		Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
	}

    /**
	 * Show loading dialog.
	 *
	 * @param text   the text
	 * @param handle the handle
	 */
	public void showLoadingDialog(String text, RequestHandle handle) {
        // Back key cancels the dialog, touching outside does not; the handle is passed on so the
        // dialog is tied to the running request.
        if (loadDialog == null)
        {
            loadDialog = new DataLoadDialog(this);
        }
        loadDialog.setCancelable(true);
        loadDialog.setCanceledOnTouchOutside(false);
        loadDialog.showWithRequest(text, handle);
    }

    /**
	 * Show non cancelable loading dialog.
	 *
	 * @param text   the text
	 * @param handle the handle
	 */
	public void showNonCancelableLoadingDialog(String text, RequestHandle handle)
    {
        if (loadDialog == null)
        {
            loadDialog = new DataLoadDialog(this);
        }
        // Only cancelability is set here, so the touch-outside setting keeps whatever an earlier
        // showLoadingDialog call left on the shared dialog.
        loadDialog.setCancelable(false);
        loadDialog.showWithRequest(text, handle);
    }

    /**
	 * Gets load dialog.
	 *
	 * @return the load dialog
	 */
	public DataLoadDialog getLoadDialog()
    {
        return loadDialog;
    }

    /**
	 * Dismiss loading dialog.
	 */
	public void dismissLoadingDialog()
    {
        // Does nothing if no loading dialog was ever shown.
        if (loadDialog != null) loadDialog.dismiss();
    }
	@Override
	public void setContentView(int layoutResID) {
		// The layout is inflated against rootLayout and appended below the title bar. rootLayout
		// is then wrapped in a full-size FrameLayout, which becomes the real content. Only after
		// that does ButterKnife inject, since it looks views up in the attached hierarchy. Call
		// this once, after super.onCreate; rootLayout cannot join a second FrameLayout while it
		// still has a parent.
		contentView = LayoutInflater.from(this).inflate(layoutResID,rootLayout,false);
		rootLayout.addView(contentView);
		contentFrame = new FrameLayout(this);
		contentFrame.addView(rootLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(contentFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
		ButterKnife.inject(this);
	}

    /**
	 * Gets status bar height.
	 *
	 * @return the status bar height
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public int getStatusBarHeight(){
		// getIdentifier returns 0 when the platform dimension is missing, so the result is 0 then
		// and on versions before KitKat.
		if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
			int res = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if(res > 0)
				return getResources().getDimensionPixelSize(res);
		}
		return 0;
	}

    /**
	 * Gets current user.
	 *
	 * @return the current user
	 */
	public UserEntity getCurrentUser(){
        // Callers such as FeedBackActivity treat a null result as no logged-in user.
        return WawoApp.getInstance().getUserDao().findFirst(UserEntity.class);
    }
}
