/*
 * Shows stored SearchEntity records as a list, one search_history_item row per entry showing its
 * search name. The nested SelectTextListener declares a callback that takes a row position.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.dao.entity.SearchEntity;

public class SearchHistoryListAdapter extends SpBaseAdapter<SearchEntity> {

	public interface SelectTextListener{
		public void  onTextSelected(int position);
	}

	public SearchHistoryListAdapter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// Any non-null convertView is reused as is, unlike the other adapters, which also require
		// a ViewGroup.
		return (convertView == null)? inflater.inflate(R.layout.search_history_item,parent ,false) : convertView;
	}

	@Override
	public void bindView(int position, View convertView, SearchEntity item) {
		TextView content_text = SPViewHodler.findView(convertView, R.id.content_text);
		content_text.setText(item.getSearchName());
	}

}
