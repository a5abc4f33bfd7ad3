/*
 * Drives PtrClassicFrameLayout, inflated from boco_layout_listview around its list, through
 * automatic and dragged refreshes and through loading more pages. A handler counts refresh starts
 * and a listener counts load-more calls. The tests show that a refresh or load does not start
 * again while one is running, that loadMoreComplete(false) stops further loads, and that a pull to
 * refresh lets loading more run again. Drags and taps need the view measured and laid out first,
 * which layOut does at 480×800.
 */
package com.welrarix.android.cptr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.R;
import com.welrarix.android.cptr.loadmore.OnLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PtrClassicFrameLayoutTest {

    private PtrClassicFrameLayout ptr;
    private ListView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        // A plain activity hosts the layout so that it is attached to a window and can take touch
        // events.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ptr = (PtrClassicFrameLayout) LayoutInflater.from(activity).inflate(R.layout.boco_layout_listview, null);
        list = (ListView) ptr.findViewById(R.id.boco_base_listview);
        activity.setContentView(ptr);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }
        });
    }

    @Test
    public void autoRefreshCallsTheHandlerOncePerRefresh() {
        ptr.autoRefresh();
        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());
        // A second autoRefresh while the first is still running does not call the handler again.
        ptr.autoRefresh();
        assertEquals(1, refreshes);
        ptr.refreshComplete();
        assertFalse(ptr.isRefreshing());
        // Once refreshComplete has ended the refresh, a new one runs and the handler is called a
        // second time.
        ptr.autoRefresh();
        assertEquals(2, refreshes);
    }

    @Test
    public void pullingDownPastTheHeaderAndReleasingRefreshes() {
        // Layout must come first, because whether a pull is long enough depends on the measured
        // header.
        layOut();
        drag(0, 20);
        assertEquals("a short pull springs back", 0, refreshes);
        // A 600 px pull goes past the header, and releasing it starts a refresh.
        drag(0, 600);
        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());
    }

    @Test
    public void loadMoreCallsTheListenerUntilThereIsNoMore() {
        countLoadsOfTwoRows();
        // The adapter's last position is taken as the load-more footer, since the footer is
        // counted after the two data rows.
        View footer = footer();
        footer.performClick();
        footer.performClick();
        assertEquals("no second load while one runs", 1, loads);
        // true means more pages remain, so the next click loads again; after false, clicks are
        // ignored.
        ptr.loadMoreComplete(true);
        footer.performClick();
        assertEquals(2, loads);
        ptr.loadMoreComplete(false);
        footer.performClick();
        assertEquals(2, loads);
    }

    @Test
    public void aPullToRefreshAfterTheLastPageLetsLoadMoreRunAgain() {
        countLoadsOfTwoRows();
        layOut();
        // Child 2 is the row after "a" and "b", the footer, so tapping it starts a load.
        Screens.tap(list.getChildAt(2));
        assertEquals(1, loads);
        ptr.loadMoreComplete(false);
        // This pull to refresh happens after the last page was reported.
        drag(0, 600);
        assertEquals(1, refreshes);
        ptr.refreshComplete();
        Screens.tap(list.getChildAt(2));
        assertEquals("the refreshed first page can be followed by the next", 2, loads);
    }

    private void countLoadsOfTwoRows() {
        // Two rows give a list whose footer is the third child.
        list.setAdapter(new ArrayAdapter<String>(ptr.getContext(), android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        ptr.setLoadMoreEnable(true);
        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                loads++;
            }
        });
    }

    private void layOut() {
        // The exact 480×800 specs give a fixed size without a real screen.
        ptr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ptr.layout(0, 0, 480, 800);
    }

    private View footer() {
        return (View) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /**
     * Sends one down event, ten moves at equal steps 10 ms apart, and an up at 120 ms, all at x =
     * 100. For example, drag(0, 600) moves through y = 60, 120 and so on up to 600.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
