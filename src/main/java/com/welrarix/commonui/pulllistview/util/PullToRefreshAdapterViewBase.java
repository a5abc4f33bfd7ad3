/*
 * Adds empty-view handling and the pull-down readiness test for AbsListView subclasses on top of
 * PullToRefreshBase. The first setEmptyView call wraps the list in a FrameLayout placed at the
 * list's old index with its old layout params. Each call then swaps the empty view inside that
 * frame and passes it to the list. isReadyForPullDown lets a pull start when the list is empty or
 * when its first row is not scrolled above the top.
 */
package com.welrarix.commonui.pulllistview.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * PullToRefreshBase for list-like views; also places an empty view over the list.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    /**
     * The current empty view, kept so the next call can remove it from the frame.
     */
    private View emptyView;
    /**
     * Created on the first setEmptyView call; while null, the list is still a direct child of this
     * layout.
     */
    private FrameLayout refreshableViewHolder;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows newEmptyView over the list while its adapter is empty; null removes the current one.
     */
    public final void setEmptyView(View newEmptyView) {
        if (refreshableViewHolder == null) {
            // Wrap the list in a frame so the empty view can sit on top of it.
            T list = getRefreshableView();
            ViewGroup.LayoutParams lp = list.getLayoutParams();
            // Index and params are captured before removal so the frame takes the list's place
            // after the header, keeping the list's weight.
            int index = indexOfChild(list);
            removeView(list);
            refreshableViewHolder = new FrameLayout(getContext());
            refreshableViewHolder.addView(list, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(refreshableViewHolder, index, lp);
        }
        if (emptyView != null) {
            refreshableViewHolder.removeView(emptyView);
        }
        if (newEmptyView != null) {
            // A clickable view consumes the touches it receives, so they do not reach the list
            // beneath it in the frame.
            newEmptyView.setClickable(true);
            ViewParent parent = newEmptyView.getParent();
            // A view can only have one parent, and addView fails if it already has one, so the
            // view is detached first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            refreshableViewHolder.addView(newEmptyView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        T list = getRefreshableView();
        // Lists that implement the accessor get the view through setEmptyViewInternal, because
        // their setEmptyView goes to this wrapper.
        if (list instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) list).setEmptyViewInternal(newEmptyView);
        } else {
            list.setEmptyView(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        T list = getRefreshableView();
        // An empty list has nothing to scroll, so any downward pull belongs to the header.
        if (list.getCount() == 0) {
            return true;
        }
        if (list.getFirstVisiblePosition() == 0) {
            View first = list.getChildAt(0);
            // A missing first child counts as ready; otherwise the first child's top is compared
            // with the list's own top.
            return first == null || first.getTop() >= list.getTop();
        }
        return false;
    }
}
