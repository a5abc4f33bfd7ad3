// Stand-in for ProgressRoundButton (com.xiaochen.progressroundbutton) AnimDownloadProgressButton:
// a rounded button whose text tells the state. State 0 (normal) shows the current text on a full
// background; state 1 (downloading) fills the background up to the progress and shows
// "<text><progress>%"; other states show the current text over the progress fill.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AnimDownloadProgressButton extends TextView {

    private static final int COLOR = 0xFF2196F3;
    private static final int LIGHT_COLOR = 0xFFBBDEFB;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state;
    private float progress;
    private CharSequence currentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setClickable(true);
    }

    public void setState(int state) {
        this.state = state;
        refreshText();
    }

    public void setCurrentText(CharSequence charSequence) {
        currentText = charSequence;
        refreshText();
    }

    /** Progress in percent, 0 to 100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        refreshText();
    }

    public void setProgressText(String text, float progress) {
        this.currentText = text;
        setProgress(progress);
    }

    /** The text size in pixels. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private void refreshText() {
        setText(state == 1 ? currentText + "" + (int) progress + "%" : currentText);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(state == 0 ? COLOR : LIGHT_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state != 0 && progress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        super.onDraw(canvas);
    }
}
