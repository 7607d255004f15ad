/*
 * Shows shopping cart entries, each with a tick box, and opens the matching course or scheme on
 * tap. The caller passes in and shares the set of selected item ids. Each tick adds or removes the
 * item's id, writes the whole set as JSON to ACache under "ACACHE_ITEM_SEL_IDS", flips the item's
 * own delSelected flag and redraws. The removeByIds overloads drop entries by id from the live
 * list, and onItemClick maps a list position back to an item by subtracting one header row.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderImageView;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.shoppingcar.CarItemVo;
import cn.dorvetia.wawoapp.util.ACache;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class ShoppingCarAdpter extends SpBaseAdapter<CarItemVo> implements AdapterView.OnItemClickListener {

    /**
     * This is the same Set object the constructor receives, so the caller sees every change the
     * tick handler makes.
     */
    Set<Integer> selectedIds;

    /**
     * Each id is looked up and removed in turn, and ids with no matching entry are skipped. A
     * single notifyDataSetChanged after the loop redraws once for the whole batch. If an id is
     * repeated and only one entry has it, the second lookup finds nothing and is skipped.
     */
    public void removeByIds(List<Integer> _tmp){
        for(Integer _id: _tmp){
            CarItemVo carItemVo = findById(_id.intValue());
            if(carItemVo!=null) {
                getItems().remove(carItemVo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Array form of the same removal, with the same skipping and the same single redraw.
     */
    public void removeByIds(int ids[]){
        for(int _id: ids){
            CarItemVo carItemVo = findById(_id);
            if(carItemVo!=null) {
                getItems().remove(carItemVo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first entry whose getId equals id, or null when none does.
     */
    private CarItemVo findById(int id){
        List<CarItemVo> items = getItems();
        for(CarItemVo item: items){
            if (id == item.getId()){
                return item;
            }
        }
        return null;
    }

    public ShoppingCarAdpter(BaseActivity activity, Set<Integer> selectedIds) {
        super(activity);
        this.selectedIds = selectedIds;
    }

    @Override
    public void bindView(int position, View convertView, final CarItemVo item) {

        // Inside the anonymous click listener, `this` refers to the listener. The adapter is
        // therefore captured under this name to reach its selectedIds, activity and
        // notifyDataSetChanged.
        final ShoppingCarAdpter this_adpter = this;

        ImageView scheme_reg_agree_checkbox = SPViewHodler.findView(convertView, R.id.scheme_reg_agree_checkbox);

        TextView scheme_name_textview = SPViewHodler.findView(convertView, R.id.scheme_name_textview);
        TextView scheme_price_textview = SPViewHodler.findView(convertView, R.id.scheme_price_textview);

            FixBorderImageView scheme_car_item_image = SPViewHodler.findView(convertView, R.id.scheme_car_item_image);

            // isScheme is true only when the curriculum and its product both exist and the
            // product's curriculum type id is 6. It picks the image ratio here, 592:264 versus
            // 16:9, and the default picture further down.
            boolean isScheme = item.getCurriculum() != null && item.getCurriculum().getProduct() != null
                    && item.getCurriculum().getProduct().getCurriculumType().getId() == 6;
            if (isScheme) {
                scheme_car_item_image.setFixHeight(false);
                scheme_car_item_image.setRatio(592, 264);
            } else {
                scheme_car_item_image.setFixHeight(false);
                scheme_car_item_image.setRatio(16, 9);
            }

        // A new listener is attached on every bind because the row may have been recycled from
        // another item; it captures the item from this bind.
        scheme_reg_agree_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean bool = false;
                // The new state is the opposite of the box's current selected state, so tapping an
                // unselected box selects it, and tapping a selected one clears it.
                if (!v.isSelected()){
                    bool = true;
                }

                if(bool){
                    this_adpter.selectedIds.add(item.getId());
                }else{
                    this_adpter.selectedIds.remove(item.getId());
                }

                // The set is written on every toggle, so after each tap the cached copy matches
                // selectedIds.
                ACache.getInstance(this_adpter.activity).put("ACACHE_ITEM_SEL_IDS", Json.toJson(this_adpter.selectedIds));

                item.setDelSelected(bool);
                v.setSelected(bool);
                this_adpter.notifyDataSetChanged();
            }
        });

        // The drawn tick comes from the item's delSelected flag, not from selectedIds; the click
        // handler updates both together.
        scheme_reg_agree_checkbox.setSelected(item.isDelSelected());

        ClassDetailVo curriculum = item.getCurriculum();
        // A missing curriculum or product falls back to a blank name and the default picture
        // chosen by isScheme.
        if (curriculum == null) {
            scheme_name_textview.setText("");
            if (isScheme) {
                scheme_car_item_image.setImageResource(R.drawable.defalt_item_icon);
            } else {
                scheme_car_item_image.setImageResource(R.drawable.defalt_video_icon);
            }
        } else {
            ProductVo productVo = curriculum.getProduct();
            if (productVo == null) {
                scheme_name_textview.setText("");
                if (isScheme) {
                    scheme_car_item_image.setImageResource(R.drawable.defalt_item_icon);
                } else {
                    scheme_car_item_image.setImageResource(R.drawable.defalt_video_icon);
                }
                scheme_price_textview.setText("￥0.0");
            } else {
                scheme_name_textview.setText(productVo.getName());

                // This repeats the type-6 test behind isScheme, and here it only picks the
                // placeholder shown while the picture loads.
                if (item.getCurriculum().getProduct().getCurriculumType().getId() == 6) {
                    ImageDisplayTools.displayWithPlaceholder(productVo.getBig_pic_url(), scheme_car_item_image, R.drawable.defalt_item_icon);
                } else {
                    ImageDisplayTools.displayWithPlaceholder(productVo.getBig_pic_url(), scheme_car_item_image, R.drawable.defalt_video_icon);
                }

                BigDecimal price = productVo.getPrice();
                // The price gets two decimals with half-down rounding, so an exact tie rounds
                // toward zero. For example, 12.345 shows as "￥12.34", 12.346 as "￥12.35", and 12
                // as "￥12.00".
                price = price.setScale(2, BigDecimal.ROUND_HALF_DOWN);
                scheme_price_textview.setText("￥" + price.toString());
            }
        }


    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if(convertView==null || !(convertView instanceof ViewGroup)){
            convertView = inflater.inflate(R.layout.y_shopping_car_scheme_item, parent, false);
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int _position, long id) {

        int position = _position-1; // 减去 header

        // The row just past the last item is ignored; with 3 items, list position 4 gives 3 and
        // the method returns.
        if( this.getItems().size() == position ){
            return;
        }

        // Routing uses the curriculum's own type string. "Curriculum" sends its id under
        // TAG_CLASS_ID, "Scheme" sends it under TAG_ID, and "WebCast" only shows a toast. Any
        // other type, or a missing curriculum, does nothing.
        final ClassDetailVo classDetailVo = getItem(position).getCurriculum();
        if(classDetailVo != null){
            if(StringUtils.equals("Curriculum", classDetailVo.getType())){
                Intent intent = new Intent(activity,ClassPlayActivity.class);
                intent.putExtra("TAG_CLASS_ID", classDetailVo.getId());
                activity.startActivity(intent);
            }else if(StringUtils.equals("Scheme", classDetailVo.getType())){
                Intent intent = new Intent(activity,SchemeDeatilActivity.class);
                intent.putExtra("TAG_ID", classDetailVo.getId());
                activity.startActivity(intent);
            }else if(StringUtils.equals("WebCast", classDetailVo.getType())){
                activity.showToast("请购买后再进入直播");
            }
        }
    }
}
