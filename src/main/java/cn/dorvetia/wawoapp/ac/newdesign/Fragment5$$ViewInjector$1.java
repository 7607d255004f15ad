/*
 * Forwards a debounced click on the logout button, as wired in Fragment5$$ViewInjector, to the
 * fragment's showLogoutDialog method.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Fragment5$$ViewInjector$1 extends DebouncingOnClickListener {
    final Fragment5 fragment;

    Fragment5$$ViewInjector$1(Fragment5 fragment) {
        this.fragment = fragment;
    }

    @Override public void doClick(View view) {
        fragment.showLogoutDialog();
    }
}
