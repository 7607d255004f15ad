/*
 * Binds each core member's picture and role into project_core_memenber_item rows, with no click
 * handling. SpBaseAdapter calls createView to inflate or reuse a ViewGroup row, then bindView to
 * fill it.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.invo.ProjectCoreMemberVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class ProjectCoremenberAdpter extends SpBaseAdapter<ProjectCoreMemberVo> {

	public ProjectCoremenberAdpter(BaseActivity activity) {
		super(activity);
	}

	@Override
	public void bindView(int position , View view , ProjectCoreMemberVo vo) {
		ImageView userMage = SPViewHodler.findView(view, R.id.user_mage);
		TextView userRole = SPViewHodler.findView(view, R.id.user_role);
		ImageDisplayTools.display(vo.getPic(), userMage);
		userRole.setText(vo.getRole());
	}

	@Override
	public View createView(int position , View convertView , ViewGroup parent) {
		// A convertView that is not a ViewGroup is not reused, and a fresh row is inflated
		// instead.
		if (convertView == null || !(convertView instanceof ViewGroup)) {
			return inflater.inflate(R.layout.project_core_memenber_item, parent, false);
		} else {
			return convertView;
		}
	}

}
