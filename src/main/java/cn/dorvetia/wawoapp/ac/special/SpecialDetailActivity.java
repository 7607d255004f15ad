/*
 * Shows a special topic: a header with picture, name, description, and course and teacher counts,
 * above a two-page pager holding a course list and a teacher list. onCreate needs a topic id from
 * the intent, builds the pager and then requests the topic detail. DetailHandler passes the parsed
 * detail to setDetail, which fills the header and forwards it to SpecialClassFragment. The teacher
 * page receives the id as an argument, and its count comes in through setTeacherList. Two tab
 * labels switch pages, and MyOnPageChangeListener colors the labels and slides the underline to
 * follow the pager.
 */
package cn.dorvetia.wawoapp.ac.special;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.ac.BaseActivity;
import cn.dorvetia.wawoapp.ac.fragment.WawoFragmentPagerAdapter;
import cn.dorvetia.wawoapp.ctview.WawoViewPager;
import cn.dorvetia.wawoapp.invo.special.SpecialDetailVo;
import cn.dorvetia.wawoapp.invo.special.SpecialTeacherListInfoVo;
import cn.dorvetia.wawoapp.outvo.GetSpecialByIdVo;
import cn.dorvetia.wawoapp.util.CException;
import cn.dorvetia.wawoapp.util.CashTools;
import cn.dorvetia.wawoapp.util.Json;
import cn.dorvetia.wawoapp.util.ViewUtils;
import cn.dorvetia.wawoapp.util.http.HttpUtil;
import cn.dorvetia.wawoapp.util.http.JsonReqHandler;
import cn.dorvetia.wawoapp.util.http.ResponseVo;
import cn.dorvetia.wawoapp.util.image.ImageDisplayTools;

import com.loopj.android.http.RequestHandle;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity {

    public static final String TAG_SPECIAL_ID = "TAG_SPECIAL_ID";

    @InjectView(R.id.temp_image_view)
    protected ImageView temp_image_view;

    @InjectView(R.id.purpose_textview)
    protected TextView purpose_textview;

    @InjectView(R.id.question_textview)
    protected TextView question_textview;

    @InjectView(R.id.class_num_text)
    protected TextView class_num_text;

    @InjectView(R.id.teacher_num_text)
    protected TextView teacher_num_text;

    private RequestHandle requestHandle;

    private SpecialDetailVo detail;

    private SpecialTeacherListInfoVo teacherList;

    @InjectView(R.id.view_pager)
    protected WawoViewPager view_pager;

    private SpecialClassFragment classFragment;
    private SpecialTeacherFragment teacherFragment;

    @InjectView(R.id.bottom_line)
    protected View bottom_line;

    @InjectView(R.id.textview1)
    protected TextView textview1;

    @InjectView(R.id.textview2)
    protected TextView textview2;

    private ImageButton shareButton;

    /**
     * -1 marks a missing id, and onCreate closes the activity in that case.
     */
    private int specialId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_special_detail);
        setTitleBarStyle(true, R.color.title_color);
        specialId = getIntent().getIntExtra(TAG_SPECIAL_ID, -1);
        if (specialId == -1) {
            finish();
        } else {
            setTitleText("专题详情");

            setupShareButton();

            // The pager must be set up before loadDetail, since setDetail forwards to
            // classFragment, which is created there.
            setupViewPager();
            loadDetail();
        }
    }

    public SpecialTeacherListInfoVo getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(SpecialTeacherListInfoVo teacherList) {
        this.teacherList = teacherList;
        // teacherList must be non-null; a null or empty list shows a count of 0.
        List list = teacherList.getList();
        if (list == null || list.isEmpty()) {
            teacher_num_text.setText("0");
        } else {
            teacher_num_text.setText("" + list.size());
        }

        // Forwards the list to the teacher page, which must already exist from setupViewPager.
        teacherFragment.setTeachers(teacherList);
    }

    @OnClick(R.id.textview1)
    public void text1Click() {
        // The page change fires MyOnPageChangeListener, which updates the tab colors and the
        // underline.
        view_pager.setCurrentItem(0);
    }

    @OnClick(R.id.textview2)
    public void text2Click() {
        view_pager.setCurrentItem(1);
    }

    /**
     * Index of the selected page, updated by onPageSelected; it is 0 on start.
     */
    private int currentPage = 0;

    private void setupViewPager() {
        ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
        classFragment = new SpecialClassFragment();
        teacherFragment = new SpecialTeacherFragment();

        // Only the teacher page gets the topic id as an argument; the course page is fed through
        // setDetail instead.
        Bundle teacherBundle = new Bundle();
        teacherBundle.putInt(TAG_SPECIAL_ID, specialId);
        teacherFragment.setArguments(teacherBundle);

        arrayList.add(classFragment);
        arrayList.add(teacherFragment);
        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        //设置ViewPager滑动监听
        view_pager.addOnPageChangeListener(myOnPageChangeListener);
        view_pager.setAdapter(new WawoFragmentPagerAdapter(getSupportFragmentManager(), arrayList));
        view_pager.setCurrentItem(currentPage);
        //手动调用滑动监听器初始化指示器
        myOnPageChangeListener.onPageSelected(currentPage);
    }

    private void setupShareButton() {
        shareButton = new ImageButton(activity);
        shareButton.setBackgroundResource(R.drawable.y_button_selector);
        shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
        shareButton.setImageResource(R.drawable.ic_actionbar_share);
        // A 48dp square button with 14dp padding on every side, aligned to the right edge of the
        // title bar.
        int padding = ViewUtils.dpToPx(activity, 14);
        shareButton.setPadding(padding, padding, padding, padding);
        int wh = ViewUtils.dpToPx(activity, 48);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wh, wh);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        shareButton.setOnClickListener(new ShareClickListener(this));

        addTitleRightView(shareButton, params);
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * 显示相应标题的下划线
         * i:当前选择的页卡索引
         *
         * @param i
         */
        @Override
        public void onPageSelected(int i) {
            // The selected label turns orange (255,180,0) and the other gray (153,153,153). Page 1
            // shifts the underline right by its own width, e.g. 180px for a 180px line.
            switch (i) {
                case 0:
                    textview1.setTextColor(Color.rgb(255, 180, 0));
                    textview2.setTextColor(Color.rgb(153, 153, 153));
                    ViewHelper.setTranslationX(bottom_line, 0);
                    break;
                case 1:
                    textview1.setTextColor(Color.rgb(153, 153, 153));
                    textview2.setTextColor(Color.rgb(255, 180, 0));
                    ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth());
                    break;
            }
            currentPage = i;
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // Scrolls between the two pages report position 0, so only that case moves the
            // underline, by offset times its width, e.g. 0.25 on a 200px line gives 50px. An
            // offset of exactly 1.0 is skipped.
            switch (i) {
                case 0:
                    if (v != 1.0f) {
                        ViewHelper.setTranslationX(bottom_line, v * bottom_line.getWidth());
                    }
                    break;
                case 1:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    public SpecialDetailVo getDetail() {
        return detail;
    }

    public void setDetail(SpecialDetailVo detail) {
        this.detail = detail;

        // detail must be non-null; each header field is filled straight from it.
        ImageDisplayTools.display(detail.getPic(), temp_image_view);
        purpose_textview.setText(detail.getName());
        question_textview.setText(detail.getDesc());

        // A null or empty course list shows 0; otherwise the text shows its size.
        List data = detail.getData();
        if (data == null || data.isEmpty()) {
            class_num_text.setText("0");
        } else {
            class_num_text.setText("" + data.size());
        }

        // The course page stores the detail and fills its list once its views are ready.
        classFragment.setDetail(detail);
    }


    public void loadDetail() {
        GetSpecialByIdVo vo = new GetSpecialByIdVo(specialId, CashTools.getInstance(this).getSid());

        // The handler holds this activity and updates it when the reply arrives.
        requestHandle = HttpUtil.getInstance().postJson(true, activity, "http://api.example:8082/app_center/api/rest/content/getSpecialById?source=android", vo, new DetailHandler(this, vo));

        // The loading dialog is given the request handle and is dismissed in both handler
        // callbacks.
        showLoadingDialog("加载中...", requestHandle);
    }

    static class DetailHandler extends JsonReqHandler<GetSpecialByIdVo> {
        final SpecialDetailActivity activity;
        
        DetailHandler(SpecialDetailActivity target, GetSpecialByIdVo req) {
            super(req);
            activity = target;
        }

        @Override
        public void handleSuccess(GetSpecialByIdVo req, String response) {
            activity.dismissLoadingDialog();
            ResponseVo vo = Json.fromJson(response, ResponseVo.class);
            // A reply that does not parse only dismisses the dialog, with no message.
            if(vo != null) {
                // "000000" is the success code; the data field is then parsed again into a
                // SpecialDetailVo.
                if("000000".equals(vo.getCode())) {
                    activity.setDetail((SpecialDetailVo)Json.fromJson(vo.getData(), SpecialDetailVo.class));
                } else {
                    activity.showToast(vo.getMessage());
                }
            }
        }

        @Override
        public void handleFailure(GetSpecialByIdVo req, CException exception) {
            activity.dismissLoadingDialog();
            activity.showToast(exception.getMessage());
        }
    }

    static class ShareClickListener implements View.OnClickListener {
        final SpecialDetailActivity activity;
        
        ShareClickListener(SpecialDetailActivity target) {
            super();
            activity = target;
        }
        
        @Override
        public void onClick(View view) {
        }
    }
}
