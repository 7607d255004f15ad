/*
 * Lists special topics, one row per SpecialVo showing its name and picture, and opens
 * SpecialDetailActivity for the tapped topic. Rows go through the base class's createView then
 * bindView sequence, reusing a recycled ViewGroup when one is given. The click handler passes the
 * topic's id under "TAG_SPECIAL_ID".
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.special.SpecialVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class SpecialItemAdpter extends SpBaseAdapter<SpecialVo> implements AdapterView.OnItemClickListener {

    public SpecialItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View convertView, SpecialVo item) {

        ScaleImageView scale_image_view = SPViewHodler.findView(convertView, R.id.scale_image_view);
        TextView special_name = SPViewHodler.findView(convertView, R.id.special_name);

            special_name.setText(item.getName());

        ImageDisplayTools.display(item.getPic(), scale_image_view);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a ViewGroup is replaced by a newly inflated special_item.
        if(convertView==null || !(convertView instanceof ViewGroup)){
            convertView = inflater.inflate(R.layout.special_item, parent, false);
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

        // The position is used as the item index with no header offset, unlike the search and cart
        // adapters, so the list needs no header row above the items for indexes to line up.
        SpecialVo item = getItem(position);

        Intent intent = new Intent(activity,SpecialDetailActivity.class);
        intent.putExtra("TAG_SPECIAL_ID", item.getId());
        activity.startActivity(intent);

    }
}
