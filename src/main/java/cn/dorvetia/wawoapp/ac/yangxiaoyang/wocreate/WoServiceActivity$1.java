package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.content.DialogInterface;

class WoServiceActivity$1 implements DialogInterface.OnDismissListener {
    final WoServiceActivity serviceActivity;

    WoServiceActivity$1(WoServiceActivity serviceActivity) {
        this.serviceActivity = serviceActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.serviceActivity.dialog.dismiss();
        this.serviceActivity.onBackPressed();
    }
}
