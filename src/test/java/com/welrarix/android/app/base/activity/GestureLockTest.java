/*
 * Tests the gesture lock that a BaseActivity subclass gets when needVerifyLock returns true. With
 * user "u1" in Share, the first opening offers a gesture, and the pattern must be drawn twice
 * before it is stored. A later opening after a long absence asks for it and keeps the lock up on a
 * wrong gesture. The draw helper turns dot numbers into touch points on the dialog's nine-dot
 * view.
 */
package com.welrarix.android.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.utils.gesturelock.GestureLockUtil;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    public static class LockedActivity extends BaseActivity {
        @Override
        protected int setMainView() {
            return R.layout.boco_layout_aboutapp;
        }

        @Override
        protected boolean needVerifyLock() {
            return true;
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
        // Patterns are kept per user id and read back below with
        // GestureLockUtil.getGesturePattern("u1").
        Share.putString("boco_userId", "u1");
    }

    private static Dialog latest() {
        // Idling first runs any posted showing of a dialog, so the latest dialog is the one just
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Draws through the given dots (1..9, row by row) on the dialog's nine-dot view. */
    private static void draw(Dialog lockDialog, int... nodes) {
        View lock = lockDialog.findViewById(R.id.boco_9lock);
        // The dots fill a centred square whose side is min(width, height), split into 3 cells per
        // side. Example: a 300 by 450 view has cell 100, left 0 and top 75, which puts dot 6 at x
        // 250, y 225.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - 3 * cell) / 2;
        float top = (lock.getHeight() - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = left + cell * ((nodes[i] - 1) % 3 + 0.5f);
            float y = top + cell * ((nodes[i] - 1) / 3 + 0.5f);
            // The first point is a down and the rest are moves, 1 ms apart. The up at 0, 0 after
            // them ends the gesture.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + nodes.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void gestureIsOfferedSetTwiceAndThenAskedForAfterTimeAway() throws Exception {
        LockedActivity first = Robolectric.buildActivity(LockedActivity.class).setup().get();
        Dialog offer = latest();
        offer.findViewById(R.id.boco_sweet_confirm).performClick();
        Dialog lock = latest();
        assertTrue(lock.isShowing());
        draw(lock, 1, 2, 3, 6, 9);
        // One drawing is not saved; only the second, matching drawing stores "12369".
        assertNull(GestureLockUtil.getGesturePattern("u1"));
        draw(lock, 1, 2, 3, 6, 9);
        assertEquals("12369", GestureLockUtil.getGesturePattern("u1"));
        assertFalse(lock.isShowing());
        assertFalse(first.isFinishing());

        // Back after more than 10 s away: the lock asks for the gesture.
        Share.putBoolean("boco_isLeave", true);
        // With boco_isLeave set and a leave time 60 s back, the next activity sees more than 10 s
        // away and shows the verify lock.
        Share.putLong("boco_leaveTime", System.currentTimeMillis() - 60 * 1000);
        LockedActivity second = Robolectric.buildActivity(LockedActivity.class).setup().get();
        Dialog verify = latest();
        assertTrue(verify.isShowing());
        // A different pattern than the stored one.
        draw(verify, 7, 8, 9, 6, 3);
        assertTrue("a wrong gesture keeps the lock", verify.isShowing());
        draw(verify, 1, 2, 3, 6, 9);
        assertFalse(verify.isShowing());
        assertFalse(second.isFinishing());
        // each dismiss saved the attempt count in a task of its own: they end in this test
        Screens.waitForQueuedTasks();
    }
}
