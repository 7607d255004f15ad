/*
 * Shows a list of project core members, with an avatar loaded from each member's picture and the
 * member's name in the role text view. createView keeps a recycled row when it is a ViewGroup and
 * otherwise inflates the member row layout without attaching it to the parent. bindView then fills
 * the avatar and the text from the member object.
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

public class ActiveMainUserAdpter extends SpBaseAdapter<ProjectCoreMemberVo> {

    public ActiveMainUserAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View item, final ProjectCoreMemberVo vo) {

        ImageView userImage = (ImageView) SPViewHodler.findView(item, R.id.user_mage);
        TextView userRole = (TextView) SPViewHodler.findView(item, R.id.user_role);

        ImageDisplayTools.display(vo.getPic(), userImage);

        userRole.setText(vo.getName());

    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.project_core_memenber_item, parent,false);
        }
        return item;
    }

}
