package com.chinamobile.gz.mobileom.dwview.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the frozen-column tables. It reports every scroll to its listener (which
 * keeps the header and body in step) and claims a touch for itself only when the gesture detector
 * judges the drag mainly horizontal, so vertical drags reach the enclosing ScrollView.
 */
public class HScrollView extends HorizontalScrollView {
    private GestureDetector mGestureDetector;
    private OnScrollChangedListener listener;

    public HScrollView(Context context, GestureDetector gestureDetector) {
        super(context);
        this.mGestureDetector = gestureDetector;
        setHorizontalScrollBarEnabled(false);
    }

    public void setListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean horizontal = mGestureDetector != null && mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev) && horizontal;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
