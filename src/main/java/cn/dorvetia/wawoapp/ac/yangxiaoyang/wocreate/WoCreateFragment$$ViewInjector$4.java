/*
 * Debounced click listener attached to the wawo_service view; each accepted click is passed to
 * WoCreateFragment.ViewClick, which opens WoServiceActivity for this id.
 */
package cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WoCreateFragment$$ViewInjector$4 extends DebouncingOnClickListener {
    final WoCreateFragment target;

    WoCreateFragment$$ViewInjector$4(WoCreateFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void doClick(View view) {
        this.target.ViewClick(view);
    }
}
