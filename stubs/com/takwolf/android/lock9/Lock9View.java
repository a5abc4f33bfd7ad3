// Stand-in for Lock9View (com.takwolf.android.lock9): a 3x3 grid of dots to draw a gesture on.
// When the finger lifts, the callback gets the dots in the order touched as digits 1-9 (row by
// row); a dot passed over between two touched ones is included, as on a real pattern lock.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private CallBack callBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to View. None of the lock9 layout attributes (node images, line
     * colour and width, spacing) are read, so the colours and widths below are fixed. Lock9View
     * itself draws its dots with the drawables and sizes those attributes give.
     */
    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        nodePaint.setColor(0xFFB0BEC5);
        nodePaint.setStyle(Paint.Style.STROKE);
        nodePaint.setStrokeWidth(2 * density);
        selectedPaint.setColor(0xFF2196F3);
        linePaint.setColor(0xFF2196F3);
        linePaint.setStrokeWidth(4 * density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float nodeX(int node) {
        float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - 3 * cellSize()) / 2;
        return getPaddingLeft() + offset + cellSize() * ((node - 1) % 3 + 0.5f);
    }

    private float nodeY(int node) {
        float offset = (getHeight() - getPaddingTop() - getPaddingBottom() - 3 * cellSize()) / 2;
        return getPaddingTop() + offset + cellSize() * ((node - 1) / 3 + 0.5f);
    }

    private int nodeAt(float x, float y) {
        float radius = cellSize() * 0.3f;
        for (int node = 1; node <= 9; node++) {
            float dx = x - nodeX(node);
            float dy = y - nodeY(node);
            if (dx * dx + dy * dy <= radius * radius) {
                return node;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                int node = nodeAt(touchX, touchY);
                if (node != 0 && !selected.contains(node)) {
                    if (!selected.isEmpty()) {
                        int last = selected.get(selected.size() - 1);
                        // the dot halfway between two dots of a row, column or diagonal
                        if ((last + node) % 2 == 0) {
                            int middle = (last + node) / 2;
                            boolean inLine = ((last - 1) % 3 + (node - 1) % 3) % 2 == 0
                                    && ((last - 1) / 3 + (node - 1) / 3) % 2 == 0;
                            if (inLine && !selected.contains(middle)) {
                                selected.add(middle);
                            }
                        }
                    }
                    selected.add(node);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!selected.isEmpty() && callBack != null) {
                    StringBuilder password = new StringBuilder();
                    for (int n : selected) {
                        password.append(n);
                    }
                    callBack.onFinish(password.toString());
                }
                selected.clear();
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                selected.clear();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = cellSize() * 0.25f;
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(nodeX(selected.get(i - 1)), nodeY(selected.get(i - 1)),
                    nodeX(selected.get(i)), nodeY(selected.get(i)), linePaint);
        }
        if (!selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(nodeX(last), nodeY(last), touchX, touchY, linePaint);
        }
        for (int node = 1; node <= 9; node++) {
            canvas.drawCircle(nodeX(node), nodeY(node), radius, nodePaint);
            if (selected.contains(node)) {
                canvas.drawCircle(nodeX(node), nodeY(node), radius / 2, selectedPaint);
            }
        }
    }
}
