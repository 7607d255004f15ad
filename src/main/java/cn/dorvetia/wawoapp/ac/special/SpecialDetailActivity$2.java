package cn.dorvetia.wawoapp.ac.special;

import android.view.View;

class SpecialDetailActivity$2 implements View.OnClickListener {
    final SpecialDetailActivity activity;
    
    SpecialDetailActivity$2(SpecialDetailActivity target) {
        super();
        activity = target;
    }
    
    @Override
    public void onClick(View view) {
    }
}
