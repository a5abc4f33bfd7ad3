package com.welrarix.std.mobileom.start;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.freshProcess;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.start.activity.Start;
import com.welrarix.std.mobileom.util.BocoApp2;
import com.welrarix.std.mobileom.util.UploadService;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSISuperviseList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeList;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeList2;
import com.welrarix.std.mobileom.wstype.activity.WorkSheetTypeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Entering the work-order module from a 工作台 tile (or the 消息 tab): who the user is, the local data, where it goes. */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/start");

    @Before
    public void newProcess() throws Exception {
        // BocoApp2 and SharedRegionHelper hold their state in static fields that can outlive one
        // test, so both are cleared before each test; otherwise a user set earlier would spare
        // Start its lookup.
        freshProcess();
    }

    /** What a tile passes: the login's user id and the tile's index. */
    private static Start start(String userId, String index) {
        // Start reads the string extras "userid" and "index"; either may be null, as the tests
        // below show.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), Start.class);
        tile.putExtra("userid", userId);
        tile.putExtra("index", index);
        // setup() runs create, start and resume, so Start's launch logic has begun by the time the
        // activity is returned.
        return Robolectric.buildActivity(Start.class, tile).setup().get();
    }

    @Test
    public void aNewUserIsLookedUpAtTheBackendAndTheFaultListOpens() {
        Application app = RuntimeEnvironment.getApplication();
        Start start = start("xiaoming", "1");
        // The lookup runs off the main thread, so waitForStarted keeps idling the main looper
        // until Start has started its next screen.
        Intent next = waitForStarted(start);
        assertEquals(FWSList.class.getName(), next.getComponent().getClassName());
        assertEquals("肖明", BocoApp2.getApplication2().getUser().getUserName());
        assertEquals("遵义分公司", BocoApp2.getApplication2().getUser().getDeptName());
        assertEquals("xiaoming", app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userId", null));
        assertTrue("the shipped reference database is in place", app.getDatabasePath("data_sqlite3.db").length() > 0);
        // Besides the next screen, Start also starts UploadService; this reads it from the queue
        // of started services.
        assertEquals(UploadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aTileWithoutAUserIdStillOpensItsList() {
        // Even with no user id, index "1" still leads to the fault list.
        Intent next = waitForStarted(start(null, "1"));
        assertEquals(FWSList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachTileIndexOpensItsScreenForAKnownUser() throws Exception {
        // Each row is {tile index, expected screen, expected supervisorType}. A value of -1 equals
        // the default passed to getIntExtra below, so it asserts that the extra is absent. Indexes
        // 7 and 8 open the same screen and differ only in type 1 or 2.
        Object[][] routes = {
                {"2", CWSList.class, -1}, {"4", CutList.class, -1}, {"5", TWSList.class, -1},
                {"7", FWSISuperviseList.class, 1}, {"8", FWSISuperviseList.class, 2}};
        for (Object[] route : routes) {
            // Cleared again inside the loop, so each launch starts without the user held after the
            // previous one.
            freshProcess();
            // zhangwei is in the shipped reference data, so no backend lookup is needed
            Intent next = waitForStarted(start("zhangwei", (String) route[0]));
            // The tile index serves as the failure message, so a failing row names its route.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            assertEquals((String) route[0], (int) (Integer) route[2], next.getIntExtra("supervisorType", -1));
            assertEquals("张伟", BocoApp2.getApplication2().getUser().getUserName());
        }
        // The rule deletes the request log only after the test, so an empty log shows that none of
        // the five launches called the backend.
        assertEquals("", backend.requestLog());
    }

    /** Taps each entry of a menu at its label: {entry id, the screen it opens}. */
    private static void eachEntryOpens(Activity menu, Object[][] entries) {
        for (Object[] entry : entries) {
            Screens.tap(((ViewGroup) menu.findViewById((Integer) entry[0])).getChildAt(0));
            // getNextStartedActivity takes the intent out of Robolectric's queue, so each entry
            // sees only the start its own tap caused.
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // The default passed here is true, so a false result means the extra was set to false
            // explicitly, not merely left out.
            assertEquals(false, next.getBooleanExtra("isSearch", true));
        }
    }

    @Test
    public void withoutATileTheMenuOpensEachSheetListAndTool() {
        // A null index sends Start to the menu; the intent it started is used to build the menu,
        // so the menu receives the same extras.
        Intent menu = waitForStarted(start("zhangwei", null));
        assertEquals(WorkSheetTypeList.class.getName(), menu.getComponent().getClassName());
        eachEntryOpens(Robolectric.buildActivity(WorkSheetTypeList.class, menu).setup().get(), new Object[][]{
                {R.id.gzgd_layout, FWSList.class}, {R.id.tsgd_layout, CWSList.class}, {R.id.rwgd_layout, TWSList.class},
                {R.id.gjgg_layout, CutList.class}, {R.id.gjcx_layout, com.welrarix.mobile.alarmqueryapp_gz.StartActivity.class},
                {R.id.pzzs_layout, com.mobile.troubleassistant.StartActivity.class}});
    }

    @Test
    public void theTileMenuViewOpensEachEntry() {
        eachEntryOpens(Robolectric.buildActivity(WorkSheetTypeView.class).setup().get(), new Object[][]{
                {R.id.fault_worksheet_layout, FWSList.class}, {R.id.complain_worksheet_layout, CWSList.class},
                {R.id.cutover_notice_layout, CutList.class}, {R.id.alarm_query_layout, com.welrarix.mobile.alarmqueryapp_gz.StartActivity.class}});
    }

    @Test
    public void theToolListOpensTheToolOfTheTappedRow() {
        WorkSheetTypeList2 tools = Robolectric.buildActivity(WorkSheetTypeList2.class).setup().get();
        ListView lv = ((PullListView) tools.findViewById(R.id.mobile_ws_type_list)).getRefreshableView();
        // The child index is the header count plus 1, minus the first visible position, which
        // turns adapter position "second data row" into a child of the ListView; with one header
        // and nothing scrolled, that is child 2.
        Screens.tap(lv.getChildAt(lv.getHeaderViewsCount() + 1 - lv.getFirstVisiblePosition()).findViewById(R.id.mobileom_ws_list_item_title));
        assertEquals(com.mobile.troubleassistant.StartActivity.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnTheMenuAsksFirstAndLeavesOnlyOnConfirm() {
        WorkSheetTypeList menu = Robolectric.buildActivity(WorkSheetTypeList.class).setup().get();
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back press is a full DOWN and UP cycle; after it the menu must still be open, since it
        // only asks.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(menu.isFinishing());
        // Runs the pending main-looper work so the confirmation dialog is showing before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // Only the tap on 确定 finishes the menu.
        assertTrue(menu.isFinishing());
    }
}
