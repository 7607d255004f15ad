/*
 * A FrameLayout whose height is forced to its width times the fixed 1553/1080 ratio, so it keeps
 * that aspect whatever height the parent offers.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TeacherDetailBgFramLayout extends FrameLayout {

	public TeacherDetailBgFramLayout(Context context) {
		super(context);
	}

	public TeacherDetailBgFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TeacherDetailBgFramLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private int designWidth = 1080;
	private int designHeight = 1553;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// EXACTLY overrides the parent's height spec; e.g. a width of 720 gives a height of 1035
		// after truncation.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				(int) (width * ((float) designHeight / designWidth)),
				MeasureSpec.EXACTLY));
	}

}
