/*
 * Checks the resource topic with the answers in backend/start/topic. The first test stores a
 * RegionInfo under the Share key regionInfo and then opens ResourceActivity. It waits for the
 * station counts and compares on-screen positions: each ring's captions must lie below the ring
 * and inside the ring's parent column, and the tallest bar's value must show whole. The second
 * test adds a ResourceFragment to a ResourceActivity and waits for its request. It hides and shows
 * the fragment, then counts each ring view's series items by reflection.
 */
package com.chinamobile.gz.mobileom.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceActivity;
import com.chinamobile.gz.mobileom.mainpage.subject.ResourceFragment;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 工作台 tile 207 → 资源全局视图: base stations, cells and sites of the user's region. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTopicTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/topic");

    @Test
    public void theTopicShowsTheRegionsResources() throws Exception {
        RegionInfo region = new RegionInfo();
        region.setRegionId("-1759012897");
        region.setRegionName("贵阳");
        // Stored before the activity is built, so the region is already in Share when the activity
        // starts.
        Share.putObject("regionInfo", region);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class);
        intent.putExtra("userid", "gzuser01");
        // These are the extras the 工作台 tile passes: the user id and the tile index, both as
        // strings.
        intent.putExtra("index", "7");
        final ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class, intent).setup().get();
        Screens.waitForText(activity, "4G基站-120");
        List<String> shown = Screens.texts(activity);
        // shown.toString() is the failure message, so a miss lists everything that was displayed.
        assertTrue(shown.toString(), shown.contains("BSC-30") && shown.contains("RNC-10") && shown.contains("500"));
        // each ring's captions stand below it, within its span: 基站 under ring 1, 小区 under ring 2
        int[][] captions = {{R.id.dynamicArcView1, R.id.jzText1, R.id.jzText2, R.id.jzText3},
                {R.id.dynamicArcView2, R.id.xqText1, R.id.xqText2, R.id.xqText3}};
        // Each row holds a ring view id followed by that ring's three caption ids.
        for (int[] ring : captions) {
            View pie = activity.findViewById(ring[0]);
            // The ring's parent is the column that bounds its captions horizontally.
            View column = (View) pie.getParent();
            int[] r = new int[2];
            pie.getLocationOnScreen(r);
            int[] c = new int[2];
            column.getLocationOnScreen(c);
            for (int i = 1; i < ring.length; i++) {
                TextView caption = (TextView) activity.findViewById(ring[i]);
                int[] t = new int[2];
                caption.getLocationOnScreen(t);
                // The caption's top must be at or below the ring's bottom, and its left and right
                // edges must stay inside the column. For example, a ring at top 100 with height
                // 200 needs every caption top at 300 or more.
                assertTrue(caption.getText() + " under its ring", t[1] >= r[1] + pie.getHeight()
                        && t[0] >= c[0] && t[0] + caption.getWidth() <= c[0] + column.getWidth());
            }
        }
        // the tallest bar, 站点 500, shows its value whole above it and its name under it
        Views.assertWhole(Screens.scrolledTo(activity.findViewById(R.id.boco_tv_r2_1current)));
        // The name under that bar must be 站点.
        assertTrue(((TextView) activity.findViewById(R.id.boco_tv_r2_1time)).getText().toString().equals("站点"));
    }

    /** The 首页 card 资源 shown again after another card: its rings are drawn anew, not over the old ones. */
    @Test
    public void theRingsOfTheHomeCardAreRedrawnWhenItIsShownAgain() throws Exception {
        ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResourceActivity.class)).setup().get();
        final ResourceFragment card = new ResourceFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Added to android.R.id.content and committed at once, so its request starts before the
        // wait below.
        fm.beginTransaction().add(android.R.id.content, card).commitNow();
        // The first request must finish before hiding; otherwise the redraw after show could
        // overlap the first draw.
        Screens.waitFor(() -> !(Boolean) ReflectionHelpers.getField(card, "mIsRequesing"), 60000);
        fm.beginTransaction().hide(card).commitNow();
        fm.beginTransaction().show(card).commitNow();
        // Showing the card again starts a new request; its end is awaited before the series are
        // counted.
        Screens.waitFor(() -> !(Boolean) ReflectionHelpers.getField(card, "mIsRequesing"), 60000);
        for (int ring : new int[]{R.id.dynamicArcView1, R.id.dynamicArcView2, R.id.dynamicArcView3}) {
            List<?> series = ReflectionHelpers.getField(card.getView().findViewById(ring), "seriesItems");
            // Rings 1 and 2 must hold three series and ring 3 must hold two. If the redraw added
            // series on top of the old ones, ring 1 would hold six.
            assertEquals(ring == R.id.dynamicArcView3 ? 2 : 3, series.size());
        }
    }
}
