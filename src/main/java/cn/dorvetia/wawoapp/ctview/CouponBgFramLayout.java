/*
 * Keeps a RelativeLayout at a fixed height-to-width ratio. onMeasure ignores the parent's height
 * spec and forces an exact height of width times referenceHeight over referenceWidth.
 * setReferenceSize swaps the ratio used from the next measure pass on.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 固定背景图高宽比的RelativeLayout
 */
public class CouponBgFramLayout extends RelativeLayout {
    private int referenceWidth = 472;
    private int referenceHeight = 144;

    public CouponBgFramLayout(Context context) {
        super(context);
    }

    public CouponBgFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponBgFramLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is truncated to an int; with the default 472:144 ratio, a width of 944 px
        // gives exactly 944 * 144 / 472 = 288 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * (referenceHeight / (float)referenceWidth)),
                        MeasureSpec.EXACTLY));
    }

    public void setReferenceSize(int width,int height) {
        this.referenceWidth = width;
        this.referenceHeight = height;
    }


}
