/*
 * Turns vertical drags on a ListView into refresh and load-more calls on an IXListViewListener,
 * using a header row whose height follows the finger and a footer row. onTouchEvent grows the
 * header by a damped share of each move while position 0 is in view. On release it either enters
 * the refreshing state, holding the header at headerHeight, or collapses it. onScroll keeps
 * atBottom current, and a release after an upward drag at the bottom, or a footer tap, starts
 * loading; the refreshing and loading flags stay set until stopRefresh or stopLoadMore clears
 * them.
 */
package cn.pelnevex.pulltorefreshswipemenulistviewsample;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header and a pull-up load-more footer (XListView style).
 * Pulling the first row down past the header height and releasing refreshes; pulling past the
 * last row loads more. The listener's onRefresh / onLoadMore do the work; stopRefresh and
 * stopLoadMore end those states. The header is list position 0.
 */
public class PullToRefreshSwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Damping divisor for header growth: a 90 px finger move adds (int) (90 / 1.8) = 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final LinearLayout headerView;
    private final TextView headerHint;
    private final ProgressBar headerProgress;
    /**
     * Release threshold and resting height while refreshing, in px: 56 dp, so 168 px at density
     * 3.0.
     */
    private final int headerHeight;
    private final LinearLayout footerView;
    private final TextView footerHint;

    private IXListViewListener listener;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad = true;
    private boolean refreshing = false;
    private boolean loading = false;

    /**
     * Raw Y of the previous event in this gesture, so each move yields its own delta; reset to -1
     * on release.
     */
    private float lastY = -1;
    private int headerVisible = 0;
    private boolean atBottom = false;
    /**
     * Marks that this gesture moved upward while atBottom; cleared on down and after release.
     */
    private boolean pulledUp = false;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);

        headerView = new LinearLayout(context);
        headerView.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(View.GONE);
        headerView.addView(headerProgress, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        headerHint = new TextView(context);
        headerHint.setText("下拉刷新");
        headerView.addView(headerHint);
        setHeaderVisibleHeight(0);
        // The header is not selectable, and as position 0, getFirstVisiblePosition() == 0 means
        // the header row is on screen.
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        footerView.setPadding(0, pad, 0, pad);
        footerHint = new TextView(context);
        footerHint.setText("查看更多");
        footerView.addView(footerHint);
        // A footer tap goes through startLoadMore, so it still obeys enablePullLoad and the
        // loading flag.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);

        // The list listens to its own scrolling to keep atBottom current; ListView keeps one
        // scroll listener, so a later setOnScrollListener would replace this one.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerView.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes from code: shows the refreshing header and calls onRefresh.
     */
    public void pull2RefreshManually() {
        if (!enablePullRefresh) {
            return;
        }
        setSelection(0);
        startRefresh();
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            headerProgress.setVisibility(View.GONE);
            headerHint.setText("下拉刷新");
            setHeaderVisibleHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footerHint.setText("查看更多");
        }
    }

    private void startRefresh() {
        // The flag is set before the callback so that a stopRefresh called synchronously inside
        // onRefresh sees it and collapses the header.
        refreshing = true;
        headerProgress.setVisibility(View.VISIBLE);
        headerHint.setText("正在刷新...");
        setHeaderVisibleHeight(headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!enablePullLoad || loading) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderVisibleHeight(int height) {
        // Negative heights clamp to 0: from 20 px, an upward move of 45 px gives 20 + (int) (-45 /
        // 1.8) = -5, so 0.
        headerVisible = Math.max(0, height);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                headerVisible == 0 ? 1 : headerVisible));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (atBottom && deltaY < 0) {
                    pulledUp = true;
                }
                // At the top of the list, a downward move opens the header, and once it is open
                // any move resizes it, so pushing back up shrinks it.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (headerVisible > 0 || deltaY > 0)) {
                    setHeaderVisibleHeight(headerVisible + (int) (deltaY / OFFSET_RADIO));
                    headerHint.setText(headerVisible > headerHeight ? "松开刷新数据" : "下拉刷新");
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Releasing with the header past headerHeight starts refreshing and resets the
                // header to that height, e.g. 170 px against 168 px; a shorter header collapses.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0) {
                    if (headerVisible > headerHeight) {
                        startRefresh();
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                // Loading needs both the bottom reached and an upward move during this same
                // gesture.
                if (enablePullLoad && atBottom && pulledUp) {
                    startLoadMore();
                }
                pulledUp = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, 1 header, 10 rows and 1 footer give totalItemCount 12; with first 5 and 7
        // visible, 5 + 7 >= 12 is true. An empty list has getCount() 2, which is not above 2, so
        // it never counts as at bottom.
        atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && getCount() > getHeaderViewsCount() + getFooterViewsCount();
    }
}
