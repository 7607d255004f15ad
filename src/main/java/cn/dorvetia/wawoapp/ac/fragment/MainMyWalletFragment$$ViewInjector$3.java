/*
 * Debounced click listener for the wallet screen's active button; each tap calls activeButtonClick
 * on the fragment it was built with.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainMyWalletFragment$$ViewInjector$3 extends DebouncingOnClickListener {
        final MainMyWalletFragment target;

        MainMyWalletFragment$$ViewInjector$3(MainMyWalletFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View p0) {
            target.activeButtonClick();
        }
    }
