/*
 * Settings page that inflates its layout and sends taps on the five settings rows to other
 * screens.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.CodingActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.setting.AccountSafeActivity;

/**
 * 设置
 */
public class MainSettingFragment extends BaseFragment {

    @OnClick({R.id.account_safe, R.id.account_info, R.id.remender_setting, R.id.privacy_setting,R.id.sync_login})
    public void onSettingClick(View view) {
        // The view's id chooses the target: account_safe opens AccountSafeActivity, and each of
        // the other bound rows falls to the default branch and opens CodingActivity.
        switch (view.getId()) {
            case R.id.account_safe:
                startActivity(new Intent(activity, AccountSafeActivity.class));
                break;
            default:
                startActivity(new Intent(activity, CodingActivity.class));
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_main_setting, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }
}
