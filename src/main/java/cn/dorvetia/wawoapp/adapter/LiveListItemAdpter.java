/*
 * Lists live sessions (ClassDetailVo) and handles taps on them. bindView switches each row between
 * a price-and-buy area and an enter label, and shows the first teacher's picture, the title, and
 * the product's image and zone. onItemClick either opens the buy popup or starts LivePlayActivity.
 * markOrdered feeds both: status 2 hides the price area and lets a tap go to playback.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.popwindow.PopUserBuyLive;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.math.BigDecimal;
import java.util.List;

public class LiveListItemAdpter extends SpBaseAdapter<ClassDetailVo> implements AdapterView.OnItemClickListener {

    private PopUserBuyLive buyPopup;

    public LiveListItemAdpter(BaseActivity context) {
        super(context);
    }

    /**
     * Marks every item whose product id is in productIds with status 2. It then calls
     * notifyDataSetChanged so that visible rows rebind and swap the buy area for the enter label.
     * The work is productIds.length times the item count.
     */
    public void markOrdered(int[] productIds) {
        for (int i = 0; i < productIds.length; i++) {
            for (ClassDetailVo item : getItems()) {
                if (productIds[i] == item.getProduct().getId()) {
                    item.setUserOrderProductStatus(2);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindView(int position, View view, ClassDetailVo item) {
        ImageView userImage = SPViewHodler.findView(view, R.id.user_image);
        TextView titleText = SPViewHodler.findView(view, R.id.live_title);
        TextView locationText = SPViewHodler.findView(view, R.id.live_location);
        ImageView projectImage = SPViewHodler.findView(view, R.id.live_image);
        LinearLayout bugLayout = SPViewHodler.findView(view, R.id.bug_layout);
        TextView enterText = SPViewHodler.findView(view, R.id.enter_live_layout);
        TextView liveMoneyText = SPViewHodler.findView(view, R.id.live_price);
        // The buy area shows only for a positive price that is not yet at status 2. toString keeps
        // the two-place scale, so a price of 5 prints "￥5.00", and 9.995 prints "￥9.99" under
        // HALF_DOWN.
        if (item.getProduct().getPrice().doubleValue() > 0 && item.getUserOrderProductStatus() != 2) {
            liveMoneyText.setText("￥" + item.getProduct().getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
            bugLayout.setVisibility(View.VISIBLE);
            enterText.setVisibility(View.GONE);
        } else {
            bugLayout.setVisibility(View.GONE);
            enterText.setVisibility(View.VISIBLE);
        }

        List<TeacherVo> t = item.getTeacher();
        // Falls back to the default video icon when there is no teacher or the first teacher has
        // no user info, so a recycled row never shows another row's picture.
        if (t == null || t.isEmpty() || t.get(0).getUserInfo() == null) {
            userImage.setImageResource(R.drawable.defalt_video_icon);
        } else {
            ImageDisplayTools.display(t.get(0).getUserInfo().getBig_pic(), userImage);
        }
        titleText.setText(item.getName());
        ProductVo p = item.getProduct();
        if (p == null) {
            locationText.setText("");
            projectImage.setImageResource(R.drawable.defalt_video_icon);
        } else {
            ImageDisplayTools.display(p.getBig_pic_url(), projectImage);
            locationText.setText(p.getZone());
        }
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        if (view == null || !(view instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.live_list_item, parent, false);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and the footer view with id nomore_date_footter_view are ignored, and
        // position n reads item n - 1.
        if (position < 1 || R.id.nomore_date_footter_view == view.getId()) {
            return;
        }
        ClassDetailVo item = this.getItem(position - 1);
        if (item != null) {
            ProductVo p = item.getProduct();
            if (p != null) {
                // Only curriculum type 4 reacts; a tap on any other type does nothing. The price
                // and status test matches the one in bindView, so a row showing the buy area opens
                // the popup, and a row showing the enter label opens playback with the item as
                // JSON.
                if (p.getCurriculumType().getId() == 4) {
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
                }
            }
        }
    }

}
