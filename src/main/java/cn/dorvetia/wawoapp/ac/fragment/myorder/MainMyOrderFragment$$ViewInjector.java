package cn.dorvetia.wawoapp.ac.fragment.myorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;

/**
 * Field and method binding for Butter Knife's ButterKnife annotation processor.
 * 
 * @generated
 */
public class MainMyOrderFragment$$ViewInjector {

	public static void inject(final ButterKnife.Finder finder, final cn.dorvetia.wawoapp.ac.fragment.myorder.MainMyOrderFragment target, Object source) {
		target.view_pager = ((WawoViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'"));
		target.bottom_line = finder.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
		View textview1View;
		View.OnClickListener textview1Listener;
		textview1View = finder.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'text1Click'");
		target.textview1 = (TextView) textview1View;
		textview1Listener = new MainMyOrderFragment$$ViewInjector$1(target);
		textview1View.setOnClickListener(textview1Listener);
		View textview2View;
		View.OnClickListener textview2Listener;
		textview2View = finder.findRequiredView(source, R.id.textview2, "field 'textview2' and method 'text2Click'");
		target.textview2 = (TextView) textview2View;
		textview2Listener = new MainMyOrderFragment$$ViewInjector$2(target);
		textview2View.setOnClickListener(textview2Listener);
		View textview3View;
		View.OnClickListener textview3Listener;
		textview3View = finder.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'text3Click'");
		target.textview3 = (TextView) textview3View;
		textview3Listener = new MainMyOrderFragment$$ViewInjector$3(target);
		textview3View.setOnClickListener(textview3Listener);
	}

	public static void reset(cn.dorvetia.wawoapp.ac.fragment.myorder.MainMyOrderFragment target) {
		target.view_pager = null;
		target.bottom_line = null;
		target.textview1 = null;
		target.textview2 = null;
		target.textview3 = null;
	}
}
