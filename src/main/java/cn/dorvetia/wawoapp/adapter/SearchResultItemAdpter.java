/*
 * Renders mixed search results in one shared row layout and routes taps on them to detail screens.
 * Each row holds six sibling sub-layouts. bindView hides all of them, then shows and fills only
 * the one matching the item's type string: "News", "Curriculum", "Scheme", "Teacher", "Project",
 * or a fallback for anything else. News, Curriculum, Scheme and Project rows read from the item's
 * ProductVo, Teacher rows read from its UserInfoDetailVo, and a missing object leaves blank text
 * and a default image. onItemClick uses the same type strings to pick the activity and extra key,
 * after shifting the list position by one for the header row.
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
import cn.dorvetia.wawoapp.ac.yangxiaoyang.InfoDetailActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ProjectDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.SchemeDeatilActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.search.SearchBaseVo;
import cn.dorvetia.wawoapp.util.DateTimeTool;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as both the list's adapter and its item click listener, so display and navigation read
 * from the same item list.
 */
public class SearchResultItemAdpter extends SpBaseAdapter<SearchBaseVo> implements AdapterView.OnItemClickListener {

    public SearchResultItemAdpter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindView(int position, View convertView, SearchBaseVo item) {
        // Every sub-layout is hidden first because rows are recycled; a row last used for a News
        // item would otherwise keep its news block visible beside the new one.
        View news_layout = SPViewHodler.findView(convertView, R.id.news_layout);
        news_layout.setVisibility(View.GONE);

        View class_layout = SPViewHodler.findView(convertView, R.id.class_layout);
        class_layout.setVisibility(View.GONE);

        View scheme_layout = SPViewHodler.findView(convertView, R.id.scheme_layout);
        scheme_layout.setVisibility(View.GONE);

        View teacher_layout = SPViewHodler.findView(convertView, R.id.teacher_layout);
        teacher_layout.setVisibility(View.GONE);

        View porject_layout = SPViewHodler.findView(convertView, R.id.porject_layout);
        porject_layout.setVisibility(View.GONE);

        View unkonw_layout = SPViewHodler.findView(convertView, R.id.unkonw_layout);
        unkonw_layout.setVisibility(View.GONE);

        // StringUtils.equals accepts null, so an item with a null type matches no named branch and
        // ends up in the fallback at the end.
        if(StringUtils.equals("News", item.getType())){
            news_layout.setVisibility(View.VISIBLE);

            TextView news_name = SPViewHodler.findView(convertView, R.id.news_name);
            ImageView news_image_view = SPViewHodler.findView(convertView, R.id.news_image_view);
            TextView news_send_by_andtime = SPViewHodler.findView(convertView, R.id.news_send_by_andtime);
            TextView news_comments_number = SPViewHodler.findView(convertView, R.id.news_comments_number);

            ProductVo productVo = item.getProduct();
            // A null product still resets every field, since a recycled row would otherwise keep
            // the previous item's text and picture.
            if(productVo == null){
                news_name.setText("");
                news_send_by_andtime.setText("");
                news_comments_number.setText("0");
                news_image_view.setImageResource(R.drawable.defalt_video_icon);
            }else{
                news_name.setText(productVo.getName());
                news_comments_number.setText(""+productVo.getComment_count());
                news_send_by_andtime.setText(DateTimeTool.toRelativeTime(productVo.getCreate_time()));
                ImageDisplayTools.display(productVo.getBig_pic_url(), news_image_view);
            }
        }else if(StringUtils.equals("Curriculum", item.getType())){
            // Curriculum rows use the same fields and the same fallbacks as News rows, written
            // into the class_ views instead.
            class_layout.setVisibility(View.VISIBLE);

            //数据实体显示.
            TextView name_text_view = SPViewHodler.findView(convertView, R.id.class_name);
            ImageView image_view = SPViewHodler.findView(convertView, R.id.class_image_view);
            TextView send_by_andtime = SPViewHodler.findView(convertView, R.id.class_send_by_andtime);
            TextView comments_number = SPViewHodler.findView(convertView, R.id.class_comments_number);

            ProductVo productVo = item.getProduct();
            if(productVo == null){
                name_text_view.setText("");
                send_by_andtime.setText("");
                comments_number.setText("0");
                image_view.setImageResource(R.drawable.defalt_video_icon);
            }else{
                name_text_view.setText(productVo.getName());
                comments_number.setText(""+productVo.getComment_count());
                send_by_andtime.setText(DateTimeTool.toRelativeTime(productVo.getCreate_time()));
                ImageDisplayTools.display(productVo.getBig_pic_url(), image_view);
            }
        }else if(StringUtils.equals("Scheme", item.getType())){
            scheme_layout.setVisibility(View.VISIBLE);

            ImageView scheme_image_view = SPViewHodler.findView(convertView, R.id.scheme_image_view);
            ImageView scheme_status_image = SPViewHodler.findView(convertView, R.id.scheme_status_image);
            TextView scheme_name = SPViewHodler.findView(convertView, R.id.scheme_name);
            TextView scheme_desc = SPViewHodler.findView(convertView, R.id.scheme_desc);
            TextView scheme_time = SPViewHodler.findView(convertView, R.id.scheme_time);
            TextView scheme_location = SPViewHodler.findView(convertView, R.id.scheme_location);

            ProductVo productVo = item.getProduct();
            if(productVo == null){
                scheme_name.setText("");
                scheme_desc.setText("");
                scheme_time.setText("");
                scheme_location.setText("");
                scheme_image_view.setImageResource(R.drawable.defalt_item_icon);
                scheme_status_image.setImageResource(R.drawable.ic_state_gray);
            }else{
                scheme_name.setText(productVo.getName());
                scheme_location.setText(productVo.getZone());

                ImageDisplayTools.display(productVo.getBig_pic_url(), scheme_image_view);

                // Start and end are each formatted with formatMonthDayTime and shown as one range,
                // "start 至 end".
                long start_time = productVo.getStart_time();
                String day_start = DateTimeTool.formatMonthDayTime(start_time);

                long end_time = productVo.getEnd_time();
                String day_end = DateTimeTool.formatMonthDayTime(end_time);
                scheme_time.setText(day_start+" 至 "+day_end);

                // The status dot compares the current time with the scheme window: red before the
                // start, gray after the end, and green otherwise, including both boundary
                // instants. For example, with start 1000 and end 2000 ms, now 500 gives red, 2500
                // gives gray, and 1000 or 2000 gives green.
                long curTime = System.currentTimeMillis();
                if (curTime < start_time) {
                    scheme_status_image.setImageResource(R.drawable.ic_state_red);
                } else if (curTime > end_time) {
                    scheme_status_image.setImageResource(R.drawable.ic_state_gray);
                } else {
                    scheme_status_image.setImageResource(R.drawable.ic_state_green);
                }

                ServerPropertiesVo _typeProperties = productVo.findPropertiesById(68); //课程介绍属性
                // A scheme without this property shows an empty description rather than the text
                // left over from a recycled row.
                if(_typeProperties==null){
                    scheme_desc.setText("");
                }else{
                    scheme_desc.setText(_typeProperties.getValue());
                }
            }

        }else if(StringUtils.equals("Teacher", item.getType())){
            teacher_layout.setVisibility(View.VISIBLE);

            ImageView image_view = SPViewHodler.findView(convertView, R.id.teacher_image);
            TextView teacher_name = SPViewHodler.findView(convertView, R.id.teacher_name);
            TextView teacher_tags = SPViewHodler.findView(convertView, R.id.teacher_tags);
            TextView teacher_desc = SPViewHodler.findView(convertView, R.id.teacher_desc);

            // Teacher rows take their data from getUserInfo, not getProduct. Name and picture come
            // straight from it, while the tags and description come from properties 24 and 17.
            UserInfoDetailVo userInfo = item.getUserInfo();
            if(userInfo==null){
                teacher_name.setText("");
                teacher_tags.setText("");
                teacher_desc.setText("0");
                image_view.setImageResource(R.drawable.defalt_header_icon);
            }else{
                teacher_name.setText(userInfo.getName());

                ImageDisplayTools.display(userInfo.getBig_pic(), image_view);
                ServerPropertiesVo _typeProperties = userInfo.findPropertiesById(24);
                if(_typeProperties==null){
                    teacher_tags.setText("");
                }else{
                    teacher_tags.setText(_typeProperties.getValue());
                }

                _typeProperties = userInfo.findPropertiesById(17);
                if(_typeProperties==null){
                    teacher_desc.setText("");
                }else{
                    teacher_desc.setText(_typeProperties.getValue());
                }
            }

        }else if(StringUtils.equals("Project", item.getType())){
            porject_layout.setVisibility(View.VISIBLE);

            ImageView image_view = SPViewHodler.findView(convertView, R.id.porject_image_view);
            TextView tv_company_name = SPViewHodler.findView(convertView, R.id.porject_company_name);
            TextView tv_title_time = SPViewHodler.findView(convertView, R.id.porject_title_time);
            TextView tv_name = SPViewHodler.findView(convertView, R.id.porject_name);
            TextView tv_industry = SPViewHodler.findView(convertView, R.id.porject_industry);
            TextView tv_desc = SPViewHodler.findView(convertView, R.id.porject_desc);

            //数据实体显示.
            ProductVo productVo = item.getProduct();
            // Project rows take name, picture and start date directly from the product.
            // Description, company and industry come from properties 40, 69 and 70, and each
            // absent property clears its text view.
            if(productVo == null){
                tv_company_name.setText("");
                tv_title_time.setText("");
                tv_name.setText("");
                tv_industry.setText("");
                tv_desc.setText("");
                image_view.setImageResource(R.drawable.defalt_item_icon);
            }else{

                tv_name.setText(productVo.getName());
                ImageDisplayTools.display(productVo.getBig_pic_url(), image_view);
                // Only the start time is shown here, through formatDate, whereas scheme rows show
                // both ends of the range.
                String _startDate = DateTimeTool.formatDate(productVo.getStart_time());
                tv_title_time.setText(_startDate);

                //业务数据填充.
                ServerPropertiesVo _typeProperties = productVo.findPropertiesById(40);
                if(_typeProperties==null){
                    tv_desc.setText("");
                }else{
                    tv_desc.setText(_typeProperties.getValue());
                }

                _typeProperties = productVo.findPropertiesById(69); //获得公司属性（单位属性）
                if(_typeProperties==null){
                    tv_company_name.setText("");
                }else{
                    tv_company_name.setText(_typeProperties.getValue());
                }

                _typeProperties = productVo.findPropertiesById(70); //获得行业
                if(_typeProperties==null){
                    tv_industry.setText("");
                }else{
                    tv_industry.setText(_typeProperties.getValue());
                }
            }

        }else{

            // Any other type, null included, shows the raw type string in the fallback layout, so
            // an unrecognised result still appears in the list.
            TextView textView = SPViewHodler.findView(convertView, R.id.text_view);
            unkonw_layout.setVisibility(View.VISIBLE);

            textView.setText(item.getType());
        }
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a ViewGroup cannot contain the sub-layouts bindView looks up,
        // so it is replaced by a newly inflated searchresult_like_list_item.
        if(convertView==null || !(convertView instanceof ViewGroup)){
            convertView = inflater.inflate(R.layout.searchresult_like_list_item, parent, false);
        }
        return convertView;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {

        //先减去 header
        int _position = position-1;
        // With the header at list position 0, tapping the header gives -1 and opens nothing, while
        // list position 3 maps to item 2.
        if(_position>=0){

            final SearchBaseVo searchBaseVo = (SearchBaseVo) getItem(_position);

            if(StringUtils.equals("News", searchBaseVo.getType())){

                // News and Curriculum need the product's id, so a missing product ends the click
                // silently. They send that id under different keys, TAG_ID and TAG_CLASS_ID.
                if(searchBaseVo.getProduct() == null) return;
                Intent intent = new Intent(activity, InfoDetailActivity.class);
                intent.putExtra("TAG_ID", searchBaseVo.getProduct().getId());
                activity.startActivity(intent);

            }else if(StringUtils.equals("Curriculum", searchBaseVo.getType())){

                if(searchBaseVo.getProduct() == null) return;
                Intent intent = new Intent(activity, ClassPlayActivity.class);
                intent.putExtra("TAG_CLASS_ID", searchBaseVo.getProduct().getId());
                activity.startActivity(intent);

            }else if(StringUtils.equals("Teacher", searchBaseVo.getType())){

                // The teacher screen receives both the id and the display name from the user info.
                if(searchBaseVo.getUserInfo() == null) return;
                Intent intent = new Intent(activity, TeacherDetailActivity.class);
                intent.putExtra("TAG_TEACHER_ID", searchBaseVo.getUserInfo().getId());
                intent.putExtra("TAG_TEACHER_NAME", searchBaseVo.getUserInfo().getName());
                activity.startActivity(intent);

            }else if(StringUtils.equals("Project", searchBaseVo.getType())){
                // Project and Scheme send the search record's own getId() rather than a product
                // id, so they open even when getProduct() is null.
                Intent intent = new Intent(activity, ProjectDeatilActivity.class);
                intent.putExtra("TAG_ID", searchBaseVo.getId());
                activity.startActivity(intent);
            }else if(StringUtils.equals("Scheme", searchBaseVo.getType())){
                Intent intent = new Intent(activity, SchemeDeatilActivity.class);
                intent.putExtra("TAG_ID", searchBaseVo.getId());
                activity.startActivity(intent);
            }else{
                // An unknown type opens nothing and shows a toast that names the type.
                activity.showToast("未知类型:"+searchBaseVo.getType());
            }
        }


    }
}
