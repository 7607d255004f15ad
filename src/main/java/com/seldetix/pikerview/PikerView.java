/*
 * Draws a wheel whose entire state is one pixel offset, scrollPos, from which the current item and
 * every row's position are derived. Drags feed moveTo directly, while flings and snaps run through
 * a Scroller that computeScroll drains frame by frame into moveTo, and a finished animation is
 * followed by snap. moveTo clamps the offset, rounds it to an index and notifies listeners through
 * changeCurrentItem. Row height is twice the value text size, so measuring, scrolling and drawing
 * share that one unit; with no adapter the count is 0 and only the two divider lines are drawn.
 */
package com.seldetix.pikerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of the adapter's items. The current item sits in the middle between two lines,
 * with VISIBLE_ITEMS / 2 items above and below it. A drag or fling scrolls the wheel, which then
 * snaps to the nearest item; every change of the current item is reported to the listeners.
 */
public class PikerView extends View {

    /**
     * Number of rows the measured height holds; onDraw also paints one extra row above and below
     * so that rows partly scrolled into view still show.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Length of a snap animation in milliseconds.
     */
    private static final int SNAP_DURATION = 200;

    private PikerViewAdapter adapter;

    /**
     * Kept within 0..count-1 by clamp, and 0 when the adapter is empty or missing.
     */
    private int currentItem = 0;

    // scroll position in pixels: item i is centred when scrollPos == i * item height
    private int scrollPos = 0;

    /**
     * A null label adds no width and draws nothing.
     */
    private String label;

    private Paint valuePaint;
    private Paint itemPaint;
    private Paint labelPaint;
    private Paint linePaint;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private float lastY;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private List<PikerViewOnChangedListener> listeners = new ArrayList<PikerViewOnChangedListener>();

    public PikerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // valuePaint draws the current item and itemPaint the others; both get the same size so
        // rows line up.
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(0xFF333333);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setColor(0xFFAAAAAA);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xFF333333);
        linePaint = new Paint();
        linePaint.setColor(0xFFDDDDDD);
        // Divider lines are 1 dp thick whatever the screen density.
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Density-scaled system thresholds that decide in onTouchEvent whether a release flings or
        // just snaps.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // This call also fixes the row height, twice the text size, and every pixel position
        // depends on that height.
        setValueTextSize(18);
        setLabelTextSize(14);
    }

    public void setAdapter(PikerViewAdapter adapter) {
        // Only the first adapter set on the view supplies getInitialPosition; replacing the
        // adapter later keeps the current index.
        if (this.adapter == null) {
            currentItem = adapter.getInitialPosition();
        }
        this.adapter = adapter;
        // Stops any fling or snap so it can't keep moving the wheel over the old item range.
        scroller.forceFinished(true);
        // the current item is kept; it is only brought into the new item range
        currentItem = clamp(currentItem);
        // currentItem was assigned directly above, so no listener is told even when clamping
        // changed the index.
        scrollPos = currentItem * getItemHeight();
        // A new layout pass is needed because the measured width depends on the adapter's item
        // width.
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        // Out-of-range input is clamped: with 10 items, 15 becomes 9 and -3 becomes 0.
        index = clamp(index);
        scrollPos = index * getItemHeight();
        // Listeners are notified only if the clamped index differs from the current one.
        changeCurrentItem(index);
        invalidate();
    }

    public void setValueTextSize(int sizeSp) {
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        valuePaint.setTextSize(size);
        itemPaint.setTextSize(size);
        // The row height follows the text size, so the offset is rebuilt to keep the current item
        // centred: 18 sp at density 2 is 36 px text and 72 px rows, which puts item 3 at 216.
        scrollPos = currentItem * getItemHeight();
        requestLayout();
        invalidate();
    }

    public void setLabelTextSize(int sizeSp) {
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * Text drawn to the right of the current value, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void addChangedListener(PikerViewOnChangedListener listener) {
        // The same listener can be added twice and is then notified once for each entry.
        listeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int getItemHeight() {
        // At least 1, so the divisions by it in moveTo, snap and onDraw never divide by zero.
        return Math.max(1, (int) (valuePaint.getTextSize() * 2));
    }

    private int clamp(int index) {
        // With an empty adapter, getCount() - 1 is -1, and the check below lifts that to 0.
        if (index > getCount() - 1) {
            index = getCount() - 1;
        }
        return index < 0 ? 0 : index;
    }

    private void changeCurrentItem(int index) {
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            // Iterates over a copy, so a listener may add listeners during its callback without
            // causing a ConcurrentModificationException.
            for (PikerViewOnChangedListener listener : new ArrayList<PikerViewOnChangedListener>(listeners)) {
                listener.onValueChanged(this, oldValue, index);
            }
        }
    }

    private void moveTo(int pos) {
        // The largest offset centres the last item; with 10 items in 72 px rows, that is 648.
        int max = Math.max(0, (getCount() - 1) * getItemHeight());
        scrollPos = pos < 0 ? 0 : (pos > max ? max : pos);
        // Rounds to the nearest row, so the current item changes halfway between rows: with 72 px
        // rows, offset 100 gives 1.39, which is item 1, and offset 110 gives 1.53, which is item
        // 2.
        changeCurrentItem(clamp(Math.round((float) scrollPos / getItemHeight())));
        invalidate();
    }

    // scrolls to the nearest item unless the wheel already rests on one
    private void snap() {
        // The target is the offset of the nearest row; with 72 px rows, offset 100 snaps to 72.
        int target = clamp(Math.round((float) scrollPos / getItemHeight())) * getItemHeight();
        if (target != scrollPos) {
            // Animates only the remaining distance, which computeScroll then applies frame by
            // frame.
            scroller.startScroll(0, scrollPos, 0, target - scrollPos, SNAP_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true up to and including the frame that reaches the end, where
        // isFinished becomes true; a fling ending between rows is then followed by a snap, while a
        // snap that ends on a row starts nothing further.
        if (scroller.computeScrollOffset()) {
            // moveTo clamps and invalidates, and that redraw calls computeScroll again for the
            // next frame.
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                snap();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Stops any fling or snap so the finger takes over at the current offset.
            scroller.forceFinished(true);
            lastY = event.getY();
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Moving the finger up gives a positive dy and a larger offset, which brings later
            // items into the centre.
            int dy = (int) (lastY - event.getY());
            if (dy != 0) {
                moveTo(scrollPos + dy);
                // lastY moves only by the whole pixels applied, so the fraction that the int cast
                // dropped carries over to the next move.
                lastY -= dy;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Velocity is measured in pixels per second and capped at the system maximum.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int velocity = (int) velocityTracker.getYVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            // A cancel never flings; a release faster than the minimum fling speed flings, and a
            // slower one snaps.
            if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                // The velocity is negated because a downward finger (positive velocity) must lower
                // the offset; the fling is bounded to the same 0..last-row range that moveTo uses.
                scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, Math.max(0, (getCount() - 1) * getItemHeight()));
                invalidate();
            } else {
                snap();
            }
            break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the item width in characters times the text size, counting each character as
        // one text size wide: 4 characters at 36 px give 144.
        int width = (int) ((adapter == null ? 0 : adapter.getItemWidth()) * valuePaint.getTextSize());
        if (label != null) {
            // The label adds twice its own width plus one text size, which leaves as much room to
            // the left of the centred value as the label takes on the right.
            width += (int) (labelPaint.measureText(label) * 2 + labelPaint.getTextSize());
        }
        width += getPaddingLeft() + getPaddingRight();
        // The height holds exactly VISIBLE_ITEMS rows plus padding; resolveSize lets the parent's
        // spec limit or replace either size.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        // Both centres are taken inside the padding.
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;

        // The two lines lie half a row above and below the centre and frame the current row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int count = getCount();
        // Integer division gives the row at or just above the centre, and the loop draws seven
        // rows, from three above it to three below.
        int middle = scrollPos / itemHeight;
        for (int i = middle - VISIBLE_ITEMS / 2 - 1; i <= middle + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            String text = adapter.getText(i);
            if (text == null) {
                continue;
            }
            // During a drag, currentItem is already the nearest row because moveTo updates it, so
            // that row is the one drawn dark.
            Paint paint = i == currentItem ? valuePaint : itemPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Row i sits (i * itemHeight - scrollPos) below the centre, so it is centred exactly
            // when scrollPos equals i rows.
            float y = centerY + i * itemHeight - scrollPos;
            // Subtracting the mean of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }

        if (label != null && count > 0) {
            String value = adapter.getText(currentItem);
            float valueWidth = value == null ? 0 : valuePaint.measureText(value);
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // The label starts a quarter of its text size to the right of the current value's
            // right edge, on the centre line.
            canvas.drawText(label, centerX + valueWidth / 2 + labelPaint.getTextSize() / 4, centerY - (fm.ascent + fm.descent) / 2, labelPaint);
        }
    }
}
