/*
 * Checks the refresh and load-more paths of five pull-list views from code and by touch. A refresh
 * started from code must reach the listener each time it is started after the last one finished.
 * Load-more taps on a footer start only one load until it completes, and a drag past the edge of a
 * short list starts a refresh or a load. layOut gives lists a fixed size so that rows and touch
 * coordinates have positions. texts gathers the strings a footer shows.
 */
package com.welrarix.commonui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.commonui.pullandloadmorelistview.view.PullAndLoadMoreListView;
import com.welrarix.commonui.pulllistview.util.PullToRefreshBase;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullAndLoadListView;
import com.welrarix.commonui.pulltorefreshAndLoadmore.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.pelnevex.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

/**
 * The lists load their first page by refreshing from code, so each refresh call must reach the
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PullListsTest {

    @Test
    public void pullListViewRefreshFromCodeCallsTheListenerEachTime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final PullListView plv = new PullListView(activity);
        activity.setContentView(plv);
        final int[] refreshes = {0};
        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        // pullToRefresh calls the listener right away and leaves the list refreshing until
        // onRefreshComplete. The second call after completion must fire again, giving two calls.
        plv.pullToRefresh();
        assertEquals(1, refreshes[0]);
        assertEquals(true, plv.isRefreshing());

        plv.onRefreshComplete();
        assertEquals(false, plv.isRefreshing());
        plv.pullToRefresh();
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void pullAndLoadMoreRefreshesFromCodeAndLoadsMoreFromItsFooter() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final PullAndLoadMoreListView list = new PullAndLoadMoreListView(activity);
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("a", "b"))));
        final List<String> calls = new ArrayList<String>();
        list.setOnRefreshListener(new PullAndLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Recording getmHeadState inside the listener shows the header state at the time
                // of the call: 2 while refreshing, and 3 after onRefreshComplete.
                calls.add("refresh:" + list.getmHeadState());
            }
        });
        list.setOnLoadListener(new PullAndLoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });

        list.pull2RefreshManually();
        assertEquals(Arrays.asList("refresh:2"), calls);
        list.onRefreshComplete();
        assertEquals(3, list.getmHeadState());

        // header row + 2 items; the footer appears with load-more on and answers a tap
        list.setCanLoadMore(true);
        list.setAutoLoadMore(false);
        // The adapter seen through getAdapter holds the header row, the two items and the footer,
        // so position 3 is the footer.
        assertEquals(4, list.getAdapter().getCount());
        list.getAdapter().getView(3, null, list).performClick();
        // The second tap comes before onLoadMoreComplete and must start nothing. Only after
        // completion does a tap add the third call.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals("a second tap while loading starts nothing", Arrays.asList("refresh:2", "more"), calls);
        list.onLoadMoreComplete();
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(3, calls.size());

        list.setCanRefresh(false);
        // With refresh turned off, a manual refresh calls nothing, and the count stays at 3.
        list.pull2RefreshManually();
        assertEquals(3, calls.size());
    }

    @Test
    public void swipeMenuListRefreshesFromCode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshSwipeMenuListView list = new PullToRefreshSwipeMenuListView(activity);
        activity.setContentView(list);
        final int[] refreshes = {0};
        list.setPullLoadEnable(false);
        list.setPullRefreshEnable(true);
        list.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }

            @Override
            public void onLoadMore() {
            }
        });
        // stopRefresh between the two manual refreshes ends the first one, so the second also
        // reaches onRefresh, giving two calls.
        list.pull2RefreshManually();
        list.stopRefresh();
        list.pull2RefreshManually();
        assertEquals(2, refreshes[0]);
    }

    @Test
    public void swipeMenuListLoadsMoreOnAPullPastTheLastRowNotOnATap() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PullToRefreshSwipeMenuListView list = new PullToRefreshSwipeMenuListView(activity);
        activity.setContentView(list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList("a", "b"))));
        layOut(list);
        final List<String> calls = new ArrayList<String>();
        list.setXListViewListener(new PullToRefreshSwipeMenuListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });

        // Child 1 is the first row, under the header at child 0. A plain tap on it must not start
        // a load, even though the short list already shows its last row.
        Screens.tap(list.getChildAt(1));
        assertEquals("a tap on a row of a short list loads nothing", new ArrayList<String>(), calls);
        long t = SystemClock.uptimeMillis();
        // A drag from y 500 to y 300 moves the finger 200 px up past the last row. When the finger
        // lifts, this must start a single load.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300, 0));
        assertEquals(Arrays.asList("more"), calls);
    }

    @Test
    public void alarmQueryListRefreshesOnAPullAndLoadsOnePageAtATime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final PullAndLoadListView list = new PullAndLoadListView(activity);
        activity.setContentView(list);
        ArrayAdapter<String> rows = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>());
        list.setAdapter(rows);
        layOut(list);
        final List<String> calls = new ArrayList<String>();
        list.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        list.setOnLoadMoreListener(new PullAndLoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });

        long t = SystemClock.uptimeMillis();
        // A drag from y 0 to y 600 on the empty list pulls the header down 600 px, which starts a
        // refresh when the finger lifts.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 600, 0));
        assertEquals(Arrays.asList("refresh"), calls);
        list.onRefreshComplete("当前1页;共2页;总记录30");
        rows.addAll("NE-1", "NE-2");
        // After the rows are added the list is laid out again, so that child 1, the first row
        // under the header, exists and shows NE-1.
        layOut(list);
        assertEquals("row 0 under the header", "NE-1", ((TextView) list.getChildAt(1)).getText().toString());

        // With the header and two rows, position 3 is the footer. Of the two taps, only the first
        // may start a load while it is still pending.
        View footer = list.getAdapter().getView(3, null, list);
        footer.performClick();
        footer.performClick();
        assertEquals(Arrays.asList("refresh", "more"), calls);
        list.onLoadMoreCompleteOver("当前2页;共2页;总记录30");
        // The text passed to onLoadMoreCompleteOver must appear among the footer's texts.
        assertEquals(true, texts(footer).contains("当前2页;共2页;总记录30"));
    }

    /**
     * Measures the list exactly at 1080 by 2000 px and places it at the origin. Its rows then have
     * positions, and the touch coordinates used above fall inside it.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
    }

    /**
     * Walks the view tree depth first and collects the text of each TextView, in child order.
     * Views that are neither TextView nor ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
