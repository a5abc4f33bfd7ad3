package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A vertical ScrollView whose content can be pulled down from the top to refresh
 * (IXListViewListener.onRefresh) or pulled up at the bottom to load more (onLoadMore); the owner
 * calls stopRefresh when its data is in.
 */
public class CVScrollView extends ScrollView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private int triggerDistance;
    private float downY = -1;
    private boolean refreshing = false;

    public CVScrollView(Context context) {
        super(context);
        initWithContext();
    }

    public CVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** Back to the idle state, scrolled to the top. */
    public void ini() {
        refreshing = false;
        downY = -1;
        scrollTo(0, 0);
    }

    /** Sets the pull distance that triggers a refresh or load (60dp). */
    public void initWithContext() {
        triggerDistance = (int) (60 * getContext().getResources().getDisplayMetrics().density);
        setFillViewport(true);
    }

    public void stopRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && listener != null && !refreshing) {
                    float pulled = ev.getY() - downY;
                    boolean atBottom = getChildCount() == 0
                            || getScrollY() + getHeight() >= getChildAt(0).getHeight();
                    if (pulled > triggerDistance && getScrollY() == 0) {
                        refreshing = true;
                        listener.onRefresh();
                    } else if (-pulled > triggerDistance && atBottom) {
                        listener.onLoadMore();
                    }
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
