/*
 * Robolectric tests for the high-speed railway screens, run against a backend rule given
 * backend/analysis/railway. The main screen is checked for its totals, the shapes its
 * HighSpeedRailView holds, the histogram page loaded into a WebView, the RRU list it opens, its
 * RRU ranking tab and its indicator tab. The index screen is switched between LTE and GSM, and a
 * double tap on its chart opens RailwayIndexTransverseActivity. GSM and LTE lay out views under
 * the same ids, so lookups go through shown, which only walks visible views.
 * assertTheGaugesAndAPageShow holds the gauge checks that the indicator tab and both index checks
 * share.
 */
package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.railway.RailwayIndexActivity;
import com.chinamobile.gz.mobileom.railway.RailwayIndexTransverseActivity;
import com.chinamobile.gz.mobileom.railway.RailwayMainNewActivity;
import com.chinamobile.gz.mobileom.railway.RailwayRRuNewActivity;
import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** 高铁: the railway map with its RRU out-of-service histogram, the RRU ranking and the 高铁指标 index. */
@RunWith(RobolectricTestRunner.class)
public class RailwayTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/railway");


    @Test
    public void theMapShowsTheLinesAndTheRruHistogram() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        waitForText(railway, "857");
        assertTrue(Screens.texts(railway).contains("98.6%"));
        // 全国.xaml: the province's region and the line across it, where their data puts them
        HighSpeedRailView map = (HighSpeedRailView) railway.findViewById(R.id.pathCanvas);
        // The map must take more than a third of the content frame's height.
        assertTrue("the map has its room beside the totals, the legend and the chart",
                map.getHeight() * 3 > railway.findViewById(R.id.boco_frm_content).getHeight());
        // Each PathShape adds its name and the exact bounds of its path (computeBounds with true),
        // so the string pins which shapes exist, their list order and where they sit; shapes of
        // other kinds are skipped.
        StringBuilder shapes = new StringBuilder();
        for (Shape shape : map.getmShapeLists()) {
            if (shape instanceof PathShape) {
                RectF bounds = new RectF();
                ((PathShape) shape).getPath().computeBounds(bounds, true);
                shapes.append(((PathShape) shape).getName()).append(bounds.toShortString());
            }
        }
        assertEquals("gz[0.0,0.0][300.0,240.0]gg_xr1[20.0,110.0][280.0,130.0]", shapes.toString());
        // The chart WebView may not exist yet, so the wait checks for null before reading its last
        // loaded page.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                WebView chart = (WebView) railway.findViewById(R.id.webContext);
                return chart != null && shadowOf(chart).getLastLoadDataWithBaseURL() != null;
            }
        }, 60000);
        String page = shadowOf((WebView) railway.findViewById(R.id.webContext)).getLastLoadDataWithBaseURL().data;
        // the axis label drops "高铁"
        assertTrue(page.contains("贵广"));
        assertTrue(!page.contains("贵广高铁"));
    }

    /** Under the map, 查看RRU列表 opens the out-of-service RRU list once the histogram has come, each count under its column's name. */
    @Test
    public void theMapOpensTheRruList() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        // The list button is checked only after the histogram page has been loaded.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf((WebView) railway.findViewById(R.id.webContext)).getLastLoadDataWithBaseURL() != null;
            }
        }, 60000);
        View go2list = railway.findViewById(R.id.boco_layout_go2list);
        Views.assertWhole(Views.withText(go2list, "查看RRU列表"));
        Screens.tap(Views.withText(go2list, "查看RRU列表"));
        Intent next = shadowOf(railway).getNextStartedActivity();
        assertEquals(RailwayRRuNewActivity.class.getName(), next.getComponent().getClassName());
        Activity rru = Robolectric.buildActivity(RailwayRRuNewActivity.class, next).setup().get();
        waitForText(rru, "420");
        Views.assertHeads(rru, "RRU数", "420");
        Views.assertHeads(rru, "退服数", "7");
    }

    @Test
    public void theRruTabRanksTheOutOfServiceRrus() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        // findViewById is given a drawable resource id here; the tab view must carry that same id
        // for the tap to reach it.
        Screens.tap(railway.findViewById(R.drawable.boco_selector_rru_list));
        waitForText(railway, "贵广高铁");
        assertTrue(Screens.texts(railway).contains("120"));
        Views.assertHeads(railway, "无线接通率", "99.1%");
        // "-999" from the server shows as a dash
        assertTrue(Screens.texts(railway).contains("-"));
        // a tap on the row's figures opens the line's out-of-service alarms
        Screens.tap(Views.withText(railway, "120"));
        // The started intent carries the line's cell id under the CEILL_ID key.
        assertEquals("C-GG", shadowOf(railway).getNextStartedActivity().getStringExtra("CEILL_ID"));
    }

    @Test
    public void theIndicatorTabShowsTheGsmGauges() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        // The indicator tab is likewise found by a drawable resource id.
        Screens.tap(railway.findViewById(R.drawable.boco_selector_list_new));
        assertTheGaugesAndAPageShow(railway, "GSM话务量(小时)");
        assertTrue(Screens.texts(railway).contains("高掉话小区"));
    }

    /** 高铁指标: GSM and LTE, each with its four gauges, their values and its chart pages. */
    @Test
    public void theIndexScreenShowsGsmAndLte() throws Exception {
        Activity index = Robolectric.buildActivity(RailwayIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayIndexActivity.class)).setup().get();
        Screens.waitForText(index, "GSM");
        // LTE is chosen and then GSM again, so the second check shows that switching back brings
        // GSM's gauges and pages, not LTE's left in place.
        Screens.tap(Views.withText(index, "LTE"));
        assertTheGaugesAndAPageShow(index, "LTE流量(小时)");
        Screens.tap(Views.withText(index, "GSM"));
        assertTheGaugesAndAPageShow(index, "GSM话务量(小时)");
        // a double tap on the chart opens it across the screen, in the same pages (handed to the WebView
        // itself: Robolectric lays WebViews out at 0x0, so no point of the screen reaches it)
        View chart = shown(shown(index.getWindow().getDecorView(), R.id.boco_pager_instrument), R.id.webContext);
        // Two down and up pairs sent straight to the chart, each pair 50 ms long and taken at the
        // current uptime, so they fall close enough together to count as a double tap.
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        Intent across = shadowOf(index).getNextStartedActivity();
        assertEquals(RailwayIndexTransverseActivity.class.getName(), across.getComponent().getClassName());
        Activity transverse = Robolectric.buildActivity(RailwayIndexTransverseActivity.class, across).setup().get();
        Screens.waitForText(transverse, "GSM话务量(小时)");
        View pager = shown(transverse.getWindow().getDecorView(), R.id.boco_pager_instrument);
        // The pager on this screen must be taller than 300 px, against 150 px on the index screen.
        assertTrue(pager.getHeight() > 300);
        Views.assertWhole(Views.withText(pager, "GSM话务量(小时)"));
    }

    /** The four gauges, their values and names show whole on the screen, and the pager shows the page. */
    private static void assertTheGaugesAndAPageShow(Activity activity, String page) throws Exception {
        // The decor view is the root, so shown searches the whole window and not only the content
        // frame.
        final View root = activity.getWindow().getDecorView();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends when the fourth gauge value reads 1.00; shown returns null while
                // that view is hidden or absent, hence the null check.
                View value = shown(root, R.id.rnt_gdhxq);
                return value != null && "1.00".equals(((TextView) value).getText().toString());
            }
        }, 60000);
        for (int id : new int[]{R.id.cpv_wxjtl, R.id.cpv_wxdhl, R.id.cpv_gysxq, R.id.cpv_gdhxq}) {
            // Each gauge must be at least 64 by 64 and whole on the screen.
            assertTrue(shown(root, id).getWidth() >= 64 && shown(root, id).getHeight() >= 64);
            Views.assertWhole(shown(root, id));
        }
        for (int id : new int[]{R.id.rnt_wxjtl, R.id.rnt_wxdhl, R.id.rnt_gysxq, R.id.rnt_gdhxq, R.id.textWxjtlUnit,
                R.id.indicatorName1, R.id.indicatorName2, R.id.indicatorName3, R.id.indicatorName4}) {
            Views.assertWhole(shown(root, id));
        }
        // The first gauge value shows with two decimals, 99.20.
        assertEquals("99.20", ((TextView) shown(root, R.id.rnt_wxjtl)).getText().toString());
        View pager = shown(root, R.id.boco_pager_instrument);
        assertTrue(pager.getHeight() > 150);
        Views.assertWhole(Views.withText(pager, page));
    }

    /** The view with the id among the shown ones (GSM and LTE hold the same ids; one of them is hidden). */
    private static View shown(View view, int id) {
        // A view that is not VISIBLE cuts off its whole subtree, so a hidden GSM or LTE block is
        // never searched even though it holds the same ids.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        // Children are searched in index order, depth first, so the first visible match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
