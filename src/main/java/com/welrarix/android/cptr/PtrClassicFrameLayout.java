/*
 * Adds a default header to the pull-to-refresh frame, plus an optional load-more footer for a
 * ListView content. initHeader installs ClassicHeader both as the header view and as a UI handler,
 * so its spinner and text follow the frame's pull status. setLoadMoreEnable adds the footer and a
 * scroll listener, and both of them call loadMore. loadMore runs only when it is enabled, idle,
 * has more data, is not refreshing and has a listener. mLoadingMore and mHasMore decide the footer
 * text and are reset by loadMoreComplete, setNoMoreData, autoRefresh and the start of each
 * refresh.
 */
package com.welrarix.android.cptr;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.android.app.base.R;
import com.welrarix.android.cptr.indicator.PtrIndicator;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;

/**
 * PtrFrameLayout with a text-and-spinner header and, for a list content, load-more: when the
 * list is scrolled to its last row (or the footer is tapped), the OnLoadMoreListener is called;
 * loadMoreComplete(hasMore) ends it.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private ClassicHeader mHeader;
    private boolean mLoadMoreEnable;
    /**
     * mLoadingMore blocks a second load-more until loadMoreComplete or setNoMoreData clears it;
     * mHasMore false blocks load-more until a refresh sets it back to true.
     */
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private OnLoadMoreListener mOnLoadMoreListener;
    private TextView mFooterView;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    /**
     * Called from each constructor, so the header is the first child; when the layout is inflated,
     * onFinishInflate then picks the other child as the content.
     */
    private void initHeader() {
        mHeader = new ClassicHeader(getContext());
        setHeaderView(mHeader);
        addPtrUIHandler(mHeader);
    }

    /**
     * Replaces the header's spinner drawable (an animation list in this app).
     */
    public void setCustomHeaderProgressView(Drawable drawable) {
        // Reaches the header's own ProgressBar field directly; the outer class can do this with a
        // private nested class.
        mHeader.mProgress.setIndeterminateDrawable(drawable);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Needs mContent, which onFinishInflate sets. If it is still null, or not a ListView, only the
     * flag is stored, and a later call with the same value returns at the first check.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mLoadMoreEnable == enable) {
            return;
        }
        mLoadMoreEnable = enable;
        if (!(mContent instanceof ListView)) {
            return;
        }
        ListView listView = (ListView) mContent;
        if (enable) {
            if (mFooterView == null) {
                mFooterView = new TextView(getContext());
                mFooterView.setGravity(Gravity.CENTER);
                // A 12dp padding, converted to pixels here with truncation.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                mFooterView.setPadding(padding, padding, padding, padding);
                mFooterView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });
            }
            showFooterState();
            // The footer is added as not selectable, but its click listener still triggers
            // loadMore.
            listView.addFooterView(mFooterView, null, false);
            // This replaces any scroll listener already set on the list, and disabling load-more
            // sets it to null.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                private boolean mAtEnd;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // A scroll by the user that stops at the footer loads the next page.
                    if (scrollState == SCROLL_STATE_IDLE && mAtEnd) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // totalItemCount includes the footer, so at least one data row is needed; for
                    // example, with 10 rows plus the footer (11 in all), first visible 5 and 6
                    // visible gives 11 >= 11, so the list is at its end.
                    mAtEnd = totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount;
                }
            });
        } else {
            if (mFooterView != null) {
                listView.removeFooterView(mFooterView);
            }
            listView.setOnScrollListener(null);
        }
    }

    private void loadMore() {
        // Every guard must pass; a load-more never overlaps a pull refresh or another load-more.
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || isRefreshing() || mOnLoadMoreListener == null) {
            return;
        }
        // The flag is set before the listener runs, so a repeated scroll or click during loading
        // is ignored.
        mLoadingMore = true;
        showFooterState();
        mOnLoadMoreListener.loadMore();
    }

    /**
     * Ends a load-more; with hasMore false no further load-more is started.
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        showFooterState();
    }

    public void setNoMoreData() {
        mLoadingMore = false;
        mHasMore = false;
        showFooterState();
    }

    @Override
    public void autoRefresh() {
        // Allows load-more again before the refresh starts; the super call is ignored unless the
        // frame is idle.
        mHasMore = true;
        super.autoRefresh();
    }

    private void showFooterState() {
        if (mFooterView == null) {
            return;
        }
        if (mLoadingMore) {
            // The footer shows "loading" over "has more", and "has more" over "no more".
            mFooterView.setText(R.string.ptr_loading_more);
        } else if (mHasMore) {
            mFooterView.setText(R.string.ptr_load_more);
        } else {
            mFooterView.setText(R.string.ptr_no_more);
        }
    }

    /**
     * Header with a spinner and a text that follows the pull state.
     */
    private static class ClassicHeader extends LinearLayout implements PtrUIHandler {

        private final ProgressBar mProgress;
        private final TextView mText;

        ClassicHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            int height = context.getResources().getDimensionPixelSize(R.dimen.cptr_minHeaderHeight);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            mProgress = new ProgressBar(context);
            // The spinner is two thirds of the header height, and the text gap is a third of that;
            // for example, a 60px header gives a 40px spinner and a 13px margin.
            int size = height * 2 / 3;
            addView(mProgress, new LayoutParams(size, size));
            mProgress.setVisibility(GONE);
            mText = new TextView(context);
            mText.setText(R.string.ptr_pull_down_to_refresh);
            LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = size / 3;
            addView(mText, textParams);
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
            mText.setText(R.string.ptr_pull_down_to_refresh);
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
            mText.setText(R.string.ptr_pull_down_to_refresh);
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            mProgress.setVisibility(VISIBLE);
            mText.setText(R.string.ptr_refreshing);
            // The cast holds because this header is only created and registered by a
            // PtrClassicFrameLayout.
            PtrClassicFrameLayout layout = (PtrClassicFrameLayout) frame;
            // A new refresh reloads from the start, so the footer offers load-more again.
            layout.mHasMore = true;
            layout.showFooterState();
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            mProgress.setVisibility(GONE);
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
            // The text changes only while the user is pulling; during loading the refreshing text
            // stays.
            if (status == PTR_STATUS_PREPARE) {
                mText.setText(ptrIndicator.isOverOffsetToRefresh() ? R.string.ptr_release_to_refresh : R.string.ptr_pull_down_to_refresh);
            }
        }
    }
}
