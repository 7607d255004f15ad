/*
 * Horizontally scrolling tab strip with an underline that follows the selected tab. init builds a
 * vertical stack of a row of text tabs over a one-pixel divider bar, which holds a one-pixel-wide
 * coloured indicator view. setItems fills the row and calls setSelectedItem, which restyles the
 * tabs and moves the indicator through selectItem, then scrolls so the tab is centred.
 * onPageScrolled slides the indicator between neighbouring tabs from a position and fractional
 * offset. Tab clicks are reported through IndicatorItemClickListner with the tab's index and text.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvetia.wawoapp.util.ScreenUtils;

import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class IndicatorView extends HorizontalScrollView {

    /*===================================color start=================================*/

    public static final int COLOR_SELECTED = Color.argb(255,255,191,43);
    public static final int COLOR_NORMAL = Color.argb(255,102,102,102);
    public static final int COLOR_DIVIDER = Color.argb(255,231,231,231);

    public interface IndicatorItemClickListner {
        void onItemClick(int index, String text);
    }





    private Context context;
    private LinearLayout rootLayout;
    private LinearLayout itemContainer;
    private LinearLayout bottomBar;
    private View indicator;

    private IndicatorItemClickListner itemClickListener;

    /**
     * -1 means no tab has been selected yet; both setSelectedItem and onPageScrolled branch on it.
     */
    private int selectedIndex = -1;
    /**
     * Visible width of this scroll view, refreshed on every measure and used to centre the
     * selected tab.
     */
    private int viewWidth = 0;

    private SparseIntArray itemWidths = new SparseIntArray();


    public IndicatorView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    private void init(Context context) {

        this.context = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
         itemContainer = new LinearLayout(context);
        // The row is at least one screen wide, so a few tabs still span the whole strip.
        itemContainer.setMinimumWidth(ScreenUtils.getScreenWidth(context));
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(itemContainer,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,dpToPx(context,48)));
        bottomBar = new LinearLayout(context);
        bottomBar.setBackgroundColor(COLOR_DIVIDER);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);

        indicator = new View(context);
        indicator.setBackgroundColor(COLOR_SELECTED);
        // The indicator starts 1 px wide; later it is stretched with scaleX to a tab's width
        // instead of being resized through its layout params.
        bottomBar.addView(indicator ,new LinearLayout.LayoutParams(1,dpToPx(context,1)));

        rootLayout.addView(bottomBar ,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dpToPx(context,1)));

        addView(rootLayout);

    }
    public static int dpToPx(Context context,float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 71 dp at density 1.5 gives
        // 106.5 + 0.5 = 107 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getCurreentIndex(){
        return selectedIndex;
    }

    public void setSelectedItem(final int index){
        // Once something has been selected, the tabs are laid out, so the old tab is reset and the
        // new one is styled at once.
        if(selectedIndex!=-1){
            TextView preItem = (TextView) itemContainer.getChildAt(selectedIndex);
            preItem.setTextColor(COLOR_NORMAL);
            preItem.setTextSize(14);

            selectItem(index);
        }else{

            // The first selection is posted to the row so it runs after layout, when the tabs'
            // getLeft and getMeasuredWidth hold real values.
            itemContainer.post(new Runnable() {
                @Override
                public void run() {
                    selectItem(index);
                }
            });

        }
    }


    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Before the first selection the tabs may not be measured, so scroll updates are ignored.
        if(selectedIndex == -1)
            return;

        // Past the halfway point, the tab at position + 1 must exist, and the indicator takes its
        // width and approaches its centre; a next tab at left 200, width 100 and offset 0.75 gives
        // x = 200 + 50 - 25 = 225.
        if(positionOffset>0.5f){
            View targetTextView = itemContainer.getChildAt(position+1);
            int targetWidth = targetTextView.getMeasuredWidth();
            ViewHelper.setScaleX(indicator,targetWidth);
            ViewHelper.setX(indicator, targetTextView.getLeft() + (targetWidth/2) - (int)((targetWidth)*(1-positionOffset)));
        }else{
            // Up to halfway, the indicator keeps the current tab's width and moves right from that
            // tab's centre: left 100, width 100 and offset 0.25 give x = 100 + 50 + 25 = 175.
            View targetTextView = itemContainer.getChildAt(position);
            int targetWidth = targetTextView.getMeasuredWidth();
            ViewHelper.setScaleX(indicator,targetWidth);
            ViewHelper.setX(indicator, targetTextView.getLeft() + (targetWidth/2) + (int)((targetWidth)*positionOffset));
        }
    }

    /**
     * Tabs are appended to whatever is already in the row; each gets a click listener bound to its
     * own index and text, a 71 dp minimum width and 10 dp side padding.
     */
    public void setItems(List<String> items, int selected) {
        int size = items.size();
        for(int i=0;i<size;i++) {
            TextView text = new TextView(context);
            text.getPaint().setFakeBoldText(true);
            text.setOnClickListener(new ItemClick(i, items.get(i)));
            text.setMinWidth(dpToPx(context,71));
            text.setText(items.get(i));
            text.setTextColor(COLOR_NORMAL);
            text.setGravity(Gravity.CENTER);
            text.setPadding(dpToPx(context,10), 0, dpToPx(context,10),0);
            itemContainer.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(context,48)));
        }


        setSelectedItem(selected);




    }

    private void selectItem(int index){

        // Every tab is reset to the normal colour at 14 sp, so any earlier highlight is cleared
        // without knowing which tab had it.
        for(int i=0;i<itemContainer.getChildCount();i++){
            TextView item = (TextView) itemContainer.getChildAt(i);
            item.setTextColor(COLOR_NORMAL);
            item.setTextSize(14);
        }

        selectedIndex = index;





        TextView selectItem = (TextView) itemContainer.getChildAt(index);

        selectItem.setTextColor(COLOR_SELECTED);
        selectItem.setTextSize(16);
        // Scaling the 1 px indicator by the tab width makes it as wide as the tab; because scaling
        // is around the view's centre, setting x to the tab's centre lines the bar up under the
        // tab.
        int width = selectItem.getMeasuredWidth();
        ViewHelper.setScaleX(indicator,width);
        int textLeft = selectItem.getLeft();
        ViewHelper.setX(indicator,textLeft+width/2);


        // The scroll target is the tab's centre in row coordinates.
        scrollToItem(textLeft + width/2);




    }

    private void scrollToItem(int x) {
        // The divider bar spans the full row, so this is how far the row extends past the visible
        // area.
        int maxScrollWidth = bottomBar.getWidth() - viewWidth;
        // Centres x in the view where possible: with a 1080 px view, a 1600 px bar and x = 900,
        // the target is 900 - 540 = 360, below the 520 limit, so the strip scrolls to 360; tabs
        // within half a view of the start scroll fully left.
        if(x>viewWidth/2){
            int targetScrollWidth = x-viewWidth/2;
            if(targetScrollWidth>maxScrollWidth)
                smoothScrollTo(maxScrollWidth,0);
            else
                smoothScrollTo(targetScrollWidth,0);
        }else {
            smoothScrollTo(0,0);//滑回起始位置
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed here because scrollToItem needs the current visible width.
        viewWidth = getMeasuredWidth();

        int count = itemContainer.getChildCount();
        for(int i=0;i<count;i++){
            itemWidths.put(i,itemContainer.getChildAt(i).getMeasuredWidth());
        }
    }

    public void setIndicatorItemClickListner( IndicatorItemClickListner l) {
        itemClickListener = l;
    }

    /**
     * Captures the index and text at creation, so the reported values are those that were passed
     * to setItems.
     */
    private class ItemClick implements OnClickListener{
        private int position;
        private String text;
        public ItemClick(int position,String text) {
            this.position = position;
            this.text = text;
        }
        public void onClick(View v) {
            if(itemClickListener!=null) {
                itemClickListener.onItemClick(position, text);
            }
        }
    }

}
