/*
 * A layout that drags a menu pane and a content pane together by giving both the same horizontal
 * translation, from 0 with the menu shown to -menuWidth with it hidden. Every event goes through a
 * GestureDetector whose listener moves the panes during a drag and sums dragDistance. After a
 * fling, or otherwise at the release check in dispatchTouchEvent, the layout settles on one state
 * through setMenuOpen. The per-gesture flags are reset in onDown.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class LSlidingMenu extends LinearLayout {
	/**
	 * With a 1080 px wide view the menu gets 810 px.
	 */
	private static float menuRatio = 0.75f;
	ViewGroup menuView;
	private ViewGroup contentView;
	private GestureDetector gestureDetector;

	private float viewWidth = 0;
	float menuWidth = 0;
	boolean opened = true;
	boolean hasScrolled = false;
	boolean flinged = false;

	private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			if (!notAllowScorll) {

				// The first scroll event of a gesture decides its direction: if it is more
				// vertical than horizontal, the gesture is locked out until the next onDown.
				if (!hasScrolled && Math.abs(distanceX) < Math.abs(distanceY)) {
					notAllowScorll = true;
					return false;
				}

				intercepted = true;
				float translationX = ViewHelper.getTranslationX(menuView)
						- distanceX;
				// Clamp to [-menuWidth, 0]; with menuWidth 540, translation -500 and distanceX 80
				// gives -580, which is held at -540.
				if (translationX > 0) {
					translationX = 0;
				} else if (Math.abs(translationX) > menuWidth) {
					translationX = -menuWidth;
				}
				// distanceX is positive when the finger moves left, so a positive total means a
				// drag toward closing.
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
			flinged = false;
			dragDistance =0;
			return intercepted;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			boolean flinged = false;
			if (!notAllowScorll) {
				if (opened) {
					// A leftward fling faster than 3000 px/s closes; a slower or rightward fling
					// keeps the menu open.
					if (velocityX < 0 && Math.abs(velocityX) > 3000) {
						setMenuOpen(false,true);
					} else {
						setMenuOpen(true,true);
					}
				} else {
					if (velocityX > 0 && Math.abs(velocityX) > 3000) {
						setMenuOpen(true,true);
					} else {
						setMenuOpen(false,true);
					}
				}
				// Tells dispatchTouchEvent that this release is already settled, so it does not
				// snap a second time.
				LSlidingMenu.this.flinged = true;
				flinged = true;
			}
			return flinged;
		}
	};

	public LSlidingMenu(Context context) {
		super(context);
		initGestureDetector(context);
	}

	public LSlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		menuWidth = (int) (viewWidth * menuRatio);
		// Child 0 is the menu and child 1 the content, and both must be ViewGroups; their widths
		// are set before the LinearLayout pass measures them.
		menuView = (ViewGroup) getChildAt(0);
		contentView = (ViewGroup) getChildAt(1);
		menuView.getLayoutParams().width = (int) menuWidth;
		contentView.getLayoutParams().width = (int) viewWidth;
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

		// The detector runs before the release check so that onFling, fired on ACTION_UP, has
		// already set flinged.
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!flinged) {
				if (opened) {
					// Without a fling, the release snaps by distance. An open menu closes only
					// after a net leftward drag over half the menu, e.g. above 270 px with
					// menuWidth 540. A closed one opens after a rightward drag of that size.
					if (dragDistance > 0
							&& dragDistance > menuWidth / 2) {
						setMenuOpen(false,true);
					} else {
						setMenuOpen(true,true);
					}
				} else {
					if (dragDistance < 0
							&& Math.abs(dragDistance) > menuWidth / 2) {
						setMenuOpen(true,true);
					} else {
						setMenuOpen(false,true);
					}
				}
				dragDistance = 0;
			}
			break;
		}

		// Children still get the event; once onScroll sets intercepted, onInterceptTouchEvent
		// takes the rest of the gesture from them.
		super.dispatchTouchEvent(event);
		return true;

	}

	private void initGestureDetector(Context context) {

		gestureDetector = new GestureDetector(context, gestureListener);
	}

	/**
	 * opened changes at once, before the 300 ms decelerating animations of both panes end; with
	 * anim false the translation jumps straight to the target.
	 */
	public void setMenuOpen(final boolean open,boolean anim) {

		this.opened = open;
		if(anim){
			if (open) {
						ObjectAnimator tranXAnim = ObjectAnimator
								.ofFloat(menuView, "translationX", 0);
						tranXAnim.setDuration(300);
						tranXAnim.setInterpolator(new DecelerateInterpolator());

						ObjectAnimator tranXAnim2 = ObjectAnimator
								.ofFloat(contentView, "translationX", 0);
						tranXAnim2.setDuration(300);
						tranXAnim2.setInterpolator(new DecelerateInterpolator());

						tranXAnim.start();
						tranXAnim2.start();
					
			} else {
				
						ObjectAnimator tranXAnim = ObjectAnimator
								.ofFloat(menuView, "translationX", -menuWidth);
						tranXAnim.setDuration(300);
						tranXAnim.setInterpolator(new DecelerateInterpolator());

						ObjectAnimator tranXAnim2 = ObjectAnimator
								.ofFloat(contentView, "translationX",-menuWidth);
						tranXAnim2.setDuration(300);
						tranXAnim2.setInterpolator(new DecelerateInterpolator());

						tranXAnim.start();
						tranXAnim2.start();
			}
	}else{
		if (open) {
			setAllTranslationX(0);
		} else {
			setAllTranslationX(-menuWidth);
		}
	}
	}
}
