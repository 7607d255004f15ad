/*
 * Binds course cards showing picture, title, grade with one decimal and the first teacher's name,
 * and opens ClassDetailActivity for a tapped card. The headerCount given to the constructor is
 * subtracted from click positions so rows placed before the data map to the right item.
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
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class OnDemandItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {
    private int headerCount = 0;

    public OnDemandItemAdpter(BaseActivity activity, int headerCount) {
        super(activity);
        this.headerCount = headerCount;
    }

    @Override
    public void bindView(int position, View view, ClassDetailVo vo) {
        TextView titleText = SPViewHodler.findView(view, R.id.title_text);
        TextView scorePoint = SPViewHodler.findView(view, R.id.score_point);
        TextView mainTeacherText = SPViewHodler.findView(view, R.id.main_teacher_text);

        ScaleImageView scaleImageView = SPViewHodler.findView(view, R.id.scale_image_view);
        // Requires a non-null product; its big picture goes into the ScaleImageView.
        ImageDisplayTools.display(vo.getProduct().getBig_pic_url(), scaleImageView);
        titleText.setText(vo.getProduct().getName());
        scorePoint.setText(DFTools.formatOneDecimal(vo.getProduct().getGraded()) + "分");
        // Reads index 0 of the teacher list, so every item needs at least one teacher.
        mainTeacherText.setText("主讲：" + vo.getTeacher().get(0).getName());
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            return inflater.inflate(R.layout.on_demand_item, parent, false);
        } else {
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (R.id.nomore_date_footter_view != view.getId()) {
            // With headerCount 2, position 5 opens the item at index 3, passing its id as
            // TAG_CLASS_ID.
            ClassDetailVo item = getItem(position - headerCount);
            Intent intent = new Intent(activity, ClassDetailActivity.class);
            intent.putExtra("TAG_CLASS_ID", item.getId());
            activity.startActivity(intent);
        }
    }

}
