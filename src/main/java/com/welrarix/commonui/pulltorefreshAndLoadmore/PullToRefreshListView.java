/*
 * Hides a header row by setting its height to 1px and grows that height with the finger while the
 * list is at the top. onScroll stores the first visible position. onTouchEvent starts measuring a
 * pull only when that position is 0, turns half the finger's travel into header height, and picks
 * the pull or release state by comparing it with headerHeight. A release in the release state
 * calls startRefresh, which fixes the header at full height and calls the listener; the owner ends
 * it with onRefreshComplete. Every touch still goes on to ListView.
 */
package com.welrarix.commonui.pulltorefreshAndLoadmore;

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

/**
 * A ListView with a pull-down refresh header (list position 0): pulling the first row down past
 * the header height and releasing calls OnRefreshListener.onRefresh(); onRefreshComplete ends
 * the refresh, optionally with a "last updated" line for the header.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * TAP_TO_REFRESH is the idle state; showState gives it the same text as the pull state.
     */
    static final int TAP_TO_REFRESH = 1;
    static final int PULL_TO_REFRESH = 2;
    static final int RELEASE_TO_REFRESH = 3;
    static final int REFRESHING = 4;

    /**
     * The header grows by half the finger's travel.
     */
    private static final int RATIO = 2;

    private OnRefreshListener onRefreshListener;
    private final LinearLayout header;
    private final TextView headerText;
    private final TextView lastUpdatedText;
    private final ProgressBar headerProgress;
    /**
     * 56dp in pixels. It is both the height kept while refreshing and the threshold a pull must
     * pass.
     */
    private final int headerHeight;
    private int refreshState = TAP_TO_REFRESH;
    /**
     * -1 means no pull is being measured. It is set on a down or move at the top and cleared on
     * release.
     */
    private float startY = -1;
    private int firstVisible = 0;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);
        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(View.GONE);
        header.addView(headerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(View.GONE);
        texts.addView(headerText);
        texts.addView(lastUpdatedText);
        header.addView(texts);
        // The header starts 1px tall; setHeaderHeight creates list layout params because the
        // header has none yet.
        setHeaderHeight(0);
        addHeaderView(header, null, false);
        // Registers this view as the list's scroll listener. A later setOnScrollListener call
        // replaces it and firstVisible stops updating.
        super.setOnScrollListener(this);
        showState();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Ends a refresh: the header goes away. */
    public void onRefreshComplete() {
        refreshState = TAP_TO_REFRESH;
        setHeaderHeight(0);
        showState();
    }

    /** Ends a refresh and keeps lastUpdated as the header's second line. */
    public void onRefreshComplete(CharSequence lastUpdated) {
        lastUpdatedText.setText(lastUpdated);
        // A null value hides the second line.
        lastUpdatedText.setVisibility(lastUpdated == null ? View.GONE : View.VISIBLE);
        onRefreshComplete();
    }

    /**
     * Package-private so PullAndLoadListView can skip loads while a refresh runs.
     */
    boolean isRefreshing() {
        return refreshState == REFRESHING;
    }

    /** Keeps the header's own layout params (the list marks them as a header's), changing only the height. */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
        }
        // The height never goes below 1; for example, setHeaderHeight(0) gives 1.
        params.height = Math.max(height, 1);
        header.setLayoutParams(params);
    }

    private void showState() {
        headerProgress.setVisibility(refreshState == REFRESHING ? View.VISIBLE : View.GONE);
        headerText.setText(refreshState == REFRESHING ? "正在加载..."
                : refreshState == RELEASE_TO_REFRESH ? "松开刷新" : "下拉刷新");
    }

    /** Starts a refresh: the header shows progress and the listener is called. */
    void startRefresh() {
        refreshState = REFRESHING;
        setHeaderHeight(headerHeight);
        showState();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the start only when the header is the first visible item; anywhere else
                // the value is cleared to -1.
                startY = firstVisible == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshState != REFRESHING) {
                    // If the gesture began lower down, measuring starts on the first move seen at
                    // the top.
                    if (startY < 0 && firstVisible == 0) {
                        startY = event.getY();
                    }
                    if (startY >= 0) {
                        // Example: at density 3, headerHeight is 168; a finger 240px below the
                        // start gives 120, the pull state; at 340px it gives 170 > 168, the
                        // release state.
                        int pulled = (int) ((event.getY() - startY) / RATIO);
                        // Moving back above the start leaves both height and state unchanged.
                        if (pulled > 0) {
                            setHeaderHeight(pulled);
                            refreshState = pulled > headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            showState();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release in the pull state collapses the header through onRefreshComplete;
                // REFRESHING and TAP_TO_REFRESH are left as they are.
                if (refreshState == RELEASE_TO_REFRESH) {
                    startRefresh();
                } else if (refreshState == PULL_TO_REFRESH) {
                    onRefreshComplete();
                }
                startY = -1;
                break;
        }
        // Every event goes on to ListView, so scrolling continues during a pull.
        return super.onTouchEvent(event);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A value of 0 means the header row is the first visible item, the condition onTouchEvent
        // checks.
        firstVisible = firstVisibleItem;
    }

    /**
     * Required by OnScrollListener; scroll state changes are not used here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
