/*
 * A plain View that draws the vpb drawable resource in a fixed 30×30 pixel square at its top-left
 * corner on each draw pass; measuring is left to View's default.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.dorvetia.wawoapp.R;

public class Vpb extends View {

	public Vpb(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawable(context);
	}

	public Vpb(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawable(context);
	}

	public Vpb(Context context) {
		super(context);
		initDrawable(context);
	}

	private Drawable icon;
	private Rect bounds;

	private void initDrawable(Context context) {
		icon = context.getResources().getDrawable(R.drawable.vpb);
		// These are raw pixel bounds, so the drawn size does not scale with screen density.
		bounds = new Rect(0, 0, 30, 30);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Bounds are reapplied before every draw because a Drawable renders into whatever bounds
		// it last received.
		icon.setBounds(bounds);
		icon.draw(canvas);

	}
}
