/*
 * Adapter that inflates the live item layout for each row without binding any item data; a click
 * on any row opens LiveDetailActivity.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.livedetail.LiveDetailActivity;

public class LiveItemAdpter extends SpBaseAdapter<Object> implements
		AdapterView.OnItemClickListener {

	public LiveItemAdpter(BaseActivity context) {
		super(context);
	}

	@Override
	public void bindView(int position, View view, Object item) {
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || (!(convertView instanceof ViewGroup)))
			convertView = inflater.inflate(R.layout.live_item, parent,
					false);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent carries no extras, so every row opens the same screen whatever position was
		// clicked.
		Intent intent = new Intent(activity,
				LiveDetailActivity.class);
		activity.startActivity(intent);
	}

}
