package cn.dorvetia.wawoapp.ac.newdesign;

import android.content.Intent;
import android.view.View;

import cn.dorvetia.wawoapp.WawoApp;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;
import cn.dorvetia.wawoapp.outvo.UserSidVo;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.http.HttpUtil;

class Fragment5$2 implements View.OnClickListener {
    final Fragment5 fragment;

    Fragment5$2(Fragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WawoApp.getInstance().getUserDao().dropTable(UserEntity.class);
        Intent logo = new Intent("cn.dorvetia.wawoapp.app.data.change");
        logo.putExtra("APP_DATA_CHANGE_KEY", "LOGIN_STATUE_CHANGE");
        logo.setPackage(fragment.activity.getPackageName());
        fragment.activity.sendBroadcast(logo);
        UserSidVo vo = new UserSidVo(CashTools.getInstance(fragment.activity).getSid());
        HttpUtil.getInstance().postJson(true, fragment.activity, "http://edu.example:8082/center/api/rest/user/logout?source=android", vo, new Fragment5$2$1(this, vo));
        CashTools.getInstance(fragment.activity).setSid("");
    }
}
