/*
 * Exercises the task and complaint families of the work-order screens against the wos fixtures,
 * logging in through WosTesting before each test. pickFamily taps the title bar and then a tab
 * inside the latest popup window, so it only works once the main activity is set up. Each family
 * test checks the title, the fragment shown and the city table, then follows a total cell to
 * FaultWOlist and an order to its sheet. historyRows builds TWSHistoryDetail directly from a
 * history entry and flattens its adapter rows, so the last test can compare row counts and labels
 * across operation types.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.wos.module.complain.CWOStatusByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.complain.CWSDetailTab;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultWOlist;
import com.chinamobile.gz.mobileom.wos.module.task.TWOStatusByAreaFragment;
import com.chinamobile.gz.mobileom.wos.module.task.TWSDetailTab;
import com.chinamobile.gz.mobileom.wos.module.task.TWSHistoryDetail;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskhistoryinfosrv.InquiryTaskHistoryInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The title popup switches the family (故障/任务/投诉); task and complaint orders open their sheets. */
@RunWith(RobolectricTestRunner.class)
public class FamiliesTest {

    /**
     * Each test gets its own rule instance over the same fixture path.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    /**
     * The login is in place before any activity in these tests is built.
     */
    @Before
    public void logIn() {
        WosTesting.logIn();
    }

    /**
     * The popup is looked up as the application's latest popup window, so the title tap must come
     * first; tabId must be a view inside that popup, or findViewById returns null.
     */
    private static void pickFamily(FaultMainActivity main, int tabId) {
        Screens.tap(main.findViewById(R.id.wos_titlebar_text));
        PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(tabId));
    }

    @Test
    public void taskStatisticsOpenTaskOrdersAndATaskSheet() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        pickFamily(main, R.id.wos_titlebar_tab_task);
        assertEquals("任务工单统计", ((TextView) main.findViewById(R.id.wos_titlebar_text)).getText().toString());
        // The task family hides the fault-type button entirely (GONE) rather than leaving it
        // unchecked.
        assertEquals(View.GONE, main.findViewById(R.id.rb_fault_type).getVisibility());
        assertTrue(WosTesting.shown(main) instanceof TWOStatusByAreaFragment);

        // Three rows are expected: the two cities and the 总计 total row checked just below.
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        // each count stands under its header: 总数, 未受理即将超时, 未受理已超时, 已受理, 已受理即将超时
        assertEquals(java.util.Arrays.asList("贵阳", "30", "2", "1", "25", "4"), Screens.texts(cities.getChildAt(0)));
        // The first row's total cell is the tap target, and FaultWOlist is the activity expected
        // next.
        Screens.tap(cities.getChildAt(0).findViewById(R.id.tv_total));
        FaultWOlist orders = WosTesting.next(main, FaultWOlist.class);
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(orders, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(orders).contains("任务工单列表"));

        Screens.tap(rows.getChildAt(0));
        TWSDetailTab sheet = WosTesting.next(orders, TWSDetailTab.class);
        // The sheet's first fragment holds the detail list, which needs 3 rows before its texts
        // are checked.
        ListView details = WosTesting.waitForRows(WosTesting.listOf(sheet.getSupportFragmentManager().getFragments().get(0), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(details).contains("花果园基站巡检"));
        WosTesting.waitForHistory(sheet);
    }

    @Test
    public void complaintStatisticsOpenComplaintOrdersAndAComplaintSheet() throws Exception {
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        pickFamily(main, R.id.wos_titlebar_tab_complain);
        assertEquals("投诉工单统计", ((TextView) main.findViewById(R.id.wos_titlebar_text)).getText().toString());
        assertTrue(WosTesting.shown(main) instanceof CWOStatusByAreaFragment);

        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        // The complaint table keeps the task table's column order; here the second row is checked
        // and its total cell is tapped.
        assertEquals(java.util.Arrays.asList("遵义", "10", "1", "0", "8", "1"), Screens.texts(cities.getChildAt(1)));
        Screens.tap(cities.getChildAt(1).findViewById(R.id.tv_total));
        FaultWOlist orders = WosTesting.next(main, FaultWOlist.class);
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(orders, R.id.pull_list_view), 2);
        assertTrue(Screens.texts(orders).contains("投诉工单列表"));

        // Index 1 picks the second order, so the sheet opened is not the list's first entry.
        Screens.tap(rows.getChildAt(1));
        CWSDetailTab sheet = WosTesting.next(orders, CWSDetailTab.class);
        ListView details = WosTesting.waitForRows(WosTesting.listOf(sheet.getSupportFragmentManager().getFragments().get(0), R.id.pull_list_view), 3);
        assertTrue(Screens.texts(details).contains("花果园小区信号差"));
        WosTesting.waitForHistory(sheet);
    }

    /** The rows of a task sheet's history entry of the given operation type, its deal content "已移交". */
    private static List<String> historyRows(String operateType) {
        // The entry is built locally, not fetched; the accept limit gets the current time so that
        // field has a value.
        InquiryTaskHistoryInfo entry = new InquiryTaskHistoryInfo();
        entry.setOperateType(operateType);
        entry.setNodeAcceptLimit(Calendar.getInstance());
        entry.setDealContent("已移交");
        // The entry travels as the "historyInfo" extra of the intent the activity is built from.
        TWSHistoryDetail detail = Robolectric.buildActivity(TWSHistoryDetail.class,
                new Intent(RuntimeEnvironment.getApplication(), TWSHistoryDetail.class).putExtra("historyInfo", entry)).setup().get();
        ListView rows = WosTesting.listOf(detail, R.id.mobile_ws_history);
        List<String> titles = new ArrayList<String>();
        // Each adapter item is a fastjson JSONObject; title and value are joined into one string,
        // so 故障描述: followed by 已移交 reads 故障描述:已移交.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            JSONObject row = (JSONObject) rows.getAdapter().getItem(i);
            titles.add(row.getString("title") + row.getString("value"));
        }
        return titles;
    }

    /** A task history entry of a handover, or of a type not listed, shows its time limits and description. */
    @Test
    public void taskHistoryOfAHandoverOrAnOtherTypeShowsItsLimitsAndDescription() {
        // The handover type yields 12 rows, including the time limit, the safety flag and the deal
        // content under 故障描述. The unlisted type 催办 yields 9 rows, with the deal content under
        // 操作描述.
        List<String> handover = historyRows("完成T1处理，移交T2");
        assertEquals(12, handover.size());
        assertTrue(handover.toString(), handover.containsAll(Arrays.asList("处理时限:", "是否涉及安全:", "故障描述:已移交")));
        List<String> other = historyRows("催办");
        assertEquals(9, other.size());
        assertTrue(other.toString(), other.contains("操作描述:已移交"));
    }
}
