/*
 * Lists ClassDetailVo entries, each with its name, its zone and a start-to-end time range. Each
 * row also has a tag whose background depends on where the current time falls in that range. A tap
 * opens SchemeDeatilActivity with the entry's id.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;

public class MyActiveItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {

    public MyActiveItemAdpter(BaseActivity context) {
        super(context);
    }

    @Override
    public void bindView(int position, View view, ClassDetailVo item) {
        TextView nameText = SPViewHodler.findView(view, R.id.project_title_name);
        TextView locationText = SPViewHodler.findView(view, R.id.wo_create_loction);
        TextView timeZoneText = SPViewHodler.findView(view, R.id.wo_create_time_zone);
        ImageView timeTag = SPViewHodler.findView(view, R.id.wo_create_time_tag);

        nameText.setText(item.getName());
        locationText.setText(item.getProduct().getZone());
        // Start and end are compared directly with System.currentTimeMillis(), so they are treated
        // as epoch milliseconds.
        long codS = item.getProduct().getStart_time();
        String codsStr = DateTimeTool.formatChineseDateTime(codS);
        long codE = item.getProduct().getEnd_time();
        String codeStr = DateTimeTool.formatChineseDateTime(codE);
        timeZoneText.setText(codsStr + "--" + codeStr);

        long n = System.currentTimeMillis();
        // A time before start gives green, after end gives red, and strictly between gives grey.
        // For example, with start 1000 and end 2000, now 500 gives green, 1500 gives grey and 2500
        // gives red. A time exactly equal to start or end matches no branch, and the tag keeps
        // whatever background the view already had.
        if (n < codS) {
            timeTag.setBackgroundResource(R.drawable.ic_myactivity_green);
        } else if (n > codE) {
            timeTag.setBackgroundResource(R.drawable.ic_myactivity_red);
        } else if (n > codS && n < codE) {
            timeTag.setBackgroundResource(R.drawable.ic_myactivity_grey);
        }
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        if (view == null || !(view instanceof ViewGroup)) {
            // Reuses convertView only when it is a ViewGroup; otherwise it inflates my_active_item
            // unattached.
            view = inflater.inflate(R.layout.my_active_item, parent, false);
        }
        return view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores the footer view and position 0, and position n reads item n - 1, so a tap at
        // position 1 opens the first entry.
        if (R.id.nomore_date_footter_view == view.getId() || position < 1) {
            return;
        }
        ClassDetailVo item = getItem(position-1);
        Intent intent = new Intent(activity, SchemeDeatilActivity.class);
        intent.putExtra("TAG_ID", item.getId());
        activity.startActivity(intent);
    }
}
