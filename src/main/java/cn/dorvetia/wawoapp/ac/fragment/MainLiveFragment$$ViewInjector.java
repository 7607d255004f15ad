/*
 * Binds MainLiveFragment to its layout: inject fills the title bar and pull-to-refresh list fields
 * and sets three click listeners from the companion classes, and reset clears the two fields
 * again.
 */
package cn.dorvetia.wawoapp.ac.fragment;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MainLiveFragment$$ViewInjector {
    public MainLiveFragment$$ViewInjector() {
        super();
    }

    /**
     * findRequiredView fails if an id is absent from source, naming the field or method in its
     * message; the pulllistview cast relies on the layout holding a PullToRefreshListView there.
     */
    public static void inject(ButterKnife.Finder finder, MainLiveFragment target, Object source) {
        target.maint_home_titlebar = finder.findRequiredView(source, R.id.maint_home_titlebar, "field \'maint_home_titlebar\'");
        target.pulllistview = ((PullToRefreshListView)finder.findRequiredView(source, R.id.pulllistview, "field \'pulllistview\'"));
        finder.findRequiredView(source, R.id.main_left_menu_button, "method \'openLeftMenu\'").setOnClickListener(new MainLiveFragment$$ViewInjector$1(target));
        finder.findRequiredView(source, R.id.home_search_button, "method \'toSearchPage\'").setOnClickListener(new MainLiveFragment$$ViewInjector$2(target));
        finder.findRequiredView(source, R.id.home_time_button, "method \'toPlayRecordPage\'").setOnClickListener(new MainLiveFragment$$ViewInjector$3(target));
    }

    /**
     * Only the two fields are nulled; the click listeners stay on their views.
     */
    public static void reset(MainLiveFragment target) {
        target.maint_home_titlebar = null;
        target.pulllistview = null;
    }
}
