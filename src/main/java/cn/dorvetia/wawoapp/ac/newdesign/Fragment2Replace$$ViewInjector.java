/*
 * Binds the views of a Fragment2Replace layout to its fields and wires three click listeners.
 * inject looks up each view by id in source through the finder, casts it to the field's type and
 * stores it. reset nulls the fields again, but it leaves the listeners on the views.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.ScollLockLayout;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

public class Fragment2Replace$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Fragment2Replace target, Object source) {
        // findRequiredView fails rather than returning null when the id is absent; the quoted text
        // only names the field or method in that error.
        View view = finder.findRequiredView(source, R.id.maint_home_titlebar, "field 'maint_home_titlebar'");
        target.maint_home_titlebar = view;
        View view2 = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tv_tab_1' and method 'tv_tab_1Click'");
        target.tv_tab_1 = (Button) view2;
        // The listener keeps a reference to target, so a click on tab 1 reaches showFirstTab.
        view2.setOnClickListener(new Fragment2Replace$$ViewInjector$1(target));
        View view3 = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tv_tab_2' and method 'tv_tab_2Click'");
        target.tv_tab_2 = (Button) view3;
        view3.setOnClickListener(new Fragment2Replace$$ViewInjector$2(target));
        View view4 = finder.findRequiredView(source, R.id.tv_tab_buttom_line1, "field 'tv_tab_buttom_line1'");
        target.tv_tab_buttom_line1 = view4;
        View view5 = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = (WawoViewPager) view5;
        View view6 = finder.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
        target.parent_layout = (ScollLockLayout) view6;
        // The search button is not kept in a field; only its click listener is attached, and it
        // calls onSearchClick.
        View view7 = finder.findRequiredView(source, R.id.home_search_button, "method 'toSearchPage'");
        view7.setOnClickListener(new Fragment2Replace$$ViewInjector$3(target));
    }

    /**
     * Call this once the views are gone so the fragment no longer holds them; it leaves the search
     * button out because no field stores it.
     */
    public static void reset(Fragment2Replace target) {
        target.maint_home_titlebar = null;
        target.tv_tab_1 = null;
        target.tv_tab_2 = null;
        target.tv_tab_buttom_line1 = null;
        target.view_pager = null;
        target.parent_layout = null;
    }
}
