/*
 * Lists comments (CommentVo). createView inflates or reuses a row, and bindView fills it with the
 * commenter's avatar and name, the comment text and its date turned into relative time by
 * DateTimeTool.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.invo.mainondemand.CommentVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class CommentsListAdpter extends SpBaseAdapter<CommentVo> {
    public CommentsListAdpter(BaseActivity context) {
        super(context);
    }

    @Override
    public void bindView(int position, View view, CommentVo item) {
        TextView contentText = SPViewHodler.findView(view, R.id.comments_content);
        TextView userText = SPViewHodler.findView(view, R.id.user_name);
        TextView timeText = SPViewHodler.findView(view, R.id.time_textview);
        ImageView userImage = SPViewHodler.findView(view, R.id.user_image);

        // The avatar is loaded with the default header icon as placeholder, while the text fields
        // are set directly. getUserInfo() is dereferenced twice, so it must not be null.
        ImageDisplayTools.displayWithPlaceholder(item.getUserInfo().getSm_pic(), userImage,R.drawable.defalt_header_icon);
        contentText.setText(item.getContent());
        userText.setText(item.getUserInfo().getName());
        timeText.setText(DateTimeTool.toRelativeTime(item.getDate()));
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        // Reuses convertView only when it is a ViewGroup; otherwise it inflates comments_list_item
        // unattached.
        if (view == null || !(view instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.comments_list_item, parent, false);
        }
        return view;
    }
}
