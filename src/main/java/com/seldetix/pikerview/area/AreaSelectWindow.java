/*
 * Shows a two-wheel popup at the bottom of an activity for picking an area and then one of its sub
 * areas. The first wheel lists the top-level areas. A change listener on it refills the second
 * wheel from the chosen area's sub list. The tag passed to show is kept until OK is pressed, then
 * handed to the listener with both chosen beans before the window dismisses. Views are found and
 * adapters built once, in the constructor, so the setters only restyle widgets that already exist.
 */
package com.seldetix.pikerview.area;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldetix.pikerview.PikerView;
import com.seldetix.pikerview.PikerViewOnChangedListener;
import com.seldetix.pikerview.PikerViewUtil;
import com.seldetix.pikerview.R;

import java.util.List;

public class AreaSelectWindow extends PopupWindow {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private Button cancelButton;
    private Button okButton;

    private View contentView;

    /**
     * The first wheel always holds the top-level list. The second holds whatever sub list the
     * change listener last set.
     */
    PikerView firstPicker;
    PikerView secondPicker;
    AreaPakerAdapter firstAdapter;
    AreaPakerAdapter secondAdapter;

    private List<AreaBean> areas;

    private Activity activity;
    private ViewGroup decorView;

    AreaSelectedListener listener;
    /**
     * Set on each show and passed back unchanged to the listener, so one window can serve several
     * callers.
     */
    Object selectTag;

    @Deprecated
    public AreaSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every inherited constructor throws right after super, so only the (Activity, listener,
        // areas) constructor can build a working window.
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(Context context) {
        super(context);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(int width, int height) {
        super(width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(View contentView) {
        super(contentView);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    @Deprecated
    public AreaSelectWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        throw new RuntimeException("please use NumberSelectWindow(Activity activity, NumberSelectedListener listener)");
    }

    public AreaSelectWindow(Activity activity, AreaSelectedListener listener, List<AreaBean> areas) {
        super(activity);

        this.activity = activity;
        this.listener = listener;
        // Used only as the parent for inflating, so the layout's root parameters resolve without
        // attaching the view.
        decorView = (ViewGroup) activity.getWindow().getDecorView();

        contentView = inflateContent(activity);

        // Must be assigned before initViews, which builds both adapters from this list and fires
        // the change listener that reads it.
        this.areas = areas;
        initViews(contentView);
        setContentView(contentView);
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        setWidth(w);
        // Full width and content height, so with bottom gravity the popup spans the screen's lower
        // edge.
        int hMax = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        setHeight(hMax);
        setOutsideTouchable(true);
        // A transparent background is set alongside outside-touchable and focusable, so touching
        // outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setAnimationStyle(R.style.popupAnimation);
    }

    public void setValueTextSize(int sizeSp) {
        // Both wheels always share one text size.
        firstPicker.setValueTextSize(sizeSp);
        secondPicker.setValueTextSize(sizeSp);
    }

    // refills the second picker with the sub areas of the area chosen in the first one
    private PikerViewOnChangedListener changedListener = new PikerViewOnChangedListener() {
        @Override
        public void onValueChanged(PikerView pikerView, int oldValue, int newValue) {
            // Reads the wheel's current item rather than newValue. A null area, meaning an index
            // outside the list, leaves the second adapter's old list in place.
            AreaBean area = firstAdapter.getArea(pikerView.getCurrentItem());
            if (area != null) {
                secondAdapter.setAreas(area.getSub());
            }
            // Runs even when the area is null. The second wheel goes back to its first entry and
            // gets its adapter again, so it shows the new list.
            secondPicker.setCurrentItem(0);
            secondPicker.setAdapter(secondAdapter);
        }
    };

    public void show(Object tag, String value) {

        // Runs before the popup appears.
        PikerViewUtil.prepareForShow(activity);

        selectTag = tag;

        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Queued with post, so the position is applied after the current message, once the shown
        // popup's views are attached. Value is captured here, which only works because it is never
        // reassigned.
        firstPicker.post(new Runnable() {
            @Override
            public void run() {
                firstPicker.setCurrentItem(findPosition(value));
            }
        });
    }

    /**
     * Returns the index of the first top-level area whose name equals value. A null value or a
     * name with no match gives 0. For example, an unknown name selects the first area. Sub areas
     * are not searched.
     */
    public int findPosition(String value) {
        if (value != null) {
            int temp = 0;
            for (int i = 0, size = areas.size(); i < size; i++) {
                if (value.equals(areas.get(i).getName())) {
                    temp = i;
                    break;
                }
            }
            return temp;
        }
        return 0;
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setTitleBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    public void setButtonBackground(int res) {
        okButton.setBackgroundResource(res);
        cancelButton.setBackgroundResource(res);
    }

    private void initViews(View view) {
        titleLayout = (RelativeLayout) view.findViewById(R.id.title_layout);
        titleText = (TextView) view.findViewById(R.id.di_title);
        // Default title until setTitle replaces it.
        titleText.setText("请选择区域");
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
                // Both indexes are read at the moment of the press. getArea gives null for an
                // index outside its list, so the listener can receive a null city when the chosen
                // area's sub list is empty.
                int s1 = firstPicker.getCurrentItem();
                int s2 = secondPicker.getCurrentItem();

                if (listener != null) {
                    listener.onAreaSelected(firstAdapter.getArea(s1), secondAdapter.getArea(s2), selectTag);
                }

                // Dismisses whether or not a listener was given.
                dismiss();
            }
        });
        firstPicker = (PikerView) view.findViewById(R.id.number_pikerview1);
        secondPicker = (PikerView) view.findViewById(R.id.number_pikerview2);

        firstAdapter = new AreaPakerAdapter(areas);
        // Starts with the top-level list, but the call below replaces it with the first area's sub
        // list.
        secondAdapter = new AreaPakerAdapter(areas);

        // The listener is registered before the adapter is set, so the change handler is already
        // attached when the first wheel gets its items.
        firstPicker.addChangedListener(changedListener);
        firstPicker.setAdapter(firstAdapter);
        // Called by hand, with -1 as the old value, so the second wheel holds the first area's sub
        // areas before the user scrolls anything.
        changedListener.onValueChanged(firstPicker, -1, 0);
    }

    private View inflateContent(Context context) {
        // Inflates with the activity field and the decor view as parent, without attaching to it.
        return LayoutInflater.from(activity).inflate(R.layout.chose_two, decorView, false);
    }
}
