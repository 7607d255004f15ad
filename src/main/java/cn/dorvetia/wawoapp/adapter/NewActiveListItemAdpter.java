/*
 * Fills list rows with a product's name, zone, picture, date range and a status icon for each
 * ClassDetailVo, and opens the detail screen for a tapped row. SpBaseAdapter has createView
 * inflate new_active_list_item or reuse a ViewGroup convertView, then has bindView write the item
 * into that view. Click handling treats position 0 as a non-data row and shifts the rest by one,
 * matching a list with one header view.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class NewActiveListItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {

	public NewActiveListItemAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position , View view , ClassDetailVo vo) {
		ImageView imageView = SPViewHodler.findView(view, R.id.scheme_image_view);
		ImageView status = SPViewHodler.findView(view, R.id.scheme_status_image);
		TextView nameText = SPViewHodler.findView(view, R.id.scheme_name);
		TextView descText = SPViewHodler.findView(view, R.id.scheme_desc);
		TextView timeText = SPViewHodler.findView(view, R.id.scheme_time);
		TextView locationText = SPViewHodler.findView(view, R.id.scheme_location);

		ProductVo productVo = vo.getProduct();
		// A missing product clears every text field and shows the default video icon with the gray
		// status, so a recycled row never keeps the previous item's values.
		if (productVo == null) {
			nameText.setText("");
			descText.setText("");
			timeText.setText("");
			locationText.setText("");
			imageView.setImageResource(R.drawable.defalt_video_icon);
			status.setImageResource(R.drawable.ic_state_gray);
		} else {

			nameText.setText(productVo.getName());
			locationText.setText(productVo.getZone());
			ImageDisplayTools.displayWithPlaceholder(productVo.getBig_pic_url(), imageView, R.drawable.defalt_item_icon);

			// Cleared first; it is overwritten further down with property 68's value, or left
			// empty if that property is absent.
			descText.setText("");

			long start_time = productVo.getStart_time();
			String fmtStart = DateTimeTool.formatDate(start_time);
			long end_time = productVo.getEnd_time();
			String fmtEnd = DateTimeTool.formatDate(end_time);
			timeText.setText(fmtStart + " 至 " + fmtEnd);

			// The status compares the current time with the product's start and end times: before
			// start gives red, after end gives gray, and anything in between, including either
			// boundary instant, gives green. E.g. start 1000, end 2000, now 2000 gives green.
			long time = System.currentTimeMillis();
			if (time < start_time) {
				status.setImageResource(R.drawable.ic_state_red);
			} else if (time > end_time) {
				status.setImageResource(R.drawable.ic_state_gray);

			} else {
				status.setImageResource(R.drawable.ic_state_green);
			}

			ServerPropertiesVo findPropertiesById = productVo.findPropertiesById(68);
			if (findPropertiesById == null) {
				descText.setText("");
			} else {
				descText.setText(findPropertiesById.getValue());
			}

		}
	}

	@Override
	public View createView(int position , View convertView , ViewGroup parent) {
		// Only a ViewGroup convertView is reused; anything else is replaced by a freshly inflated
		// row.
		if (convertView == null || !(convertView instanceof ViewGroup)) {
			return inflater.inflate(R.layout.new_active_list_item , parent , false);
		} else {
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent , View view , int position , long id) {
		// Position 0 and the no-more-data footer are skipped; for position 3 the adapter item at
		// index 2 is opened, with its id passed as TAG_ID.
		if (position >= 1 && R.id.nomore_date_footter_view != view.getId()) {
			ClassDetailVo item = getItem(position - 1);
			Intent intent = new Intent(activity , SchemeDeatilActivity.class);
			intent.putExtra("TAG_ID" , item.getId());
			activity.startActivity(intent);
		}
	}

}
