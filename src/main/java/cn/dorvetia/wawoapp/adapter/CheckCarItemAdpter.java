/*
 * Renders the checkout rows for cart items, showing each item's name, price and image. Each row
 * also offers two choices that exclude each other: apply the first available coupon, or pay with
 * the item's study coins (学币). The selection flags live on each CarItemVo, and every toggle calls
 * notifyDataSetChanged so that bindView redraws all rows from those flags. The pay result given to
 * the constructor supplies the coin-to-yuan ratio for the shown deduction and the user's coin
 * balance. totalSelectedVc checks the sum of coins chosen across all rows against that balance.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.coupon.CouponItemVo;
import cn.dorvetia.wawoapp.invo.order.QueryPayResultVo;
import cn.dorvetia.wawoapp.invo.shoppingcar.CarItemVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.math.BigDecimal;
import java.util.List;

public class CheckCarItemAdpter extends SpBaseAdapter<CarItemVo> implements
        AdapterView.OnItemClickListener {

    /**
     * Kept for the adapter's lifetime: vc_ratio converts coins into the yuan amount shown, and vc
     * is the balance checked when a coin choice is turned on.
     */
    QueryPayResultVo payResult;

    public CheckCarItemAdpter(BaseActivity activity, QueryPayResultVo payResult) {
        super(activity);
        this.payResult = payResult;
    }

    @Override
    public void bindView(int position, View item, final CarItemVo vo) {

        TextView curriculumNameTextView = (TextView) SPViewHodler.findView(item, R.id.name_textview);
        TextView priceTextView = (TextView) SPViewHodler.findView(item, R.id.price_textview);
        FixBorderImageView image = (FixBorderImageView) SPViewHodler.findView(item, R.id.car_item_image);

        // Curriculum type id 6 gets a 592:264 image ratio. Every other case, including a missing
        // curriculum or product, gets 16:9, and both branches turn fixed height off.
        if (vo.getCurriculum() != null && vo.getCurriculum().getProduct() != null
                && vo.getCurriculum().getProduct().getCurriculumType().getId() == 6) {
            image.setFixHeight(false);
            image.setRatio(592, 264);
        } else {
            image.setFixHeight(false);
            image.setRatio(16, 9);
        }

        ClassDetailVo curriculum = vo.getCurriculum();
        if (curriculum == null) {
            curriculumNameTextView.setText("");
            image.setImageResource(R.drawable.defalt_video_icon);
            priceTextView.setText("￥0.00");
            // Drops listeners a recycled row may still hold from an earlier item; the toggles'
            // selected state and visibility are left as they were.
            SPViewHodler.findView(item, R.id.discount_agree_checkbox).setOnClickListener(null);
            SPViewHodler.findView(item, R.id.score_agree_checkbox).setOnClickListener(null);
        } else {
            ProductVo product = curriculum.getProduct();
            if (product == null) {
                curriculumNameTextView.setText("");
                image.setImageResource(R.drawable.defalt_video_icon);
                priceTextView.setText("￥0.00");
            } else {
                curriculumNameTextView.setText(product.getName());
                ImageDisplayTools.display(product.getBig_pic_url(), image);
                // Price is rounded half-up to two decimals, so 12.345 shows as ￥12.35.
                priceTextView.setText("￥" + product.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }

            ImageView check_discount = (ImageView) SPViewHodler.findView(item, R.id.discount_agree_checkbox);
            TextView discountText = (TextView) SPViewHodler.findView(item, R.id.discount_name);
            ImageView check_vc = (ImageView) SPViewHodler.findView(item, R.id.score_agree_checkbox);
            TextView scoreText = (TextView) SPViewHodler.findView(item, R.id.score_text_view);

            // A zero coin amount still shows the coin toggle; only a negative amount hides it and
            // shows the no-coins text.
            if (vo.getVc().doubleValue() >= 0) {
                // Example: vc 100 with vc_ratio 0.01 reads as 100.00学币,可抵扣￥1.00.
                scoreText.setText(vo.getVc().setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "学币,可抵扣￥" + vo.getVc().multiply(payResult.getVc_ratio()).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                check_vc.setVisibility(View.VISIBLE);
            } else {
                scoreText.setText("没有可用学币");
                check_vc.setVisibility(View.GONE);
            }

            List<CouponItemVo> disCount = vo.getDisCount();
            if (disCount == null || disCount.isEmpty()) {
                check_discount.setVisibility(View.GONE);
                discountText.setText("没有可用优惠券");
            } else {
                check_discount.setVisibility(View.VISIBLE);
                discountText.setText(disCount.get(0).getRemark());
            }

            // Turning the coupon on clears the coin choice, while turning it off leaves coins as
            // they were.
            check_discount.setSelected(vo.isSelDiscount());
            check_discount.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (vo.isSelDiscount()) {
                        vo.setSelDiscount(false);
                    } else {
                        vo.setSelVc(false);
                        vo.setSelDiscount(true);
                    }
                    notifyDataSetChanged();
                }
            });

            check_vc.setSelected(vo.isSelVc());
            check_vc.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (vo.isSelVc()) {
                        vo.setSelVc(false);
                    } else {
                        // Before coins are turned on, the coins already chosen on all rows plus
                        // this row's coins must not exceed the balance. For example, a balance of
                        // 100 with 60 already chosen and 50 on this row gives 110, so the shortage
                        // toast shows and no flag changes.
                        BigDecimal total = totalSelectedVc();

                        total = total.add(vo.getVc());
                        if (total.doubleValue() > payResult.getVc().doubleValue()) {
                            activity.showToast("您的学币不足");
                        } else {
                            vo.setSelDiscount(false);
                            vo.setSelVc(true);
                        }
                    }
                    // Runs even when the toast rejected the choice, so every row is redrawn either
                    // way.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Sums vc over every item whose coin flag is on and returns zero when none is.
     */
    final BigDecimal totalSelectedVc() {
        BigDecimal total = new BigDecimal(0);
        for (CarItemVo vo : getItems()) {
            if (vo.isSelVc()) {
                total = total.add(vo.getVc());
            }
        }
        return total;
    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.y_check_car_item, parent, false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
