/*
 * Binds the empty-state layout and the pull-to-refresh list of a Fragment4 layout to its fields,
 * and nulls both in reset. Each lookup fails if its id is missing.
 */
package cn.dorvetia.wawoapp.ac.newdesign;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Fragment4$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, Fragment4 target, Object source) {
        View view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
        target.no_data_layout = (RelativeLayout) view;
        View view2 = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
        target.pulllistview = (PullToRefreshListView) view2;
    }

    public static void reset(Fragment4 target) {
        target.no_data_layout = null;
        target.pulllistview = null;
    }
}
