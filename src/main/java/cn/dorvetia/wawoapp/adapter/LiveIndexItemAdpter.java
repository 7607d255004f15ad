/*
 * Adapter that only inflates the live index item layout for each row; it binds no data from its
 * items and does nothing on click.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;

public class LiveIndexItemAdpter extends SpBaseAdapter<Object> implements
		AdapterView.OnItemClickListener {

	public LiveIndexItemAdpter(BaseActivity context) {
		super(context);
	}

	@Override
	public void bindView(int position, View view, Object item) {
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// A recycled ViewGroup is returned unchanged, since nothing is bound to it.
		if (convertView == null || (!(convertView instanceof ViewGroup)))
			convertView = inflater.inflate(R.layout.live_index_item, parent,
					false);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
