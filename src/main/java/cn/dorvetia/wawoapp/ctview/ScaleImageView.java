/*
 * An ImageView sized like ScaleFramLayout. In full-screen mode it takes the screen size from
 * ViewUtils; otherwise its height comes from the given width and a width:height ratio, 16:9 unless
 * XML attributes or the setters change it.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.dorvetia.wawoapp.R;
import cn.dorvetia.wawoapp.util.ViewUtils;

public class ScaleImageView extends ImageView {
	private boolean fullScreen = false;
	private boolean keepRatio = false;
	private Context context;

	private int widthScale = DEFAULT_WIDTH_SCALE;
	private int heightScale = DEFAULT_HEIGHT_SCALE;
	private static final int DEFAULT_WIDTH_SCALE = 16;
	private static final int DEFAULT_HEIGHT_SCALE = 9;

	public ScaleImageView(Context context) {
		super(context);
		initAttributes(context, null, -1);
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, -1);
	}

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (fullScreen) {
			super.onMeasure(
					MeasureSpec.makeMeasureSpec(ViewUtils.getScreenWidth(context),
							MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(ViewUtils.getScreenHeight(context),
							MeasureSpec.EXACTLY));
		} else {
			// The width spec passes through unchanged; width 720 with ratio 4:3 gives an exact
			// height of 720 × 3 / 4 = 540.
			super.onMeasure(
					widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(keepRatio ? (int) (MeasureSpec
							.getSize(widthMeasureSpec) * ((float) heightScale / (float) widthScale))
							: (int) (MeasureSpec.getSize(widthMeasureSpec) * ((float) heightScale / (float) widthScale)),
							MeasureSpec.EXACTLY));

		}
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
		// Unlike ScaleFramLayout, this requests a layout on every call, even when the value is
		// unchanged.
		requestLayout();
	}

	/**
	 * No layout is requested here, so a new ratio takes effect only at the next measure pass.
	 */
	public void setWidthScale(int widthScale) {
		this.widthScale = widthScale;
	}

	public void setHeightScale(int heightScale) {
		this.heightScale = heightScale;
	}

	public void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;

		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs,
					R.styleable.ScaleImageView, defStyle, 0);

			// Indices 0 and 1 hold the ratio parts and index 2 the keepRatio flag, each falling
			// back to its default.
			widthScale = ta.getInt(0, DEFAULT_WIDTH_SCALE);
			heightScale = ta.getInt(1, DEFAULT_HEIGHT_SCALE);
			keepRatio = ta.getBoolean(2, false);

			ta.recycle();
		}
	}
}
