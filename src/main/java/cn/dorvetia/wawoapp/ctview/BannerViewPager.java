/*
 * ViewPager whose height is always derived from its measured width, keeping a 640 by 296 aspect
 * ratio.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BannerViewPager extends ViewPager {

	public BannerViewPager(Context context) {
		super(context);
	}
	
	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private static final int IMAGE_WIDTH = 640;
	private static final int IMAGE_HEIGHT = 296;
	
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Ignores the incoming height spec: a width of 1080 gives 296/640 × 1080 = 499.5, which is
		// truncated to 499.
		int height = (int) (IMAGE_HEIGHT * 1.0f / IMAGE_WIDTH * View.MeasureSpec.getSize(widthMeasureSpec));
		heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
