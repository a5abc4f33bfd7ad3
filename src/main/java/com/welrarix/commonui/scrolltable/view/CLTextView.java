/*
 * Cells that draw a one-pixel frame over their normal content after super.onDraw: white lines on
 * the top and left edges, and black lines on the right and bottom. Lines end at width-1 or
 * height-1 so they fall on the view's last pixel. The two paints are static and shared by every
 * instance.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 自带边框的文字类
 */

public class CLTextView extends CTextView {
    public CLTextView(Context context) {
        super(context);
    }

    public CLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int m_iTextHeight, m_iTextWidth;

    private static Paint WHITE_PAINT = new Paint();
    private static Paint BLACK_PAINT = new Paint();

    static {
        WHITE_PAINT.setColor(0xFFFFFFFF);
        BLACK_PAINT.setColor(0xFF000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(0, 0, getWidth() - 1, 0, WHITE_PAINT);
        canvas.drawLine(0, 0, 0, getHeight() - 1, WHITE_PAINT);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1,
                BLACK_PAINT);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,
                BLACK_PAINT);
    }
}
