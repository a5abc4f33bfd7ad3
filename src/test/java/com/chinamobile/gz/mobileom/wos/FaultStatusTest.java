/*
 * Walks the fault-order status screens against the wos fixtures: the city table and pie chart on
 * FaultMainActivity, then a county table, the orders behind one county cell, and one order's
 * sheet. Each step taps a view, takes the next started activity as the expected class, and waits
 * for its pull list to hold enough rows before reading texts. A separate test recreates the main
 * activity, as a configuration change does, and requires exactly one added, visible fragment that
 * still loads its rows.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.wos.module.fault.FWSDetailHistory;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.module.fault.WOStatusByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.WOStatusByCountyActivity;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 首页 → 故障工单统计, 状态: per city (pie + table), per county, the orders behind a cell, a sheet. */
@RunWith(RobolectricTestRunner.class)
public class FaultStatusTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    @Before
    public void logIn() {
        WosTesting.logIn();
    }

    @Test
    public void aTurnedScreenShowsOneStatusPage() throws Exception {
        // The controller is kept so recreate() can rebuild the activity; the first wait ensures
        // the page had loaded before the rebuild.
        org.robolectric.android.controller.ActivityController<FaultMainActivity> controller = Robolectric.buildActivity(FaultMainActivity.class).setup();
        WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(controller.get()), R.id.pull_list_view), 3);

        FaultMainActivity main = controller.recreate().get();
        int shown = 0;
        // Fragments restored by the framework and any the activity adds again would both be
        // counted here, so a second page added on recreation makes the count 2; null entries are
        // skipped.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
        WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
    }

    @Test
    public void statusPerCityThenCountyThenOrdersThenSheet() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        assertTrue(WosTesting.shown(main) instanceof WOStatusByAreaFragment);
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(cities.getChildAt(0)).contains("贵阳"));
        // the total row sums the cities: 30 + 10
        assertEquals("40", Screens.texts(cities.getChildAt(2)).get(1));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        WebView chart = (WebView) WosTesting.shown(main).getView().findViewById(R.id.wv_pie_chart);
        String html = shadowOf(chart).getLastLoadDataWithBaseURL().data;
        // The pie is checked in the HTML handed to the WebView: pie2d as the chart type and each
        // city's share, 30 of 40 giving 75% and 10 of 40 giving 25%.
        assertTrue(html.contains("pie2d") && html.contains("贵阳:75%") && html.contains("遵义:25%"));

        // a tap on the city row (InterceptView) opens the county table
        Screens.tap(Views.withText(cities.getChildAt(0), "贵阳"));
        // The county screen must come from the tap on the city text itself, not from a count cell.
        WOStatusByCountyActivity county = WosTesting.next(main, WOStatusByCountyActivity.class);
        ListView counties = WosTesting.waitForRows(WosTesting.listOf(county, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(counties.getChildAt(0)).contains("南明区"));
        assertTrue(Screens.texts(county).containsAll(java.util.Arrays.asList("南明区", "云岩区")));

        // a count cell opens the orders behind it
        Screens.tap(counties.getChildAt(0).findViewById(R.id.tv_total));
        FaultWOlist orders = WosTesting.next(county, FaultWOlist.class);
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(orders, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(orders).contains("故障工单列表"));
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("工单主题：南明花果园基站退服"));
        assertTrue(backend.requestLog().isEmpty());

        Screens.tap(Views.withText(rows.getChildAt(0), "工单主题：南明花果园基站退服"));
        FWSDetailHistory sheet = WosTesting.next(orders, FWSDetailHistory.class);
        // The sheet's first fragment is the detail list, which needs 5 rows before the order
        // subject is checked.
        final ListView details = WosTesting.waitForRows(WosTesting.listOf(sheet.getSupportFragmentManager().getFragments().get(0), R.id.pull_list_view), 5);
        assertTrue(Screens.texts(details).contains("南明花果园基站退服"));
        WosTesting.waitForHistory(sheet);
    }
}
