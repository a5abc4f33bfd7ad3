package com.welrarix.commonui.pulltorefreshAndLoadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * PullToRefreshListView with a load-more footer: scrolling to the last row (or tapping the
 * footer) calls OnLoadMoreListener.onLoadMore() once until one of the onLoadMoreComplete
 * methods ends the load; the footer then shows the given text (e.g. the page summary).
 */
public class PullAndLoadListView extends PullToRefreshListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private final ProgressBar footerProgress;
    private final TextView footerText;
    private boolean loadingMore = false;

    public PullAndLoadListView(Context context) {
        this(context, null);
    }

    public PullAndLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (10 * density);
        footer.setPadding(0, pad, 0, pad);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(View.GONE);
        footer.addView(footerProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, pad, 0);
        footerText.setText("加载更多");
        footer.addView(footerText);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ends a load; the footer offers more again. */
    public void onLoadMoreComplete() {
        onLoadMoreComplete("加载更多");
    }

    /** Ends a load and shows text in the footer. */
    public void onLoadMoreComplete(String text) {
        loadingMore = false;
        footerProgress.setVisibility(View.GONE);
        footerText.setText(text);
    }

    /** Ends a load when the last page is in, with its summary in the footer. */
    public void onLoadMoreCompleteOver(String text) {
        onLoadMoreComplete(text);
    }

    private void startLoadMore() {
        if (loadingMore || isRefreshing() || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
        onLoadMoreListener.onLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        boolean hasRows = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
        if (hasRows && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && firstVisibleItem > 0) {
            startLoadMore();
        }
    }
}
