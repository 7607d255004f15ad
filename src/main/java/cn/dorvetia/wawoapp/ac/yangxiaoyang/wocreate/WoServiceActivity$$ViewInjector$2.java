/*
 * Debounced click listener attached to the commint_button view; each accepted click calls
 * WoServiceActivity.commintButtonClick to check and send the form.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WoServiceActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final WoServiceActivity target;

    WoServiceActivity$$ViewInjector$2(WoServiceActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.commintButtonClick();
    }
}
