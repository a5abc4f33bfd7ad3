/*
 * Draws a vertical picker from a WheelAdapter and changes its current item by dragging. onMeasure
 * sizes the view to visibleItems rows of item height. onDraw paints the rows around currentItem,
 * shifted by scrollOffset, plus the label. onTouchEvent adds drag distance to scrollOffset and
 * moves currentItem through setCurrentItem, which wraps or rejects indexes and notifies the
 * listeners. Drawing and touch do nothing until an adapter is set.
 */
package com.welrarix.commonui.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrarix.commonui.wheelview.adapter.WheelAdapter;
import com.welrarix.commonui.wheelview.util.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: the current item in the middle, its neighbours above and
 * below, and a label (e.g. "年") beside the middle item. Dragging moves one item per item height;
 * a cyclic wheel wraps around. Every change of the current item is reported to the changing
 * listeners.
 */
public class WheelView extends View {

    /**
     * The number of rows the measured height holds until setVisibleItems changes it.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean cyclic = false;
    private String label;

    private float textSize;
    private int additionalItemHeight;
    private float dateTextSize;
    private int dateTextColor = 0xFF000000;
    /**
     * Extra pixel offsets of the label from its default spot, just right of the middle item's text
     * on the vertical centre line.
     */
    private float tx;
    private float ty;

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private float lastTouchY;
    private float scrollOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All sizes follow scaledDensity, so the user's font scale also enlarges rows. At
        // scaledDensity 2, a row is 36 + 30 = 66px high.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textSize = 18 * density;
        dateTextSize = 14 * density;
        additionalItemHeight = (int) (15 * density);
        itemPaint.setColor(0xFF888888);
        valuePaint.setColor(0xFF000000);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects an item; out-of-range indexes wrap on a cyclic wheel and are ignored otherwise.
     * Listeners are told when the item changes.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items there is nothing to select, so currentItem keeps its value.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (cyclic) {
                // The double modulo keeps negative indexes in range: with 12 items, -1 becomes 11
                // and 13 becomes 1.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        // Listeners fire only on a real change, after currentItem is updated, so getCurrentItem
        // already returns the new value. During a drag they run inside the touch handling.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setTEXT_SIZE(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    public void setADDITIONAL_ITEM_HEIGHT(int height) {
        additionalItemHeight = height;
        requestLayout();
        invalidate();
    }

    public void setDATE_TEXT_SIZE(float size) {
        dateTextSize = size;
        invalidate();
    }

    public void setDATE_TEXT_COLOR(int color) {
        dateTextColor = color;
        invalidate();
    }

    public void setTx(float tx) {
        this.tx = tx;
        invalidate();
    }

    public void setTy(float ty) {
        this.ty = ty;
        invalidate();
    }

    /**
     * The row pitch used for measuring, drawing and drag steps: the text size truncated to int
     * plus the extra gap.
     */
    private int getItemHeight() {
        return (int) textSize + additionalItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemPaint.setTextSize(textSize);
        // Fits four digits plus one text size of margin on each side; resolveSize lets an exact or
        // smaller parent limit win.
        int width = (int) (itemPaint.measureText("0000") + 2 * textSize);
        int height = getItemHeight() * visibleItems;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only cyclic wheels wrap here. On other wheels the adapter returns null outside its range,
     * and those rows are skipped. The adapter must be non-null, which every caller checks first.
     */
    private String itemAt(int index) {
        int count = adapter.getItemsCount();
        if (cyclic && count > 0) {
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null) {
            return;
        }
        itemPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);
        labelPaint.setTextSize(dateTextSize);
        labelPaint.setColor(dateTextColor);

        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + scrollOffset;
        // Offset from a row's centre to the baseline that centres its text vertically; ascent is
        // negative, so this is positive.
        float baseline = -(valuePaint.descent() + valuePaint.ascent()) / 2;
        // Draws one row beyond visibleItems/2 on each side, so 5 visible rows give i from -3 to 3
        // and partly dragged rows show at the edges.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemAt(currentItem + i);
            if (text == null) {
                continue;
            }
            canvas.drawText(text, centerX, centerY + i * itemHeight + baseline, i == 0 ? valuePaint : itemPaint);
        }
        if (label != null) {
            String value = itemAt(currentItem);
            float valueWidth = value == null ? 0 : valuePaint.measureText(value);
            // The label uses the view's centre plus ty and ignores scrollOffset, so it stays still
            // while the rows move.
            canvas.drawText(label, centerX + valueWidth / 2 + tx, getHeight() / 2f + ty, labelPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                scrollOffset = 0;
                // Stops parents such as a scroll view from taking over the vertical drag once it
                // starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A positive offset means the finger moved down, which moves to earlier items.
                scrollOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                int itemHeight = getItemHeight();
                // Each full row height of drag steps one item and removes that height from the
                // offset. With 66px rows, a 150px downward drag steps back twice and leaves 18px.
                while (Math.abs(scrollOffset) >= itemHeight) {
                    int step = scrollOffset > 0 ? -1 : 1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    // A non-cyclic wheel at either end rejects the step, so the offset is dropped
                    // and the rows do not drift past the end.
                    if (before == currentItem) {
                        scrollOffset = 0;
                        break;
                    }
                    scrollOffset += step * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, more than half a row of leftover drag rounds up to one more step,
                // and less snaps back. 18px of a 66px row snaps back.
                if (Math.abs(scrollOffset) > getItemHeight() / 2f) {
                    setCurrentItem(currentItem + (scrollOffset > 0 ? -1 : 1));
                }
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
