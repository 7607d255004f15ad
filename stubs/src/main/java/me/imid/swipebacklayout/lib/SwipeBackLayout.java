// Stand-in for the swipe-back library's layout: holds an activity's content; where the gesture is
// enabled, a drag that starts at a tracked edge (left) slides the content along, and released past
// a third of the width it finishes the activity, else the content slides back.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Slides the first child right with a drag that starts within 20dp of the left edge, finishing the
 * activity if released past 30% of the width. Other edge flags are ignored and the content jumps
 * into place, unlike the library, which also tracks other edges and animates the slide.
 */
public class SwipeBackLayout extends FrameLayout {

  public static final int EDGE_LEFT = 1;

  /** Width of the strip along the edge where a drag may start. */
  private static final int EDGE_SIZE_DP = 20;
  private static final float FINISH_FRACTION = 0.3f;

  private final Activity mActivity;
  private final int mEdgeSize;
  private final int mTouchSlop;
  private boolean mEnableGesture = true;
  private int mEdgeFlags = EDGE_LEFT;

  private float mDownX;
  private float mDownY;
  private boolean mTracking;
  private boolean mDragging;

  public SwipeBackLayout(Activity activity) {
    super(activity);
    mActivity = activity;
    mEdgeSize = Math.round(EDGE_SIZE_DP * getResources().getDisplayMetrics().density);
    mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
  }

  public void setEnableGesture(boolean enable) {
    mEnableGesture = enable;
  }

  public void setEdgeTrackingEnabled(int edgeFlags) {
    mEdgeFlags = edgeFlags;
  }

  private boolean gestureOn() {
    return mEnableGesture && (mEdgeFlags & EDGE_LEFT) != 0 && getChildCount() > 0;
  }

  private void track(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mDownX = event.getX();
        mDownY = event.getY();
        mTracking = mDownX <= mEdgeSize;
        mDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        float dx = event.getX() - mDownX;
        if (mTracking && !mDragging && dx > mTouchSlop && dx > Math.abs(event.getY() - mDownY)) {
          mDragging = true;
        }
        break;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!gestureOn()) {
      return false;
    }
    track(event);
    int action = event.getActionMasked();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      mTracking = false;
      mDragging = false;
    }
    return mDragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!gestureOn()) {
      return false;
    }
    track(event);
    View content = getChildAt(0);
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        return mTracking;
      case MotionEvent.ACTION_MOVE:
        if (mDragging) {
          content.setTranslationX(Math.max(0f, event.getX() - mDownX));
        }
        return mTracking;
      case MotionEvent.ACTION_UP:
        if (mDragging && event.getX() - mDownX > getWidth() * FINISH_FRACTION) {
          content.setTranslationX(getWidth());
          mActivity.finish();
        } else {
          content.setTranslationX(0f);
        }
        mTracking = false;
        mDragging = false;
        return true;
      case MotionEvent.ACTION_CANCEL:
        content.setTranslationX(0f);
        mTracking = false;
        mDragging = false;
        return true;
    }
    return false;
  }
}
