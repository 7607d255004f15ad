package cn.dorvetia.wawoapp.ac;

import android.content.DialogInterface;

class UserRefundActivity$1 implements DialogInterface.OnDismissListener {
    final UserRefundActivity activity;

    UserRefundActivity$1(UserRefundActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.tipDialog.dismiss();
        activity.onBackPressed();
    }
}
