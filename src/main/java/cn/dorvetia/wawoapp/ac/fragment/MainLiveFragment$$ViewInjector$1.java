/*
 * Debounced click listener for the live screen's left menu button; each tap calls openLeftMenu on
 * the fragment it was built with.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainLiveFragment$$ViewInjector$1 extends DebouncingOnClickListener {
        final MainLiveFragment target;

        MainLiveFragment$$ViewInjector$1(MainLiveFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.openLeftMenu();
        }
    }
