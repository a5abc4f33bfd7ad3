/*
 * Walks the fault-type and timeliness statistics from the city table to the county table and on to
 * the order list. It also checks the cap that stops a task-timeliness cell with many orders from
 * opening a list. Each test logs in, opens the main screen on one segment and waits for rows. It
 * then reads the HTML last loaded into the chart WebView, taps cells and follows the activities
 * those taps start.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.wos.module.fault.DealTimelyByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.DealTimelyByCountyActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultTypeByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultTypeByCountyActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.module.task.TWODealTimelyByAreaFragment;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 类型 and 及时率: per city, per county, the orders behind a county cell; the 100-order cap. */
@RunWith(RobolectricTestRunner.class)
public class TypeAndTimelinessTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    @Before
    public void logIn() {
        WosTesting.logIn();
    }

    /**
     * Builds a fresh main screen and taps the radio button with the given view id, so the caller
     * reads the fragment through shown().
     */
    private static FaultMainActivity open(int segment) {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        Screens.tap(main.findViewById(segment));
        return main;
    }

    @Test
    public void faultTypePerCityThenCountyThenOrders() throws Exception {
        FaultMainActivity main = open(R.id.rb_fault_type);
        assertTrue(WosTesting.shown(main) instanceof FaultTypeByAreaFragment);
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        // Row 0 must show the city together with both of its counts, 20 and 8.
        assertTrue(Screens.texts(cities.getChildAt(0)).containsAll(java.util.Arrays.asList("贵阳", "20", "8")));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        // The chart is HTML passed to loadDataWithBaseURL, and the shadow keeps the data of the
        // last such call.
        String html = shadowOf((WebView) WosTesting.shown(main).getView().findViewById(R.id.wv_pie_chart)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("pie2d"));

        Screens.tap(Views.withText(cities.getChildAt(0), "贵阳"));
        FaultTypeByCountyActivity county = WosTesting.next(main, FaultTypeByCountyActivity.class);
        ListView counties = WosTesting.waitForRows(WosTesting.listOf(county, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(counties.getChildAt(0)).contains("南明区"));
        assertTrue(Screens.texts(county).containsAll(java.util.Arrays.asList("南明区", "总计")));
        // Taps the tv_wx cell of the first county row, and the order list opened by that tap is
        // built with next().
        Screens.tap(counties.getChildAt(0).findViewById(R.id.tv_wx));
        FaultWOlist orders = WosTesting.next(county, FaultWOlist.class);
        WosTesting.waitForRows(WosTesting.listOf(orders, R.id.pull_list_view), 2);
    }

    @Test
    public void timelinessPerCityAsColumnsThenCountyThenOrders() throws Exception {
        FaultMainActivity main = open(R.id.rb_deal_time);
        assertTrue(WosTesting.shown(main) instanceof DealTimelyByAreaFragment);
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        // The table shows the rate as 85.50 while the chart data carries 85.5, so each is checked
        // in its own form.
        assertTrue(Screens.texts(cities.getChildAt(0)).containsAll(java.util.Arrays.asList("贵阳", "40", "85.50")));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        String html = shadowOf((WebView) WosTesting.shown(main).getView().findViewById(R.id.wv_pie_chart)).getLastLoadDataWithBaseURL().data;
        // Timeliness is charted as column2d instead of the pie used for fault type.
        assertTrue(html.contains("column2d") && html.contains("85.5"));

        Screens.tap(Views.withText(cities.getChildAt(0), "贵阳"));
        DealTimelyByCountyActivity county = WosTesting.next(main, DealTimelyByCountyActivity.class);
        ListView counties = WosTesting.waitForRows(WosTesting.listOf(county, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(counties.getChildAt(0)).contains("南明区"));
        assertTrue(Screens.texts(county).containsAll(java.util.Arrays.asList("南明区", "总计")));
        // 处理超时数 is the fourth column: the user swipes the row sideways first
        LinkedScrollingTest.drag(counties.getChildAt(0), 300, 100);
        // After the sideways drag the timeout column is on screen, and tapping it must start the
        // order list with woListType fault.
        Screens.tap(counties.getChildAt(0).findViewById(R.id.tv_timeout_num));
        assertEquals("fault", WosTesting.nextIntent(county, FaultWOlist.class).getStringExtra("woListType"));
    }

    @Test
    public void aCellOfMoreThanHundredOrdersOpensNoList() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        // The title text opens a popup window, and its task tab switches the main screen to task
        // statistics.
        Screens.tap(main.findViewById(R.id.wos_titlebar_text));
        Screens.tap(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.wos_titlebar_tab_task));
        // With the task tab chosen, the same timeliness button shows the task fragment checked
        // next.
        Screens.tap(main.findViewById(R.id.rb_deal_time));
        assertTrue(WosTesting.shown(main) instanceof TWODealTimelyByAreaFragment);
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));

        // 遵义 holds 150 orders
        Screens.tap(cities.getChildAt(1).findViewById(R.id.tv_total));
        // Tapping 遵义's total starts no activity at all and shows the toast checked below instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("由于工单数较多请到PC端查看"));
        // 贵阳's 40 open the task list
        Screens.tap(cities.getChildAt(0).findViewById(R.id.tv_total));
        // The task side opens the same list activity as the fault side, but with woListType task.
        assertEquals("task", WosTesting.nextIntent(main, FaultWOlist.class).getStringExtra("woListType"));
    }
}
