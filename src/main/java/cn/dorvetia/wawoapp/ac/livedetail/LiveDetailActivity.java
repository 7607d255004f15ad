/*
 * Shows a three-page detail screen: a title bar with a share button, and a pager whose pages are a
 * detail, an index and an evaluation fragment. Three tab labels above the pager switch pages on
 * click. A page listener recolours the labels and slides an underline view to the selected tab.
 * Clicking a tab only changes the pager's item, and the listener then does all visual updates, so
 * the labels and underline stay in step with swipes as well as with clicks. currentPage records
 * the last selected page and sets where the pager starts.
 */
package cn.dorvetia.wawoapp.ac.livedetail;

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
import cn.dorvetia.wawoapp.util.ViewUtils;

import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;

public class LiveDetailActivity extends BaseActivity {

    @InjectView(R.id.textview1)
    protected TextView textview1;
    @InjectView(R.id.textview2)
    protected TextView textview2;
    @InjectView(R.id.textview3)
    protected TextView textview3;
    @InjectView(R.id.view_pager)
    protected WawoViewPager view_pager;
    @InjectView(R.id.bottom_line)
    protected View bottom_line;

    @InjectView(R.id.temp_image_view)
    protected ImageView temp_image_view;

    private LiveDetailFragment liveDetailFragment;
    private LiveIndexFragment liveIndexFragment;
    private LiveEvaluationFragment liveEvaluationFragment;
    private ImageButton shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViewPager, because view_pager, the labels and
        // bottom_line come from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_live_detail);
        setTitleBarStyle(true,R.color.wawo_init_bg);
        setTitleText("企业如何上市");

        // The share button is built in code and placed in the title bar rather than declared in
        // the layout.
        initShareButton();

        initViewPager();
    }

    @OnClick(R.id.textview1)
    public void text1Click(){
        // Indexes match the order the fragments are added in initViewPager, so 0 is the detail
        // page, 1 the index page and 2 the evaluation page.
        view_pager.setCurrentItem(0);
    }

    @OnClick(R.id.textview2)
    public void text2Click(){
        view_pager.setCurrentItem(1);
    }

    @OnClick(R.id.textview3)
    public void text3Click(){
        view_pager.setCurrentItem(2);
    }

    /**
     * Only onPageSelected writes this, so it starts at 0 and initViewPager opens page 0 unless the
     * field is changed before that call.
     */
    private int currentPage = 0;
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        liveDetailFragment = new LiveDetailFragment();
        liveIndexFragment = new LiveIndexFragment();
        liveEvaluationFragment = new LiveEvaluationFragment();

        // The add order fixes each page's index, and the tab switch cases and the underline
        // offsets rely on it.
        fragments.add(liveDetailFragment);
        fragments.add(liveIndexFragment);
        fragments.add(liveEvaluationFragment);

        MyOnPageChangeListener myOnPageChangeListener = new MyOnPageChangeListener();
        // The listener is registered before the adapter is set, so it is already attached for any
        // page change that follows.
        view_pager.addOnPageChangeListener(myOnPageChangeListener);
        view_pager.setAdapter(new WawoFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        view_pager.setCurrentItem(currentPage);
        // Called directly so the labels and underline match the starting page. For page 0 the
        // underline offset is 0, which does not depend on bottom_line's width, and that width is
        // still 0 before layout.
        myOnPageChangeListener.onPageSelected(currentPage);
    }

    private void initShareButton() {

        // activity is inherited from BaseActivity and used as the context for the view and for the
        // dp conversions.
        shareButton = new ImageButton(activity);
        shareButton.setBackgroundResource(R.drawable.main_home_title_button_selector);
        shareButton.setScaleType(ImageView.ScaleType.FIT_XY);
        shareButton.setImageResource(R.drawable.ic_actionbar_share);

        // With 14dp padding on each side of the 48dp square box, 48 - 2*14 = 20dp is left for the
        // FIT_XY icon.
        int padding = ViewUtils.dpToPx(activity, 14f);
        shareButton.setPadding(padding, padding, padding, padding);

        int shareBoxWidth = ViewUtils.dpToPx(activity, 48f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(shareBoxWidth, shareBoxWidth);
        // Pins the button to the right edge of the title bar's right-hand area.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addTitleRightView(shareButton, layoutParams);
    }

    @OnClick(R.id.go_live_page)
    public void go_live_page(){ }

    /**
     * Inner class so it can reach the activity's label views, bottom_line and currentPage
     * directly.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Each case puts the underline at index times its own width, so it lines up only if
            // every tab is as wide as bottom_line. A position outside 0 to 2 changes no colours
            // but is still stored in currentPage.
            switch (position){
                case 0: {
                    textview1.setTextColor(Color.rgb(4, 37, 70));
                    textview2.setTextColor(Color.rgb(153, 153, 153));
                    textview3.setTextColor(Color.rgb(153, 153, 153));
                    ViewHelper.setTranslationX(bottom_line, 0);
                    break;
                }
                case 1:{
                    textview1.setTextColor(Color.rgb(153, 153, 153));
                    textview2.setTextColor(Color.rgb(4,37,70));
                    textview3.setTextColor(Color.rgb(153, 153, 153));
                    // If bottom_line is 120px wide, page 1 shifts it 120px right and page 2 shifts
                    // it 240px.
                    ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth());
                    break;
                }
                case 2:{
                    textview1.setTextColor(Color.rgb(153, 153, 153));
                    textview2.setTextColor(Color.rgb(153, 153, 153));
                    textview3.setTextColor(Color.rgb(4,37,70));
                    ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth()*2);
                    break;
                }

            }

            currentPage = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Moves the tab indicator along with the swipe
            switch (position){
                case 0:{
                    // Skipping offset 1 leaves the final resting place to onPageSelected.
                    if(positionOffset != 1f)
                        ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth()*positionOffset);
                    break;
                }
                case 1:{
                    if(positionOffset != 1f)
                        ViewHelper.setTranslationX(bottom_line, bottom_line.getWidth()+ bottom_line.getWidth()*positionOffset);
                    break;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
