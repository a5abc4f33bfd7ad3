/*
 * A thin subclass of PullToRefreshSwipeMenuListView that adds only constructors and a listener
 * setter narrowed to its own IXListViewListener subtype.
 */
package com.welrarix.commonui.scrolltable.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.pelnevex.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

/**
 * The pull-to-refresh / load-more list of the scroll tables (the same list as
 * PullToRefreshSwipeMenuListView).
 */
public class CListView extends PullToRefreshSwipeMenuListView {

    public interface IXListViewListener extends PullToRefreshSwipeMenuListView.IXListViewListener {
    }

    public CListView(Context context) {
        super(context);
    }

    public CListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Accepts only the CListView listener type but hands it unchanged to the parent's setter, so
     * the parent decides when it is called.
     */
    public void setXListViewListener(IXListViewListener listener) {
        super.setXListViewListener(listener);
    }
}
