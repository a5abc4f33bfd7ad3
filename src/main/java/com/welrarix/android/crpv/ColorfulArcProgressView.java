/*
 * Draws a circular gauge as two stroked arcs on the same square oval: first the full grey track,
 * then a gradient arc whose length follows mShownPercent. setPercent clamps the value and shows it
 * at once. startBottomCenterAnimation replays it from zero by writing each animated value into
 * mShownPercent and redrawing.
 */
package com.welrarix.android.crpv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge: a grey 270-degree track opening at the bottom and a coloured arc (a gradient from the
 * start colour to the end colour) for the percent.
 */
public class ColorfulArcProgressView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 starts at the lower left and a 270 sweep
     * ends at 45 on the lower right. That leaves the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP = 270f;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    /**
     * The percent actually drawn; it differs from mPercent only while the animation is running.
     */
    private float mShownPercent;
    private int mFgColorStart = Color.parseColor("#FFC107");
    private int mFgColorEnd = Color.parseColor("#F44336");

    public ColorfulArcProgressView(Context context) {
        this(context, null);
    }

    public ColorfulArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(Color.parseColor("#E0E0E0"));
        mFgPaint.setStyle(Paint.Style.STROKE);
        mFgPaint.setStrokeWidth(stroke);
        mFgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param percent 0 to 100
     */
    public void setPercent(float percent) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mPercent = Math.max(0, Math.min(100, percent));
        mShownPercent = mPercent;
        invalidate();
    }

    public void setFgColorStart(int color) {
        mFgColorStart = color;
        invalidate();
    }

    public void setFgColorEnd(int color) {
        mFgColorEnd = color;
        invalidate();
    }

    /**
     * Grows the arc from 0 to the percent.
     */
    public void startBottomCenterAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, mPercent);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownPercent = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mBgPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The largest square that fits is centred in the view and inset by half the stroke width,
        // so the stroke, which is centred on the oval's edge, stays inside that square.
        mOval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(mOval, START_ANGLE, SWEEP, false, mBgPaint);
        // The gradient runs left to right across the oval, so a point's colour depends on its x
        // position, not on how far along the arc it lies.
        mFgPaint.setShader(new LinearGradient(mOval.left, 0, mOval.right, 0, mFgColorStart, mFgColorEnd, Shader.TileMode.CLAMP));
        // The sweep scales with the shown percent: 50 gives 135 degrees, ending at 270, the top of
        // the circle.
        canvas.drawArc(mOval, START_ANGLE, SWEEP * mShownPercent / 100f, false, mFgPaint);
    }
}
