/*
 * Runs Robolectric tests over the fault-sheet screens that hang off a sheet's detail: the alarm
 * page, the encyclopaedia entry, the supervised-sheet list, the reply to the assigner and the
 * operate popup. Each test enters the module in `enterModule`, then opens screens by building each
 * started Intent into an activity itself, because Robolectric does not launch the next activity.
 * Responses come from the `backend` rule unless a test calls `serveChanged`. That method copies
 * the same resource data into a temporary folder with one file edited, starts a second server on
 * it and points `ServiceUtils.SERVER_PROPERTY` at it. The `@After` method stops that server again.
 */
package com.welrarix.std.mobileom.worksheet;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.pickInLatestPopup;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.loadedDetail;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.openDetailFromList;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAlarmDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSBaike;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSISuperviseList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSReply;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Fault sheets: alarms, the alarm encyclopaedia, supervised sheets and the reply to the assigner. */
@RunWith(RobolectricTestRunner.class)
public class FaultSheetDetailTest {

    /**
     * Serves the JSON responses under the `worksheet/fault` resources and records each request,
     * which tests read back through `requestLog()`.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/fault");

    /**
     * Holds the edited copies written by `serveChanged`; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BmdpStandInServer changed;

    @Before
    public void enterModule() throws Exception {
        // Every test starts inside the module as a fixed user with a code and department, before
        // any list or detail is opened.
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    @After
    public void stopChanged() {
        if (changed != null) {
            changed.stop();
        }
    }

    /** Serves this class's data with the matches of regex in one file replaced. */
    private void serveChanged(String file, String regex, String to) throws Exception {
        // Each call gets a fresh folder, so edits from one test never leak into another.
        File data = folder.newFolder();
        Charset utf8 = Charset.forName("UTF-8");
        // Copies every file of the resource folder. Only the file whose name equals `file` goes
        // through `replaceAll`, so `regex` is a Java regex and `to` may use group references such
        // as `$0`.
        for (File f : new File(getClass().getClassLoader().getResource("worksheet/fault").toURI()).listFiles()) {
            String json = new String(Files.readAllBytes(f.toPath()), utf8);
            Files.write(new File(data, f.getName()).toPath(), (f.getName().equals(file) ? json.replaceAll(regex, to) : json).getBytes(utf8));
        }
        changed = new BmdpStandInServer(data, 0);
        changed.start();
        // From here on, the app's service calls go to this server instead of the rule's data.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, changed.getServiceUrl());
    }

    @Test
    public void theSheetsAlarmShowsWithAreaNamesFromTheReferenceData() {
        final FWSDetail detail = loadedDetail(openDetailFromList());
        // The alarm link is the first child of that layout rather than a view with its own id.
        View link = ((ViewGroup) detail.findViewById(R.id.mobileom_fws_detail_to_alarm_detail_layout)).getChildAt(0);
        // Scrolls the link into view before tapping, so the tap lands on a shown view.
        Screens.tap(Screens.scrolledTo(link));
        Intent toAlarm = waitForStarted(detail);
        assertEquals(FWSAlarmDetail.class.getName(), toAlarm.getComponent().getClassName());
        // Builds the alarm screen from the captured Intent, which carries the sheet's alarm to it.
        FWSAlarmDetail alarm = Robolectric.buildActivity(FWSAlarmDetail.class, toAlarm).setup().get();
        assertEquals("基站退服告警", ((TextView) alarm.findViewById(R.id.alarm_description)).getText().toString());
        assertEquals("贵阳", ((TextView) alarm.findViewById(R.id.alarm_city)).getText().toString());
        assertEquals("南明区", ((TextView) alarm.findViewById(R.id.alarm_county)).getText().toString());
    }

    /** 百科 of the first to-do sheet's detail, once its entry BK-77 is in. */
    private static FWSBaike encyclopaedia() {
        FWSDetail detail = loadedDetail(openDetailFromList());
        clickAction(detail, 0, "百科");
        // The encyclopaedia screen is built from the Intent the detail started after the 百科
        // action.
        final FWSBaike baike = Robolectric.buildActivity(FWSBaike.class, waitForStarted(detail)).setup().get();
        // Polls until the entry id shows BK-77, so callers read the other fields only after the
        // entry has loaded.
        waitUntil("the encyclopaedia entry", new Callable<Boolean>() {
            public Boolean call() {
                return "BK-77".equals(((TextView) baike.findViewById(R.id.mobielom_baike_detail_show_id)).getText().toString());
            }
        });
        return baike;
    }

    @Test
    public void encyclopaediaShowsTheAlarmKnowledge() {
        FWSBaike baike = encyclopaedia();
        assertEquals("检查传输和电源", ((TextView) baike.findViewById(R.id.mobileom_baike_detail_handOpinion)).getText().toString());
    }

    @Test
    public void anEntryWithoutOpinionOrDocumentShowsThemEmpty() throws Exception {
        // Removes each `,"handOpinion":"…"` and `,"referDoc":"…"` pair, leading comma included, so
        // the JSON stays valid. For example, `{"id":"BK-77","handOpinion":"x"}` becomes
        // `{"id":"BK-77"}`.
        serveChanged("IAlarmSheetProvideSrv.inquiryAlarmInfoSrv.json", ",\"(handOpinion|referDoc)\":\"[^\"]*\"", "");
        FWSBaike baike = encyclopaedia();
        // With the field absent, the opinion view is expected to read as an empty string rather
        // than any placeholder text.
        assertEquals("", ((TextView) baike.findViewById(R.id.mobileom_baike_detail_handOpinion)).getText().toString());
    }

    @Test
    public void aThirdNetworkTypeOfOnlyCommasShowsEmpty() throws Exception {
        // `$0` puts the matched `"alarmId":"AL-1"` back, so the two network-type fields land right
        // after it, inside the same alarm object.
        serveChanged("IFaultSheetProvideSrv.inquiryFaultDetailInfoSrv.json", "\"alarmId\":\"AL-1\"", "$0,\"netType1\":\"无线\",\"netType3\":\",,\"");
        FWSDetail detail = loadedDetail(openDetailFromList());
        assertEquals("无线", ((TextView) detail.findViewById(R.id.mobileom_fws_detail_nettype1)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.mobileom_fws_detail_nettype3)).getText().toString());
    }

    @Test
    public void reloadAfterOpeningOfflineShowsTheSheet() {
        // The Intent is produced while still online, so only the detail screen itself opens
        // offline.
        Intent open = openDetailFromList();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be restored before the reload.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is what makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        final FWSDetail detail = Robolectric.buildActivity(FWSDetail.class, open).setup().get();
        assertEquals("无网络，请先打开网络", latestDialogMessage());
        confirmLatestDialog();
        // The network must be back before the reload tap, or the reload would hit the same
        // no-network dialog.
        shadowOf(cm).setActiveNetworkInfo(online);
        Screens.tap(detail.findViewById(R.id.mobileom_ws_detail_reload));
        waitUntil("the sheet detail", new Callable<Boolean>() {
            public Boolean call() {
                // The view is checked for null and matched with `contains`, so the poll keeps
                // waiting instead of failing while the detail is still loading.
                TextView sheetId = (TextView) detail.findViewById(R.id.mobielom_fws_detail_sheet_id);
                return sheetId != null && sheetId.getText().toString().contains("GZ-FAULT-001");
            }
        });
    }

    @Test
    public void supervisedSheetsOfferNoMoreOnceAllAreShown() throws Exception {
        // supervisorType 2 selects the list whose first page has two rows and a load-more footer.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSISuperviseList.class).putExtra("supervisorType", 2);
        FWSISuperviseList list = Robolectric.buildActivity(FWSISuperviseList.class, start).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.pull_list_view);
        // Two data rows plus the footer give three children; the footer is child 2, which the next
        // line taps.
        Screens.waitFor(() -> dataRows(lv) == 2 && lv.getChildCount() == 3, 60000);
        Screens.tap(lv.getChildAt(2));
        // totalRecord 3: the second page makes 4 rows, so the footer goes
        Screens.waitFor(() -> dataRows(lv) == 4, 60000);
        assertEquals(0, lv.getFooterViewsCount());
    }

    private static FWSDetail supervisedDetail(int supervisorType) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSISuperviseList.class)
                .putExtra("isSearch", false).putExtra("supervisorType", supervisorType);
        FWSISuperviseList list = Robolectric.buildActivity(FWSISuperviseList.class, start).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.pull_list_view);
        // Waits for both rows and for at least one child past the headers, so the tap below has a
        // row to hit.
        Screens.waitFor(() -> dataRows(lv) == 2 && lv.getChildCount() > lv.getHeaderViewsCount(), 60000);
        // `getChildAt` counts only visible children, so header count minus first visible position
        // turns the first data row's adapter position into a child index. With one header and
        // nothing scrolled, that is child 1.
        Screens.tap(lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition()).findViewById(R.id.mobileom_ws_list_item_title));
        return loadedDetail(waitForStarted(list));
    }

    @Test
    public void supervisedSheetsOfferOperationsOnlyToTheSupervisor() throws Exception {
        // tile 306 (我督办, type 1): the sheet is only followed; tile 305 (type 2): it can be operated
        assertEquals(View.GONE, supervisedDetail(1).findViewById(R.id.mobileom_ws_detail_action).getVisibility());
        // Each call builds its own list and detail, so the two checks do not share screen state.
        assertEquals(View.VISIBLE, supervisedDetail(2).findViewById(R.id.mobileom_ws_detail_action).getVisibility());
    }

    @Test
    public void replyToTheAssignerNeedsAResultAndContent() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        FWSReply reply = Robolectric.buildActivity(FWSReply.class, operate(detail, "分派回复")).setup().get();
        // Presses the confirm action with nothing filled in; the form checks the result before the
        // content.
        clickAction(reply, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写延期申请审批结果！", latestDialogMessage());
        confirmLatestDialog();
        // Clicking the spinner opens a popup, and `pickInLatestPopup` selects the entry from it.
        reply.findViewById(R.id.mobileom_fws_reply_extension_result_spinnper).performClick();
        pickInLatestPopup("同意");
        clickAction(reply, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写延期申请审批内容！", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) reply.findViewById(R.id.mobileom_fws_reply_approval_content)).setText("同意处理");
        clickAction(reply, R.drawable.ws_confirm_white, null);
        // Confirms the submit prompt; only after this is the request sent.
        confirmLatestDialog();
        // The next screen starting marks the end of the submission, so the request log is complete
        // by the assertions.
        waitForStarted(reply);
        String log = backend.requestLog();
        // Passing the log as the message shows every recorded request when the check fails.
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultFeedbackInfoSrv"));
        assertTrue(log, log.contains("同意处理"));
    }

    @Test
    public void theOperateSheetOffersTheOperationsTheDetailLists() {
        FWSDetail detail = loadedDetail(openDetailFromList());
        // The action button opens the operate sheet as a popup window, read back through the
        // application shadow.
        detail.findViewById(R.id.mobileom_ws_detail_action).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> offered = new ArrayList<String>();
        // Buttons are collected in layout order, which the list comparison below depends on.
        collectButtons(sheet.getContentView(), offered);
        // The cancel button is not an operation, so it is dropped before comparing.
        offered.remove("取消");
        // operateTypeList "1,2,3,4,7,11,16,27,52,53"
        assertEquals(Arrays.asList("接单(确认受理)", "驳回", "分派", "处理回复通过", "分派回复", "处理完成", "延期申请",
                "延期审批通过", "T2申请T3支撑", "T3意见回复"), offered);
    }

    /**
     * Walks the view tree depth-first, adding each Button's text before visiting any children.
     * Since a Button is not a ViewGroup, leaves are added and groups are descended.
     */
    private static void collectButtons(View view, List<String> out) {
        if (view instanceof Button) {
            out.add(((Button) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
