/*
 * Draws one filled shape on each onDraw: a band from the view's top down to its minimum height,
 * whose lower edge is a quadratic curve sagging toward the middle. setJellyHeight only stores the
 * depth, and the next onDraw reads it.
 */
package com.welrarix.android.cptr.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The jelly of PtrJellyHeader: a filled band whose lower edge bulges down by the jelly height.
 */
public class JellyView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mJellyHeight;

    public JellyView(Context context) {
        this(context, null);
    }

    public JellyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JellyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#1E88E5"));
        mPaint.setStyle(Paint.Style.FILL);
    }

    public int getJellyHeight() {
        return mJellyHeight;
    }

    public void setJellyHeight(int jellyHeight) {
        mJellyHeight = jellyHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // The band's straight sides end at the minimum height, not at the view's height, and the
        // curve is drawn below that line.
        int top = getMinimumHeight();
        mPath.reset();
        mPath.lineTo(0, top);
        // A quadratic curve reaches halfway to its control point at the centre. With the control
        // at top + 2 × jelly height, the lowest point is top + jelly height: top 100 and jelly 30
        // give a control at 160 and a dip to 130.
        mPath.quadTo(width / 2f, top + 2 * mJellyHeight, width, top);
        mPath.lineTo(width, 0);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
