/*
 * A FrameLayout that sizes itself either to the screen size given by ViewUtils or, normally, to a
 * fixed width-to-height ratio taken from XML attributes, 16:9 by default. setFullScreen switches
 * between the two modes and triggers a new layout.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.util.ViewUtils;

public class ScaleFramLayout extends FrameLayout {
	private int widthScale = DEFAULT_WIDTH_SCALE;
	private int heightScale = DEFAULT_HEIGHT_SCALE;
	private boolean fullScreen = false;
	/**
	 * Kept for the ViewUtils screen-size calls in onMeasure.
	 */
	private Context context;
	private static final int DEFAULT_WIDTH_SCALE = 16;
	private static final int DEFAULT_HEIGHT_SCALE = 9;

	public ScaleFramLayout(Context context) {
		super(context);
		initAttributes(context, null, -1);
	}

	public ScaleFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, -1);
	}

	public ScaleFramLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In full-screen mode both parent specs are ignored and exact screen dimensions are used.
		if (fullScreen) {
			super.onMeasure(
					MeasureSpec.makeMeasureSpec(ViewUtils.getScreenWidth(context),
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(ViewUtils.getScreenHeight(context),
							MeasureSpec.EXACTLY));
		}else {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Width 1080 at 16:9 gives 1080 × 9 / 16 = 607.5, truncated to 607.
			int height = (int) (width * ((float) heightScale / (float) widthScale));
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		// A layout is requested only when the mode actually changes.
		if (this.fullScreen != fullScreen) {
			this.fullScreen = fullScreen;
			requestLayout();
		}
	}

	public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ScaleFramLayout, defStyle, 0);

			// Index 0 is the width part and index 1 the height part of the ratio; a missing value
			// keeps 16 or 9.
			widthScale = ta.getInt(0, DEFAULT_WIDTH_SCALE);
			heightScale = ta.getInt(1, DEFAULT_HEIGHT_SCALE);

			ta.recycle();
		}
	}
}
