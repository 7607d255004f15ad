/*
 * Debounced click listener attached to the tel_number view; each accepted click calls
 * WoServiceActivity.callTeacher to open the dialer.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WoServiceActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final WoServiceActivity target;

    WoServiceActivity$$ViewInjector$1(WoServiceActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.callTeacher();
    }
}
