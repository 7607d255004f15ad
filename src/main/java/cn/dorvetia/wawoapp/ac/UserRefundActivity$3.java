package cn.dorvetia.wawoapp.ac;

import android.text.Editable;
import android.text.TextWatcher;

class UserRefundActivity$3 implements TextWatcher {
    final UserRefundActivity activity;

    UserRefundActivity$3(UserRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int e, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.tip_text.setText(s.toString().length() + "/200");
    }
}
