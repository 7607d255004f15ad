/*
 * Binds ClassDetailVo rows into the project_smaple_list_item layout, filling the text fields from
 * the row's ProductVo and its server properties. When a row is tapped it opens
 * ProjectDeatilActivity with the row's id. When the product is absent every field is cleared and
 * the default item icon is shown, so a reused row never shows another row's data.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class ProjectSampleListItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener{

	public ProjectSampleListItemAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position, View convertView, ClassDetailVo item) {
		ImageView porject_image_view = SPViewHodler.findView(convertView, R.id.porject_image_view);
		TextView porject_company_name = SPViewHodler.findView(convertView, R.id.porject_company_name);
		TextView porject_title_time =  SPViewHodler.findView(convertView, R.id.porject_title_time);
		TextView porject_name = SPViewHodler.findView(convertView, R.id.porject_name);
		TextView porject_industry = SPViewHodler.findView(convertView, R.id.porject_industry);
		TextView porject_desc_text = SPViewHodler.findView(convertView, R.id.porject_desc);

		ProductVo product = item.getProduct();
		if(product == null){
			porject_company_name.setText("");
			porject_title_time.setText("");
			porject_name.setText("");
			porject_industry.setText("");
			porject_desc_text.setText("");
			porject_image_view.setImageResource(R.drawable.defalt_item_icon);

		}else{

			porject_name.setText(product.getName());
			ImageDisplayTools.displayWithPlaceholder(product.getBig_pic_url(),porject_image_view,R.drawable.defalt_item_icon);

			long start_time = product.getStart_time();
			// The start time goes through DateTimeTool.formatDate, so the row shows whatever that
			// formatter produces for it.
			porject_title_time.setText(DateTimeTool.formatDate(start_time));

			// Properties 71, 69 and 70 fill the description, company and industry fields in turn.
			// A missing property clears its field instead of leaving text from a recycled row.
			ServerPropertiesVo findPropertiesById = product.findPropertiesById(71);
			if(findPropertiesById == null){
				porject_desc_text.setText("");
			}else{
				porject_desc_text.setText(findPropertiesById.getValue());
			}

			findPropertiesById = product.findPropertiesById(69);
			if(findPropertiesById == null){
				porject_company_name.setText("");
			}else{
				porject_company_name.setText(findPropertiesById.getValue());
			}

			findPropertiesById = product.findPropertiesById(70);
			if(findPropertiesById == null){
				porject_industry.setText("");
			}else{
				porject_industry.setText(findPropertiesById.getValue());
			}

		}

	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused only when they are ViewGroups; otherwise
		// project_smaple_list_item is inflated anew.
		return (convertView == null || !(convertView instanceof ViewGroup)) ? inflater.inflate(R.layout.project_smaple_list_item,parent ,false) : convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View clickView, int position, long arg3) {
		// Position 0 and the view whose id is nomore_date_footter_view are ignored. Any other
		// position p opens item p-1: position 1 opens the first item, and that item's id is sent
		// under TAG_ID.
		if (position >= 1 && R.id.nomore_date_footter_view != clickView.getId()) {
			ClassDetailVo item = getItem(position-1);
			Intent intent = new Intent(activity,ProjectDeatilActivity.class);
			intent.putExtra("TAG_ID", item.getId());
			activity.startActivity(intent);;
		}
	}
}
