/*
 * Opens one fault sheet's detail screen before each test and follows its rows to the screens they
 * start: alarm detail, alarm encyclopedia, alarms on the same device, notification roles and
 * supervision. openRow finds a row by the "title" field of its adapter item, clicks it and returns
 * the recorded intent. Each test then builds its target activity from that intent. The supervision
 * test reads the backend's request log to see what was submitted. It also checks that the
 * supervisor pick held in GlobalWorkSheetToRole is gone after a submission, so a second
 * supervision starts empty.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.wos.module.alarm.AlarmQueryDetailActuvity;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSAlarmDetail;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSBaike;
import com.chinamobile.gz.mobileom.wos.module.alarm.FWSSupervision;
import com.chinamobile.gz.mobileom.wos.module.alarm.RoomDeviceListActivity;
import com.chinamobile.gz.mobileom.wos.module.alarm.WorkSheetNotifyRole;
import com.chinamobile.gz.mobileom.wos.module.alarm.WorkSheetSupervision;
import com.chinamobile.gz.mobileom.wos.module.fault.FWSDetailHistory;
import com.chinamobile.gz.mobileom.wos.util.GlobalWorkSheetToRole;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** A fault sheet's rows: alarm details, alarm encyclopedia, alarms on the same device, supervision. */
@RunWith(RobolectricTestRunner.class)
public class SheetActionsTest {

    /**
     * requestLog() on this rule is the only way the tests see what the app sent.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    /**
     * sheet and details are set by openSheet before every test and read by openRow.
     */
    private FWSDetailHistory sheet;
    private ListView details;

    @Before
    public void openSheet() throws Exception {
        // The user has to be stored before the main screen and the sheet are built.
        WosTesting.logIn();
        // The main screen is built first and also serves as the Context of the sheet intent.
        com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity main =
                Robolectric.buildActivity(com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity.class).setup().get();
        PageInquiryFaultTodoListInfo ws = new PageInquiryFaultTodoListInfo();
        ws.setMainId("M17");
        ws.setSheetId("GZ-052-161216-00017");
        Intent intent = new Intent(main, FWSDetailHistory.class);
        intent.putExtra("wsState", 0);
        intent.putExtra("ws", ws);
        sheet = Robolectric.buildActivity(FWSDetailHistory.class, intent).setup().get();
        // The detail rows sit in the sheet's first fragment, and waiting for at least ten of them
        // lets openRow find every title the tests look for.
        details = WosTesting.waitForRows(WosTesting.listOf(sheet.getSupportFragmentManager().getFragments().get(0), R.id.pull_list_view), 10);
    }

    /**
     * Searches all adapter items, not only the rows on screen, and clicks the first item whose
     * "title" matches. It returns the intent the sheet then started after checking its class, and
     * fails with an AssertionError when no item matches.
     */
    private Intent openRow(String title, Class<? extends Activity> target) {
        for (int i = 0; i < details.getAdapter().getCount(); i++) {
            if (title.equals(((JSONObject) details.getAdapter().getItem(i)).getString("title"))) {
                // The view passed is null, so the item-click listener only gets the position and
                // the id, both i.
                details.performItemClick(null, i, i);
                return WosTesting.nextIntent(sheet, target);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void alarmDetailsEncyclopediaAndSameDeviceAlarms() throws Exception {
        FWSAlarmDetail alarm = Robolectric.buildActivity(FWSAlarmDetail.class, openRow("查看告警详情", FWSAlarmDetail.class)).setup().get();
        // The parent of the alarm-description value holds the label and the value, so its texts
        // are exactly that pair, in that order.
        assertEquals(Arrays.asList("告警描述", "基站退服"), Screens.texts((View) alarm.findViewById(R.id.mobielom_fws_main_alarm_detail_gjms).getParent()));
        // a wireless alarm shows its wireless part
        assertEquals(android.view.View.VISIBLE, alarm.findViewById(R.id.mobileom_fws_main_alarm_detail_wxzy_item).getVisibility());

        final FWSBaike baike = Robolectric.buildActivity(FWSBaike.class, openRow("查看告警百科", FWSBaike.class)).setup().get();
        // The encyclopedia fills in its text after setup, so the test waits for a known text
        // before reading the handling opinion.
        Screens.waitForText(baike, "网元不可达");
        assertEquals(Arrays.asList("处理意见", "检查传输与电源"), Screens.texts((View) baike.findViewById(R.id.mobileom_baike_detail_handOpinion).getParent()));

        Intent same = openRow("同设备告警", RoomDeviceListActivity.class);
        // The same-device row passes its type and the device label as extras, and the alarm list
        // is built from this intent.
        assertEquals(2, same.getIntExtra("type", 0));
        assertEquals("南明花果园基站", same.getStringExtra("neLabel"));
        RoomDeviceListActivity alarms = Robolectric.buildActivity(RoomDeviceListActivity.class, same).setup().get();
        ListView rows = WosTesting.waitForRows(WosTesting.listOf(alarms, R.id.pull_list_view), 1);
        Screens.tap(Views.withText(rows.getChildAt(0), "小区不可用告警"));
        // next() checks the class of the started intent and builds the detail activity from it in
        // one step.
        AlarmQueryDetailActuvity one = WosTesting.next(alarms, AlarmQueryDetailActuvity.class);
        assertEquals(Arrays.asList("告警正文", "cell unavailable"), Screens.texts((View) one.findViewById(R.id.alarmquery_body_value).getParent()));
    }

    /** The alarm detail, the encyclopedia and the supervisor choice ask the server as the logged-in user. */
    @Test
    public void alarmScreensAskAsTheLoggedInUser() throws Exception {
        Activity alarm = Robolectric.buildActivity(FWSAlarmDetail.class, openRow("查看告警详情", FWSAlarmDetail.class)).setup().get();
        Activity baike = Robolectric.buildActivity(FWSBaike.class, openRow("查看告警百科", FWSBaike.class)).setup().get();
        // Built directly from an intent that carries the sheet's main id and sheet id.
        Activity roles = Robolectric.buildActivity(WorkSheetNotifyRole.class, new Intent(sheet, WorkSheetNotifyRole.class)
                .putExtra("mainId", "M17").putExtra("sheetId", "GZ-052-161216-00017")).setup().get();
        for (Activity screen : new Activity[]{alarm, baike, roles}) {
            // ReflectionHelpers reads the field whatever its visibility. The expected values are
            // the ones logIn stored as username_et and userName.
            assertEquals("ligong", ReflectionHelpers.getField(screen, "operateUserId"));
            assertEquals("李工", ReflectionHelpers.getField(screen, "operateUserName"));
        }
        // Lets the requests these three screens started finish inside this test, so they do not
        // spill into the next one.
        Screens.waitForQueuedTasks();
    }

    @Test
    public void supervisionPicksOneSupervisorAndSubmits() throws Exception {
        WorkSheetSupervision supervise = Robolectric.buildActivity(WorkSheetSupervision.class, openRow("督办", WorkSheetSupervision.class)).setup().get();
        // Row 0 of the picker is chosen, and the returned request line must name that row's user,
        // the text, the service name and operateType 50.
        String sent = superviseOnce(supervise, 0, "请今天内恢复");
        assertTrue(sent, sent.contains("importFaultSuperviseInfoSrv") && sent.contains("\"toSuperviseUser\":\"wanggong\"")
                && sent.contains("请今天内恢复") && sent.contains("\"operateType\":\"50\""));
        // the pick does not stay for the next sheet
        assertTrue(GlobalWorkSheetToRole.getSeledExtRoleList() == null || GlobalWorkSheetToRole.getSeledExtRoleList().isEmpty());

        WorkSheetSupervision again = Robolectric.buildActivity(WorkSheetSupervision.class, openRow("督办", WorkSheetSupervision.class)).setup().get();
        // Row 1 this time, and the request must carry that row's user now that the first pick has
        // been cleared.
        String second = superviseOnce(again, 1, "再次督办");
        assertTrue(second, second.contains("\"toSuperviseUser\":\"zhaogong\""));
    }

    /** Picks the supervisor of the given row, writes the text, submits; returns the last submitted line. */
    private String superviseOnce(WorkSheetSupervision supervise, int row, String text) throws Exception {
        // Tapping the supervisor field starts the picker for a result, and the shadow returns that
        // intent so the picker can be built from it.
        supervise.findViewById(R.id.mobileom_cws_reply_zjr_layout).performClick();
        Intent pickIntent = shadowOf(supervise).getNextStartedActivityForResult().intent;
        FWSSupervision picker = Robolectric.buildActivity(FWSSupervision.class, pickIntent).setup().get();
        ListView people = WosTesting.waitForRows(WosTesting.listOf(picker, R.id.pull_list_view), 2);
        // Selects a row by position, then the first child of the title bar's right area confirms
        // the choice.
        people.performItemClick(people.getChildAt(row), row, row);
        ((ViewGroup) picker.findViewById(R.id.boco_titlebar_right)).getChildAt(0).performClick();
        // The two activities are built separately, so the picker's result code and result intent
        // are handed back to the supervision screen by hand.
        assertEquals(132, shadowOf(picker).getResultCode());
        shadowOf(supervise).receiveResult(pickIntent, 132, shadowOf(picker).getResultIntent());

        ((EditText) supervise.findViewById(R.id.mobileom_fs_measures_input)).setText(text);
        ((ViewGroup) supervise.findViewById(R.id.boco_titlebar_right)).getChildAt(0).performClick();
        // the log as it was before the submission (the request may be recorded at once)
        final String before = backend.requestLog();
        // Confirming the dialog sends the submission.
        ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_confirm).performClick();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Dialog d = ShadowDialog.getLatestDialog();
                // All three conditions must hold together: the log has grown past its length
                // before the confirm, the latest dialog is showing, and that dialog shows 提交成功！.
                return backend.requestLog().length() > before.length() && d.isShowing()
                        && Screens.texts(d.getWindow().getDecorView()).contains("提交成功！");
            }
        }, 60000);
        // the confirm dialog became the progress: it closes when the submission ends
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // No dialog that was shown may still be showing the 正在提交... progress text.
            assertFalse(d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("正在提交..."));
        }
        // The log is split on newlines, and the last line is taken as this submission.
        String[] lines = backend.requestLog().trim().split("\n");
        return lines[lines.length - 1];
    }
}
