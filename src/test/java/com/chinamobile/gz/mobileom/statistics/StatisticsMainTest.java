package com.chinamobile.gz.mobileom.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.webkit.WebView;

import com.bigkoo.pickerview.TimePickerView;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.statistics.activity.StatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.graphics.PathCanvasView;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/** 首页 → one indicator: the region table (柱状), the time table (趋势) and the daily map (地图) from the server. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsMainTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/indicator");

    /** The indicator 掉话率 at a time of the given granularity (1 month, 2 day), as the 首页 chart row opens it. */
    private static StatisticsMainActivity open(String time, String dimTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatisticsMainActivity.class);
        intent.putExtra(Constant.IND_ID, "IND1");
        intent.putExtra(Constant.IND_NAME, "掉话率");
        intent.putExtra(Constant.STATISTICS_TIME, time);
        intent.putExtra(Constant.DIM_TIME, dimTime);
        intent.putExtra(Constant.ALL_DIM_TIME, "1#2");
        return Robolectric.buildActivity(StatisticsMainActivity.class, intent).setup().get();
    }

    /** 粒度 and the time open by touch: the granularity choice drops down, the date picker (pvTime) shows. */
    static void granularityAndTimeOpenByTouch(android.app.Activity screen) {
        Screens.tap(screen.findViewById(R.id.granularityText));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Screens.tap(screen.findViewById(R.id.timeText));
        assertTrue(((TimePickerView) ReflectionHelpers.getField(screen, "pvTime")).isShowing());
    }

    @Test
    public void anIndicatorShowsItsRegionTableThenItsTrend() throws Exception {
        final StatisticsMainActivity activity = open("2026-11", "1");
        Screens.waitForText(activity, "遵义");
        assertTrue(Screens.texts(activity).contains("掉话率(%)"));
        assertTrue(Screens.texts(activity).contains("0.51"));
        // the column chart: regions as categories, one series per indicator
        String chart = shadowOf((WebView) activity.findViewById(R.id.chartWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(chart.contains("遵义"));
        assertTrue(chart.contains("0.42"));

        activity.findViewById(R.id.rb_trend).performClick();
        Screens.waitForText(activity, "2026-10");
        assertTrue(Screens.texts(activity).contains("0.47"));
        granularityAndTimeOpenByTouch(activity);
    }

    /** A login without a region stores "" for it: the indicator still opens on its region table. */
    @Test
    public void anIndicatorOpensForALoginWithoutARegion() throws Exception {
        Share.putObject("regionInfo", "");
        Screens.waitForText(open("2026-11", "1"), "遵义");
    }

    @Test
    public void theDailyMapDrawsTheRegionsInTheirColours() throws Exception {
        final StatisticsMainActivity activity = open("2026-11-20", "2");
        activity.findViewById(R.id.rb_map).performClick();
        Screens.waitForText(activity, "<0.5");
        // each of the three thresholds shows its label
        Views.assertWhole(Views.withText(activity, ">1"));
        PathCanvasView map = (PathCanvasView) activity.findViewById(R.id.pathCanvas);
        assertTrue("the map has most of the tab, the legend the rest",
                map.getHeight() * 2 > activity.findViewById(R.id.fl_content).getHeight());
        int regions = 0;
        for (Shape shape : map.getmShapeLists()) {
            if (shape.getMode() == Mode.PATH) {
                regions++;
                RectF bounds = new RectF();
                ((PathShape) shape).getPath().computeBounds(bounds, true);
                assertTrue(bounds.width() > 0 && bounds.height() > 0);
                if (((PathShape) shape).getTag() == -1759012897) {
                    // 贵阳, where its data puts it, in the colour the server gave it
                    assertEquals(new RectF(0, 0, 100, 80), bounds);
                    assertEquals("#ffff0000", shape.getColor());
                }
            }
        }
        assertEquals(9, regions);
    }
}
