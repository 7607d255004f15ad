/*
 * Fills a type picker from the fixed AppConstant.searchTypes list, showing each SearchTypeBean's
 * display text in a single TextView row. The constructor copies the entries into the adapter's
 * live list after the base constructor has set up the inflater.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dorvetia.wawoapp.AppConstant;
import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.bean.SearchTypeBean;

public class SearchTypeSelectAdapter extends SpBaseAdapter<SearchTypeBean> {

    public SearchTypeSelectAdapter(BaseActivity activity) {
        super(activity);

        getItems().addAll(AppConstant.searchTypes);
    }

    @Override
    public void bindView(int position, View convertView, SearchTypeBean item) {
        // The cast requires the root of spinner_item to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(item.getDisPlayText());
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // bindView needs a TextView, which is not a ViewGroup, so even a recycled row fails this
        // test and a new spinner_item is inflated on every call.
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            convertView = inflater.inflate(R.layout.spinner_item, parent, false);
        }
        return convertView;
    }
}
