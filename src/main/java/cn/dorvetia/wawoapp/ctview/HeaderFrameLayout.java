/*
 * RelativeLayout that consumes every touch event reaching its own onTouchEvent, so touches on its
 * empty areas are not passed on to views behind it. Children still get events first, because
 * interception is left to the superclass.
 */
package cn.dorvetia.wawoapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class HeaderFrameLayout extends RelativeLayout {
    private void init(Context ctx)
    {
    }
    /**
     * The only public constructor, the two-argument form that Android uses when inflating from
     * XML.
     */
    public HeaderFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private HeaderFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private HeaderFrameLayout(Context context) {
        super(context);
        init(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = super.onInterceptTouchEvent(ev);
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true claims the whole gesture, including the down event.
        return true;
    }
}
