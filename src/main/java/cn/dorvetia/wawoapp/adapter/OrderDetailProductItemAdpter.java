/*
 * Lists the products of an order with name, price and a picture whose aspect depends on the
 * curriculum type, and routes a tapped row to a screen chosen by that type. isScheme marks rows
 * whose product has curriculum type 6; those get a 592:264 picture and the item placeholder,
 * others 16:9 and the video placeholder. Clicks on type 3 open ClassPlayActivity, type 4 opens
 * LivePlayActivity only when the curriculum's order-product status is 2, and type 6 opens
 * SchemeDeatilActivity; other types do nothing.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.order.OrderDetailVo;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.math.BigDecimal;

public class OrderDetailProductItemAdpter extends SpBaseAdapter<OrderDetailVo> implements AdapterView.OnItemClickListener {
    public OrderDetailProductItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View view, OrderDetailVo vo) {
        TextView nameText = SPViewHodler.findView(view, R.id.name_textview);
        TextView priceText = SPViewHodler.findView(view, R.id.price_textview);
        FixBorderImageView imageView = SPViewHodler.findView(view, R.id.car_item_image);
        // The ratio is set on every bind because a recycled row may have held the other kind of
        // product.
        if (isScheme(vo)) {
            imageView.setFixHeight(false);
            imageView.setRatio(592, 264);
        } else {
            imageView.setFixHeight(false);
            imageView.setRatio(16, 9);
        }

        // The discount row of the shared layout is always hidden in this list.
        SPViewHodler.findView(view, R.id.discount_and_vc_layout).setVisibility(View.GONE);

        ProductVo productVo = vo.getCurriculum().getProduct();

        // A missing product shows an empty name and a ￥0.00 price.
        if (productVo == null) {
            nameText.setText("");
            if (isScheme(vo)) {
                imageView.setImageResource(R.drawable.defalt_item_icon);
            } else {
                imageView.setImageResource(R.drawable.defalt_video_icon);
            }

            priceText.setText("￥0.00");
        } else {
            nameText.setText(productVo.getName());
            if (vo.getCurriculum().getProduct().getCurriculumType().getId() == 6) {
                ImageDisplayTools.displayWithPlaceholder(productVo.getBig_pic_url(), imageView, R.drawable.defalt_item_icon);
            } else {
                ImageDisplayTools.displayWithPlaceholder(productVo.getBig_pic_url(), imageView, R.drawable.defalt_video_icon);
            }

            // The price is rounded to two places with HALF_DOWN: 12.345 becomes 12.34, while
            // 12.346 becomes 12.35.
            priceText.setText("￥" + productVo.getPrice().setScale(2, BigDecimal.ROUND_HALF_DOWN).toString());
        }

    }

    /**
     * True only for a non-null product whose curriculum type id is 6.
     */
    private boolean isScheme(OrderDetailVo vo) {
        ProductVo product = vo.getCurriculum().getProduct();
        return product != null && product.getCurriculumType().getId() == 6;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            return inflater.inflate(R.layout.y_check_car_item, parent, false);
        } else {
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the item index, so this list is expected to have no
        // header rows.
        OrderDetailVo orderDetailVo = getItem(position);

        ClassDetailVo vo = orderDetailVo.getCurriculum();

        ProductVo product = vo.getProduct();

        if (product.getCurriculumType().getId() == 3) {
            Intent intent = new Intent(activity, ClassPlayActivity.class);
            intent.putExtra("TAG_CLASS_ID", product.getId());
            activity.startActivity(intent);
        } else if (product.getCurriculumType().getId() == 4) {
            // live class can only be played once the order is paid
            if (vo.getUserOrderProductStatus() == 2) {
                Intent intent = new Intent(activity, LivePlayActivity.class);
                // The live screen gets the whole curriculum serialized as JSON rather than just an
                // id.
                intent.putExtra("TAG_CLASS_JSON", Json.toJson(vo));
                activity.startActivity(intent);
            } else {
                activity.showToast("请先完成订单支付");
            }
        } else if (product.getCurriculumType().getId() == 6) {
            Intent intent = new Intent(activity, SchemeDeatilActivity.class);
            intent.putExtra("TAG_ID", product.getId());
            activity.startActivity(intent);
        }
    }

}
