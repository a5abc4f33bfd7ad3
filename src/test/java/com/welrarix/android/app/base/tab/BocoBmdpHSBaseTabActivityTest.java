/*
 * Checks that BocoBmdpHSBaseTabActivity turns the tabs returned by supplyTabs into radio buttons
 * and pager pages. Each page fragment receives its TabInfo, together with any extra arguments, and
 * loads lazily. Tabs adds two AreaFragment pages, and AreaFragment counts its lazyLoad calls. The
 * first page is loaded at start, and the second only once its radio button is clicked and the
 * pager moves to it.
 */
package com.welrarix.android.app.base.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.welrarix.android.app.base.R;
import com.welrarix.android.app.base.tab.activity.BocoBmdpHSBaseTabActivity;
import com.welrarix.android.app.base.tab.fragment.BocoBmdpHSBaseTabFragment;
import com.welrarix.android.app.base.tab.pojo.TabInfo;
import com.welrarix.android.app.base.utils.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BocoBmdpHSBaseTabActivityTest {

    public static class AreaFragment extends BocoBmdpHSBaseTabFragment {
        /**
         * Counts lazyLoad calls, to show that a page loads when it is shown and not before.
         */
        int loads;

        @Override
        protected int setMainView() {
            return R.layout.boco_layout_aboutapp;
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }
    }

    public static class Tabs extends BocoBmdpHSBaseTabActivity {
        /**
         * The fragments are created with the activity, so the test can inspect the same instances
         * the activity hands to the pager.
         */
        final AreaFragment province = new AreaFragment();
        final AreaFragment county = new AreaFragment();

        TabInfo tab(int i) {
            // mTabs is the base class's list filled from supplyTabs, so tab(i) returns the TabInfo
            // stored for page i.
            return mTabs.get(i);
        }

        @Override
        protected int supplyTabs(List<TabInfo> list) {
            Bundle args = new Bundle();
            args.putString("sheetId", "S1");
            list.add(new TabInfo(0, "全省概况", true, province));
            // The extra bundle ends up in the fragment's arguments, next to the TabInfo, as the
            // "sheetId" check below shows.
            list.add(new TabInfo(1, "区县概况", false, county, args));
            return 2;
        }
    }

    @Before
    public void setUp() {
        Share.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void eachTabFragmentGetsItsTabInfoAndLoadsWhenShown() {
        Tabs activity = Robolectric.buildActivity(Tabs.class).setup().get();
        // Idling runs the work posted during setup, including the first page's lazy load.
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup strip = (RadioGroup) activity.findViewById(R.id.rg_nav_content);
        assertEquals(2, strip.getChildCount());

        // assertSame holds because the Bundle keeps the object in process without parcelling it,
        // so the page gets the TabInfo instance itself.
        assertSame(activity.tab(0), activity.province.getArguments().getParcelable(BocoBmdpHSBaseTabActivity.ARGUMENTS_NAME));
        // The literal key matches the value of ARGUMENTS_NAME.
        assertSame(activity.tab(1), activity.county.getArguments().getParcelable("arguments_name"));
        assertEquals("S1", activity.county.getArguments().getString("sheetId"));
        assertEquals(1, activity.province.loads);
        // The second page has not been shown yet, so it has not loaded.
        assertEquals(0, activity.county.loads);

        // Clicking the second radio button moves the pager to page 1, and once the looper runs,
        // that page's lazy load fires once.
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(1, activity.county.loads);
    }
}
