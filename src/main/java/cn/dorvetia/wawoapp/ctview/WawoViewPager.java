/*
 * A ViewPager that passes every touch event to the normal pager handling and also to a
 * GestureDetector, then reports the event as consumed regardless of the pager's own result.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class WawoViewPager extends ViewPager {
	
	public WawoViewPager(Context context) {
		this(context,null);
	}

	public WawoViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
		// Field initializers run before this line, so gestureListener is already assigned when the
		// detector is built.
		gestureDetector = new GestureDetector(context, gestureListener);
	}
	
	private GestureDetector gestureDetector;
	private  GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(final MotionEvent e) {
			return super.onDown(e);
		}
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			
			return false;
		}
	};

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		super.dispatchTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		// Returning true keeps the rest of each gesture routed to this pager.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	
	
}
