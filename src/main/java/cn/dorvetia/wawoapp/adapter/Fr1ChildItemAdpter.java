/*
 * Adapter for a feed of curriculum and information items. Each row shows a cover image, a title, a
 * comment count, the author with a relative time and, when enabled, a tinted type label. Clicks
 * open ClassDetailActivity for type 3 items and InfoDetailActivity for every other type, and each
 * passes the item id under its own extra key.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.ondemanddtail.ClassDetailActivity;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.fr1.F1ChildItemVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.List;

public class Fr1ChildItemAdpter extends SpBaseAdapter<F1ChildItemVo> implements
        AdapterView.OnItemClickListener {

    /**
     * 是否显示类型标签。
     */
    private boolean showTypeLabel = false;

    /**
     * showTypeText is fixed at construction; Child6Fragment passes false, which hides the label on
     * every row.
     */
    public Fr1ChildItemAdpter(BaseActivity context,boolean showTypeText) {
        super(context);
        showTypeLabel = showTypeText;
    }

    @Override
    public void bindView(int position, View view, F1ChildItemVo item) {

        TextView tv5 = (TextView) SPViewHodler.findView(view, R.id.lyaout1_atype);
        View ve_bg = (View) SPViewHodler.findView(view, R.id.ve_bg);
        ImageView playView = (ImageView) SPViewHodler.findView(view, R.id.play_button);
        // Type id 3 gets the fixed label and the play overlay; other types show their own type
        // name and hide both overlay views.
        if (item.getProduct().getCurriculumType().getId() == 3){
            tv5.setText("课程");
            ve_bg.setVisibility(View.VISIBLE);
            playView.setVisibility(View.VISIBLE);
        }
        else {
            tv5.setText(item.getProduct().getCurriculumType().getName());
            playView.setVisibility(View.GONE);
            ve_bg.setVisibility(View.GONE);
        }
        // Visibility is set in both branches because rows are recycled and could otherwise keep
        // the state of an earlier item.
        if (showTypeLabel) {
            tv5.setVisibility(View.VISIBLE);
            // A neutral tint is the default for type ids without a case; ids 3, 9, 8 and 11 each
            // get their own tint, all with the same alpha.
            int mColorId = Color.argb(0x99,0x33,0x33,0x33);
            switch (item.getProduct().getCurriculumType().getId()){
                case 3 : mColorId = Color.argb(0x99,0x34,0xA0,0xC7);
                    break;
                case 9 : mColorId = Color.argb(0x99,0xF5,0x5B,0x5B);
                    break;
                case 8 : mColorId = Color.argb(0x99,0x63,0x75,0xC7);
                    break;
                case 11 : mColorId = Color.argb(0x99,0x31,0xB5,0x3E);
                    break;
            }
            tv5.setTextColor(mColorId);
        } else
            tv5.setVisibility(View.GONE);

        TextView tv1 = (TextView) SPViewHodler.findView(view, R.id.layout1_content_text);
        tv1.setText(item.getName());
        TextView tv2 = (TextView) SPViewHodler.findView(view, R.id.comments_number);
        // Appending the empty string turns the count into text, so setText shows the number
        // instead of reading it as a resource id.
        tv2.setText(item.getProduct().getComment_count() + "");
        TextView tv3 = (TextView) SPViewHodler.findView(view, R.id.send_by_andtime);
        String by = "";
        List<TeacherVo> tv = item.getTeacher();
        // With no teacher, only the relative time is shown, without a name prefix.
        if (tv != null && !tv.isEmpty())
            by = tv.get(0).getName() + "  发布于";
        tv3.setText(by + DateTimeTool.toRelativeTime(item.getProduct().getCreate_time()));
        ImageView coverImage = (ImageView) SPViewHodler.findView(view, R.id.layout1_image);
        ImageDisplayTools.display(item.getProduct().getBig_pic_url(),coverImage);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused unless they are not a ViewGroup.
        if (convertView == null || (!(convertView instanceof ViewGroup)))
            convertView = inflater
                    .inflate(R.layout.fr1_child_list_item, parent,false);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 and the footer are skipped; position 1 maps to item 0.
        if (position < 1 || R.id.nomore_date_footter_view==view.getId()) {
            return;
        }
        position -= 1;
        F1ChildItemVo curriculum = getItem(position);
        // The target activity and the extra key depend on the type id: 3 uses TAG_CLASS_ID and all
        // others use TAG_ID.
        if (curriculum.getProduct().getCurriculumType().getId() == 3) {
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("TAG_CLASS_ID", curriculum.getId());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, InfoDetailActivity.class);
            intent.putExtra("TAG_ID", curriculum.getId());
            activity.startActivity(intent);
        }
    }

}
