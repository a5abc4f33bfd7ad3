/*
 * Keeps three lists indexed by series: the series, its current value and whether it shows.
 * addSeries appends to all three. addEvent posts a delayed task that runs a ValueAnimator, which
 * writes new values into positions and invalidates. onDraw turns each visible value into an arc
 * sweep.
 */
package com.welrarix.chartlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welrarix.chartlibrary.charts.SeriesItem;
import com.welrarix.chartlibrary.events.DEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A donut of arcs: each series is an arc from the top, clockwise, whose length is its value
 * within its range (the maximum is a full circle). Series are drawn in the order they were
 * added, later ones over earlier ones. Events move a series to a new value after their delay,
 * animated.
 */
public class DPieView extends View {

    /**
     * Length of each move animation in milliseconds.
     */
    private static final long MOVE_DURATION = 1000;

    private final List<SeriesItem> seriesItems = new ArrayList<SeriesItem>();
    /**
     * positions and visible stay the same length as seriesItems; every add and clear touches all
     * three together.
     */
    private final List<Float> positions = new ArrayList<Float>();
    private final List<Boolean> visible = new ArrayList<Boolean>();

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public DPieView(Context context) {
        this(context, null);
    }

    public DPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @return the index of the new series, for DEvent.Builder.setIndex
     */
    public int addSeries(SeriesItem item) {
        seriesItems.add(item);
        positions.add(item.getInitialValue());
        visible.add(item.getInitialVisibility());
        invalidate();
        return seriesItems.size() - 1;
    }

    /** Removes every series, so the next series added gets index 0 again. */
    public void deleteAll() {
        seriesItems.clear();
        positions.clear();
        visible.clear();
        invalidate();
    }

    public void addEvent(final DEvent event) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is only checked once the delay has passed, against the series present
                // at that moment.
                moveSeries(event.getIndex(), event.getEndPosition());
            }
        }, event.getDelay());
    }

    /** The value a series shows now. */
    public float getSeriesPosition(int index) {
        return positions.get(index);
    }

    private void moveSeries(final int index, float end) {
        // An index with no series, such as one handed out before deleteAll, is ignored.
        if (index < 0 || index >= seriesItems.size()) {
            return;
        }
        // A move shows the series even if it was built hidden.
        visible.set(index, true);
        // The animation starts from the value shown now, not from the initial value.
        ValueAnimator animator = ValueAnimator.ofFloat(positions.get(index), end);
        animator.setDuration(MOVE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                positions.set(index, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is inset by half the stroke so the stroke's outer edge touches the square:
        // size 200 gives stroke 20, radius 90 and an outer edge 100 from the centre.
        float radius = (size - stroke) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        for (int i = 0; i < seriesItems.size(); i++) {
            if (!visible.get(i)) {
                continue;
            }
            SeriesItem item = seriesItems.get(i);
            float range = item.getMaxValue() - item.getMinValue();
            // The value is mapped into 0..1 of its range and clamped: with range 0 to 100, a value
            // of 25 gives 0.25, a 90 degree sweep, and 130 gives 1, a full circle.
            float fraction = Math.max(0f, Math.min(1f, (positions.get(i) - item.getMinValue()) / range));
            if (fraction <= 0f) {
                continue;
            }
            arcPaint.setColor(item.getColor());
            arcPaint.setStrokeCap(item.isCapRounded() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            // A start angle of -90 is the top, because Android angles run clockwise from the
            // right.
            canvas.drawArc(bounds, -90f, 360f * fraction, false, arcPaint);
        }
    }
}
