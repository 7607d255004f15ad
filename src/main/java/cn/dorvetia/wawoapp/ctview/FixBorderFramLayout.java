/*
 * FrameLayout held to a ratioWidth:ratioHeight aspect, 16:9 by default. With fixHeight true it
 * keeps the parent's height spec and derives an exact width from it. With fixHeight false it keeps
 * the width spec and derives an exact height. setFixHeight and setRatio only change the fields
 * read at the next measure.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 固定背景图高宽比的FrameLayout
 */
public class FixBorderFramLayout extends FrameLayout {
    private boolean fixHeight = true;
    private int ratioWidth = 16;
    private int ratioHeight = 9;

    public FixBorderFramLayout(Context context) {
        super(context);
    }

    public FixBorderFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixBorderFramLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixHeight) {
            // Height drives width: a 540 px height at 16:9 gives 540 * 16 / 9 = 960 px.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * (ratioWidth/ (float) ratioHeight)),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // Width drives height: 1080 px at 16:9 gives 607.5, truncated to 607 px.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * (ratioHeight/ (float)ratioWidth)),
                            MeasureSpec.EXACTLY));
        }
    }

    public void setFixHeight(boolean fixHeight) {
        this.fixHeight = fixHeight;
    }

    public void setRatio(int width ,int height){
        this.ratioWidth = width;
        this.ratioHeight = height;
    }
}
