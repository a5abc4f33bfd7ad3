/*
 * Checks that a status table's header and its rows share one horizontal scroll position. drag
 * feeds a synthetic gesture into a view (a down, ten evenly spaced moves, a resting move and an
 * up), then idles the main looper for two seconds. The test drags the first city row left and
 * expects the header and the second row to match the row's offset, with no activity started. It
 * then drags the header right and expects both rows to follow.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A table's header and rows scroll sideways together, whichever one the finger drags. */
@RunWith(RobolectricTestRunner.class)
public class LinkedScrollingTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    @Before
    public void logIn() {
        WosTesting.logIn();
    }

    /** A finger dragging sideways across the view. */
    static void drag(View view, float fromX, float toX) {
        // All events share the down time t; event times rise by 20 per step, so the moves run from
        // t+20 to t+200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i covers i tenths of the way: from 300 to 100, step 1 is at 280 and step 10 at
            // 100, with y fixed at 10.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 10, 0));
        }
        // the finger rests before it lifts, so the table stops there (no fling: the host draws no frames to end one)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, toX, 10, 0));
        // Runs the paused main looper two seconds ahead so posted or delayed scroll updates have
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void draggingARowMovesTheHeaderAndTheOtherRows() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        View page = WosTesting.shown(main).getView();
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        View head = page.findViewById(R.id.chs_head);
        View row0 = cities.getChildAt(0).findViewById(R.id.chs_item);
        View row1 = cities.getChildAt(1).findViewById(R.id.chs_item);

        // Dragging from 300 to 100 moves the content left, so the row's scrollX must end up
        // positive.
        drag(cities.getChildAt(0), 300, 100);
        assertTrue(row0.getScrollX() > 0);
        assertEquals(row0.getScrollX(), head.getScrollX());
        assertEquals(row0.getScrollX(), row1.getScrollX());
        // a drag is no tap: no county screen
        assertNull(shadowOf(main).getNextStartedActivity());

        // The header drag goes the other way; only equality with the rows is checked, not how far
        // they moved.
        drag(head, 100, 250);
        assertEquals(head.getScrollX(), row0.getScrollX());
        assertEquals(head.getScrollX(), row1.getScrollX());
    }
}
