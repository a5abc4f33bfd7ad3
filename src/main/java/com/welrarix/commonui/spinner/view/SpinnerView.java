package com.welrarix.commonui.spinner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * A text field that looks like a drop-down: it shows the chosen value with a small arrow at its
 * right. The owner opens its own menu on click and writes the choice back with setText/setTag.
 */
public class SpinnerView extends TextView {

    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final int arrowSize;

    public SpinnerView(Context context) {
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arrowSize = DisplayUtil.dip2px(context, 8);
        arrowPaint.setColor(0xFF888888);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setSingleLine(true);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowSize * 2,
                getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float right = getWidth() - arrowSize;
        float centerY = getHeight() / 2f;
        arrow.reset();
        arrow.moveTo(right - arrowSize, centerY - arrowSize / 3f);
        arrow.lineTo(right, centerY - arrowSize / 3f);
        arrow.lineTo(right - arrowSize / 2f, centerY + arrowSize / 3f);
        arrow.close();
        canvas.drawPath(arrow, arrowPaint);
    }
}
