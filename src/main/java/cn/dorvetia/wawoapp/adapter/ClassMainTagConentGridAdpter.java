/*
 * Backs a grid of class entries (ClassDetailVo) and also listens for taps on it. createView
 * inflates or reuses a cell, and bindView fills it with the product's picture, name and first
 * teacher. onItemClick routes a tap by the product's curriculum type id to ClassPlayActivity, the
 * purchase popup, LivePlayActivity or a toast. markOrdered and onItemClick share each item's order
 * status: once markOrdered sets it to 2, a tap on a priced type-4 item skips the popup.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.CurriculumTypeVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.popwindow.PopUserBuyLive;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.List;

public class ClassMainTagConentGridAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {
    /**
     * Created on the first tap that needs it and reused for every later tap.
     */
    private PopUserBuyLive   buyPopup;

    public ClassMainTagConentGridAdpter(BaseActivity context) {
        super(context);
    }

    /**
     * Sets status 2 on every item whose product id appears in productIds, and duplicate ids only
     * repeat the same write. Items change in place and no redraw is requested, because bindView
     * never shows the status and only onItemClick reads it.
     */
    public void markOrdered(int[] productIds) {
        for (int i = 0; i < productIds.length; i++) {
            for (ClassDetailVo item : getItems()) {
                if (productIds[i] == item.getProduct().getId()) {
                    item.setUserOrderProductStatus(2);
                }
            }
        }
    }

    @Override
    public void bindView(int position, View view, ClassDetailVo item) {
        TextView titleText = SPViewHodler.findView(view, R.id.title_text);
        TextView teacherText = SPViewHodler.findView(view, R.id.teacher_text);
        FixBorderImageView image = SPViewHodler.findView(view, R.id.scale_image_view);
        image.setFixHeight(false);
        image.setRatio(16, 9);
        ImageDisplayTools.display(item.getProduct().getBig_pic_url(), image);
        titleText.setText(item.getProduct().getName());
        List<TeacherVo> teacher_ = item.getTeacher();
        // Only the first teacher is named. A null or empty list still sets the bare prefix, so a
        // reused cell drops the previous teacher's name.
        if (teacher_ != null && !teacher_.isEmpty()) {
            teacherText.setText("导师：" + teacher_.get(0).getName());
        } else {
            teacherText.setText("导师：");
        }
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        // Reuses convertView only when it is a ViewGroup; otherwise it inflates a new cell without
        // attaching it and leaves the grid to add it.
        if (view == null || !(view instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.class_main_tag_content_grid_item, parent, false);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClassDetailVo item = this.getItem(position);
        if (item != null) {
            ProductVo p = item.getProduct();
            if (p != null) {
                CurriculumTypeVo ct = p.getCurriculumType();
                if (ct.getId() == 3) {
                    Intent i = new Intent(activity, ClassPlayActivity.class);
                    i.putExtra("TAG_CLASS_ID", p.getId());
                    activity.startActivity(i);
                } else if (ct.getId() == 4) {
                    // An item with a price of 0 or less, or with status 2, goes straight to
                    // LivePlayActivity with the whole item serialized to JSON; any other item
                    // opens the buy popup.
                    if (p.getPrice().doubleValue() > 0 && item.getUserOrderProductStatus() != 2) {
                        if (buyPopup == null) {
                            buyPopup = new PopUserBuyLive(activity);
                        }
                        buyPopup.showDetail(item);
                    } else {
                        Intent i = new Intent(activity, LivePlayActivity.class);
                        i.putExtra("TAG_CLASS_JSON", Json.toJson(item));
                        activity.startActivity(i);
                    }
                } else {
                    activity.showToast("暂时不支持该类型:" + ct.getName());
                }
            }
        }
    }
}
