/*
 * Shows a one-wheel popup at the bottom of an activity for picking an integer from a range, 10 to
 * 99 unless setRange changes it. show clamps the requested value into the current adapter's range
 * and turns it into a wheel index. OK turns the wheel's label back into an int and passes it to
 * the listener with the tag stored by show, then dismisses. setRange swaps in a new adapter, which
 * both show and the OK handler then read through the shared field.
 */
package com.seldetix.pikerview.num;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

public class NumberSelectWindow extends PopupWindow {

    /**
     * Bounds of the default range, 10 to 99 inclusive, used until setRange is called.
     */
    public static final int MIN_VALUE = 10;

    private static final int MAX_VALUE = 99;

    private TextView titleText;
    private Button cancelButton;
    private Button okButton;

    private View contentView;

    PikerView picker;
    /**
     * Replaced by setRange. show and the OK handler always read whichever adapter is current.
     */
    NumericPikerAdapter adapter;

    private Activity activity;
    private ViewGroup decorView;

    NumberSelectedListener listener;
    /**
     * Set on each show and handed back unchanged on OK.
     */
    Object selectTag;

    @Deprecated
    public NumberSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every inherited constructor throws right after super, so only the (Activity, listener)
        // constructor can build a working window.
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(int width, int height) {
        super(width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public NumberSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    public NumberSelectWindow(Activity activity, NumberSelectedListener listener) {
        super(activity);

        this.activity = activity;
        this.listener = listener;
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        contentView = inflateContent(activity);

        // Widgets and the default adapter exist before the view is installed, so the setters work
        // right after construction.
        initViews(contentView);
        setContentView(contentView);
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        setWidth(w);
        int hMax = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(hMax);
        setOutsideTouchable(true);
        // A transparent background is set alongside outside-touchable and focusable, so touching
        // outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }

    public void show(Object tag, int value) {

        PikerViewUtil.prepareForShow(activity);

        selectTag = tag;

        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // clamp the value into the adapter's range
        if (value < adapter.getMinValue()) {
            value = adapter.getMinValue();
        }
        if (value > adapter.getMaxValue()) {
            value = adapter.getMaxValue();
        }

        // The index is the offset from the minimum. With 10 to 99, a value of 5 clamps to 10 and
        // index 0, 150 clamps to 99 and index 89, and 42 gives index 32.
        picker.setCurrentItem(value - adapter.getMinValue());
    }

    public void setValueTextSize(int sizeSp) {
        picker.setValueTextSize(sizeSp);
        // The label always uses the same size as the values.
        picker.setLabelTextSize(sizeSp);
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setLabel(String label) {
        picker.setLabel(label);
    }

    /**
     * The new adapter has no format pattern, so its labels stay plain decimals that OK can parse.
     * Call this before show so clamping uses the new bounds.
     */
    public void setRange(int min, int max) {
        adapter = new NumericPikerAdapter(min, max);
        picker.setAdapter(adapter);
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.di_title);
        titleText.setText("请选择数量");

        picker = (PikerView) view.findViewById(R.id.number_pikerview);

        // Built here, so the window is usable without setRange.
        adapter = new NumericPikerAdapter(MIN_VALUE, MAX_VALUE);
        picker.setAdapter(adapter);

        cancelButton = (Button) view.findViewById(R.id.cancelBtn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton = (Button) view.findViewById(R.id.okBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = picker.getCurrentItem();
                // The label is parsed back into a number rather than computed from the index. This
                // relies on the adapter's label being a plain integer string.
                String n = adapter.getItem(i);

                if (listener != null) {
                    listener.onNumberSelected(Integer.valueOf(n), selectTag);
                }

                dismiss();
            }
        });
    }

    private View inflateContent(Context context) {
        return LayoutInflater.from(activity).inflate(R.layout.chose_one, decorView, false);
    }
}
