/*
 * Binds user comments on a class into list rows. Each row shows the commenter's avatar and name,
 * the grade followed by 分, how long ago the comment was written, and the comment text. createView
 * keeps a recycled row when it is a ViewGroup and otherwise inflates the comment layout. bindView
 * resets the avatar and name for comments without a user, so a reused row never shows the previous
 * commenter.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentVo;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class ClassCommentItemAdpter extends SpBaseAdapter<CommentVo> implements
        AdapterView.OnItemClickListener {

    public ClassCommentItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View item, final CommentVo vo) {

        CircleImageView imageView = (CircleImageView) SPViewHodler.findView(item, R.id.user_header_icon);
        TextView userName = (TextView) SPViewHodler.findView(item, R.id.user_name);
        TextView score = (TextView) SPViewHodler.findView(item, R.id.evalution_score);
        TextView e_time = (TextView) SPViewHodler.findView(item, R.id.e_time);
        TextView content = (TextView) SPViewHodler.findView(item, R.id.comment_content);

        UserInfoDetailVo user_vo = vo.getUserInfo();
        // Avatar and name come from user info and are cleared when it is absent.
        if (user_vo != null) {
            ImageDisplayTools.display(user_vo.getSm_pic(), imageView);
            userName.setText(user_vo.getName());
        } else {
            imageView.setImageDrawable(null);
            userName.setText("");
        }

        // The grade text is the formatted grade with the 分 (points) suffix appended.
        score.setText(DFTools.formatOneDecimal(vo.getGrade()) + "分");
        // Elapsed time is the current time minus the comment date, so getDate is used as epoch
        // milliseconds here.
        e_time.setText(DateTimeTool.formatElapsed(System.currentTimeMillis() - vo.getDate()));
        content.setText(vo.getContent());
    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.class_evlution_item, parent,false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

    }

}
