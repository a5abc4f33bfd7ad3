/*
 * Checks where BaseSplashActivity leads: to the guide on the first run, to the guide again until
 * the guide's done flag is set, then home, and back to the guide when the stored version code is
 * older. runSplash builds a splash screen, advances the main looper's clock by the given time, and
 * returns the intent started by then, if any. The single test runs the splash five times in a row
 * over the same Share data, so the order of its steps matters. The timings show that the home path
 * waits longer than the guide path: nothing has started after 500 ms, but home is reached within
 * 1500 ms.
 */
package com.welrarix.android.app.base.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.welrarix.android.app.base.splash.activity.BaseSplashActivity;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {

    public static class GuideActivity extends Activity {
    }

    public static class HomeActivity extends Activity {
    }

    public static class Splash extends BaseSplashActivity {
        @Override
        protected Intent setInstrumentIntent() {
            // The guide intent is used while the "boco_isInstrued" flag is unset or the stored
            // version is older.
            return new Intent(this, GuideActivity.class);
        }

        @Override
        protected Intent setIntent() {
            return new Intent(this, HomeActivity.class);
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    private Intent runSplash(long waitMs) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // idleFor moves the looper clock forward and runs delayed posts that fall due within that
        // time, for example the splash's timed jump.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null intent means nothing was started within the wait; only a started screen implies
        // that the splash finishes.
        if (next != null) {
            assertTrue(splash.isFinishing());
        }
        return next;
    }

    @Test
    public void firstRunGoesToTheGuideThenLaterRunsGoHome() {
        Intent first = runSplash(1500);
        assertEquals(GuideActivity.class.getName(), first.getComponent().getClassName());
        // The first run stores the version it saw, here 1, under "lastVerCode", which defaults to
        // 0.
        assertEquals("the version seen is remembered", 1, Share.getInt("lastVerCode", 0));

        // Guide not finished yet: still the guide.
        Intent second = runSplash(1500);
        // Only the flag set by the guide's enter button leads past the guide, so an unfinished
        // guide is shown again.
        assertEquals(GuideActivity.class.getName(), second.getComponent().getClassName());

        // Sets the flag directly, as the guide's enter button does.
        Share.putBoolean("boco_isInstrued", true);
        // At 500 ms the home path has not started anything yet, so runSplash returns null.
        assertNull("the main screen waits for the longer splash time", runSplash(500));
        Intent third = runSplash(1500);
        assertEquals(HomeActivity.class.getName(), third.getComponent().getClassName());

        // A newer version shows the guide again.
        Share.putInt("lastVerCode", 0);
        // A stored code of 0 is older than the running version 1, so the guide comes back even
        // though the flag is still set.
        Intent fourth = runSplash(1500);
        assertEquals(GuideActivity.class.getName(), fourth.getComponent().getClassName());
    }
}
