/*
 * Binds the fragment's two view fields from a view source and clears them again: inject looks up
 * each id through the ButterKnife finder and casts the result, and reset sets both fields back to
 * null.
 */
package cn.dorvetia.wawoapp.ac.newdesign.f1child;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class Child3Fragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final Child3Fragment target, Object source) {
        View view;
        // A required lookup, so a layout without this id fails here.
        view = finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'");
            target.no_data_layout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'");
            target.pulllistview = (PullToRefreshListView) view;

    }

    public static void reset(Child3Fragment target) {
            target.no_data_layout = null;
            target.pulllistview = null;

    }

}
