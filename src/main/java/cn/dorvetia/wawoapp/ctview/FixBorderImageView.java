/*
 * Image view that measures in two modes to keep an aspect ratio. fixHeight picks whether height or
 * width comes from the parent, and the other side is computed from ratioWidth:ratioHeight, which
 * is 16:9 unless setRatio changes it.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FixBorderImageView extends ImageView {
    private boolean fixHeight = true;
    private int ratioWidth = 16;
    private int ratioHeight = 9;

    public FixBorderImageView(Context context) {
        super(context);
    }

    public FixBorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixBorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFixHeight(boolean fixHeight) {
        this.fixHeight = fixHeight;
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixHeight) {
            // Only the size of the height spec is used for the width, and the height spec itself
            // is passed on unchanged; for example, 90 px tall at 16:9 gives a 160 px width forced
            // as EXACTLY.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * (ratioWidth/ (float)ratioHeight)),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // With a 320 px width, the height becomes 320 * 9 / 16 = 180 px.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * (ratioHeight/ (float)ratioWidth)),
                            MeasureSpec.EXACTLY));
        }
    }

    public void setRatio(int width ,int height){
        this.ratioWidth = width;
        this.ratioHeight = height;
    }
}
