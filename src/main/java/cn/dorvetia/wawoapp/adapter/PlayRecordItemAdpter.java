/*
 * Shows playback history rows with a name and relative time, and in edit mode adds a checkbox to
 * each row whose state is kept on its PlayRecordVo as the delete-selected flag. setEditMode shows
 * or hides the checkboxes on all rows by redrawing the list; removeByIds drops records by id. A
 * tapped row opens ClassPlayActivity only for a "Curriculum" record whose embedded product has
 * type id 3, with positions shifted by one for a header row.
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
import cn.dorvetia.wawoapp.invo.mycollection.CurriculumVo;
import cn.dorvetia.wawoapp.invo.playRecord.PlayRecordVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.Json;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayRecordItemAdpter extends SpBaseAdapter<PlayRecordVo> implements AdapterView.OnItemClickListener {
    private boolean editMode = false;

    public PlayRecordItemAdpter(BaseActivity activity) {
        super(activity);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Ids with no matching record are skipped, and a repeated id finds nothing the second time.
     * This does not call notifyDataSetChanged, so the caller has to refresh the list afterwards.
     */
    public void removeByIds(List<Integer> ids) {
        for (Integer i : ids) {
            PlayRecordVo findById = findById(i);
            if (findById != null) {
                getItems().remove(findById);
            }
        }
    }

    /**
     * Linear search returning the first record with the id, or null.
     */
    private PlayRecordVo findById(int id) {
        for (PlayRecordVo vo : getItems()) {
            if (id == vo.getId()) {
                return vo;
            }
        }
        return null;
    }

    @Override
    public void bindView(int position, View view, final PlayRecordVo vo) {
        final ImageView reg_agree_checkbox = SPViewHodler.findView(view, R.id.reg_agree_checkbox);

        if (editMode) {
            reg_agree_checkbox.setVisibility(View.VISIBLE);
            // The flag is stored on the record, not the view, so it survives row recycling; the
            // setSelected call at the end of bindView restores it on each bind.
            reg_agree_checkbox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean selected = !v.isSelected();
                    vo.setDelSelected(selected);
                    v.setSelected(selected);
                    notifyDataSetChanged();
                }
            });
        } else {
            reg_agree_checkbox.setVisibility(View.GONE);
        }

        TextView titleText = SPViewHodler.findView(view, R.id.title_textview);
        TextView timeText = SPViewHodler.findView(view, R.id.time_text);

        titleText.setText(vo.getName());
        timeText.setText(DateTimeTool.toRelativeTime(vo.getCreateTime()));

        reg_agree_checkbox.setSelected(vo.isDelSelected());
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            return inflater.inflate(R.layout.play_record_item, parent, false);
        } else {
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 and the footer are ignored; position 1 maps to the record at index 0.
        if (position >= 1 && R.id.nomore_date_footter_view != view.getId()) {
            PlayRecordVo item = getItem(position - 1);
            // The record's object string is parsed as a CurriculumVo only when res_type is exactly
            // "Curriculum"; StringUtils.equals returns false for a null res_type instead of
            // throwing.
            if (StringUtils.equals("Curriculum", item.getRes_type())) {
                CurriculumVo curriculumVo = Json.fromJson(item.getObject(), CurriculumVo.class);
                if (curriculumVo.getProduct().getProductTypeId() == 3) {
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    intent.putExtra("TAG_CLASS_ID", curriculumVo.getId());
                    activity.startActivity(intent);
                }
            }

        }
    }
}
