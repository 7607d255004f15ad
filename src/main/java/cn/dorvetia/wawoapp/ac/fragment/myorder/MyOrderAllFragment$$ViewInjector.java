package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Field and method binding for Butter Knife's ButterKnife annotation processor.
 * 
 * @generated
 */
public class MyOrderAllFragment$$ViewInjector {

	public static void inject(final ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.myorder.MyOrderAllFragment target, Object source) {
		target.pulllistview = ((PullToRefreshListView) finder.findRequiredView(source, R.id.pulllistview, "field 'pulllistview'"));
		target.no_data_layout = ((RelativeLayout) finder.findRequiredView(source, R.id.no_data_layout, "field 'no_data_layout'"));
	}

	public static void reset(cn.dorvetia.wawoapp.ac.fragment.myorder.MyOrderAllFragment target) {
		target.pulllistview = null;
		target.no_data_layout = null;
	}
}
