/*
 * A layout that grows taller than its parent by the height of its image_layout child and moves
 * through that extra range by changing its own scrollY, between 0 and imageHeight. Touches pass
 * through a GestureDetector in both onInterceptTouchEvent and onTouchEvent. A handled vertical
 * scroll makes the interception take the gesture from the children, and on release the position
 * snaps to one end by animation.
 */
package cn.dorvetia.wawoapp.ctview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.dorvetia.wawoapp.R;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class ScollLockLayout extends LinearLayout {

	private GestureDetector gestureDetector;

	private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {

		private boolean allowScroll = true;

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			// A scroll is handled only when the drag started outside the image or image dragging
			// is allowed, is not mostly horizontal, and scrollContentBy actually moved. With a
			// ChildScorll set, its offset also decides whether a downward drag at scrollY ==
			// imageHeight is handled.
			return (allowImageScroll || allowScroll)
					&& (childScroll == null
							|| getScrollY() != imageHeight
							|| !(distanceY < 0) || childScroll.getScrollOffset() != 0)
					&& !(Math.abs(distanceX) > Math.abs(distanceY)) && scrollContentBy((int) distanceY);
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Compares the touch in content coordinates: with scrollY 100 and imageHeight 300, a
			// touch at y 150 lies at 250, inside the image.
			if (e.getY() + ViewHelper.getScrollY(ScollLockLayout.this) < imageHeight) {
				allowScroll = false;
			}else {
				allowScroll = true;
			}
			consumed = false;
			
			// Returning false leaves the DOWN event to the children.
			return false;
		}
	};
	public static final int SNAP_OFFSET = 55;

	public ScollLockLayout(Context context) {
		super(context);
		initGestureDetector(context);
	}

	public interface ChildScorll {
		/**
		 * 
		 * @return 子视图当前的滚动距离,为0时外层才可下拉
		 */
		int getScrollOffset();
	}

	ChildScorll childScroll;

	public void setChildScorll(ChildScorll childScroll) {
		this.childScroll = childScroll;
	}

	public ScollLockLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector(context);
	}

	boolean consumed = false;
	int imageHeight = 0;
	boolean allowImageScroll = true;

	public boolean isAllowImageScroll() {
		return allowImageScroll;
	}

	public void setAllowImageScorll(boolean allowImageScroll) {
		this.allowImageScroll = allowImageScroll;
	}

	public boolean scrollContentBy(int dy) {

		// At either end, a push further out returns false, so the detector reports nothing and the
		// children keep the event.
		if (getScrollY() == 0 && dy < 0)
			return false;
		if (getScrollY() == imageHeight && dy > 0)
			return false;

		int newScrollY = getScrollY() + dy;

		// Clamp to [0, imageHeight]; scrollY 100 with dy 250 and imageHeight 300 ends at 300.
		if (newScrollY < 0)
			newScrollY = 0;
		if (newScrollY > imageHeight)
			newScrollY = imageHeight;

		ViewHelper.setScrollY(ScollLockLayout.this, newScrollY);

		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		View imageLayout = getImageChild();

		measureChild(imageLayout, widthMeasureSpec, heightMeasureSpec);
		imageHeight = imageLayout.getMeasuredHeight();

		// 1000 px offered with a 300 px image gives an exact 1300 px, leaving 300 px to scroll
		// through.
		int expandHeight = MeasureSpec.getSize(heightMeasureSpec)
				+ imageHeight;
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(expandHeight,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private View getImageChild() {

		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getId() == R.id.image_layout)
				return child;
		}

		// Throws when no child has the id image_layout, so that child is required.
		throw new RuntimeException("没有发现imageLayout");
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		consumed = gestureDetector.onTouchEvent(ev);
		return consumed;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		consumed = gestureDetector.onTouchEvent(ev);

		if (ev.getAction() == MotionEvent.ACTION_UP) {

			// On release, scrolling past half the image height snaps to imageHeight, otherwise to
			// 0; with imageHeight 300, scrollY 160 snaps to 300 and 150 snaps to 0.
			if (getScrollY() > imageHeight / 2) {
				expand();
			} else {
				collapse();
			}
		}

		return super.onTouchEvent(ev);
	}

	private ObjectAnimator expandAnimator;
	private ObjectAnimator collapseAnimator;

	public void expand() {
		expandAnimator = ObjectAnimator.ofInt(ScollLockLayout.this, "scrollY",
				getScrollY(), imageHeight);
		expandAnimator.setCurrentPlayTime(200);
		expandAnimator.start();
	}

	public void collapse() {

		collapseAnimator = ObjectAnimator.ofInt(ScollLockLayout.this,
				"scrollY", getScrollY(), 0);
		collapseAnimator.setCurrentPlayTime(200);
		collapseAnimator.start();
	}

	private void initGestureDetector(Context context) {

		gestureDetector = new GestureDetector(context, gestureListener);
	}
}
