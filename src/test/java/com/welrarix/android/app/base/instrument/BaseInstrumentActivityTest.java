/*
 * Checks that the guide screen built on BaseInstrumentActivity offers its enter button only on the
 * last page, and that a click on that button records the guide as done and moves on. The Guide
 * subclass supplies three page images and the intent to open afterwards, and the test reads the
 * results back through the pager, Share and the shadow of the activity. Share has to be set up
 * before the activity is built, because the click writes the "boco_isInstrued" flag into it.
 */
package com.welrarix.android.app.base.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.instrument.activity.BaseInstrumentActivity;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseInstrumentActivityTest {

    public static class LoginActivity extends Activity {
    }

    public static class Guide extends BaseInstrumentActivity {
        @Override
        protected List<Integer> setImageResIds() {
            List<Integer> ids = new ArrayList<Integer>();
            // The page count follows the number of list entries, not the number of distinct
            // images, so repeating a drawable still gives three pages.
            ids.add(R.drawable.boco_splash01);
            ids.add(R.drawable.boco_splash02);
            ids.add(R.drawable.boco_splash01);
            return ids;
        }

        @Override
        protected Intent setIntent() {
            // This intent is started when the enter button is clicked, and the test checks its
            // target class.
            return new Intent(this, LoginActivity.class);
        }
    }

    @Before
    public void setUp() {
        // Robolectric gives each test a fresh application, so Share is bound to it again before
        // the activity is created.
        Share.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyTheLastPageEntersTheAppAndTheGuideIsThenDone() {
        Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.boco_pager_instrument);
        assertEquals(3, pager.getAdapter().getCount());
        // findViewById returns the first matching button in the tree; on page 0 that button is
        // GONE.
        assertEquals(View.GONE, guide.findViewById(R.id.boco_btn_enterapp).getVisibility());

        // Passing false jumps without a scroll animation; the main looper is then idled so the
        // pager lays out its children for page 2.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View enter = null;
        // The loop keeps the last visible enter button among the pages the pager currently holds;
        // if none is visible, enter stays null and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.boco_btn_enterapp);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        // Checking that the flag is false first shows that the click itself writes it.
        assertFalse(Share.getBoolean("boco_isInstrued", false));
        enter.performClick();
        assertTrue(Share.getBoolean("boco_isInstrued", false));
        // getNextStartedActivity returns the intent the guide started, here the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
