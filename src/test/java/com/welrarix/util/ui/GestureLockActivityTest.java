/*
 * Robolectric test of GestureLockActivity, driven by synthetic touches on its nine-dot view. setUp
 * stores userId "u1" through Share, and GestureLockUtil.getGesturePattern reads the saved pattern
 * back under that id. open starts the activity with a gestureModel extra and idles the main
 * looper. draw turns dot numbers into touch points, and each check follows one or two drawings.
 */
package com.welrarix.util.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Share.init(app);
        Share.putString("userId", "u1");
    }

    private GestureLockActivity open(int model) {
        Intent intent = new Intent(app, GestureLockActivity.class).putExtra("gestureModel", model);
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Draws through the given dots (1..9, row by row) on the lock view. */
    private void draw(GestureLockActivity activity, int... nodes) {
        View lock = activity.findViewById(R.id.boco_9lock);
        // Assumes a centred square grid of side min(width, height). For a 900×1200 view, cell is
        // 300, left is 0 and top is 150, so dot 6 (column 2, row 1) is touched at (750, 600).
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        float left = (lock.getWidth() - 3 * cell) / 2;
        float top = (lock.getHeight() - 3 * cell) / 2;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++) {
            float x = left + cell * ((nodes[i] - 1) % 3 + 0.5f);
            float y = top + cell * ((nodes[i] - 1) / 3 + 0.5f);
            // The first point is a DOWN and the rest are MOVEs, each 1 ms later, so one pass joins
            // the dots in order.
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP that ends the drawing is sent at (0, 0), away from any dot centre.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + nodes.length, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void gestureIsSetByDrawingItTwiceAndCancelledAfterVerifying() {
        GestureLockActivity set = open(1);
        draw(set, 1, 2, 3);
        draw(set, 1, 2, 3);
        assertNull("a pattern under 5 dots is refused", GestureLockUtil.getGesturePattern(app, "u1"));
        draw(set, 1, 2, 3, 6, 9);
        draw(set, 1, 2, 3, 6, 8);
        assertNull("two different drawings set nothing", GestureLockUtil.getGesturePattern(app, "u1"));
        draw(set, 1, 2, 3, 6, 9);
        draw(set, 1, 2, 3, 6, 9);
        // The saved pattern is the dot numbers in drawing order.
        assertEquals("12369", GestureLockUtil.getGesturePattern(app, "u1"));
        assertTrue(set.isFinishing());

        GestureLockActivity cancel = open(3);
        // Model 3 verifies first: a wrong pattern keeps the activity open and leaves
        // isVerifySuccess false in the userConfig preferences.
        draw(cancel, 7, 8, 9, 6, 3);
        assertFalse(cancel.isFinishing());
        assertFalse(app.getSharedPreferences("userConfig", Context.MODE_PRIVATE).getBoolean("isVerifySuccess", false));
        draw(cancel, 1, 2, 3, 6, 9);
        assertTrue(cancel.isFinishing());
        assertTrue(app.getSharedPreferences("userConfig", Context.MODE_PRIVATE).getBoolean("isVerifySuccess", false));
    }
}
