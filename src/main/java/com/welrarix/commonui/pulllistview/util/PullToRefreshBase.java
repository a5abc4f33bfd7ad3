/*
 * Places a header above a content view in a vertical LinearLayout, hides it with negative top
 * padding, and reveals it by scrolling this layout to a negative y while the user drags down.
 * onInterceptTouchEvent takes the gesture once a downward move beyond touch slop begins while
 * isReadyForPullDown holds. onTouchEvent then feeds each move to pullEvent, which scrolls and
 * switches between pull and release states at headerHeight. A release in the release state enters
 * REFRESHING, keeps the header in view and calls the listener; a release in any other
 * non-refreshing state resets. While refreshing, touches are swallowed unless
 * setDisableScrollingWhileRefreshing(false) has been called.
 */
package com.welrarix.commonui.pulllistview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrarix.commonui.pulllistview.view.LoadingLayout;

/**
 * A vertical LinearLayout holding a header (LoadingLayout) above a refreshable view. Pulling the
 * view down past the header's height and releasing starts a refresh, which calls
 * OnRefreshListener.onRefresh(); the owner calls onRefreshComplete() when the data is in.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The header moves half the distance the finger travels.
     */
    static final float FRICTION = 2.0f;

    static final int PULL_TO_REFRESH = 0x0;
    static final int RELEASE_TO_REFRESH = 0x1;
    static final int REFRESHING = 0x2;

    public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;

    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";
    private static final String REFRESHING_LABEL = "正在刷新...";

    /**
     * The system distance a finger must move before the motion counts as a drag; read in init.
     */
    private int touchSlop;
    /**
     * The y of the down event; pullEvent measures the whole pull from here.
     */
    private float initialMotionY;
    private float lastMotionX;
    private float lastMotionY;
    private boolean isBeingDragged = false;

    private int state = PULL_TO_REFRESH;
    private int mode = MODE_PULL_DOWN_TO_REFRESH;
    private boolean disableScrollingWhileRefreshing = true;
    private boolean isPullToRefreshEnabled = true;

    protected T refreshableView;
    private LoadingLayout headerLayout;
    /**
     * Measured once in init; used both as the hidden offset and as the pull threshold.
     */
    private int headerHeight;

    private OnRefreshListener onRefreshListener;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds the view that is pulled (a ListView for PullListView).
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return true when the refreshable view shows its first row at the top, so a downward pull
     *         belongs to the refresh header
     */
    protected abstract boolean isReadyForPullDown();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
        this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * Ends a refresh: the header goes back to its pull state and hides.
     */
    public final void onRefreshComplete() {
        // Already in the pull state means there is nothing to undo; otherwise state, drag flag,
        // header labels and scroll all go back to idle.
        if (state != PULL_TO_REFRESH) {
            resetHeader();
        }
    }

    /**
     * Puts the view in the dragging state with the given header state, as if the user had pulled
     * it that far; a following ACTION_UP then acts on that state (RELEASE_TO_REFRESH = 1 starts
     * a refresh). Used to refresh from code.
     *
     * @return false when pull-to-refresh is off
     */
    public boolean isBeingDraggedToTrue(int state) {
        if (!isPullToRefreshEnabled) {
            return false;
        }
        // Only the flags change. The header labels and scroll stay as they are until the next move
        // or release.
        this.isBeingDragged = true;
        this.state = state;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled) {
            return false;
        }
        // Returning true consumes every event, so the content cannot scroll while a refresh runs.
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        // Down events flagged as starting at a screen edge are refused.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event when ready lets the following moves and the release come
                // here.
                if (isReadyForPullDown()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh needs a listener. With none set, a release in the release state
                    // falls into the reset branch below.
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        setRefreshingInternal();
                        onRefreshListener.onRefresh();
                    } else if (state != REFRESHING) {
                        resetHeader();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled) {
            return false;
        }
        if (isRefreshing() && disableScrollingWhileRefreshing) {
            return true;
        }
        final int action = event.getAction();
        // Up or cancel ends any drag at the intercept stage, and the child keeps those events.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has begun, every later event is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullDown()) {
                    final float y = event.getY();
                    final float dy = y - lastMotionY;
                    final float xDiff = Math.abs(event.getX() - lastMotionX);
                    // The move must be downward, longer than the slop and longer than the sideways
                    // travel, so horizontal swipes stay with the child; example: with slop 16, dy
                    // 20 and dx 5, the drag starts.
                    if (dy > touchSlop && dy > xDiff) {
                        lastMotionY = y;
                        isBeingDragged = true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPullDown()) {
                    lastMotionY = initialMotionY = event.getY();
                    lastMotionX = event.getX();
                    isBeingDragged = false;
                }
                break;
        }
        return isBeingDragged;
    }

    protected LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Called from the constructor, before a subclass's own field initialisers run, so
        // createRefreshableView must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new LoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH, RELEASE_LABEL,
                PULL_LABEL, REFRESHING_LABEL);
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 makes the content fill whatever height the header leaves.
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f));

        // The header sits above the top edge until it is pulled into view.
        headerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerLayout.getMeasuredHeight();
        // Negative top padding equal to the header height pushes the header out, so a scroll of 0
        // means the header is hidden.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
    }

    private void pullEvent() {
        final int scrollY = getScrollY();
        // Only downward pulls count, as upward travel is clamped to 0; example: down at 100,
        // finger at 300 gives -200 / 2 = -100, and with headerHeight 60 that passes 60 and
        // switches to release.
        final int newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        scrollTo(0, newHeight);
        if (newHeight != 0) {
            if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
                state = RELEASE_TO_REFRESH;
                headerLayout.releaseToRefresh();
            } else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
                state = PULL_TO_REFRESH;
                headerLayout.pullToRefresh();
            }
        } else if (scrollY != 0 && state == RELEASE_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            headerLayout.pullToRefresh();
        }
    }

    private void setRefreshingInternal() {
        state = REFRESHING;
        headerLayout.refreshing();
        // Scrolling to minus headerHeight shows exactly the whole header.
        scrollTo(0, -headerHeight);
    }

    private void resetHeader() {
        state = PULL_TO_REFRESH;
        isBeingDragged = false;
        headerLayout.reset();
        // Scroll 0 hides the header above the padding again.
        scrollTo(0, 0);
    }
}
