/*
 * ImageView drawn inside a circular clip with a white ring on top. draw() records the canvas size
 * and clips to a circle before super.draw(), which calls onDraw(). onDraw() then strokes the ring
 * using the recorded size, so the two must run in this order.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

	private Context context;
	public static int STROKE_WIDTH = 3;
	public static final int STROKE_COLOR = Color.WHITE;
	
	private RectF rect;
	private Paint paint;
	private Path clipPath = new Path();
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private CircleImageView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		rect = new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);//抗锯齿
		// 绘制圆形边框
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dpToPx(context, STROKE_WIDTH));
		rect.set(0f,0f, width, height);
		paint.setColor(STROKE_COLOR);
		canvas.drawArc(rect, 0, 360, false, paint);
	}
	
	int width = -1;
	int height = -1;
	@Override
	public void draw(Canvas canvas) {
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);
		clipPath.reset();
		width = canvas.getWidth();
		height = canvas.getHeight();
		// The centre is the middle of the canvas and the radius is half the width: 100 by 100
		// gives a circle at (50, 50) with radius 50. Integer division drops odd halves.
		clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
		//注意，要实现自定义形状，就要借助Path（路径）的帮助。
		canvas.clipPath(clipPath);
		super.draw(canvas);
	}
	
	public static int dpToPx(Context context, float dp) {
	    // Adds 0.5 before truncating so the result is rounded: 3 dp at density 2.0 gives 6.5,
	    // which becomes 6.
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
