/*
 * Pull-to-refresh header that scales its icon with the pull distance and, while refreshing,
 * alternates between two drawables. onfreshing clears stoped and posts an IconToggleRunnable,
 * which keeps reposting itself every 100 ms. onReFreshComplete sets stoped so the next run exits,
 * and restores the first frame. The runnable and this class share the package-visible stoped and
 * curentResid fields.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class JsdLoadingLayout extends LoadingLayout
{

    protected void onLoadingDrawableSet(Drawable drawable)
    {
    }

    protected void onPullImpl(float f)
    {
        // Only fractions strictly between 0 and 1 rescale the icon, so at f = 0.5 it is drawn at
        // half size and at f >= 1 it keeps its last scale.
        if(f > 0.0F && f < 1.0F)
        {
            mHeaderImageMatrix.setScale(f, f);
            mHeaderImage.setImageMatrix(mHeaderImageMatrix);
        }
    }

    protected void pullToRefreshImpl()
    {
    }

    protected void refreshingImpl()
    {
    }

    protected void releaseToRefreshImpl()
    {
    }

    protected void resetImpl()
    {
    }

    public void onfreshing()
    {
        stoped = false;
        postDelayed(delayRunnable, 100L);
    }

    public void onReFreshComplete()
    {
        stoped = true;
        mHeaderImage.setImageResource(getDefaultDrawableResId());
        curentResid = getDefaultDrawableResId();
    }

    public void setPullLabel(CharSequence label)
    {
        super.setPullLabel(label);
    }

    protected int getDefaultDrawableResId()
    {
        return resid[0];
    }

    public JsdLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs)
    {
        super(context, mode, orientation, attrs);
        curentResid = resid[0];
        stoped = true;
        delayRunnable = new IconToggleRunnable(this);
        // The MATRIX scale type is needed for setImageMatrix to affect drawing.
        mHeaderImage.setScaleType(ImageView.ScaleType.MATRIX);
        mHeaderImageMatrix = new Matrix();
        mHeaderImage.setImageMatrix(mHeaderImageMatrix);
    }

    private static final int delay = 100;
    static final int resid[] = {
        R.drawable.jsd_pull_ico_1, R.drawable.jsd_pull_ico_2
    };
    boolean stoped;
    Runnable delayRunnable;
    private final Matrix mHeaderImageMatrix;
    int curentResid;

}
