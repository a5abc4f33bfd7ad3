/*
 * Drives the alarm query module end to end under Robolectric. Each test builds an activity from an
 * Intent, follows the screens it starts, and clicks title-bar actions, menu items and list rows.
 * It then checks what reaches the next screen's extras, the views, or the backend's request log.
 * The StandInBackend rule answers service calls from the data under backend/alarmquery, and the
 * deletion and addition tests search its log for service names and JSON fields. Because screens
 * load asynchronously, the helpers poll through Screens.waitFor with a 60000 limit. Failure cases
 * start a BmdpStandInServer and point ServiceUtils.SERVER_PROPERTY at it.
 */
package com.welrarix.mobile.alarmqueryapp_gz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.bmdp.local.service.po.AlarmQueryRequest;
import com.welrarix.commonui.mytitlebar.view.MyTitleBar;
import com.welrarix.mobile.alarmqueryapp_gz.activity.AlarmQueryConditionActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.AlarmQueryDetailActuvity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.AlarmQueryListActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.NeCustomizeActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.NeListActivity;
import com.welrarix.mobile.alarmqueryapp_gz.util.History_neDao;
import android.database.Cursor;
import com.welrarix.mobile.alarmqueryapp_gz.activity.SiteCustomizeActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.NewNeActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.SearchNeActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.AssociationAlarmActivity;
import com.welrarix.mobile.alarmqueryapp_gz.activity.MyAlarmQuetyActivity;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import com.welrarix.mobile.alarmqueryapp_gz.activity.SiteAdapter;
import android.widget.HeaderViewListAdapter;
import java.util.Map;
import com.welrarix.mobile.alarmqueryapp_gz.activity.SearchSiteActivity;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.start.activity.Start;

import org.junit.Before;
import org.junit.Rule;
import com.welrarix.commonui.mytitlebar.view.DialogUtil;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** 告警查询 from the 工作台 tile (module 201): dictionary, conditions, alarm list, detail. */
@RunWith(RobolectricTestRunner.class)
public class AlarmQueryTest {

    /**
     * Serves the app's service calls from the files under backend/alarmquery; requestLog() returns
     * the requests received as text, which the tests search with contains for service names and
     * JSON fields.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/alarmquery");

    /**
     * Gives emptyServer a fresh directory in each test for the server it starts.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The progress dialog singleton outlives a test's activities: start each test without one. */
    @Before
    public void forgetTheLastProgressDialog() {
        DialogUtil.getInstance().mSweetAlert = null;
    }

    /** The screen the given one started, created. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) throws Exception {
        // One-element array so the anonymous Callable can hand the found Intent back out, since a
        // captured local must be final.
        final Intent[] next = new Intent[1];
        // Polls the shadow's started-intent queue until something appears, with 60000 as the limit
        // passed to Screens.waitFor.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so successive next calls
                // on one activity each take the oldest intent not yet consumed.
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        }, 60000);
        // Compares the component's class name, so a screen that started some other activity fails
        // here instead of building the wrong type.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Clicks the title-bar action that answers the given text or drawable. */
    public static void clickAction(View root, Object textOrDrawable) {
        // Gathers every view tagged with a MyTitleBar.Action, depth first, then clicks the first
        // whose text or drawable matches; a String argument selects by text, an int drawable id by
        // image.
        List<View> found = new ArrayList<View>();
        collect(root, found);
        for (View v : found) {
            // The cast holds because collect adds only views whose tag is an Action.
            MyTitleBar.Action a = (MyTitleBar.Action) v.getTag();
            // Both values are compared through equals on the argument; an int such as
            // R.drawable.ws_search_white_icon passed as Object arrives boxed as Integer.
            if (textOrDrawable.equals(a.setText()) || textOrDrawable.equals(a.setDrawable())) {
                v.performClick();
                return;
            }
        }
        // Reached when no tagged view matches, including a tree with no title bar at all.
        throw new AssertionError("no title action " + textOrDrawable);
    }

    /**
     * Preorder walk: a ViewGroup tagged with an Action is added itself and its children are still
     * searched.
     */
    private static void collect(View v, List<View> out) {
        if (v.getTag() instanceof MyTitleBar.Action) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Waits until the adapter exists and holds at least n items, then measures and lays the list
     * out at 1080 by 4000 so getChildAt returns row views; without this layout pass the list has
     * no children. The count is the adapter's, so header and footer views wrapped into a
     * HeaderViewListAdapter count toward n.
     */
    public static ListView waitForRows(final ListView list, final int n) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= n;
            }
        }, 60000);
        // EXACTLY specs impose the size regardless of layout params; the tall height lets more
        // rows be bound to child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Depth-first search returning the first GridView in the tree, or null if there is none; the
     * tool dialog's grid is reached this way rather than by id.
     */
    public static GridView findGrid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findGrid(((ViewGroup) v).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }

    /** From the 工作台 tile 201 to the query screen, as a new user. */
    static AlarmQueryConditionActivity openQueryScreen() throws Exception {
        // Launches Start with userid ligong and index 3, then follows Start to StartActivity and
        // that to the condition screen.
        Context app = RuntimeEnvironment.getApplication();
        Intent tile = new Intent(app, Start.class).putExtra("userid", "ligong").putExtra("index", "3");
        Start start = Robolectric.buildActivity(Start.class, tile).setup().get();
        // The inner next waits for the intent Start sends, the outer one for the intent
        // StartActivity sends; the order matters because each reads a different activity's queue.
        return next(next(start, StartActivity.class), AlarmQueryConditionActivity.class);
    }

    /** Picks an item of the condition screen's 菜单. */
    static void menu(AlarmQueryConditionActivity condition, int item) {
        // Clicks the 菜单 action, takes the popup Robolectric recorded last and clicks position item
        // of its lv_menus list, passing item as the id too. In the tests below 1 leads to
        // NeCustomizeActivity, 2 to MyAlarmQuetyActivity and 3 to AssociationAlarmActivity.
        clickAction(condition.getWindow().getDecorView(), "菜单");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView().findViewById(R.id.lv_menus);
        // The view argument is null; only position and id identify the clicked row.
        items.performItemClick(null, item, item);
    }

    /**
     * Follows the whole path: the launch stores the user, the search action sends default
     * conditions to the list, row 1 opens its detail, and the first tool in the 更多 dialog starts
     * the trouble assistant with the alarm's NE and vendor ids.
     */
    @Test
    public void tileQueriesAlarmsAndOpensTheAssistantFromADetail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent tile = new Intent(app, Start.class).putExtra("userid", "ligong").putExtra("index", "3");
        Start start = Robolectric.buildActivity(Start.class, tile).setup().get();
        StartActivity aqStart = next(start, StartActivity.class);
        AlarmQueryConditionActivity condition = next(aqStart, AlarmQueryConditionActivity.class);
        // The launch is expected to have stored the userid extra under userInfo in the userinfo
        // preferences; openMySites writes the same entry by hand.
        assertEquals("ligong", app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("userInfo", null));

        clickAction(condition.getWindow().getDecorView(), R.drawable.ws_search_white_icon);
        AlarmQueryListActivity list = next(condition, AlarmQueryListActivity.class);
        AlarmQueryRequest sent = JSON.parseObject(list.getIntent().getStringExtra("conditionBean"), AlarmQueryRequest.class);
        // With nothing chosen, the request carries an empty region and the 全专业 and 全区县 defaults
        // for major and for reserved2.
        assertEquals("", sent.getRegion_id());
        assertEquals("全专业", sent.getMajor());
        assertEquals("全区县", sent.getReserved2());

        // Three adapter items are awaited; child 1 is both the row checked and the row clicked.
        ListView rows = waitForRows((ListView) list.findViewById(R.id.alarmquery_list), 3);
        assertTrue(Screens.texts(rows).toString(), Screens.texts(rows.getChildAt(1)).contains("南明花果园BTS1 基站退服"));
        // Position 1 and id 1 reach the list's OnItemClickListener as a user tap would.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        AlarmQueryDetailActuvity detail = next(list, AlarmQueryDetailActuvity.class);
        assertTrue(Screens.texts(detail).contains("小区退服"));

        clickAction(detail.getWindow().getDecorView(), "更多");
        AlertDialog tools = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = findGrid(tools.getWindow().getDecorView());
        // Clicks the cell the grid's adapter makes for position 0, the first tool of the 更多
        // dialog.
        grid.getAdapter().getView(0, null, grid).performClick();
        // Only the Intent is checked, read from the shadow; the assistant screen is never created.
        Intent assistant = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.mobile.troubleassistant.StartActivity.class.getName(), assistant.getComponent().getClassName());
        assertEquals("NE1", assistant.getStringExtra("intId"));
        assertEquals("V01", assistant.getStringExtra("vendorId"));
    }

    /**
     * Ticks the second of the two NE rows, deletes through the confirm dialog, and checks that
     * UpdateNeInfoSrv got that NE's name with operateType 2 for ligong.
     */
    @Test
    public void customisingMyNesDeletesTheTickedOnesByNameForTheUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the user is stored before the activity is created and
        // reads it.
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userInfo", "ligong").commit();
        Intent intent = new Intent(app, NeCustomizeActivity.class).putExtra("type", "site");
        NeCustomizeActivity customize = Robolectric.buildActivity(NeCustomizeActivity.class, intent).setup().get();
        ListView rows = waitForRows((ListView) customize.findViewById(R.id.sitecustomize_list), 4);
        // The list's adapter is a HeaderViewListAdapter; the data rows live in the SiteAdapter it
        // wraps.
        SiteAdapter adapter = (SiteAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getmListItems().size() == 2;
            }
        }, 60000);
        List<Map<String, Object>> items = adapter.getmListItems();
        // Ticks the row through its cb entry in the item map rather than through a checkbox view.
        items.get(1).put("cb", true);

        clickAction(customize.getWindow().getDecorView(), "删除");
        // The confirm dialog is the latest one shown; its positive button starts the delete.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.commonui_alterdialog_buttonPositive);
        confirm.performClick();
        // Waits for the delete request to be sent and then for the reload, so the log is complete
        // and no task runs past the test.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("UpdateNeInfoSrv");
            }
        }, 60000);
        waitForTheReload(rows);
        String log = backend.requestLog();
        // The NE is sent by name: the ticked second row gives neIdList 南明花果园BTS2.
        assertTrue(log, log.contains("\"neIdList\":\"南明花果园BTS2\""));
        assertTrue(log, log.contains("\"userid\":\"ligong\""));
        assertTrue(log, log.contains("\"operateType\":2"));
    }

    /**
     * Opens menu item 2 and checks that the list's items include the user's alarm on 南明花果园BTS2.
     */
    @Test
    public void myAlarmsListTheUsersAlarmsOfTheMajor() throws Exception {
        AlarmQueryConditionActivity condition = openQueryScreen();
        menu(condition, 2);
        MyAlarmQuetyActivity mine = next(condition, MyAlarmQuetyActivity.class);
        // the NE row et_ne stays hidden, its field with it: the radios pick the major
        assertFalse(mine.findViewById(R.id.ne_name).isShown());
        ListView rows = waitForRows((ListView) mine.findViewById(R.id.alarmquery_list), 3);
        // Concatenates each item's toString, so the check finds the neName=... entry in the text
        // of the items' maps.
        String items = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            items += rows.getAdapter().getItem(i);
        }
        assertTrue(items, items.contains("neName=南明花果园BTS2"));
    }

    /**
     * Searches 南明 on the association screen, waits for one group, clicks the identifier icon in
     * that group's view, and expects one child whose texts contain 小区不可用.
     */
    @Test
    public void associatedAlarmsLoadAGroupsChildrenOnItsIcon() throws Exception {
        AlarmQueryConditionActivity condition = openQueryScreen();
        menu(condition, 3);
        AssociationAlarmActivity association = next(condition, AssociationAlarmActivity.class);
        ((EditText) association.findViewById(R.id.et_ne)).setText("南明");
        association.findViewById(R.id.btn_ne).performClick();
        final ExpandableListView groups = (ExpandableListView) association.findViewById(R.id.Explistview);
        final ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getGroupCount() == 1;
            }
        }, 60000);
        // The group view is built from the adapter rather than taken from the list, so its icon
        // can be clicked with no layout pass.
        View group = adapter.getGroupView(0, false, null, groups);
        group.findViewById(R.id.alarmquery_list_item_identifier).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getChildrenCount(0) == 1;
            }
        }, 60000);
        View child = adapter.getChildView(0, 0, true, null, groups);
        assertTrue(Screens.texts(child).toString(), Screens.texts(child).contains("小区不可用"));
    }

    /**
     * Counts only items that are Maps, leaving out header, footer and other non-Map entries; the
     * loading test expects 2 data rows before the click and 4 after.
     */
    private static int dataRows(ListView rows) {
        int n = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof Map) {
                n++;
            }
        }
        return n;
    }

    /** The list's footer: the last row showing the page summary, with the given page count. */
    private static View footer(ListView rows, String pages) {
        // Takes the last child of the laid-out list and asserts it shows the page text, so a list
        // whose last child is a data row fails here.
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertTrue(Screens.texts(last).toString(), Screens.texts(last).toString().contains(pages));
        return last;
    }

    /** 我的基站 of user ligong, as the customising screen opens it. */
    private static SiteCustomizeActivity openMySites() {
        // Stores ligong as userInfo first, since the screen is built directly without the launch
        // that otherwise stores it.
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("userInfo", "ligong").commit();
        Intent intent = new Intent(app, SiteCustomizeActivity.class).putExtra("type", "site");
        return Robolectric.buildActivity(SiteCustomizeActivity.class, intent).setup().get();
    }

    /**
     * Picks the first non-default city and county, fills NE name and title, and checks they reach
     * the request as region id, reserved2, ne_name and reserved6.
     */
    @Test
    public void theConditionsCarryTheChosenCityCountyNeAndTitle() throws Exception {
        AlarmQueryConditionActivity condition = openQueryScreen();
        ((Spinner) condition.findViewById(R.id.Spinner01)).setSelection(1);
        // Spinner selection callbacks are posted to the main looper; idling runs them before the
        // next spinner is set.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((Spinner) condition.findViewById(R.id.Spinner011)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) condition.findViewById(R.id.alarmquery_search_name_text)).setText("南明");
        ((EditText) condition.findViewById(R.id.alarmquery_search_title_text)).setText("退服");

        clickAction(condition.getWindow().getDecorView(), R.drawable.ws_search_white_icon);
        // Read from the shadow rather than through next, since only the intent's extras are
        // checked.
        Intent list = shadowOf(condition).getNextStartedActivity();
        AlarmQueryRequest sent = JSON.parseObject(list.getStringExtra("conditionBean"), AlarmQueryRequest.class);
        // The same region id reappears in the NE search intent of
        // addingAnNeFindsItByCountyTypeAndNameAndSubmitsIt.
        assertEquals("-1759012897", sent.getRegion_id());
        assertEquals("南明区", sent.getReserved2());
        assertEquals("南明", sent.getNe_name());
        assertEquals("退服", sent.getReserved6());
    }

    /**
     * Opens the list with an empty region and expects two data rows and a 共2页 footer, then clicks
     * the footer and waits for two more data rows.
     */
    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        AlarmQueryRequest request = new AlarmQueryRequest();
        request.setRegion_id("");
        // The request is serialized with JSON.toJSONString into the conditionBean extra, the same
        // extra the first test parses from the condition screen's intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmQueryListActivity.class)
                .putExtra("conditionBean", JSON.toJSONString(request));
        AlarmQueryListActivity list = Robolectric.buildActivity(AlarmQueryListActivity.class, intent).setup().get();
        final ListView rows = waitForRows((ListView) list.findViewById(R.id.alarmquery_list), 3);
        assertEquals(2, dataRows(rows));

        footer(rows, "共2页").performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(rows) == 4;
            }
        }, 60000);
    }

    /**
     * With one page of sites, a tap on the footer must add no rows and must end with the page
     * summary shown again.
     */
    @Test
    public void mySitesOfOnePageAskForNoPageAfterIt() throws Exception {
        SiteCustomizeActivity customize = openMySites();
        ListView rows = (ListView) customize.findViewById(R.id.sitecustomize_list);
        // The data is awaited before waitForRows lays the list out, so the laid-out children
        // include the footer that footer() reads last.
        List<Map<String, Object>> items = siteRows(rows, 2);
        waitForRows(rows, 2);

        // the one page (totalPage 1, index 0) is shown: the footer asks for no page after it
        View last = footer(rows, "共1页");
        // tap followed by waitForQueuedTasks lets the click and any tasks it posts finish before
        // items is checked.
        Screens.tap(last);
        Screens.waitForQueuedTasks();
        assertEquals(2, items.size());
        // and the footer ends its load with the summary again instead of loading for good
        assertTrue(Screens.texts(last).toString(), Screens.texts(last).toString().contains("共1页"));
    }

    /** The SiteAdapter rows of a customising or search list, once n of them are in. */
    private static List<Map<String, Object>> siteRows(ListView rows, final int n) throws Exception {
        // Polls the wrapped SiteAdapter until it holds exactly n items and returns its item list;
        // a count that passes n without equalling it keeps the wait going until the limit.
        final SiteAdapter adapter = (SiteAdapter) ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getmListItems().size() == n;
            }
        }, 60000);
        return adapter.getmListItems();
    }

    /**
     * Goes from menu item 1 to the NE customising screen, via 增加 to the new-NE screen, waits for
     * its single NE type, and searches 南明. It then checks the search screen's extras, ticks the
     * one result and confirms, and expects UpdateNeInfoSrv with operateType 1 and the screen to
     * finish.
     */
    @Test
    public void addingAnNeFindsItByCountyTypeAndNameAndSubmitsIt() throws Exception {
        AlarmQueryConditionActivity condition = openQueryScreen();
        menu(condition, 1);
        NeCustomizeActivity customize = next(condition, NeCustomizeActivity.class);
        clickAction(customize.getWindow().getDecorView(), "增加");
        NewNeActivity newNe = next(customize, NewNeActivity.class);
        // The NE type spinner is filled by a download; its single entry supplies the SDH the
        // search screen receives.
        final Spinner types = (Spinner) newNe.findViewById(R.id.Spinner03);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return types.getAdapter() != null && types.getAdapter().getCount() == 1;
            }
        }, 60000);
        ((EditText) newNe.findViewById(R.id.alarmquery_search_title_text)).setText("南明");
        clickAction(newNe.getWindow().getDecorView(), R.drawable.ws_search_white_icon);
        SearchNeActivity search = next(newNe, SearchNeActivity.class);
        assertEquals("-1759012897", search.getIntent().getStringExtra("regionId"));
        assertEquals("南明区", search.getIntent().getStringExtra("cityId"));
        assertEquals("SDH", search.getIntent().getStringExtra("neType"));
        assertEquals("传输网", search.getIntent().getStringExtra("Majior"));

        // Exactly one result is awaited, and that row is ticked.
        List<Map<String, Object>> found = siteRows((ListView) search.findViewById(R.id.searchsite_list), 1);
        found.get(0).put("cb", true);
        clickAction(search.getWindow().getDecorView(), "增加");
        ShadowDialog.getLatestDialog().findViewById(R.id.commonui_alterdialog_buttonPositive).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("UpdateNeInfoSrv");
            }
        }, 60000);
        // the screen closes once the addition has come back
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return search.isFinishing();
            }
        }, 60000);
        String log = backend.requestLog();
        // Additions send operateType 1 where the deletions send 2; the NE is again sent by name in
        // neIdList.
        assertTrue(log, log.contains("\"neIdList\":\"南明SDH9\""));
        assertTrue(log, log.contains("\"operateType\":1"));
        assertTrue(log, log.contains("\"userid\":\"ligong\""));
    }

    /**
     * Waits until the delete has come back (its toast) and the list it reloads is in, so that no
     * task of the screen outlives the test and ends in the next one.
     */
    private static void waitForTheReload(final ListView rows) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The toast alone can arrive before the reload, so the list's enabled state is
                // required as well.
                return "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.isEnabled();
            }
        }, 60000);
    }

    /**
     * Ticks the first site, deletes, and expects UpdateSiteInfoSrv with the site's id SITE1 and
     * operateType 2, where the NE deletion sends names.
     */
    @Test
    public void customisingMySitesDeletesTheTickedOnesById() throws Exception {
        SiteCustomizeActivity customize = openMySites();
        ListView rows = (ListView) customize.findViewById(R.id.sitecustomize_list);
        List<Map<String, Object>> items = siteRows(rows, 2);
        items.get(0).put("cb", true);
        clickAction(customize.getWindow().getDecorView(), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.commonui_alterdialog_buttonPositive).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("UpdateSiteInfoSrv");
            }
        }, 60000);
        waitForTheReload(rows);
        String log = backend.requestLog();
        assertTrue(log, log.contains("\"neIdList\":\"SITE1\""));
        assertTrue(log, log.contains("\"operateType\":2"));
    }

    /**
     * Chooses a city and the 无线网 major, opens the NE picker for a result, picks row 1 and hands
     * the result back. The condition screen must put that NE's name in the name field and at the
     * head of the History_neDao list.
     */
    @Test
    public void pickingAnNeFillsTheConditionAndItsHistory() throws Exception {
        AlarmQueryConditionActivity condition = openQueryScreen();
        ((Spinner) condition.findViewById(R.id.Spinner01)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Spinner major = (Spinner) condition.findViewById(R.id.Spinner02);
        for (int i = 0; i < major.getCount(); i++) {
            // Spinner02's items are Cursor rows whose column 1 holds the major's name; with no
            // break, the last matching position is selected.
            if ("无线网".equals(((Cursor) major.getItemAtPosition(i)).getString(1))) {
                major.setSelection(i);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        condition.findViewById(R.id.alarmquery_ne_query).performClick();
        // The picker was started for a result; building it from that intent and passing its result
        // code and data to receiveResult delivers what onActivityResult gets.
        Intent pick = shadowOf(condition).getNextStartedActivityForResult().intent;
        NeListActivity neList = Robolectric.buildActivity(NeListActivity.class, pick).setup().get();
        ListView rows = waitForRows((ListView) neList.findViewById(R.id.alarmquery_list), 3);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        shadowOf(condition).receiveResult(pick, shadowOf(neList).getResultCode(), shadowOf(neList).getResultIntent());

        assertEquals("南明花果园BTS7", ((EditText) condition.findViewById(R.id.alarmquery_search_name_text)).getText().toString());
        // The test expects the latest pick at index 0 of Nelist().
        assertEquals("南明花果园BTS7", new History_neDao(condition).Nelist().get(0).get("ne_name"));
    }

    /** Points the client at a stand-in server with no data: every call answers serviceFlag false. */
    private BmdpStandInServer emptyServer() throws Exception {
        BmdpStandInServer server = new BmdpStandInServer(folder.newFolder(), 0);
        server.start();
        // Client calls made after this use the new server's URL through
        // ServiceUtils.SERVER_PROPERTY.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        return server;
    }

    /**
     * Loads the dictionary through openQueryScreen first, then switches to the empty server so the
     * new-NE screen's type download brings no types. The search action must then start nothing and
     * leave the screen open.
     */
    @Test
    public void searchingForAnNeWhoseTypesFailedToLoadStaysOnTheScreen() throws Exception {
        openQueryScreen();
        // the dictionary is in; then the server fails
        BmdpStandInServer server = emptyServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewNeActivity.class).putExtra("Ne_Type_Name", "传输网");
            NewNeActivity newNe = Robolectric.buildActivity(NewNeActivity.class, intent).setup().get();
            // the NE types' download has come back without types
            Screens.waitForQueuedTasks();
            clickAction(newNe.getWindow().getDecorView(), R.drawable.ws_search_white_icon);
            assertNull(shadowOf(newNe).getNextStartedActivity());
            assertFalse(newNe.isFinishing());
        } finally {
            // Stopped in finally, so a failed assertion still stops the server.
            server.stop();
        }
    }

    /**
     * Runs the association search twice: the second adds another group, while the child fetched
     * for group 0 stays there and the new group has none.
     */
    @Test
    public void aSecondAssociationSearchLeavesTheFetchedChildrenWithTheirGroup() throws Exception {
        AssociationAlarmActivity association = Robolectric.buildActivity(AssociationAlarmActivity.class).setup().get();
        ((EditText) association.findViewById(R.id.et_ne)).setText("南明");
        Screens.tap(association.findViewById(R.id.btn_ne));
        final ExpandableListView groups = (ExpandableListView) association.findViewById(R.id.Explistview);
        final ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Counts the list's laid-out child views, so the group's own row can be tapped
                // from the list.
                return groups.getChildCount() == 1;
            }
        }, 60000);
        Screens.tap(groups.getChildAt(0).findViewById(R.id.alarmquery_list_item_identifier));
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getChildrenCount(0) == 1;
            }
        }, 60000);

        // the same search again adds its group after the first
        Screens.tap(association.findViewById(R.id.btn_ne));
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getGroupCount() == 2;
            }
        }, 60000);
        assertEquals(1, adapter.getChildrenCount(0));
        assertEquals(0, adapter.getChildrenCount(1));
    }

    /**
     * Opens the NE list for 南明 and expects child 1 to show both the NE name and its LacCi value
     * 1-2.
     */
    @Test
    public void theNeListShowsEachNesLacCi() throws Exception {
        AlarmQueryRequest request = new AlarmQueryRequest();
        request.setNe_name("南明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeListActivity.class)
                .putExtra("conditionBean", JSON.toJSONString(request));
        NeListActivity neList = Robolectric.buildActivity(NeListActivity.class, intent).setup().get();
        ListView rows = waitForRows((ListView) neList.findViewById(R.id.alarmquery_list), 3);
        List<String> row = Screens.texts(rows.getChildAt(1));
        assertTrue(row.toString(), row.contains("南明花果园BTS7") && row.contains("1-2"));
    }

    /**
     * With the empty server, the site search screen must show a dialog whose texts name the
     * failing call ILocalGzSrv.PageInquirySiteInfoSrv.
     */
    @Test
    public void aFailedSiteSearchShowsItsError() throws Exception {
        BmdpStandInServer server = emptyServer();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSiteActivity.class)
                    .putExtra("regionId", "-1759012897").putExtra("cityId", "南明区").putExtra("neType", "").putExtra("neName", "南明");
            Robolectric.buildActivity(SearchSiteActivity.class, intent).setup();
            // The dialog appears only after the asynchronous call has failed, so its showing state
            // is polled.
            Screens.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    return dialog != null && dialog.isShowing();
                }
            }, 60000);
            String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
            assertTrue(shown, shown.contains("ILocalGzSrv.PageInquirySiteInfoSrv"));
        } finally {
            server.stop();
        }
    }
}
