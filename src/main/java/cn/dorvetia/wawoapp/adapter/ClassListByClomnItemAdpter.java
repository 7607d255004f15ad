/*
 * Lists the classes of one column. Each row shows the product's name, image, comment count, and
 * how long ago it was created. A tap is routed by curriculum type: type 3 opens ClassPlayActivity
 * with the product id. Type 4 (live) either shows a purchase popup or opens LivePlayActivity with
 * the class serialized as JSON, and any other type shows an unsupported-type toast.
 * markOrderedProducts sets order status 2 on classes whose product was ordered, which lets a paid
 * live class skip the popup.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LivePlayActivity;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.CurriculumTypeVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.popwindow.PopUserBuyLive;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

public class ClassListByClomnItemAdpter extends SpBaseAdapter<ClassDetailVo> implements
        AdapterView.OnItemClickListener {

    public ClassListByClomnItemAdpter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Created on the first paid live tap and reused for later taps.
     */
    private PopUserBuyLive buyLivePopup;

    /**
     * For each ordered id, every item whose product id matches gets status 2; the nested loops
     * make ids × items comparisons.
     */
    public void markOrderedProducts(int[] oredered_product_ids) {
        for (int product_id : oredered_product_ids) {
            for (ClassDetailVo vo : this.getItems()) {
                if (product_id == vo.getProduct().getId()) {
                    vo.setUserOrderProductStatus(2);
                }
            }
        }
    }

    @Override
    public void bindView(int position, View item, final ClassDetailVo vo) {

        TextView className = (TextView) SPViewHodler.findView(item, R.id.class_name);
        ImageView imageView = (ImageView) SPViewHodler.findView(item, R.id.class_image_view);
        TextView sendTime = (TextView) SPViewHodler.findView(item, R.id.class_send_by_andtime);
        TextView comments = (TextView) SPViewHodler.findView(item, R.id.class_comments_number);

        ProductVo productVo = vo.getProduct();
        // A class without a product shows empty text, a zero count and the default video image, so
        // a recycled row keeps nothing from an earlier item.
        if (productVo == null) {
            className.setText("");
            sendTime.setText("");
            comments.setText("0");
            imageView.setImageResource(R.drawable.defalt_video_icon);
        } else {
            className.setText(productVo.getName());
            comments.setText("" + productVo.getComment_count());
            // Creation time is subtracted from the current time, so it is used as epoch
            // milliseconds.
            sendTime.setText(DateTimeTool.formatElapsed(System.currentTimeMillis() - productVo.getCreate_time()));
            ImageDisplayTools.display(productVo.getBig_pic_url(), imageView);
        }

    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.class_list_by_tag_item, parent, false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

        // Position 0 is ignored and later positions are shifted down by one, matching a header row
        // placed before the first item; a tap on the no-more-data footer is ignored too.
        if (position < 1 || R.id.nomore_date_footter_view == item.getId()) {
            return;
        }

        // Position 1 maps to item 0.
        ClassDetailVo vo = getItem(position - 1);
        if (vo != null) {
            ProductVo productVo = vo.getProduct();
            if (productVo != null) {
                CurriculumTypeVo curriculumType = productVo.getCurriculumType();
                if (curriculumType.getId() == 3) {
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    intent.putExtra("TAG_CLASS_ID", productVo.getId());
                    activity.startActivity(intent);
                } else if (curriculumType.getId() == 4) {
                    //价格大于0且产品状态不为2时，需先进行支付
                    if (productVo.getPrice().doubleValue() > 0 && vo.getUserOrderProductStatus() != 2) {
                        //直播
                        if (buyLivePopup == null) {
                            buyLivePopup = new PopUserBuyLive(activity);
                        }
                        buyLivePopup.showDetail(vo);
                    } else {
                        // Free or already ordered live classes go straight to the player, with the
                        // whole class passed as JSON under TAG_CLASS_JSON.
                        Intent intent = new Intent(activity, LivePlayActivity.class);
                        intent.putExtra("TAG_CLASS_JSON", Json.toJson(vo));
                        activity.startActivity(intent);
                    }

                } else {
                    // The toast appends the type name, so the user sees which type is not handled.
                    activity.showToast("暂时不支持该类型:" + curriculumType.getName());
                }
            }
        }
    }


}
