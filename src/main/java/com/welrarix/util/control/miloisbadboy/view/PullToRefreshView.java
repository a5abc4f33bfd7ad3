/*
 * Places a header as child 0 and watches for a downward drag while the next child is scrolled to
 * its top. onInterceptTouchEvent takes over the gesture once the finger has moved more than a
 * quarter of the threshold. onTouchEvent then updates the header hint, and a release at or past
 * the full threshold calls headerRefreshing, which sets mRefreshing and notifies the listener.
 * mRefreshing blocks new pulls and repeat refreshes until onHeaderRefreshComplete or
 * onFooterRefreshComplete clears it.
 */
package com.welrarix.util.control.miloisbadboy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical container with a refresh header: pulling its content down from the top (or calling
 * headerRefreshing()) shows the header and calls the OnHeaderRefreshListener until
 * onHeaderRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    private TextView mHeaderView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private boolean mRefreshing;
    private boolean mEnablePullLoadMore = true;
    private float mDownY;
    private boolean mPulling;
    /**
     * Header height and the drag distance needed to start a refresh, both 48dp in pixels.
     */
    private final int mThreshold;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // E.g. density 2 gives 96px, so taking over starts past 24px and a refresh needs 96px.
        mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setVisibility(GONE);
        // Index 0 keeps the header above the declared children, which leaves the content child at
        // index 1 for contentAtTop.
        addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mThreshold));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        mEnablePullLoadMore = enable;
    }

    /**
     * Starts a header refresh from code.
     */
    public void headerRefreshing() {
        // Stops a second listener call while a refresh is still running.
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mHeaderView.setText("正在刷新…");
        mHeaderView.setVisibility(VISIBLE);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    /**
     * Clears the refresh flag but leaves the header's visibility as it is.
     */
    public void onFooterRefreshComplete() {
        mRefreshing = false;
    }

    private boolean contentAtTop() {
        // Only the child right after the header is checked; with no such child, pulling is always
        // allowed.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // An empty list counts as at top; otherwise the first item must be shown and not
            // scrolled above the top padding.
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // Any other view is at top when it cannot scroll up any further.
        return !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the start point and the pull state.
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Downward only, strictly more than a quarter of the threshold, and never while
                // refreshing.
                if (!mRefreshing && ev.getY() - mDownY > mThreshold / 4 && contentAtTop()) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        // Returning true makes this view take the rest of the gesture, and the child receives
        // ACTION_CANCEL.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches not taken as a pull get the normal LinearLayout handling.
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mHeaderView.setVisibility(VISIBLE);
                mHeaderView.setText(ev.getY() - mDownY >= mThreshold ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // A cancelled gesture never refreshes; only a release at or past the threshold
                // does.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - mDownY >= mThreshold) {
                    headerRefreshing();
                } else if (!mRefreshing) {
                    mHeaderView.setVisibility(GONE);
                }
                return true;
            default:
                return true;
        }
    }
}
