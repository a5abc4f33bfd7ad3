/*
 * Text views that draw a frame after their text, using static paints shared by every instance. The
 * top and left edges are always white and the bottom is always black. The right edge depends on
 * y1: it defaults to -1, which gives black, setY1(1) makes it white, and any other value also
 * gives black. The static fields m_iTextHeight and m_iTextWidth are not read or written by any
 * method shown here.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自带边框的文字类，y1 为 1 时右边线为白色
 */

public class HCTextView extends TextView {
    public HCTextView(Context context) {
        super(context);
    }

    public HCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int m_iTextHeight, m_iTextWidth;

    int y1 = -1;

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public int getY1() {
        return this.y1;
    }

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
        if (this.getY1() == 1) {
            canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1,
                    WHITE_PAINT);
        } else {
            canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1,
                    BLACK_PAINT);
        }
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1,
                BLACK_PAINT);


    }
}
