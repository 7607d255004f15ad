/*
 * Grid of the main class columns, each cell showing a column name and a local drawable resource.
 * Tapping the cell whose name is exactly 直播 opens the live list with the column id. Any other cell
 * opens the class list with the whole column bean passed as JSON.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassListAcitvity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.LiveListAcitvity;
import cn.dorvetia.wawoapp.bean.MainClassClomnBean;
import cn.dorvetia.wawoapp.util.Json;

import org.apache.commons.lang3.StringUtils;

public class ClassMainClomnGridAdpter extends SpBaseAdapter<MainClassClomnBean> implements
        AdapterView.OnItemClickListener {

    public ClassMainClomnGridAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View item, final MainClassClomnBean vo) {
        TextView textView = (TextView) SPViewHodler.findView(item, R.id.title_text);
        ImageView imageView = (ImageView) SPViewHodler.findView(item, R.id.image_view);

        textView.setText(vo.getName());
        // getPic_res is a drawable resource id, so the image comes from the app's resources rather
        // than the network.
        imageView.setImageResource(vo.getPic_res());
    }

    @Override
    public View createView(int position, View item, ViewGroup parent) {
        if (item == null || !(item instanceof ViewGroup)) {
            item = inflater.inflate(R.layout.class_main_clomn_grid_item, parent, false);
        }
        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {

        MainClassClomnBean vo = getItem(position);
        // StringUtils.equals accepts a null name, and a null name takes the class-list branch.
        if (StringUtils.equals(vo.getName(), "直播")) {
            Intent intent = new Intent(activity, LiveListAcitvity.class);
            // The live list receives only the column id, while the class list below receives the
            // serialized bean.
            intent.putExtra("TAG_TAG_CLOUM_ID", vo.getId());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ClassListAcitvity.class);
            // The bean is serialized to JSON, so the class list gets the name, id and picture
            // resource in a single extra.
            intent.putExtra("TAG_MainClassClomnBean_VO_JSON", Json.toJson(vo));
            activity.startActivity(intent);
        }
    }
}
