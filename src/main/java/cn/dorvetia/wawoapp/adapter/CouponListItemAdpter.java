/*
 * Lists coupons (CouponItemVo) and handles taps on them. bindView styles each row by whether the
 * coupon is used, labels what it applies to from its type, and prints its validity window and
 * price. onItemClick opens CouponDetailActivity with the coupon as JSON for an unused coupon, and
 * shows a toast for a used one. Click positions are offset by one from adapter indices.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.coupon.CouponDetailActivity;
import cn.dorvetia.wawoapp.invo.coupon.CouponItemVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;

import java.math.BigDecimal;

public class CouponListItemAdpter extends SpBaseAdapter<CouponItemVo> implements AdapterView.OnItemClickListener {

    public CouponListItemAdpter(BaseActivity context) {
        super(context);
    }

    @Override
    public void bindView(int position, View view, CouponItemVo item) {
        ImageView titleImage = SPViewHodler.findView(view, R.id.title_image);
        ImageView useedImage = SPViewHodler.findView(view, R.id.useed_image);
        TextView tagPrice = SPViewHodler.findView(view, R.id.price_tag);
        TextView priceText = SPViewHodler.findView(view, R.id.price_text);
        TextView nameText = SPViewHodler.findView(view, R.id.name_text);
        TextView useText = SPViewHodler.findView(view, R.id.coupon_use_good);
        TextView timeText = SPViewHodler.findView(view, R.id.time_text);

        // Both branches set the same frame, badge visibility and three colours. This means a
        // recycled row never keeps the styling of a coupon in the other state.
        if (item.getIsUse() == 0) {// 0为未使用
            titleImage.setImageResource(R.drawable.bg_frame_red);
            useedImage.setVisibility(View.GONE);
            tagPrice.setTextColor(activity.getResources().getColor(R.color.x_price));
            priceText.setTextColor(activity.getResources().getColor(R.color.x_price));
            nameText.setTextColor(activity.getResources().getColor(R.color.x_text_title));
        } else {
            titleImage.setImageResource(R.drawable.bg_frame_gray);
            useedImage.setVisibility(View.VISIBLE);
            tagPrice.setTextColor(activity.getResources().getColor(R.color.x_text_content1));
            priceText.setTextColor(activity.getResources().getColor(R.color.x_text_content1));
            nameText.setTextColor(activity.getResources().getColor(R.color.x_text_content1));
        }
        nameText.setText(item.getRemark());
        // Types 1 to 8 each get a fixed label. Any other type matches no case and leaves useText
        // as it was.
        switch (item.getType()) {
            case 1:
                useText.setText("课程");
                break;
            case 2:
                useText.setText("导师");
                break;
            case 3:
                useText.setText("机构");
                break;
            case 4:
                useText.setText("专题");
                break;
            case 5:
                useText.setText("图片");
                break;
            case 6:
                useText.setText("文本");
                break;
            case 7:
                useText.setText("链接");
                break;
            case 8:
                useText.setText("栏目");
                break;
        }
        timeText.setText("有效期：" + DateTimeTool.formatDate(item.getStartTime()) + " 至 " + DateTimeTool.formatDate(item.getEndTime()));
        // Rounds to two places with HALF_DOWN and then converts to double, so trailing zeros drop.
        // For example, 12.345 prints "12.34", 12.346 prints "12.35", and 5.00 prints "5.0".
        priceText.setText("" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue());
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        // Reuses convertView only when it is a ViewGroup; otherwise it inflates coupon_list_item
        // unattached.
        if (view == null || !(view instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.coupon_list_item, parent, false);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped, and every other position maps to item position - 1, so a tap at
        // position 3 reads item 2. A tap on the view with id nomore_date_footter_view is ignored
        // as well.
        if (position < 1 || R.id.nomore_date_footter_view == view.getId()) {
            return;
        }
        CouponItemVo ov = getItem(position - 1);
        if (ov != null) {
            if (ov.getIsUse() == 0) {
                Intent intent = new Intent(activity, CouponDetailActivity.class);
                intent.putExtra("TAG_COUPON_JSON", Json.toJson(ov));
                activity.startActivity(intent);
            } else {
                activity.showToast("已使用");
            }

        }
    }
}
