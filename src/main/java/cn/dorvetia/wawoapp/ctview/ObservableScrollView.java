/*
 * A ScrollView that reports each scroll position change to one optional listener, after the
 * ScrollView has handled it.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context) {
		super(context);
	}

	public interface ScrollChangedListener {
		public abstract void onScrollChanged(ObservableScrollView observableScrollView, int l, int t,
				int oldl, int oldt);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// l and t are the new horizontal and vertical offsets, oldl and oldt the previous ones;
		// with no listener set, nothing is reported.
		if (scrollListener != null)
			scrollListener.onScrollChanged(this, l, t, oldl, oldt);
	}

	private ScrollChangedListener scrollListener;

	/**
	 * Replaces any previous listener; passing null stops the callbacks.
	 */
	public void setScrollChangedListener(ScrollChangedListener scrollListener) {
		this.scrollListener = scrollListener;
	}

}
