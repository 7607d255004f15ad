/*
 * Debounced click listener that forwards a click on textview2 to text2Click of the bound activity,
 * which shows the second page.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SpecialDetailActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity activity;
    
    SpecialDetailActivity$$ViewInjector$2(cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity target) {
        super();
        activity = target;
    }
    
    @Override
    public void doClick(View view) {
        activity.text2Click();
    }
}
