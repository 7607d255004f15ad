/*
 * Shows ClassDetailVo entries as grid cells, each with a fixed-ratio image and the product name. A
 * tap opens ProjectDeatilActivity with the entry's id.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class DoingProjectGridItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {

	public DoingProjectGridItemAdpter(BaseActivity context) {
		super(context);
	}

	@Override
	public void bindView(int position, View view, ClassDetailVo item) {
		FixBorderImageView image = SPViewHodler.findView(view, R.id.project_image);
		image.setFixHeight(false);
		image.setRatio(592, 264);
		TextView projectName = SPViewHodler.findView(view, R.id.project_name);
		ProductVo p = item.getProduct();
		// A missing product blanks the name and sets the default icon directly, so a recycled cell
		// does not keep the previous entry's text and picture. The same icon serves as the
		// placeholder while a product image loads.
		if (p == null) {
			projectName.setText("");
			image.setImageResource(R.drawable.defalt_item_icon);
		} else {
			projectName.setText(p.getName());
			ImageDisplayTools.displayWithPlaceholder(p.getBig_pic_url(), image, R.drawable.defalt_item_icon);
		}
	}

	@Override
	public View createView(int position, View view, ViewGroup parent) {
		// Reuses convertView only when it is a ViewGroup; otherwise it inflates
		// doing_project_grid_item unattached.
		if (view == null || !(view instanceof ViewGroup)) {
			view = inflater.inflate(R.layout.doing_project_grid_item, parent, false);
		}
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the position directly, with no header offset. It passes the ClassDetailVo id, not
		// the product id, as TAG_ID.
		ClassDetailVo vo = getItem(position);
		Intent intent = new Intent(activity, ProjectDeatilActivity.class);
		intent.putExtra("TAG_ID", vo.getId());
		activity.startActivity(intent);
	}

}
