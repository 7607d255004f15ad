/*
 * A horizontally scrolling drawer: its single LinearLayout child holds a menu and a content panel
 * side by side. onMeasure sizes the menu to 75% of the available width and the content to the full
 * width, onLayout then scrolls so only the content shows, and touch release or the open and close
 * methods animate the scroll between 0 (menu shown) and menuWidth (menu hidden). isMenuOpen
 * records which end was last chosen, and onScrollChanged fades and shifts the menu as the scroll
 * position moves.
 */
package cn.dorvetia.wawoapp.ctview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewHelper;

@Deprecated
public class SlidingMenu extends HorizontalScrollView {

    public static final float menuRatio = 0.75f;//菜单占屏幕宽度的比例
    private int screenWidth;//屏幕宽度
    private int menuWidth;
    /**
     * Threshold for the release decision in onTouchEvent.
     */
    private int halfMenuWidth;
    private boolean isMenuOpen;
    /**
     * Set after the first changed layout; once true, onMeasure stops resetting the child widths.
     */
    private boolean layoutDone;
    private ViewGroup menuView, contentView;


    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlidingMenu(Context context) {
        this(context, null, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!layoutDone) {
            /**
             * 获得屏幕宽度
             */
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
            /**
             * 定义左侧菜单的宽度
             */
            LinearLayout mWarpper = (LinearLayout) getChildAt(0);
            // Requires the wrapper's child 0 and child 1 to be ViewGroups, menu first, then
            // content.
            menuView = (ViewGroup) mWarpper.getChildAt(0);
            contentView = (ViewGroup) mWarpper.getChildAt(1);

            // E.g. a 1080 px width gives menuWidth 810 and halfMenuWidth 405.
            menuWidth = (int) (screenWidth * menuRatio);
            halfMenuWidth = menuWidth / 2;

            menuView.getLayoutParams().width = menuWidth;
            contentView.getLayoutParams().width = screenWidth;


        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Starts with the menu scrolled off to the left, matching isMenuOpen's initial false.
            this.scrollTo(menuWidth, 0);
            layoutDone = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_UP:
                // 手指抬起时，根据滑动距离决定菜单打开或隐藏
                if (getScrollX() > halfMenuWidth) {
                    smoothScrollTo(menuWidth, 0);
                    isMenuOpen = false;
                } else {
                    smoothScrollTo(0, 0);
                    isMenuOpen = true;
                }

                // Consumes the up event without calling super, so the scroll view's own fling on
                // release does not run after the snap.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        if (!isMenuOpen) {
            smoothScrollTo(0, 0);
            isMenuOpen = true;
        }
    }

    public boolean isMenuOpen() {
        return isMenuOpen;
    }

    public void closeMenu() {
        if (isMenuOpen) {
            smoothScrollTo(menuWidth, 0);
            isMenuOpen = false;
        }
    }


    public void toggleMenu() {
        if (isMenuOpen) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // scale runs from 0 (menu shown) to 1 (hidden). At 1 the menu is drawn at alpha 0.6 and
        // shifted right by 0.7 × menuWidth, e.g. 567 px for 810, so it trails the scroll.
        float scale = l * 1.0f / menuWidth;

        ViewHelper.setAlpha(menuView, 0.6f + 0.4f * (1 - scale));
        ViewHelper.setTranslationX(menuView, menuWidth * scale * 0.7f);
        ViewHelper.setPivotX(contentView, 0);
        ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
    }
}
