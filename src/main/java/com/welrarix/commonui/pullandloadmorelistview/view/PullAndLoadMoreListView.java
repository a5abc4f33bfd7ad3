/*
 * Adds a hidden header and an optional footer to a ListView and drives both from touch and scroll
 * callbacks. onScroll records the first visible position and whether the last position is in view.
 * onTouchEvent uses the first of these to begin tracking a pull, then maps the pulled distance to
 * a header state and top padding; on release it either starts a refresh or hides the header again.
 * onScrollStateChanged starts a load when scrolling stops at the end, load-more is automatic and
 * the header is idle. The owner must call onRefreshComplete and onLoadMoreComplete to bring header
 * and footer back to idle.
 */
package com.welrarix.commonui.pullandloadmorelistview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrarix.commonutil.display.DisplayUtil;

/**
 * ListView with a pull-down refresh header (list position 0) and a load-more footer. The
 * footer is shown only while load-more is on; with auto load-more, reaching the last row loads
 * the next page, otherwise a tap on the footer does.
 */
public class PullAndLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Header states, as getmHeadState() reports them. */
    public static final int RELEASE_TO_REFRESH = 0;
    public static final int PULL_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int DONE = 3;

    /** Pull distance is divided by this before it moves the header. */
    private static final int RATIO = 3;

    private LinearLayout headView;
    private TextView headText;
    private ProgressBar headProgress;
    /**
     * The header's measured natural height. The header is hidden by a top padding of minus this
     * value, and a pull must reach it to arm a refresh.
     */
    private int headContentHeight;

    private LinearLayout footView;
    private TextView footText;
    private ProgressBar footProgress;
    /**
     * Tracks whether footView is attached, so repeated setCanLoadMore calls with the same value
     * neither add nor remove it again.
     */
    private boolean footerAdded = false;

    /**
     * Holds one of the four state constants. It starts at DONE, which means the header is hidden.
     */
    private int mHeadState = DONE;
    /**
     * True from startLoadMore until onLoadMoreComplete. While true it blocks a second load, keeps
     * showFooterIdle from replacing the loading text, and turns off pull tracking in onTouchEvent.
     */
    private boolean isLoadingMore = false;
    /**
     * True while a pull is being measured from startY. It is only set while position 0, the
     * header, is the first visible item.
     */
    private boolean recording = false;
    private int startY;
    /**
     * Updated by onScroll. A value of 0 means the header is the first visible child, which is the
     * only case in which a pull can begin.
     */
    private int firstItemIndex;
    /**
     * True when the last adapter position, footer included, is visible. It is false for an empty
     * list.
     */
    private boolean reachedEnd = false;

    private boolean mCanRefresh = true;
    /**
     * Load-more starts off, so no footer is attached until setCanLoadMore(true).
     */
    private boolean mCanLoadMore = false;
    private boolean mIsAutoLoadMore = true;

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
        int pad = DisplayUtil.dip2px(context, 12);

        headView = new LinearLayout(context);
        headView.setGravity(Gravity.CENTER);
        headProgress = new ProgressBar(context);
        headProgress.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 24),
                DisplayUtil.dip2px(context, 24)));
        headProgress.setVisibility(View.GONE);
        headText = new TextView(context);
        headText.setPadding(pad, 0, pad, 0);
        headView.addView(headProgress);
        headView.addView(headText);
        headView.setMinimumHeight(DisplayUtil.dip2px(context, 50));
        // Measured with unspecified specs, so the height is the content's own (at least the 50dp
        // minimum) before any layout pass; the next line then pushes the header up out of view by
        // exactly that amount.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -headContentHeight, 0, 0);
        // Added as not selectable, so the row cannot be clicked or selected. It becomes adapter
        // position 0, which is what the firstItemIndex == 0 checks rely on.
        addHeaderView(headView, null, false);

        footView = new LinearLayout(context);
        footView.setGravity(Gravity.CENTER);
        footView.setPadding(0, pad, 0, pad);
        footProgress = new ProgressBar(context);
        footProgress.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 20),
                DisplayUtil.dip2px(context, 20)));
        footProgress.setVisibility(View.GONE);
        footText = new TextView(context);
        footText.setPadding(pad, 0, pad, 0);
        footText.setText("更多");
        footView.addView(footProgress);
        footView.addView(footText);
        // The footer only gets its list layout params here; it is attached or detached in
        // setCanLoadMore.
        footView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps load only in manual mode. In auto mode loads come from
                // onScrollStateChanged, so the tap is ignored.
                if (mCanLoadMore && !mIsAutoLoadMore) {
                    startLoadMore();
                }
            }
        });

        // Registers this view as the list's own scroll listener, which keeps firstItemIndex and
        // reachedEnd up to date. A later setOnScrollListener call on this list replaces it, and
        // both fields then stop updating.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        mCanRefresh = canRefresh;
    }

    /**
     * Shows (true) or removes (false) the load-more footer.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        if (canLoadMore && !footerAdded) {
            addFooterView(footView);
            footerAdded = true;
        } else if (!canLoadMore && footerAdded) {
            removeFooterView(footView);
            footerAdded = false;
        }
        // showFooterIdle returns early while a load runs, so switching load-more on or off
        // mid-load keeps the loading text.
        showFooterIdle();
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mIsAutoLoadMore = autoLoadMore;
        // Brings the idle footer text in line with the new mode.
        showFooterIdle();
    }

    public int getmHeadState() {
        return mHeadState;
    }

    /**
     * Starts a refresh from code: the header shows its refreshing state and the refresh listener
     * is called.
     */
    public void pull2RefreshManually() {
        if (!mCanRefresh) {
            return;
        }
        // Jumps to position 0 first, so the header that startRefresh shows is at the top of the
        // list.
        setSelection(0);
        startRefresh();
    }

    public void onRefreshComplete() {
        // Setting DONE makes changeHeaderViewByState restore the negative top padding, which hides
        // the header.
        mHeadState = DONE;
        changeHeaderViewByState();
    }

    public void onLoadMoreComplete() {
        // The flag is cleared first because showFooterIdle does nothing while isLoadingMore is
        // true.
        isLoadingMore = false;
        showFooterIdle();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on the idle event rather than on every scroll frame. The isLoadingMore check in
        // startLoadMore stops repeats until onLoadMoreComplete is called.
        if (scrollState == SCROLL_STATE_IDLE && reachedEnd && mIsAutoLoadMore && mCanLoadMore
                && mHeadState == DONE) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstItemIndex = firstVisibleItem;
        // Example: 20 positions (header, 18 rows, footer), first visible 12, 8 visible: 12 + 8 =
        // 20 ≥ 20, so reachedEnd is true.
        reachedEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a load runs, pulls are not tracked. Every event still reaches ListView through the
        // super call at the end.
        if (mCanRefresh && !isLoadingMore) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstItemIndex == 0) {
                        recording = true;
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int y = (int) event.getY();
                    // If the gesture started lower down, tracking begins on the first move seen at
                    // the top, so a user can scroll up to the top and keep pulling in one gesture.
                    if (!recording && firstItemIndex == 0) {
                        recording = true;
                        startY = y;
                    }
                    if (recording && mHeadState != REFRESHING) {
                        // Example: with headContentHeight 150, a finger 300px below startY gives
                        // pulled 100 < 150, so the state is PULL_TO_REFRESH and the padding is
                        // -50; at 450px, pulled reaches 150 and the state is RELEASE_TO_REFRESH.
                        int pulled = (y - startY) / RATIO;
                        if (pulled <= 0) {
                            // Moving back above the start point hides the header once; the check
                            // avoids resetting it again on every move.
                            if (mHeadState != DONE) {
                                mHeadState = DONE;
                                changeHeaderViewByState();
                            }
                        } else {
                            mHeadState = pulled >= headContentHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            changeHeaderViewByState();
                            // A padding of pulled minus the height shows exactly pulled pixels of
                            // the header.
                            headView.setPadding(0, pulled - headContentHeight, 0, 0);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release past the threshold refreshes and a shorter pull hides the header;
                    // REFRESHING and DONE are left as they are.
                    if (mHeadState == RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else if (mHeadState == PULL_TO_REFRESH) {
                        mHeadState = DONE;
                        changeHeaderViewByState();
                    }
                    // Cleared so the next gesture must reach the top again before a pull is
                    // tracked.
                    recording = false;
                    break;
            }
        }
        // Every event goes on to ListView, so normal scrolling and row clicks keep working during
        // a pull.
        return super.onTouchEvent(event);
    }

    private void startRefresh() {
        mHeadState = REFRESHING;
        changeHeaderViewByState();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // With no listener, the flag stays false and the footer keeps its idle text.
        if (isLoadingMore || mLoadMoreListener == null) {
            return;
        }
        isLoadingMore = true;
        footProgress.setVisibility(View.VISIBLE);
        footText.setText("正在加载...");
        mLoadMoreListener.onLoadMore();
    }

    private void showFooterIdle() {
        if (isLoadingMore) {
            return;
        }
        footProgress.setVisibility(View.GONE);
        // The idle text depends on whether loads start automatically or on a tap.
        footText.setText(mIsAutoLoadMore ? "上拉加载更多" : "点击加载更多");
    }

    private void changeHeaderViewByState() {
        switch (mHeadState) {
            case RELEASE_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                headText.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                headProgress.setVisibility(View.GONE);
                headText.setText("下拉刷新");
                break;
            case REFRESHING:
                headProgress.setVisibility(View.VISIBLE);
                headText.setText("正在刷新...");
                // REFRESHING shows the whole header with zero padding, however far it was pulled.
                headView.setPadding(0, 0, 0, 0);
                break;
            case DONE:
            default:
                headProgress.setVisibility(View.GONE);
                headText.setText("下拉刷新");
                // Any other state hides the header above the top edge again.
                headView.setPadding(0, -headContentHeight, 0, 0);
                break;
        }
    }
}
