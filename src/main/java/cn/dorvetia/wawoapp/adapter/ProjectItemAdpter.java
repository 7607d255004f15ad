/*
 * Binds ClassDetailVo rows into the project_item layout and, as the list's click listener, opens
 * ProjectDeatilActivity for the tapped row. Each row shows the product's big picture, the item
 * name and the name of the last entry in the item's category list. Clicks ignore position 0 and
 * read the item one slot earlier.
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
import cn.dorvetia.wawoapp.invo.TagVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.List;

public class ProjectItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener{

	public ProjectItemAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position, View convertView, ClassDetailVo item) {
		ImageView image_view = SPViewHodler.findView(convertView, R.id.project_image_view);
		TextView project_title_name = SPViewHodler.findView(convertView, R.id.project_title_name);
		TextView project_tag_text = SPViewHodler.findView(convertView, R.id.project_tag_text);

		ProductVo product = item.getProduct();
		ImageDisplayTools.display(product.getBig_pic_url(),image_view);

		project_title_name.setText(item.getName());
		List<TagVo> categorise =  item.getCategorise();
		// With no categories the tag text is cleared, so a recycled row does not keep the previous
		// row's tag. Otherwise the last tag wins: with three categories, the third one's name is
		// shown.
		if(categorise == null || categorise.isEmpty()){
			project_tag_text.setText("");
		}else{
			project_tag_text.setText(categorise.get(categorise.size() -1).getName());
		}
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// A recycled view is kept only if it is a ViewGroup; a null or plain View is replaced by a
		// fresh inflation of project_item.
		return (convertView == null || !(convertView instanceof ViewGroup)) ? inflater.inflate(R.layout.project_item,parent ,false) : convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View clickView, int position, long arg3) {
		// List positions run one ahead of the adapter's items: a click at position 3 opens item 2,
		// and position 0 opens nothing.
		if (position >= 1) {
			ClassDetailVo item = getItem(position-1);
			Intent intent = new Intent(activity,ProjectDeatilActivity.class);
			intent.putExtra("TAG_ID", item.getId());
			activity.startActivity(intent);;
		}
	}
}
