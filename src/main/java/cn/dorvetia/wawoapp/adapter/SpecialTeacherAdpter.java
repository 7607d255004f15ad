/*
 * Shows teacher cards from TeacherVo items, reading every field from each item's UserInfoDetailVo.
 * The fields are avatar, name, score, product count, and a title and good-at text looked up by
 * property name. When the user info is null, every text and the avatar are cleared, so a recycled
 * row shows nothing from the previous teacher. Rows reuse any recycled ViewGroup through the base
 * class's createView then bindView sequence.
 */
package cn.dorvetia.wawoapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ctview.CircleImageView;
import cn.dorvetia.wawoapp.invo.TeacherVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.util.DFTools;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

public class SpecialTeacherAdpter extends SpBaseAdapter<TeacherVo> implements AdapterView.OnItemClickListener {

    public SpecialTeacherAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View convertView, TeacherVo item) {

        CircleImageView teacher_header_icon = SPViewHodler.findView(convertView, R.id.teacher_header_icon);
        TextView teacher_name = SPViewHodler.findView(convertView, R.id.teacher_name);
        TextView teacher_score = SPViewHodler.findView(convertView, R.id.teacher_score);
        TextView teacher_school = SPViewHodler.findView(convertView, R.id.teacher_school);
        TextView teacher_class_num_txt = SPViewHodler.findView(convertView, R.id.teacher_class_num_txt);
        TextView teacher_goodat = SPViewHodler.findView(convertView, R.id.teacher_goodat);

        UserInfoDetailVo userInfoDetailVo = item.getUserInfo();
        if(userInfoDetailVo!=null){
            ImageDisplayTools.display(userInfoDetailVo.getPic(), teacher_header_icon);

            teacher_name.setText(userInfoDetailVo.getName());
            // The score passes through DFTools.formatOneDecimal and then gets "分" appended.
            teacher_score.setText(DFTools.formatOneDecimal(userInfoDetailVo.getGraded())+"分");
            // The title and good-at texts come from properties found by name ("头衔", "擅长领域") rather
            // than by the numeric ids used in the search adapter.
            teacher_school.setText(userInfoDetailVo.findProperties("头衔").getValue());
            // The count is shown after the prefix "课程：", so 12 products reads "课程：12".
            teacher_class_num_txt.setText("课程："+userInfoDetailVo.getProductCount());

            String piject = userInfoDetailVo.findProperties("擅长领域").getValue();
            // A null or blank good-at value becomes an empty string, so the row reads "擅长领域:"
            // rather than "擅长领域:null".
            teacher_goodat.setText("擅长领域:"+ (StringUtils.isBlank(piject)?"":piject) );
        }else{
            // Setting the drawable to null removes the previous teacher's avatar from a recycled
            // row.
            teacher_header_icon.setImageDrawable(null);
            teacher_name.setText("");
            teacher_score.setText("");
            teacher_school.setText("");
            teacher_class_num_txt.setText("");
            teacher_goodat.setText("");
        }

    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a ViewGroup is replaced by a newly inflated
        // special_teacher_item.
        if(convertView==null || !(convertView instanceof ViewGroup)){
            convertView = inflater.inflate(R.layout.special_teacher_item, parent, false);
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
    }
}
