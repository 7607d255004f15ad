/*
 * Shows the user's coin count on a wallet screen and routes its buttons. Each onResume sets the
 * count text to a placeholder and, if a user is logged in, requests user info with the stored
 * session id; onStop cancels that request if it is still running. The callback writes the count
 * with a unit suffix or shows the failure cause. The consume record and active buttons open their
 * pages only for a logged-in user.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.ActiveLearnCoinActivity;
import cn.dorvetia.wawoapp.ac.PayRecordActivity;
import cn.dorvetia.wawoapp.invo.UserCenterRespVo;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

import com.loopj.android.http.RequestHandle;

public class MainMyWalletFragment extends BaseFragment{

    @InjectView(R.id.vc_textview)
    protected TextView vc_textview;
    @InjectView(R.id.maint_home_titlebar)
    protected View maint_home_titlebar;

    public MainMyWalletFragment(){

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_my_wallet,container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {
        maint_home_titlebar.setPadding(0,activity.getStatusBarHeight(),0,0);
    }

    /**
     * Handle of the latest user info request, kept so onStop can cancel it; it stays null until a
     * logged-in user is seen.
     */
    private RequestHandle request;
    private void loadUserInfo(){

        // The placeholder stays when no user is logged in or the request fails.
        vc_textview.setText("---");
        if (activity.getCurrentUser() != null) {
            HttpUtil.UserInfoResult r = new UserInfoCallback(this);

            request = HttpUtil.getInstance().getUserInfo(activity, CashTools.getInstance(activity).getSid(), r);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the count each time the screen returns to the foreground, for
        // example after the active page closes.
        loadUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a request that has not finished is cancelled; finished ones are left as they are.
        if(request!=null){
            if(!request.isFinished()){
                request.cancel(true);
            }

        }
    }

    @OnClick(R.id.main_left_menu_button)
    public void openLeftMenu(){
        activity.onBackPressed();//目前先放回上一页
    }

    @OnClick(R.id.my_consume_record_button)
    public void openConsumRecordPage(){
        if(activity.getCurrentUser() == null){
            showMessage("您还没有登录，请先登录");
        }else{
            //跳转到consumRecordPage
            startActivity(new Intent(activity, PayRecordActivity.class));
        }
    }

    @OnClick(R.id.active_button)
    public void activeButtonClick(){
        if(activity.getCurrentUser() == null){
            showMessage("您还没有登录，请先登录");
        }else{
            startActivity(new Intent(activity, ActiveLearnCoinActivity.class));
        }
     }

    static class UserInfoCallback implements HttpUtil.UserInfoResult {
        final MainMyWalletFragment fragment;

        UserInfoCallback(MainMyWalletFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(int res_code, UserCenterRespVo user, String cause) {
            // A code of 0 means success; any other code shows the cause text instead.
            if (res_code == 0) {
                // The count gets a unit suffix, so a vc of 12 displays as "12个".
                fragment.vc_textview.setText(user.getInfo().getUserInfo().getVc() + "个");
            } else {
                fragment.showMessage(cause);
            }
        }
    }
}
