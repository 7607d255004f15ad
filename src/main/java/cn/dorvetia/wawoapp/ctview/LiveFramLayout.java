/*
 * A FrameLayout whose height always follows its width at a 226:366 ratio, whatever height its
 * parent offers.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveFramLayout extends FrameLayout {
	private int designWidth=366;
	private int designHeight=226;
	public LiveFramLayout(Context context) {
		super(context);
	}

	public LiveFramLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LiveFramLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	 @Override  
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	    {  
	        int width = MeasureSpec.getSize(widthMeasureSpec);  
	        // Width 732 gives 732 × 226 / 366 = 452, truncated to an int and imposed as an exact
	        // height in place of the incoming spec.
	        int height = (int) (width * ((float)designHeight/(float)designWidth));  
	        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);  
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
	    }  

}
