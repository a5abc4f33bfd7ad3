/*
 * Cells that draw only horizontal edges after their content: a white line across the top and a
 * black line along the bottom row, both spanning the full width. BaseTable.getIsTable checks for
 * this class name and switches to the list layout when it is the cell type.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 仅带上下边线的文字类
 */

public class CNLTextView extends CTextView {
    public CNLTextView(Context context) {
        super(context);
    }

    public CNLTextView(Context context, AttributeSet attrs) {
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
        canvas.drawLine(0, 0, getWidth(), 0, WHITE_PAINT);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, BLACK_PAINT);

    }
}
