/*
 * List adapter for curriculum items that shows each item's title, first teacher and small picture;
 * clicking a row opens ClassDetailActivity for that item's id.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailActivity;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.fr1.F1ChildItemVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class Fr1ChildEduAdpter extends SpBaseAdapter<F1ChildItemVo> implements
				AdapterView.OnItemClickListener {

	public Fr1ChildEduAdpter(BaseActivity context) {
		super(context);
	}

	@Override
	public void bindView(int position, View view, F1ChildItemVo item) {
		TextView tv1 = (TextView) SPViewHodler.findView(view,
				R.id.layout3_content_text);
		TextView tv2 = (TextView) SPViewHodler.findView(view,
				R.id.layout3_teacher_name);
		ScaleImageView image = (ScaleImageView) SPViewHodler.findView(view, R.id.layout3_image_view);
		tv1.setText(item.getName());
		// Reads the first teacher with no check, so each item must carry at least one.
		tv2.setText("主讲："+((TeacherVo) item.getTeacher().get(0)).getName());
		ImageDisplayTools.display(item.getProduct().getSm_pic_url(),image);
	}

	@Override
	public View createView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only if it is a ViewGroup; anything else is replaced by a
		// newly inflated item layout.
		if (convertView == null || (!(convertView instanceof ViewGroup))) {
			convertView = inflater.inflate(R.layout.fr1_child_edu_item, parent,false);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 and the no-more footer are ignored; every other position is one ahead of the
		// adapter index, e.g. position 3 opens item 2.
		if (position < 1 || R.id.nomore_date_footter_view==view.getId()) {
			return;
		}
		position -= 1;
		F1ChildItemVo curriculum = getItem(position);
		Intent intent = new Intent(activity, ClassDetailActivity.class);
		intent.putExtra("TAG_CLASS_ID", curriculum.getId());
		activity.startActivity(intent);
	}

}
