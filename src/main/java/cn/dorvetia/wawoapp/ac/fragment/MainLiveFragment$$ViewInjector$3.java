/*
 * Debounced click listener for the live screen's time button; each tap calls toPlayRecordPage on
 * the fragment it was built with.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainLiveFragment$$ViewInjector$3 extends DebouncingOnClickListener {
        final MainLiveFragment target;

        MainLiveFragment$$ViewInjector$3(MainLiveFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.toPlayRecordPage();
        }
    }
