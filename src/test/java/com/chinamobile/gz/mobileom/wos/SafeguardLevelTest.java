/*
 * Drives the safeguard-level statistics from the city table down to a single work-order sheet.
 * Under Robolectric a tap only records an intent, so each step checks that intent with WosTesting
 * and builds the next activity from it. The first test walks city, county, order list and sheet.
 * The second pulls the city table to reload it and counts the header groups afterwards. The third
 * builds the out-of-service list straight from an intent and follows one of its rows to a sheet.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.wos.module.fault.FWSDetailHistory;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlistOfSafeguardLevel;
import com.chinamobile.gz.mobileom.wos.module.fault.SafeguardLevelByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.fault.SafeguardLevelByCountyActivity;
import com.chinamobile.gz.mobileom.wos.module.outservice.OutServiceListOfSafeguardLevelActivity;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 保障等级: per city, per county (a tap on a county's value cell), the orders behind it, a sheet. */
@RunWith(RobolectricTestRunner.class)
public class SafeguardLevelTest {

    /**
     * JUnit sets this rule up around every test method, rooted at the "backend/wos" path, so each
     * test starts with its own instance.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    @Before
    public void logIn() {
        // Runs before each test so the user is stored in the shared preferences before any screen
        // is built.
        WosTesting.logIn();
    }

    @Test
    public void safeguardLevelPerCityThenCountyCellThenOrdersThenSheet() throws Exception {
        // setup() takes the activity through create, start and resume, so its radio buttons and
        // fragments exist before the tap.
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.rb_safeguard_level));
        // shown() returns the first non-null fragment that is not hidden, so the tap must have
        // made the safeguard-level fragment the visible one.
        assertTrue(WosTesting.shown(main) instanceof SafeguardLevelByAreaFragment);
        // Three rows are awaited because the table ends up as 贵阳, 遵义 and the 总计 total row.
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        // header groups from the titles: 超级VIP (一级, 二级) and VIP (一级)
        assertTrue(Screens.texts(WosTesting.shown(main).getView().findViewById(R.id.vg_head_container))
                .containsAll(java.util.Arrays.asList("超级VIP", "二级", "VIP")));
        // Row 0 must be 贵阳 because the tap below is made on that row.
        assertTrue(Screens.texts(cities.getChildAt(0)).contains("贵阳"));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));

        Screens.tap(Views.withText(cities.getChildAt(0), "贵阳"));
        // nextIntent pops the last started intent and fails unless it targets the county activity.
        Intent countyIntent = WosTesting.nextIntent(main, SafeguardLevelByCountyActivity.class);
        // The county screen learns which city was tapped only through this rowId extra, and it is
        // built from this same intent.
        assertEquals("R1", countyIntent.getStringExtra("rowId"));
        SafeguardLevelByCountyActivity county = Robolectric.buildActivity(SafeguardLevelByCountyActivity.class, countyIntent).setup().get();
        ListView counties = WosTesting.waitForRows(WosTesting.listOf(county, R.id.pull_list_view), 3);
        assertTrue(Screens.texts(county).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));

        // the second value cell of the first row: column id titlesId[2]
        ViewGroup cells = (ViewGroup) counties.getChildAt(0).findViewById(R.id.vg_container);
        // Only the TextView children of the cell container are kept, so other child views in the
        // row do not shift the index used below.
        java.util.List<android.view.View> values = new java.util.ArrayList<android.view.View>();
        for (int i = 0; i < cells.getChildCount(); i++) {
            if (cells.getChildAt(i) instanceof android.widget.TextView) {
                values.add(cells.getChildAt(i));
            }
        }
        // Index 1 is the second value cell, and the column id expected below belongs to that cell.
        Screens.tap(values.get(1));
        Intent listIntent = WosTesting.nextIntent(county, FaultWOlistOfSafeguardLevel.class);
        // The order list gets both the clicked column and the row it came from, with R1 passed on
        // unchanged from the county intent.
        assertEquals("c2", listIntent.getStringExtra("columnId"));
        assertEquals("R1", listIntent.getStringExtra("rowId"));
        FaultWOlistOfSafeguardLevel orders = Robolectric.buildActivity(FaultWOlistOfSafeguardLevel.class, listIntent).setup().get();
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(orders, R.id.pull_list_view), 1);
        // The row's texts are joined through toString, so the sheet number may sit inside a longer
        // text.
        assertTrue(Screens.texts(rows.getChildAt(0)).toString().contains("GZ-052-161216-00017"));

        // Only the class of the started intent is checked, and the sheet itself is not built.
        Screens.tap(rows.getChildAt(0));
        WosTesting.nextIntent(orders, FWSDetailHistory.class);
    }

    @Test
    public void aSecondPullShowsEachHeaderGroupOnce() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.rb_safeguard_level));
        // Kept final so the Callable and the header lookup after the reload read the same page.
        final android.view.View page = WosTesting.shown(main).getView();
        WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);

        // a finger pulls the table down and lets go: the page loads again
        final com.welrarix.android.cptr.PtrFrameLayout pull = (com.welrarix.android.cptr.PtrFrameLayout) page.findViewById(R.id.boco_wos_layout_ptrclassic);
        // Every event shares this down time, and each MOVE comes 20 ms after the one before it.
        long t = android.os.SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves of 20 px each take the finger from y=30 (i=1) to y=410 (i=20), a 400 px
            // pull from the touch at y=10.
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, 100, 10 + i * 20, 0));
        }
        // The finger is released at y=410, the last MOVE position, 450 ms after the down, and the
        // layout must be refreshing at that point.
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 450, android.view.MotionEvent.ACTION_UP, 100, 410, 0));
        assertTrue(pull.isRefreshing());
        // The header is read only after refreshing ends, because the reload rebuilds it.
        Screens.waitFor(new java.util.concurrent.Callable<Boolean>() {
            public Boolean call() {
                return !pull.isRefreshing();
            }
        }, 60000);

        java.util.List<String> head = Screens.texts(page.findViewById(R.id.vg_head_container));
        // A count of 1 fails if the reload added a second set of group headers next to the first
        // set instead of replacing it.
        assertEquals(1, java.util.Collections.frequency(head, "超级VIP"));
        assertEquals(1, java.util.Collections.frequency(head, "VIP"));
    }

    @Test
    public void anOutOfServiceRowOpensItsSheet() throws Exception {
        // The activity is built directly, with the same rowId and columnId a county cell would
        // send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutServiceListOfSafeguardLevelActivity.class);
        intent.putExtra("rowId", "R1");
        intent.putExtra("columnId", "c2");
        OutServiceListOfSafeguardLevelActivity list = Robolectric.buildActivity(OutServiceListOfSafeguardLevelActivity.class, intent).setup().get();
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(list, R.id.pull_list_view), 1);
        assertTrue(Screens.texts(rows.getChildAt(0)).contains("南明花果园基站"));

        // The tap is made on the station name text of row 0.
        Screens.tap(Views.withText(rows.getChildAt(0), "南明花果园基站"));
        Intent sheet = WosTesting.nextIntent(list, FWSDetailHistory.class);
        // The sheet gets the whole list row as the serializable "ws" extra, and its sheet id is
        // checked here.
        assertEquals("GZ-052-161216-00017", ((com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo) sheet.getSerializableExtra("ws")).getSheetId());
    }
}
