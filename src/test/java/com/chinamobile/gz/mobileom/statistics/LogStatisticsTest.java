/*
 * Opens LogStatisticsActivity in its app-statistics mode for one day against the log fixtures and
 * checks an app row and its count. It then waits for the chart WebView to receive HTML and checks
 * the app name and a download figure in that HTML. Clicking the app row must request the same
 * activity again, now in city mode with the app's LogInfos attached, and the shared
 * granularity/time check closes the test.
 */
package com.chinamobile.gz.mobileom.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.statistics.activity.LogStatisticsActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.welrarix.bmdp.log.pro.LogInfos;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** App-usage log statistics: the app table and its download chart; an app drills into its cities. */
@RunWith(RobolectricTestRunner.class)
public class LogStatisticsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/log");

    @Test
    public void theAppTableChartsDownloadsAndDrillsIntoCities() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogStatisticsActivity.class);
        // STATISTICS_TYPE selects the mode, and the drill-down later expects CITY_STATISTICS_TYPE
        // in the next intent, so one activity class serves both levels.
        intent.putExtra(Constant.STATISTICS_TYPE, Constant.APP_STATISTICS_TYPE);
        intent.putExtra(Constant.STATISTICS_TIME, "2026-12-15");
        final LogStatisticsActivity apps = Robolectric.buildActivity(LogStatisticsActivity.class, intent).setup().get();
        Screens.waitForText(apps, "运维助手");
        assertTrue(Screens.texts(apps).contains("860"));

        // the first chart page is the column chart of downloads by app
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                WebView chart = (WebView) apps.findViewById(R.id.webContext);
                return chart != null && shadowOf(chart).getLastLoadDataWithBaseURL() != null;
            }
        }, 60000);
        // data is the HTML string last handed to loadDataWithBaseURL; nothing renders it, so the
        // chart is checked as text.
        String page = shadowOf((WebView) apps.findViewById(R.id.webContext)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("运维助手"));
        assertTrue(page.contains("120"));

        Views.withText(apps, "运维助手").performClick();
        // The started intent is only inspected, not launched: its target class, its type extra and
        // its LogInfos extra carry the drill-down.
        Intent next = shadowOf(apps).getNextStartedActivity();
        assertEquals(LogStatisticsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constant.CITY_STATISTICS_TYPE, next.getIntExtra(Constant.STATISTICS_TYPE, 0));
        assertEquals("运维助手", ((LogInfos) next.getSerializableExtra(Constant.LOG_INFO)).getAppName());
        // Reuses the helper that taps the granularity and time fields and asserts that a popup and
        // the pvTime picker show.
        StatisticsMainTest.granularityAndTimeOpenByTouch(apps);
    }
}
