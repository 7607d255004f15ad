/*
 * Binds collected-teacher rows for a list: each row shows the teacher's picture, name and two
 * property values from the user info, plus a horizontal strip of that teacher's classes. The
 * nested ClassItemAapter feeds the strip and sizes each card to half the screen width minus 16dp
 * at a 16:9 ratio, while bindView sets the strip's height to match. A row tap opens
 * TeacherDetailActivity with the teacher's id and name, and a class card tap opens
 * ClassPlayActivity with the class id.
 */
package cn.dorvetia.wawoapp.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.ClassPlayActivity;
import cn.dorvetia.wawoapp.ac.yangxiaoyang.teacher.TeacherDetailActivity;
import cn.dorvetia.wawoapp.ctview.FixBorderFramLayout;
import cn.dorvetia.wawoapp.invo.ClassDetailVo;
import cn.dorvetia.wawoapp.invo.ProductVo;
import cn.dorvetia.wawoapp.invo.ServerPropertiesVo;
import cn.dorvetia.wawoapp.invo.UserInfoDetailVo;
import cn.dorvetia.wawoapp.invo.mycollection.MyCollectionItemVo;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import java.util.List;

public class TeacherListItemAdpter extends SpBaseAdapter<MyCollectionItemVo> implements AdapterView.OnItemClickListener {

    public TeacherListItemAdpter(BaseActivity c) {
        super(c);
    }

    @Override
    public void bindView(int i, View convertView, MyCollectionItemVo item) {
        ImageView headView = (ImageView) SPViewHodler.findView(convertView, R.id.teacher_image);
        TextView nameView = (TextView) SPViewHodler.findView(convertView, R.id.teacher_name);
        TextView tTagView = (TextView) SPViewHodler.findView(convertView, R.id.teacher_tags);
        TextView collectNumView = (TextView) SPViewHodler.findView(convertView, R.id.teacher_desc);
        UserInfoDetailVo userInfoDetailVo = item.getUserInfo();

        // Rows are reused, so missing user info clears every field and restores the default
        // picture instead of leaving the previous teacher's data in place.
        if (userInfoDetailVo == null) {
            nameView.setText("");
            tTagView.setText("");
            collectNumView.setText("0");
            headView.setImageResource(R.drawable.defalt_header_icon);

        } else {

            nameView.setText(userInfoDetailVo.getName());
            ImageDisplayTools.displayWithPlaceholder(userInfoDetailVo.getBig_pic(), headView, R.drawable.defalt_header_icon);

            // Property 24 fills the tags view and property 17 the teacher_desc view; a missing
            // property leaves that view empty.
            ServerPropertiesVo serverPropertiesVo = userInfoDetailVo.findPropertiesById(24);

            if (serverPropertiesVo == null) {
                tTagView.setText("");
            } else {
                tTagView.setText(serverPropertiesVo.getValue());
            }

            ServerPropertiesVo desc = userInfoDetailVo.findPropertiesById(17);

            if (desc == null) {
                collectNumView.setText("");
            } else {
                collectNumView.setText(desc.getValue());
            }

        }

        // two class items side by side in a 16:9 ratio
        RecyclerView classRecyclerView = ((RecyclerView) SPViewHodler.findView(convertView, R.id.class_list));
        ViewGroup.LayoutParams lp = classRecyclerView.getLayoutParams();
        // Integer math runs left to right: with a 1080px screen and 16dp converting to 48px, (1080
        // - 48) / 2 = 516, then 516 * 9 / 16 = 290, the same height a 516px-wide card has at 16:9.
        lp.height = (ViewUtils.getScreenWidth(activity) - ViewUtils.dip2px(activity, 16) )/2 * 9/16 ;

        List<ClassDetailVo> classDetailVoList = item.getCurriculum();
        // With a null list or fewer than three classes the strip is hidden; otherwise a new
        // adapter is built for this row's list on every bind.
        if (classDetailVoList == null || classDetailVoList.size() <3 ) {
            classRecyclerView.setVisibility(View.GONE);
        } else {
            classRecyclerView.setVisibility(View.VISIBLE);
            classRecyclerView.setLayoutManager(new LinearLayoutManager(activity,
                    LinearLayoutManager.HORIZONTAL, false));
            classRecyclerView.setAdapter(new TeacherListItemAdpter.ClassItemAapter(item.getCurriculum()));
        }
    }

    @Override
    public View createView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        if (convertView == null || !(convertView instanceof ViewGroup)) {
            view = inflater.inflate(R.layout.y_search_like_teacher_list_item, viewGroup, false);
        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions are one ahead of the data: position 0 is skipped and position i maps to
        // item i - 1.
        if (i < 1) {
            return;
        }
        // Taps on the no-more-data footer view do not map to an item.
        if (R.id.nomore_date_footter_view == view.getId()) {
            return;
        }
        MyCollectionItemVo myCollectionItemVo = this.getItem(i - 1);
        // Without user info there is no teacher id to pass, so the tap is ignored.
        if (myCollectionItemVo.getUserInfo() == null) {
            return;
        }

        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TAG_TEACHER_ID", myCollectionItemVo.getUserInfo().getId());
        intent.putExtra("TAG_TEACHER_NAME", myCollectionItemVo.getUserInfo().getName());
        activity.startActivity(intent);
    }

    /**
     * Shows one teacher's classes in the horizontal strip; it holds the list it is given and
     * reports that list's size as the item count.
     */
    class ClassItemAapter extends RecyclerView.Adapter {
        private List<ClassDetailVo> classes;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            bindHolder(myViewHolder, i);
        }

        public ClassItemAapter(List<ClassDetailVo> classes) {
            this.classes = classes;
        }

        public MyViewHolder createHolder(ViewGroup parent, int i) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.teacher_list_class_item, parent, false));
        }

        public void bindHolder(MyViewHolder holder, int i) {
            // Without a product the card falls back to the default icon and an empty name.
            final ClassDetailVo vo = classes.get(i);
            ProductVo p = vo.getProduct();
            if (p != null) {
                ImageDisplayTools.display(p.getBig_pic_url(), holder.imageView);
            } else {
                holder.imageView.setImageResource(R.drawable.defalt_header_icon);
            }
            holder.nameView.setText(p != null ? p.getName() : "");

            holder.frameLayout.setFixHeight(false);
            // The listener is set again on every bind and captures this position's vo, so a reused
            // card opens the class it now shows.
            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ClassPlayActivity.class);
                    intent.putExtra("TAG_CLASS_ID", vo.getId());
                    activity.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private FixBorderFramLayout frameLayout;
            private ImageView imageView;
            private TextView nameView;

            /**
             * The inflated root must be a FixBorderFramLayout, since the cast fails otherwise.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                frameLayout = (FixBorderFramLayout) itemView;
                frameLayout.setRatio(16, 9);
                frameLayout.setFixHeight(false);
                ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
                // Width is half the screen minus 16dp, the same base bindView uses for the strip
                // height, so each 16:9 card fills the strip.
                lp.width = (ViewUtils.getScreenWidth(activity) - ViewUtils.dip2px(activity, 16) )/2;

                imageView = (ImageView) frameLayout.findViewById(R.id.image_view);
                nameView = (TextView) frameLayout.findViewById(R.id.class_name);
            }
        }

    }
}
