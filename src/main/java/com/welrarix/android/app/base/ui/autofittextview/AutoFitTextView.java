/*
 * Fits the text to the view's width by stepping the size down 1 px at a time from the size set at
 * construction until the measured text fits or 8sp is reached, then applying that size. A refit
 * runs when the text changes and when the width changes. A usable width of zero or less, as before
 * the first layout, skips the refit.
 */
package com.welrarix.android.app.base.ui.autofittextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Single-line TextView that shrinks its text size (down to 8sp) until the text fits its width.
 */
public class AutoFitTextView extends TextView {

    /**
     * Upper bound for every refit. It is read once from the first text size, so a refit that
     * shrinks the text does not lower it.
     */
    private float mMaxTextSize;
    private float mMinTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    private void refitText(CharSequence text, int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || text == null) {
            return;
        }
        // Measures on a copy so the view's own paint is not resized while sizes are tried.
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        // Example: max 40 px, 200 px available, text measuring 260 px at 40 px. The size drops a
        // pixel at a time until the text measures 200 or less, or it stops at the 8sp floor even
        // if the text is still too wide.
        while (size > mMinTextSize && paint.measureText(text.toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}
