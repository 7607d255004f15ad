/*
 * Binds class detail items as activity rows: title, zone, a start--end range formatted by
 * DateTimeTool, the cover picture, and a status tag chosen by comparing the current time with the
 * product's start and end times. Each tag gets its own rounded colored background from
 * createRoundedBackground. A row tap opens WoCreateDeatailActivity with the item's id under
 * TAG_ID.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.wocreate.WoCreateDeatailActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class WoCteateItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {
    public WoCteateItemAdpter(BaseActivity c) {
        super(c);
    }

    @Override
    public void bindView(int i, View convertView, ClassDetailVo item) {
        ImageView activityImageView = ((ImageView) SPViewHodler.findView(convertView, R.id.wo_create_image_view));
        TextView name = (TextView) SPViewHodler.findView(convertView, R.id.wo_create_title_name);
        TextView location = (TextView) SPViewHodler.findView(convertView, R.id.wo_create_loction);
        TextView timeZone = (TextView) SPViewHodler.findView(convertView, R.id.wo_create_time_zone);
        TextView timeTag = (TextView) SPViewHodler.findView(convertView, R.id.wo_create_time_tag);

        name.setText(item.getName());
        // Zone, times and picture all come from the product, so these lines rely on getProduct
        // returning a value.
        location.setText(item.getProduct().getZone());


        long startTime = item.getProduct().getStart_time();
        String s = DateTimeTool.formatMonthDayTime(startTime);

        long endTime = item.getProduct().getEnd_time();
        String e = DateTimeTool.formatMonthDayTime(endTime);
        timeZone.setText(s + "--" + e);

        long curTime = System.currentTimeMillis();

        // The comparisons are strict. Example with start 1000 and end 2000: now 500 gives the
        // first label on red, 2500 the ended label on grey and 1500 the started label on orange,
        // while now exactly 1000 or 2000 falls to the else branch and clears the text.
        if (curTime < startTime) {
            timeTag.setText("报名中");
            timeTag.setBackgroundDrawable(createRoundedBackground(Color.argb(255,255,0,0)));
        } else if (curTime > endTime) {
            timeTag.setText("活动已结束");
            timeTag.setBackgroundDrawable(createRoundedBackground(Color.argb(255,224,224,224)));
        } else if (curTime > startTime && curTime < endTime) {
            timeTag.setText("活动已开始");
            timeTag.setBackgroundDrawable(createRoundedBackground(Color.argb(255,255,180,0)));

        }else {
            timeTag.setText("");
        }


        ImageDisplayTools.display(item.getProduct().getBig_pic_url(), activityImageView);
    }

    private GradientDrawable createRoundedBackground(int color) {
        GradientDrawable bg = new GradientDrawable();
        // A new drawable is built for each bind, with 5dp corners converted to pixels for this
        // activity.
        bg.setCornerRadius(ViewUtils.dip2px(activity, 5));
        bg.setColor(color);
        return bg;
    }

    @Override
    public View createView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.wo_create_item, viewGroup, false);
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is ignored and position i maps to item i - 1, so list positions are one ahead
        // of the data.
        if(i < 1) {
            return ;
        }
        ClassDetailVo item = getItem(i -1) ;
        Intent intent = new Intent(activity, WoCreateDeatailActivity.class);
        intent.putExtra("TAG_ID", item.getId());
        activity.startActivity(intent);
    }
}
