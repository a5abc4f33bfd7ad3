/*
 * ListView with pull-to-refresh through a text header and load-more through a text footer.
 * onTouchEvent tracks a drag that starts with the first row visible and moves the header through
 * pull, release and refreshing states; releasing past the threshold calls the refresh listener,
 * and the caller ends it with onRefreshComplete. Load-more runs on a footer click or when
 * scrolling stops at the last position, only after setCanLoadMore(true), with no load or refresh
 * running and a listener set; the caller ends it with onLoadMoreComplete.
 */
package com.chinamobile.gz.mobileom.question.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView. Row 0 is the refresh header (so item positions are shifted by
 * one); a footer row shows while more can be loaded. Header states: 0 release to refresh, 1 pull
 * to refresh, 2 refreshing, 3 done.
 */
public class PullAndLoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private static final int RELEASE_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    /** distance the finger must pull down (px per dp) before a release refreshes */
    private static final int PULL_DISTANCE_DP = 60;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private TextView mHeadView;
    private TextView mFootView;
    /**
     * Starting at DONE keeps the header hidden.
     */
    private int mHeadState = DONE;
    private boolean mCanLoadMore = false;
    private boolean mIsLoadingMore = false;
    /**
     * -1 means no drag start has been recorded.
     */
    private float mStartY = -1;
    /**
     * Set by onScroll; 0 means the header row is at the top.
     */
    private int mFirstVisibleItem;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public PullAndLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public PullAndLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(10);
        mHeadView = new TextView(context);
        mHeadView.setGravity(Gravity.CENTER);
        mHeadView.setPadding(0, padding, 0, padding);
        mHeadView.setVisibility(View.GONE);
        // Added during construction, before any adapter is set; false makes the header
        // unselectable.
        addHeaderView(mHeadView, null, false);
        mFootView = new TextView(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setPadding(0, padding, 0, padding);
        mFootView.setText("加载更多");
        mFootView.setVisibility(View.GONE);
        mFootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // The footer is not selectable as a list item; its own click listener triggers loading
        // instead.
        addFooterView(mFootView, null, false);
        // The view is its own scroll listener; setting another one replaces it and stops both pull
        // detection and scroll-triggered loading.
        setOnScrollListener(this);
    }

    private int dp(int value) {
        // Adding 0.5 rounds to the nearest pixel, e.g. 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public int getmHeadState() {
        return mHeadState;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        // The text is reset in case a load was left showing the loading text.
        mFootView.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
        mFootView.setText("加载更多");
    }

    /** shows the header as refreshing and calls the refresh listener, as a pull would */
    public void pull2RefreshManually() {
        mHeadState = REFRESHING;
        changeHeaderView();
        // Scrolls to the top so the refreshing header is on screen.
        setSelection(0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void onRefreshComplete() {
        // Must be called after each refresh; until then the state stays REFRESHING, which blocks
        // new pulls and load-more.
        mHeadState = DONE;
        changeHeaderView();
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        mFootView.setText("加载更多");
    }

    private void loadMore() {
        // These checks stop overlapping loads and any load during a refresh.
        if (mCanLoadMore && !mIsLoadingMore && mHeadState != REFRESHING && mLoadMoreListener != null) {
            mIsLoadingMore = true;
            mFootView.setText("正在加载...");
            mLoadMoreListener.onLoadMore();
        }
    }

    private void changeHeaderView() {
        switch (mHeadState) {
            case RELEASE_TO_REFRESH:
                mHeadView.setVisibility(View.VISIBLE);
                mHeadView.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                mHeadView.setVisibility(View.VISIBLE);
                mHeadView.setText("下拉刷新");
                break;
            case REFRESHING:
                mHeadView.setVisibility(View.VISIBLE);
                mHeadView.setText("正在刷新...");
                break;
            default:
                mHeadView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag counts only if it starts with the top row visible; otherwise the start
                // stays unset.
                mStartY = mFirstVisibleItem == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list reaches the top during the same gesture, the start point is taken
                // from there.
                if (mStartY < 0 && mFirstVisibleItem == 0) {
                    mStartY = ev.getY();
                }
                // During a refresh the header keeps its refreshing text.
                if (mStartY >= 0 && mHeadState != REFRESHING) {
                    float distance = ev.getY() - mStartY;
                    // At density 2 the threshold is 120 px: pulling 150 px gives
                    // release-to-refresh, 50 px gives pull-to-refresh, and moving up hides the
                    // header.
                    if (distance > dp(PULL_DISTANCE_DP)) {
                        mHeadState = RELEASE_TO_REFRESH;
                    } else if (distance > 0) {
                        mHeadState = PULL_TO_REFRESH;
                    } else {
                        mHeadState = DONE;
                    }
                    changeHeaderView();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so a gesture taken over by a parent still ends the
                // pull.
                if (mHeadState == RELEASE_TO_REFRESH) {
                    mHeadState = REFRESHING;
                    changeHeaderView();
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                } else if (mHeadState == PULL_TO_REFRESH) {
                    mHeadState = DONE;
                    changeHeaderView();
                }
                mStartY = -1;
                break;
        }
        // Events always reach ListView too, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this compares against the list's very
        // last position; loadMore still applies its own checks.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Keeps the first visible position for the pull checks in onTouchEvent.
        mFirstVisibleItem = firstVisibleItem;
    }
}
