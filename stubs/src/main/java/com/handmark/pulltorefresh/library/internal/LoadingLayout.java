// Stand-in for the pull-to-refresh library's loading layout: the icon shown in the header (or
// footer) while pulling and refreshing; subclasses give the icon and scale it as it is pulled.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public abstract class LoadingLayout extends FrameLayout {

  protected ImageView mHeaderImage;

  /** The icon sits at the edge next to the refreshable view: the bottom of a header, the top of a footer. */
  public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation, TypedArray attrs) {
    super(context);
    mHeaderImage = new ImageView(context);
    mHeaderImage.setImageResource(getDefaultDrawableResId());
    int edge = mode == PullToRefreshBase.Mode.PULL_FROM_END ? Gravity.TOP : Gravity.BOTTOM;
    addView(mHeaderImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        edge | Gravity.CENTER_HORIZONTAL));
  }

  /** scaleOfLayout: the shown height over the height that refreshes on release. */
  public final void onPull(float scaleOfLayout) {
    onPullImpl(scaleOfLayout);
  }

  public void setPullLabel(CharSequence pullLabel) {
    mHeaderImage.setContentDescription(pullLabel);
  }

  protected abstract int getDefaultDrawableResId();

  protected abstract void onPullImpl(float scaleOfLayout);
}
