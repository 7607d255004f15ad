// Stand-in for the pull-to-refresh library's base view: a vertical strip of header loading layout,
// refreshable view and footer loading layout. Pulling the refreshable view past its start (down)
// or end (up) further than a shown loading layout's height and releasing it, or setRefreshing,
// calls the refresh listener; onRefreshComplete hides the loading layout again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.JsdLoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

  public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean permitsPullFromStart() {
      return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
      return this == PULL_FROM_END || this == BOTH;
    }
  }

  public enum State {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
  }

  public enum Orientation {
    VERTICAL
  }

  public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
  }

  public interface OnRefreshListener2<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
  }

  /** Finger travel per pixel of loading layout shown. */
  private static final float FRICTION = 2.0f;
  /** Height of a refreshing loading layout; a pull must show this much to refresh on release. */
  private static final int REFRESH_HEIGHT_DP = 60;

  private final T mRefreshableView;
  private final JsdLoadingLayout mHeaderLayout;
  private final JsdLoadingLayout mFooterLayout;
  private final int mRefreshHeight;
  private final int mTouchSlop;

  private Mode mMode = Mode.PULL_FROM_START;
  /** The end being pulled or refreshing: PULL_FROM_START (header) or PULL_FROM_END (footer). */
  private Mode mCurrentMode = Mode.PULL_FROM_START;
  private State mState = State.RESET;
  private OnRefreshListener<T> mOnRefreshListener;
  private OnRefreshListener2<T> mOnRefreshListener2;
  private PushViewScollListener mPushViewScollListener;

  private float mInitialY;
  private boolean mIsBeingDragged;

  public PullToRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    mRefreshHeight = Math.round(REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density);
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    // no ptr* attribute is read, so the loading layouts get no TypedArray
    mHeaderLayout = new JsdLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
    mFooterLayout = new JsdLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
    mRefreshableView = createRefreshableView(context, attrs);
    super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    super.addView(mFooterLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
  }

  /** The inner view, built with this view's XML attributes (so list/grid attributes reach it). */
  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  public final T getRefreshableView() {
    return mRefreshableView;
  }

  /** Children declared inside this view in XML go into the refreshable view. */
  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    ((ViewGroup) mRefreshableView).addView(child, index, params);
  }

  public final void setMode(Mode mode) {
    mMode = mode;
  }

  public final Mode getMode() {
    return mMode;
  }

  public final void setOnRefreshListener(OnRefreshListener<T> listener) {
    mOnRefreshListener = listener;
    mOnRefreshListener2 = null;
  }

  public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
    mOnRefreshListener2 = listener;
    mOnRefreshListener = null;
  }

  /** Told the mode, state, shown height and its range (0 to the refresh height) while pulling. */
  public final void setPushViewScollListener(PushViewScollListener listener) {
    mPushViewScollListener = listener;
  }

  /**
   * Enters the refreshing state at the end the mode pulls from (the start unless PULL_FROM_END),
   * showing its loading layout when showLayout is true, and calls the refresh listener.
   */
  public final void setRefreshing(boolean showLayout) {
    if (mState == State.REFRESHING || mMode == Mode.DISABLED) {
      return;
    }
    startRefreshing(mMode.permitsPullFromStart() ? Mode.PULL_FROM_START : Mode.PULL_FROM_END, showLayout);
  }

  /** Ends the refreshing state; does nothing when not refreshing. */
  public final void onRefreshComplete() {
    if (mState != State.REFRESHING) {
      return;
    }
    loadingLayout(mCurrentMode).onReFreshComplete();
    reset();
  }

  private void startRefreshing(Mode end, boolean showLayout) {
    mCurrentMode = end;
    mState = State.REFRESHING;
    JsdLoadingLayout layout = loadingLayout(end);
    setLayoutHeight(layout, showLayout ? mRefreshHeight : 0);
    layout.onfreshing();
    if (mOnRefreshListener != null) {
      mOnRefreshListener.onRefresh(this);
    } else if (mOnRefreshListener2 != null) {
      if (end == Mode.PULL_FROM_START) {
        mOnRefreshListener2.onPullDownToRefresh(this);
      } else {
        mOnRefreshListener2.onPullUpToRefresh(this);
      }
    }
  }

  private void reset() {
    mState = State.RESET;
    mIsBeingDragged = false;
    setLayoutHeight(mHeaderLayout, 0);
    setLayoutHeight(mFooterLayout, 0);
  }

  private JsdLoadingLayout loadingLayout(Mode end) {
    return end == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
  }

  private static void setLayoutHeight(View layout, int height) {
    ViewGroup.LayoutParams params = layout.getLayoutParams();
    if (params.height != height) {
      params.height = height;
      layout.setLayoutParams(params);
    }
  }

  /** True when the refreshable view cannot scroll further in direction (-1 up, 1 down). */
  private boolean isReadyForPull(int direction) {
    if (mRefreshableView instanceof AbsListView) {
      AbsListView list = (AbsListView) mRefreshableView;
      Adapter adapter = list.getAdapter();
      return adapter == null || adapter.isEmpty() || !list.canScrollList(direction);
    }
    return !mRefreshableView.canScrollVertically(direction);
  }

  private boolean pullAllowed() {
    return mMode != Mode.DISABLED && mState != State.REFRESHING;
  }

  /** Starts a drag once the finger has moved past the touch slop toward an end that may be pulled. */
  private void checkStartDrag(float y) {
    float diff = y - mInitialY;
    if (Math.abs(diff) <= mTouchSlop) {
      return;
    }
    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPull(-1)) {
      mCurrentMode = Mode.PULL_FROM_START;
    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPull(1)) {
      mCurrentMode = Mode.PULL_FROM_END;
    } else {
      return;
    }
    mIsBeingDragged = true;
    mInitialY = y;
    mState = State.PULL_TO_REFRESH;
  }

  private void pullTo(float y) {
    float diff = mCurrentMode == Mode.PULL_FROM_START ? y - mInitialY : mInitialY - y;
    int shown = Math.round(Math.max(diff, 0f) / FRICTION);
    JsdLoadingLayout layout = loadingLayout(mCurrentMode);
    setLayoutHeight(layout, shown);
    layout.onPull(shown / (float) mRefreshHeight);
    mState = shown >= mRefreshHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
    if (mPushViewScollListener != null) {
      mPushViewScollListener.onScoll(mCurrentMode, mState, shown, 0, mRefreshHeight);
    }
  }

  private void release() {
    mIsBeingDragged = false;
    if (mState == State.RELEASE_TO_REFRESH) {
      startRefreshing(mCurrentMode, true);
    } else {
      reset();
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (!pullAllowed()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mInitialY = event.getY();
        mIsBeingDragged = false;
        break;
      case MotionEvent.ACTION_MOVE:
        if (!mIsBeingDragged) {
          checkStartDrag(event.getY());
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mIsBeingDragged = false;
        break;
    }
    return mIsBeingDragged;
  }

  /** Gets the whole gesture when no child takes it (e.g. an empty list), else the rest once intercepted. */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!pullAllowed()) {
      return false;
    }
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mInitialY = event.getY();
        mIsBeingDragged = false;
        return true;
      case MotionEvent.ACTION_MOVE:
        if (!mIsBeingDragged) {
          checkStartDrag(event.getY());
        }
        if (mIsBeingDragged) {
          pullTo(event.getY());
        }
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (mIsBeingDragged) {
          release();
        }
        return true;
    }
    return false;
  }
}
