/*
 * Lays out one header directly above one content view, both shifted down by the indicator's
 * current offset, and runs the refresh state machine INIT → PREPARE → LOADING → COMPLETE → INIT.
 * dispatchTouchEvent turns vertical drags into movePos calls, and a release into onRelease. setPos
 * stores the offset, requests a layout and reports the position to every UI handler. startRefresh,
 * reset, autoRefresh and refreshComplete change mStatus and notify the UI handlers, then the
 * PtrHandler, in that order. The PtrHandler decides through checkCanDoRefresh whether a downward
 * drag may pull the content.
 */
package com.welrarix.android.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrarix.android.cptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: a header above one content view. Pulling the content down (when the
 * handler's checkCanDoRefresh allows it) moves both down; released past the header height, the
 * header stays and the handler's onRefreshBegin runs until refreshComplete() is called.
 * autoRefresh() starts a refresh from code.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * The finger distance is divided by this factor; for example, a 34px move shifts the content
     * 20px.
     */
    private static final float RESISTANCE = 1.7f;

    protected View mContent;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    private final List<PtrUIHandler> mUIHandlers = new ArrayList<PtrUIHandler>();
    private final PtrIndicator mPtrIndicator = new PtrIndicator();
    /**
     * Only this class changes mStatus; isRefreshing and ClassicHeader read it.
     */
    private byte mStatus = PTR_STATUS_INIT;
    private boolean mPullToRefresh;

    private float mLastY;
    private boolean mPulling;
    private boolean mUnderTouch;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for inflated layouts, and takes the first child that is not the header as
        // content. A layout built in code without it keeps mContent null, and touch handling
        // passes every event straight through.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView) {
                mContent = child;
                break;
            }
        }
    }

    public void setHeaderView(View header) {
        if (mHeaderView != null && header != null && mHeaderView != header) {
            removeView(mHeaderView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp == null) {
            // Plain params are not MarginLayoutParams, so addView converts them through
            // generateLayoutParams before measuring.
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mHeaderView = header;
        addView(header, lp);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    /**
     * When true, the refresh starts as soon as the pull reaches the header height, without waiting
     * for the release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            measureChildWithMargins(mHeaderView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // The measured header height is the refresh threshold and the offset that is held
            // during loading.
            mPtrIndicator.setHeaderHeight(mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = mPtrIndicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            // The header's bottom edge meets the content's top; with a 150px header, offset 0 puts
            // the header at -150 (out of view) and offset 150 puts it at 0, with the content at
            // 150.
            int headerTop = top + offset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            int contentTop = top + offset;
            mContent.layout(left, contentTop, left + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                mPulling = false;
                mUnderTouch = true;
                super.dispatchTouchEvent(e);
                // Claiming the down even when no child consumes it keeps later moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                boolean moveDown = dy > 0;
                boolean canPullDown = mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView);
                // A drag pulls when it moves down and the handler allows it, or when it moves up
                // while the header is showing (pushing it back); any other move goes to the
                // children.
                if ((moveDown && canPullDown) || (!moveDown && mPtrIndicator.getCurrentPosY() > 0)) {
                    if (!mPulling) {
                        mPulling = true;
                        // On the first pulling move, children get a cancel so they drop their
                        // pressed or scrolling state.
                        sendCancelEvent(e);
                    }
                    movePos(Math.round(dy / RESISTANCE));
                    return true;
                }
                return super.dispatchTouchEvent(e);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mUnderTouch = false;
                if (mPtrIndicator.getCurrentPosY() > 0) {
                    // Only a displaced header triggers release handling; a tap with offset 0
                    // leaves the status alone.
                    onRelease();
                }
                if (mPulling) {
                    mPulling = false;
                    // A gesture that pulled ends here and is not passed on, since the children
                    // already got a cancel.
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void movePos(int delta) {
        int to = mPtrIndicator.getCurrentPosY() + delta;
        // Offset is clamped to 0 and, when the indicator's max pull height is positive, to that
        // maximum.
        if (to < 0) {
            to = 0;
        }
        int max = mPtrIndicator.getMaxPullHeight();
        if (max > 0 && to > max) {
            to = max;
        }
        // The first move away from 0 while idle enters PREPARE and notifies the UI handlers before
        // the position report.
        if (to > 0 && mStatus == PTR_STATUS_INIT) {
            mStatus = PTR_STATUS_PREPARE;
            for (PtrUIHandler handler : mUIHandlers) {
                handler.onUIRefreshPrepare(this);
            }
        }
        setPos(to);
        if (mPullToRefresh && mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            // In pull-to-refresh mode this starts once: startRefresh switches to LOADING, so later
            // moves skip it.
            startRefresh();
        }
        if (to == 0 && mStatus == PTR_STATUS_PREPARE) {
            // Pushed back to 0 without refreshing, the status returns to INIT.
            reset();
        }
    }

    private void setPos(int pos) {
        mPtrIndicator.setCurrentPos(pos);
        // The new offset only takes effect on the next layout pass, where onLayout reads it.
        requestLayout();
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIPositionChange(this, mUnderTouch, mStatus, mPtrIndicator);
        }
    }

    private void onRelease() {
        if (mStatus == PTR_STATUS_PREPARE && mPtrIndicator.isOverOffsetToRefresh()) {
            startRefresh();
        } else if (mStatus == PTR_STATUS_LOADING) {
            // While loading, a release snaps back to the header height; for example, from 240 or
            // 50 back to a 150px header.
            setPos(mPtrIndicator.getHeaderHeight());
        } else {
            setPos(0);
            if (mStatus != PTR_STATUS_LOADING) {
                reset();
            }
        }
    }

    private void startRefresh() {
        // The status is set first, so the position reports from setPos already see LOADING.
        mStatus = PTR_STATUS_LOADING;
        setPos(mPtrIndicator.getHeaderHeight());
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            // The UI handlers have already shown the refreshing state when the handler's loading
            // work begins.
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        mStatus = PTR_STATUS_INIT;
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIReset(this);
        }
    }

    /**
     * Starts a refresh from code, as a pull past the header would: the header shows and the
     * handler's onRefreshBegin is called now. Ignored while a refresh or pull is going on.
     */
    public void autoRefresh() {
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        // Passing through PREPARE gives the UI handlers the same prepare-then-begin calls as a
        // manual pull.
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIRefreshPrepare(this);
        }
        startRefresh();
    }

    /**
     * Ends the running refresh: the header hides and the layout is ready for the next pull.
     */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // COMPLETE lasts only through these callbacks and the setPos(0) report, then reset sets
        // INIT; the header jumps to 0 without animation.
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : mUIHandlers) {
            handler.onUIRefreshComplete(this);
        }
        setPos(0);
        reset();
    }
}
