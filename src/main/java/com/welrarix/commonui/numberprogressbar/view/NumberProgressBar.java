/*
 * The setters keep max and progress in range and redraw on each change. onDraw splits the width
 * into the reached bar, the percent text and the unreached bar, from left to right.
 */
package com.welrarix.commonui.numberprogressbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * A thin horizontal progress bar with the percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = DisplayUtil.dip2px(context, 2);
        textOffset = DisplayUtil.dip2px(context, 3);
        reachedPaint.setColor(0xFFFF3D7F);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFFFF3D7F);
        textPaint.setTextSize(DisplayUtil.sp2px(context, 10));
    }

    public void setMax(int max) {
        // Non-positive values are ignored; lowering max pulls progress down to it.
        if (max > 0) {
            this.max = max;
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored rather than clamped.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the text or the bar, whichever is taller, plus vertical padding;
        // resolveSize then fits this to the parent's spec.
        int height = (int) (Math.max(textPaint.descent() - textPaint.ascent(), barHeight)
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division truncates: progress 1 of max 3 shows 33%.
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The track leaves room for the text and a gap on each side, so the text fits even at
        // 100%: a 300px view with 30px text and 3px gaps gives 264.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * textOffset;
        // At progress 50 of 100, the reached bar ends at 132; the text then starts at 135 and the
        // unreached bar at 168, running to 300.
        float reachedEnd = left + width * progress / max;
        float centerY = getHeight() / 2f;
        canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        float textStart = reachedEnd + textOffset;
        // Lowering the baseline by half of descent plus ascent centres the text's glyph box on the
        // bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        canvas.drawRect(unreachedStart, centerY - barHeight / 2, getWidth() - getPaddingRight(),
                centerY + barHeight / 2, unreachedPaint);
    }
}
