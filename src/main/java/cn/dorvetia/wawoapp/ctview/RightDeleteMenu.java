/*
 * A swipe-to-reveal row. Child 0 is content filling the width and child 1 is a menu taking
 * menuRatio of it; both shift left by the same translation, 0 when closed and -menuWidth when
 * open. A GestureDetector drives the drag and sums dragDistance, and on release dispatchTouchEvent
 * snaps to one state through setMenuOpen. Once a drag starts, events stop reaching the children
 * for the rest of that gesture.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import cn.dorvetia.wawoapp.R;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class RightDeleteMenu extends LinearLayout {
	ViewGroup menuView;
	private ViewGroup contentView;
	private GestureDetector gestureDetector;

	/**
	 * Default share of the width for the menu, e.g. 432 px on a 1080 px row; a styled float
	 * attribute can replace it.
	 */
	private float menuRatio = 0.4f;
	private float viewWidth = 0;
	float menuWidth = 0;
	boolean opened = false;
	boolean hasScrolled = false;

	private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			if (!notAllowScorll) {

				// Only the first scroll event decides. A mostly vertical move, a leftward move
				// while open, or a rightward move while closed locks the gesture out and lets
				// ancestors intercept again.
				if (!hasScrolled) {
					if (Math.abs(distanceX) < Math.abs(distanceY)) {
						notAllowScorll = true;
						requestDisallowInterceptTouchEvent(false);
						return false;
					} else if (opened&&distanceX>0) {
						notAllowScorll = true;
						requestDisallowInterceptTouchEvent(false);
						return false;
					}else if (!opened&&distanceX<0) {
						notAllowScorll = true;
						requestDisallowInterceptTouchEvent(false);
						return false;
					} 

					// A valid horizontal start asks ancestors not to intercept for the rest of the
					// gesture.
					requestDisallowInterceptTouchEvent(true);
				}
				intercepted = true;

				float translationX = ViewHelper.getTranslationX(menuView)
						- distanceX;
				// Clamp to [-menuWidth, 0]; with menuWidth 432, a translation of -400 and
				// distanceX 50 becomes -450, which is held at -432.
				if (translationX > 0) {
					translationX = 0;
				} else if (Math.abs(translationX) > menuWidth) {
					translationX = -menuWidth;
				}
				dragDistance += distanceX;
				setAllTranslationX(translationX);
				hasScrolled = true;
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			intercepted = false;
			notAllowScorll = false;
			hasScrolled = false;
			dragDistance = 0;
			return intercepted;
		}
	};

	public RightDeleteMenu(Context context) {
		super(context);
		initView(context, null);
	}

	public RightDeleteMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		menuWidth = (int) (viewWidth * menuRatio);

		// Child order is the reverse of LSlidingMenu's: content first, menu second, and both must
		// be ViewGroups.
		contentView = (ViewGroup) getChildAt(0);
		menuView = (ViewGroup) getChildAt(1);

		contentView.getLayoutParams().width = (int) viewWidth;
		menuView.getLayoutParams().width = (int) menuWidth;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public boolean isOpened() {
		return opened;
	}

	public boolean getNotAllowScorll() {
		return notAllowScorll;
	}

	public void setNotAllowScorll(boolean notAllowScorll) {
		this.notAllowScorll = notAllowScorll;
	}

	float dragDistance = 0;
	boolean intercepted = false;
	boolean notAllowScorll = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return intercepted;
	}

	final void setAllTranslationX(float x) {
		ViewHelper.setTranslationX(menuView, x);
		ViewHelper.setTranslationX(contentView, x);
	}

	public boolean dispatchTouchEvent(MotionEvent event) {

		// Snapping runs before the detector sees the release, and any release, even a tap, re-runs
		// the animation to the chosen state. An open menu closes only after a net rightward drag
		// over half the menu (dragDistance below -216 with menuWidth 432). A closed one opens
		// after a net leftward drag of that size.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (opened) {
				if (dragDistance < 0
						&& Math.abs(dragDistance) > menuWidth / 2) {
					setMenuOpen(false, true);
				} else {
					setMenuOpen(true, true);
				}
			} else {
				if (dragDistance > 0
						&& Math.abs(dragDistance) > menuWidth / 2) {
					setMenuOpen(true, true);
				} else {
					setMenuOpen(false, true);
				}
			}
			dragDistance = 0;
			break;
		}

		gestureDetector.onTouchEvent(event);
		// While intercepted, children receive nothing, including the release; intercepted stays
		// true until the next onDown.
		if (!intercepted) {
			super.dispatchTouchEvent(event);
		}
		return true;

	}

	/**
	 * Reads index 0 of the RightDeleteMenu styleable as the ratio, keeping 0.4 when the attribute
	 * is absent.
	 */
	private void initView(Context context, AttributeSet attrs) {
		gestureDetector = new GestureDetector(context, gestureListener);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.RightDeleteMenu, -1, 0);
			menuRatio = ta.getFloat(0, menuRatio);
			ta.recycle();
		}
	}

	/**
	 * opened is set before the 300 ms animations run, so isOpened reports the target at once;
	 * without anim both panes jump straight to it.
	 */
	public void setMenuOpen(final boolean open, boolean anim) {

		this.opened = open;

		if (anim) {
			if (open) {

				ObjectAnimator tranXAnim = ObjectAnimator.ofFloat(menuView,
						"translationX", -menuWidth);
				tranXAnim.setDuration(300);
				tranXAnim.setInterpolator(new DecelerateInterpolator());

				ObjectAnimator tranXAnim2 = ObjectAnimator.ofFloat(contentView,
						"translationX", -menuWidth);
				tranXAnim2.setDuration(300);
				tranXAnim2.setInterpolator(new DecelerateInterpolator());

				tranXAnim.start();
				tranXAnim2.start();

			} else {

				ObjectAnimator tranXAnim = ObjectAnimator.ofFloat(menuView,
						"translationX", 0);
				tranXAnim.setDuration(300);
				tranXAnim.setInterpolator(new DecelerateInterpolator());

				ObjectAnimator tranXAnim2 = ObjectAnimator.ofFloat(contentView,
						"translationX", 0);
				tranXAnim2.setDuration(300);
				tranXAnim2.setInterpolator(new DecelerateInterpolator());

				tranXAnim.start();
				tranXAnim2.start();
			}
		} else {
			if (open) {
				setAllTranslationX(-menuWidth);
			} else {
				setAllTranslationX(0);
			}
		}
	}
}
