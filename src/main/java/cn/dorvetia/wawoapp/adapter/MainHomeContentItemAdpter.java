/*
 * Shows home items (HomeItemVo) as cells with a scaled image, a title and a memo, and routes taps
 * by each item's type string. The width and height scales come in through the constructor and are
 * applied to the ScaleImageView on every bind. onItemClick opens ClassDetailActivity or
 * SpecialDetailActivity, or shows a toast, depending on the type string and the product type id.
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
import cn.dorvetia.wawoapp.ac.special.SpecialDetailActivity;
import cn.dorvetia.wawoapp.ctview.ScaleImageView;
import cn.dorvetia.wawoapp.invo.mainhome.HomeItemVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

public class MainHomeContentItemAdpter extends SpBaseAdapter<HomeItemVo> implements AdapterView.OnItemClickListener {

    /**
     * Fixed for the adapter's lifetime, so every cell gets the same pair of scales.
     */
    private int                heightScale;
    private int                widthScale;

    public MainHomeContentItemAdpter(BaseActivity context, int heightScale, int widthScale) {
        super(context);
        this.heightScale = heightScale;
        this.widthScale = widthScale;
    }

    @Override
    public void bindView(int position, View view, HomeItemVo item) {
        ScaleImageView image = SPViewHodler.findView(view, R.id.scale_image_view);
        image.setWidthScale(this.widthScale);
        image.setHeightScale(this.heightScale);
        TextView titleText = SPViewHodler.findView(view, R.id.title_text);
        TextView subTitleText = SPViewHodler.findView(view, R.id.sub_title);
        ImageDisplayTools.display(item.getPic(), image);
        titleText.setText(item.getName());
        subTitleText.setText(item.getMemo());
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        // Reuses convertView only when it is a ViewGroup; otherwise it inflates
        // main_home_content_item_item unattached.
        if (view == null || !(view instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.main_home_content_item_item, parent, false);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the position as the item index directly, with no header offset. StringUtils.equals
        // handles null, so an item with a null type falls through both branches and the tap does
        // nothing.
        HomeItemVo vo = this.getItem(position);
        if (StringUtils.equals("Curriculum", vo.getType())) {
            // For "Curriculum", product type 3 opens ClassDetailActivity with the item's own id,
            // type 4 shows a toast, and any other type does nothing. A null product throws here.
            if (vo.getProduct().getProductTypeId() == 3) {
                Intent intent = new Intent(activity, ClassDetailActivity.class);
                intent.putExtra("TAG_CLASS_ID", vo.getId());
                activity.startActivity(intent);
            } else if (vo.getProduct().getProductTypeId() == 4) {
                activity.showToast("直播未实现");
            }
        } else if (StringUtils.equals("Special", vo.getType())) {
            Intent i = new Intent(activity, SpecialDetailActivity.class);
            i.putExtra("TAG_SPECIAL_ID", vo.getId());
            activity.startActivity(i);
        }
    }
}
