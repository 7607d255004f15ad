/*
 * Row of indicator dots that marks one selected position. setCountAndCurrent rebuilds the row,
 * wrapping each dot image in a fixed-size square cell and recording the dots in dotViews in
 * display order. setCurrentIndex then only swaps bitmaps and plays a short grow-in scale animation
 * on the new dot. The two dot bitmaps are decoded once in the constructor and shared by every dot,
 * and setCurrentIndex does nothing until a row has been built.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.util.ScreenUtils;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

public class DootView extends LinearLayout {
    private static final int DOT_SIZE_DP = 16;

    private Context context;
    /**
     * Holds the dot ImageViews in the same order as the cells added to this layout, so index i
     * here is dot i on screen.
     */
    private ArrayList<ImageView> dotViews = new ArrayList<ImageView>(0);
    private int currentIndex;

    private int dotSizePx;
    private Bitmap selectedBitmap;
    private Bitmap unselectedBitmap;
    /**
     * Set by setCountAndCurrent; setCurrentIndex checks it and does nothing before the first row
     * is built.
     */
    private boolean initialized = false;
    /**
     * Kept so that a running animation can be ended before a new one starts.
     */
    private AnimatorSet animatorSet;

    public DootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(HORIZONTAL);

        // Each dot cell is a square of 16 dp, converted to pixels for the current screen.
        dotSizePx = ScreenUtils.dpToPx(context, DOT_SIZE_DP);
        selectedBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_ad_yellow);
        unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ad_gray);
    }

    public void setCount(int totalCount) {
        setCountAndCurrent(totalCount,0);
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    public void setCountAndCurrent(int totalCount, int currentSelect) {
        // currentSelect is accepted from 0 up to and including totalCount; a negative value or one
        // above totalCount throws.
        if(currentSelect > totalCount||currentSelect<0) {
            throw new RuntimeException("currentSelect<totalCount或者currentSelect<1");
        }
        this.currentIndex = currentSelect;
        // Clears both the tracked dots and the child views, so repeated calls replace the row
        // instead of appending to it.
        dotViews.clear();
        removeAllViews();
        for(int i=0; i< totalCount; i++) {
            RelativeLayout root = new RelativeLayout(context);
            // The cell has a fixed square size while the image inside wraps its bitmap and is
            // centred, so bitmaps of any size sit in the middle of equal slots.
            LinearLayout.LayoutParams rootParams = new LayoutParams(dotSizePx,dotSizePx);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView iv = new ImageView(context);
            if (i==currentSelect){
                iv.setImageBitmap(selectedBitmap);
                root.addView(iv,params);
            }else{
                iv.setImageBitmap(unselectedBitmap);
                root.addView(iv,params);
            }
            addView(root,rootParams);
            dotViews.add(iv);
        }
        initialized = true;
    }

    public void setCurrentIndex(int currentSelect) {
        if(initialized){
            currentIndex = currentSelect;

            for (ImageView dotView: dotViews) {
                dotView.setImageBitmap(unselectedBitmap);
            }
            // All dots are reset first, so the previously selected one goes grey without tracking
            // which it was; currentSelect must be a valid list index or get throws.
            dotViews.get(currentSelect).setImageBitmap(selectedBitmap);

           //动画
            ImageView selectedDot = dotViews.get(currentSelect);
            ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(selectedDot,"scaleX",0.25f,1);
            ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(selectedDot, "scaleY", 0.25f, 1);

            // Ending a running set jumps its dot to the final scale of 1, so a fast second call
            // cannot leave the previous dot shrunk.
            if(animatorSet!=null&&animatorSet.isRunning()){
                animatorSet.end();
                animatorSet = null;
            }
            animatorSet = new AnimatorSet();
            animatorSet.play(scaleXAnimation).with(scaleYAnimation);
            // Both axes grow together from 25% to full size in 100 ms.
            animatorSet.setDuration(100);
            animatorSet.start();

        }
    }
}
