/*
 * Presents a popup at the bottom of the screen in which the user scrolls a PikerView over every
 * StarsEnum value, then confirms with OK or closes with Cancel. The constructor inflates the
 * chose_one layout, binds the title, picker, adapter and buttons, and sizes the popup to full
 * width. show hides the soft keyboard, stores the caller's extra object, displays the popup over
 * the activity's decor view and scrolls to the given value. OK turns the current row back into a
 * StarsEnum and passes it, with that extra, to the listener before dismissing. Only the
 * activity-and-listener constructor completes; every other one throws.
 */
package com.seldetix.pikerview.stars;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

public class StarsSelectWindow extends PopupWindow {
    PikerView pikerView;
    StarsPakerAdapter adapter;
    /**
     * Opaque value from the latest show call, echoed back to the listener; each show call replaces
     * it.
     */
    Object extra;
    private Activity activity;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private Button cancelButton;
    private Button okButton;
    StarsSelectedListener listener;

    private View contentView;//总视图
    private ViewGroup rootView;//根视图

    /**
     * rootView is assigned before createContentView because the inflation reads it, and initViews
     * runs before setContentView. The transparent ARGB 0x00000000 drawable draws nothing but gives
     * the popup a background.
     */
    public StarsSelectWindow(Activity activity, StarsSelectedListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        //获取window的decorView
        rootView = (ViewGroup) activity.getWindow().getDecorView();
        //初始化ContentView
        contentView = createContentView(activity);
        //初始化视图
        initViews(contentView);
        //设置视图
        setContentView(contentView);
        //宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //触摸可直接消失
        setOutsideTouchable(true);
        //点击别的地方可消失
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //获取焦点
        setFocusable(true);
        //设置动画
        setAnimationStyle(R.style.popupAnimation);
    }

    public void setValueTextSize(int textSize) {
        this.pikerView.setValueTextSize(textSize);
    }

    /**
     * stars must be non-null because its ordinal is read after showing; the ordinal equals the
     * adapter row, since the adapter lists StarsEnum.values(), which come in ordinal order.
     */
    public void show(Object extra, StarsEnum stars) {
        PikerViewUtil.hideSoftInput(activity);
        this.extra = extra;
        showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        this.pikerView.setCurrentItem(stars.ordinal());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setButtonBackground(int resid) {
        this.okButton.setBackgroundResource(resid);
        this.cancelButton.setBackgroundResource(resid);
    }

    /**
     * Finds each child of the chose_one layout by id, so those ids must exist there; the adapter
     * is attached before any show call selects a row.
     */
    private void initViews(View mView) {
        titleLayout = (RelativeLayout) mView.findViewById(R.id.title_layout);
        titleView = (TextView) mView.findViewById(R.id.di_title);
        titleView.setText("请选择星座");

        pikerView = (PikerView) mView.findViewById(R.id.number_pikerview);
        adapter = new StarsPakerAdapter();
        pikerView.setAdapter(adapter);
        cancelButton = (Button) mView.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        okButton = (Button) mView.findViewById(R.id.okBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An out-of-range row comes back from the adapter as 双子座, so this path never hands
                // the listener null.
                int selectedIndex = pikerView.getCurrentItem();
                // With no listener, the popup still closes.
                if (listener != null) listener.onSelected(adapter.getItem(selectedIndex), extra);
                dismiss();
            }
        });

    }

    //--------------------------------------------------------------------------------------

    /**
     * @return 创建ContentView
     */
    private View createContentView(Context context) {
        // Inflates against rootView with attachToRoot false, so the decor view supplies layout
        // parameters without the new view being added to it.
        View mView = null;
        //获取视图
        mView = LayoutInflater.from(activity).inflate(
                R.layout.chose_one, rootView, false);
        return mView;
    }

    /**
     * Each remaining constructor calls its superclass first and then throws RuntimeException, so
     * none of them yields a usable window.
     */
    @Deprecated
    public StarsSelectWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(Context context) {
        super(context);

        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(int width, int height) {
        super(width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public StarsSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

}
