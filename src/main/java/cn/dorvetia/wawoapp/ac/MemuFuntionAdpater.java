/*
 * Draws the left menu rows: createView reuses a recycled row when it is a ViewGroup and otherwise
 * inflates the row layout, and bindView paints the item's highlight, text and icon.
 */
package cn.dorvetia.wawoapp.ac;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.adapter.SPViewHodler;
import cn.dorvetia.wawoapp.adapter.SpBaseAdapter;
import cn.dorvetia.wawoapp.bean.LeftMenuBean;

class MemuFuntionAdpater extends SpBaseAdapter<LeftMenuBean> {

	public MemuFuntionAdpater(BaseActivity context) {
		super(context);
	}

	@Override
	public View createView(int index, View convertV, ViewGroup paramViewGroup) {
		View row = null;
		if (convertV != null && convertV instanceof ViewGroup) {
			row = convertV;
		}else{
			row=inflater.inflate(R.layout.li_main_left_menu_item, paramViewGroup,false);
		}		
		return row;   
	}

	@Override
	public void bindView(int index, View v, LeftMenuBean t) {
		// The transparent branch matters because rows are recycled: a row once drawn as selected
		// would otherwise keep its highlight.
		if(t.isSelected()){
			v.setBackgroundResource(R.color.main_left_menu_sel_bg);
		}else{
			v.setBackgroundColor(Color.TRANSPARENT);
		}
		((TextView) SPViewHodler.findView(v, R.id.textview)).setText(t.getText());
		((ImageView) SPViewHodler.findView(v, R.id.icn)).setImageResource(t.getIcon());
		
	}

}
