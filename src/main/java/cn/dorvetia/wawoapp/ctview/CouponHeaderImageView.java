/*
 * Image view whose height comes from its width by the ratio referenceHeight/referenceWidth, 453:8
 * by default, and setReferenceSize changes that ratio for later measure passes.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CouponHeaderImageView extends ImageView {
    private int referenceWidth = 453;
    private int referenceHeight = 8;

    public CouponHeaderImageView(Context context) {
        super(context);
    }

    public CouponHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CouponHeaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height the parent offers is dropped; for example, a 906 px width yields 906 * 8 /
        // 453 = 16 px of exact height.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * (referenceHeight / (float)referenceWidth)),
                        MeasureSpec.EXACTLY));
    }

    public void setReferenceSize(int width,int height) {
        this.referenceWidth = width;
        this.referenceHeight = height;
    }

}
