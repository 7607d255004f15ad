/*
 * Binds a click on the first tab label to the fragment's text1Click, with Butter Knife's
 * debouncing dropping rapid repeat clicks.
 */
package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MainMyOrderFragment$$ViewInjector$1 extends DebouncingOnClickListener {
    final MainMyOrderFragment fragment;

    MainMyOrderFragment$$ViewInjector$1(MainMyOrderFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.text1Click();
    }
}
