/*
 * Runs Robolectric tests over the operation forms reached from a loaded fault-sheet detail:
 * finishing, extension request and approval, T3 support and answer, the result page and switching
 * between operations. `openTheSheet` loads the detail before each test. A test asks `operate` for
 * an operation's Intent, builds that form and presses confirm with fields missing, reading each
 * validation dialog in turn. It then fills the fields, confirms, and checks the backend's request
 * log. Some tests redirect the app through `ServiceUtils.SERVER_PROPERTY`, either to their own
 * server over a temporary folder or to `DOWN`.
 */
package com.welrarix.std.mobileom.worksheet;

import static com.chinamobile.gz.mobileom.Screens.scrolledTo;
import static com.chinamobile.gz.mobileom.Screens.tap;
import static com.chinamobile.gz.mobileom.Screens.texts;
import static com.chinamobile.gz.mobileom.analysis.Views.withText;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.DOWN;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmTimePicker;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.pickInLatestPopup;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.loadedDetail;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.openDetailFromList;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.AlarmInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetAccSuccess;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAccRej;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAssign;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDone;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSExtendedApproval;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSQp;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWST3FeedBack;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWST3ObjInfo;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSTranserT3Help;
import com.welrarix.std.mobileom.worksheet.fault.activity.WorkSheetExtension;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToTreeRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Fault sheets: finishing, extension, T3 support and the result page after an operation. */
@RunWith(RobolectricTestRunner.class)
public class FaultSheetOperationsTest {

    /**
     * Serves the responses under the `worksheet/fault` resources and records each request for
     * `requestLog()`.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/fault");

    /**
     * Holds the data folder for the test that serves its own page of T3 groups.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Loaded detail shared by each test; every operation Intent is derived from it through
     * `operate`.
     */
    private FWSDetail detail;

    @Before
    public void openTheSheet() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
        // Opening from the list and waiting for the load here means each test begins with the
        // detail's data in place.
        detail = loadedDetail(openDetailFromList());
    }

    @Test
    public void finishFormTakesItsInspectorFromTheReferenceDataAndNeedsTheCause() throws Exception {
        // `operate` returns the Intent the detail starts for the labelled operation, which is then
        // built as the form.
        FWSDone done = Robolectric.buildActivity(FWSDone.class, operate(detail, "处理完成")).setup().get();
        // The inspector name comes from reference data once the form is set up, with no user
        // input.
        assertEquals("贵阳质检组", ((TextView) done.findViewById(R.id.quality_inspector)).getText().toString());

        // "not finally solved" asks for the support sheet number; the switch itself stays shown
        View numberRow = done.findViewById(R.id.mobileom_fws_reply_relativeLayout85);
        // Clicking this switch toggles the "not finally solved" answer on and off.
        View shifou = done.findViewById(R.id.mobileom_fs_is_shifou_switch);
        assertEquals(View.GONE, numberRow.getVisibility());
        // The first click turns the answer on and shows the number row.
        shifou.performClick();
        assertEquals(View.VISIBLE, numberRow.getVisibility());
        assertEquals(View.VISIBLE, shifou.getVisibility());
        // Submits with the number row shown but empty.
        clickAction(done, R.drawable.ws_confirm_white, null);
        assertEquals("集团技术支援工单号不能为空！", latestDialogMessage());
        confirmLatestDialog();
        // The second click turns the answer off, and both the number row and its separator view
        // are hidden.
        shifou.performClick();
        assertEquals(View.GONE, numberRow.getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.mobileom_fws_reply_relativeLayout85_view).getVisibility());
        assertEquals(View.VISIBLE, shifou.getVisibility());

        // With the number row hidden, validation moves on to the cause classification.
        clickAction(done, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择故障原因分类！", latestDialogMessage());
        // An empty request log proves that no request is sent while validation fails.
        assertEquals("", backend.requestLog());
        confirmLatestDialog();
        // The inspector row is scrolled into view and tapped by touch, which opens the inspector
        // picker.
        tap(scrolledTo(done.findViewById(R.id.quality_inspector_label)));
        assertEquals(FWSQp.class.getName(), waitForStarted(done).getComponent().getClassName());
    }

    @Test
    public void extensionRequestGoesToTheApproverPickedInTheTree() throws Exception {
        WorkSheetExtension extension = Robolectric.buildActivity(WorkSheetExtension.class, operate(detail, "延期申请")).setup().get();
        // Pressing confirm first checks that an approver is chosen.
        clickAction(extension, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择审批对象！", latestDialogMessage());
        confirmLatestDialog();

        // The approver label opens a tree picker, one screen per level.
        tap(extension.findViewById(R.id.mobileom_cws_reply_zjr_label));
        FWSToTreeRole top = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(extension)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the departments", new Callable<Boolean>() {
            public Boolean call() {
                // while loading, the list shows one placeholder user row
                return dataRows(topList) == 1 && "贵州公司".equals(((WorkSheetToRolePo) topList.getItemAtPosition(topList.getHeaderViewsCount())).getNeName());
            }
        });
        // Builds the first row through the adapter and clicks its drill-down button, which starts
        // the next tree level for that department.
        topList.getAdapter().getView(topList.getHeaderViewsCount(), null, topList).findViewById(R.id.mobileom_ws_torole_goto).performClick();
        FWSToTreeRole groups = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(groups, R.id.mobileom_ws_torole_list);
        waitUntil("the groups", new Callable<Boolean>() {
            public Boolean call() {
                // Waits for three data rows, which marks the groups of the chosen department as
                // loaded.
                return dataRows(lv) == 3;
            }
        });
        // Scans every adapter position after the headers and clicks each item with that name. A
        // null view is passed, so only the position and id reach the click handler.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof WorkSheetToRolePo && "省网络维护中心".equals(((WorkSheetToRolePo) item).getNeName())) {
                lv.performItemClick(null, i, i);
            }
        }
        // Confirming in the tree starts the extension form again with the chosen approver in its
        // Intent.
        clickAction(groups, R.drawable.ws_confirm_white, null);
        Intent back = waitForStarted(groups);
        assertEquals(WorkSheetExtension.class.getName(), back.getComponent().getClassName());

        // A fresh form is built from that Intent, so the earlier instance no longer matters.
        WorkSheetExtension chosen = Robolectric.buildActivity(WorkSheetExtension.class, back).setup().get();
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        // With the approver set, validation moves on to the extension deadline.
        assertEquals("请先选择延期时限！", latestDialogMessage());
        confirmLatestDialog();
        pickTime(chosen.findViewById(R.id.mobileom_fail_clear_time_label));
        ((EditText) chosen.findViewById(R.id.mobileom_fs_measures_input)).setText("备件未到，申请延期");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultDeferInfoSrv"));
        // Both checks are plain substring searches of the raw request text.
        assertTrue(log, log.contains("sr2500"));
    }

    /** Taps a time row's label by touch and confirms the time picker that the tap opens. */
    static void pickTime(View label) {
        // The row is tapped by touch after scrolling, because the time picker opens from a touch
        // on the label.
        tap(scrolledTo(label));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails with a named message if no picker opened or it closed again.
        assertTrue("the time picker", picker != null && picker.isShowing());
        confirmTimePicker();
    }

    @Test
    public void extensionApprovalIsRecorded() throws Exception {
        FWSExtendedApproval approval = Robolectric.buildActivity(FWSExtendedApproval.class, operate(detail, "延期审批通过")).setup().get();
        // Pressing confirm with empty content gives the content dialog first.
        clickAction(approval, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写延期申请审批内容！", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) approval.findViewById(R.id.mobileom_fs_measures_input)).setText("同意延期一天");
        clickAction(approval, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(approval);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultDeferAuditInfoSrv"));
        // The typed approval text must appear in the recorded request.
        assertTrue(log, log.contains("同意延期一天"));
    }

    @Test
    public void t2AsksAT3GroupForSupportAndT3Answers() throws Exception {
        final FWSTranserT3Help help = Robolectric.buildActivity(FWSTranserT3Help.class, operate(detail, "T2申请T3支撑")).setup().get();
        // Pressing confirm with no group chosen is rejected first.
        clickAction(help, R.drawable.ws_confirm_white, null);
        assertEquals("请选择申请对象!", latestDialogMessage());
        confirmLatestDialog();

        tap(help.findViewById(R.id.mobielom_fws_assign_t3));
        // The group picker is started for a result, so its Intent is read from the for-result
        // queue instead of through `waitForStarted`.
        Intent toPicker = shadowOf(help).getNextStartedActivityForResult().intent;
        assertEquals(FWST3ObjInfo.class.getName(), toPicker.getComponent().getClassName());
        final FWST3ObjInfo picker = Robolectric.buildActivity(FWST3ObjInfo.class, toPicker).setup().get();
        final ListView lv = list(picker, R.id.mobile_fws_senobj_list);
        waitUntil("the T3 groups", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        // Clicks the first data row; the position skips any headers.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // The picker sets result code 65 on its own after the click.
        assertEquals(65, shadowOf(picker).getResultCode());
        // Delivers the picker's result back to the request screen, which then shows the chosen
        // group name in the field.
        shadowOf(help).receiveResult(toPicker, 65, shadowOf(picker).getResultIntent());
        assertEquals("省T3无线专家组", ((TextView) help.findViewById(R.id.mobielom_fws_assign_t3)).getText().toString());

        ((EditText) help.findViewById(R.id.mobileom_fs_measures_input)).setText("请协助定位");
        clickAction(help, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        // Submission is asynchronous, so the log is polled instead of read once.
        waitUntil("the request recorded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("IFaultSheetProvideSrv.importFaultTranserT3InfoSrv");
            }
        });
        // The chosen group's id must be part of the request.
        assertTrue(backend.requestLog().contains("T3-01"));

        // The T3 answer form is opened from the same detail, so the earlier request screen does
        // not affect it.
        FWST3FeedBack answer = Robolectric.buildActivity(FWST3FeedBack.class, operate(detail, "T3意见回复")).setup().get();
        clickAction(answer, R.drawable.ws_confirm_white, null);
        assertEquals("请填写回复内容!", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) answer.findViewById(R.id.mobileom_fs_measures_input)).setText("更换板卡");
        clickAction(answer, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitUntil("the answer recorded", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return backend.requestLog().contains("IFaultSheetProvideSrv.importFaultT3FeedBackSrv");
            }
        });
    }

    @Test
    public void aFullFirstPageOfT3GroupsOffersTheNextPage() throws Exception {
        StringBuilder groups = new StringBuilder();
        // Builds exactly 20 groups, T3-1 to T3-20, to fill a first page.
        for (int i = 1; i <= 20; i++) {
            groups.append(i > 1 ? "," : "").append("{\"subRoleId\":\"T3-").append(i).append("\",\"subRoleName\":\"T3专家组")
                    .append(i).append("\",\"roleId\":\"5513\",\"type1\":0}");
        }
        // The folder holds only this one response file, so the server answers the group request
        // from it alone.
        File data = folder.newFolder();
        Files.write(new File(data, "ICommonSheetProvideSrv.inquirySubRoleByRoleInfoSrv.json").toPath(),
                ("{\"serviceFlag\":\"TRUE\",\"inquirySubRoleByRoleInfo\":[" + groups + "]}").getBytes("UTF-8"));
        BmdpStandInServer server = new BmdpStandInServer(data, 0);
        server.start();
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        // The `finally` block stops the server even when an assertion fails.
        try {
            FWST3ObjInfo picker = Robolectric.buildActivity(FWST3ObjInfo.class,
                    new Intent(RuntimeEnvironment.getApplication(), FWST3ObjInfo.class)).setup().get();
            final ListView lv = list(picker, R.id.mobile_fws_senobj_list);
            waitUntil("the first page", new Callable<Boolean>() {
                public Boolean call() {
                    return dataRows(lv) == 20;
                }
            });
            // A full first page comes with one footer view, which offers the next page.
            assertEquals(1, lv.getFooterViewsCount());
            // The last adapter position is that footer; its view is built through the adapter and
            // clicked to load more.
            lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv).performClick();
            waitUntil("the next page appended", new Callable<Boolean>() {
                public Boolean call() {
                    // The server answers the next page from the same file, so another 20 rows are
                    // appended, 40 in all.
                    return dataRows(lv) == 40;
                }
            });
        } finally {
            server.stop();
        }
    }

    /** T3 groups: the user leaves while the first page loads and it then fails; no error dialog is shown on the closed screen, where it would crash. */
    @Test
    public void aT3PageFailingAfterTheUserLeftShowsNoDialog() throws Exception {
        // Points the app at `DOWN` so that the group request fails.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, DOWN);
        // Holds queued background tasks until the latch is released, so the load cannot finish
        // before the screen closes.
        CountDownLatch queue = Screens.holdQueuedTasks();
        // Setup starts the first page load, which stays held in the queue.
        ActivityController<FWST3ObjInfo> left = Robolectric.buildActivity(FWST3ObjInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), FWST3ObjInfo.class)).setup();
        // The screen is finished and taken through pause, stop and destroy while its load is still
        // held.
        left.get().finish();
        left.pause().stop().destroy();
        // Releasing the latch lets the held load run and fail, and the next line waits for it to
        // complete.
        queue.countDown();
        Screens.waitForQueuedTasks();
        // A null message means no dialog was shown after the failure.
        assertEquals(null, latestDialogMessage());
    }

    @Test
    public void resultPageGoesOnWithTheSheetOrBackToTheList() throws Exception {
        FWSAccRej accept = Robolectric.buildActivity(FWSAccRej.class, operate(detail, "接单(确认受理)")).setup().get();
        // Accepting needs no input, so the first confirm only raises the prompt confirmed on the
        // next line.
        clickAction(accept, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        Intent toResult = waitForStarted(accept);
        assertEquals(WorkSheetAccSuccess.class.getName(), toResult.getComponent().getClassName());

        // The result page is built from the accept screen's Intent.
        WorkSheetAccSuccess result = Robolectric.buildActivity(WorkSheetAccSuccess.class, toResult).setup().get();
        result.findViewById(R.id.mobileom_fws_goon).performClick();
        assertEquals(FWSDetail.class.getName(), waitForStarted(result).getComponent().getClassName());
        // A second result page is built from the same Intent, because the first has already moved
        // on to the detail.
        result = Robolectric.buildActivity(WorkSheetAccSuccess.class, toResult).setup().get();
        result.findViewById(R.id.mobileom_fws_submit).performClick();
        assertEquals(FWSList.class.getName(), waitForStarted(result).getComponent().getClassName());
    }

    @Test
    public void acceptingCanSwitchToTheT3AnswerTheSheetLists() throws Exception {
        FWSAccRej accept = Robolectric.buildActivity(FWSAccRej.class, operate(detail, "接单(确认受理)")).setup().get();
        // The operate spinner lists the other operations the sheet allows.
        tap(accept.findViewById(R.id.mobileom_ws_operate_spinner));
        pickInLatestPopup("T3意见回复");
        Intent next = waitForStarted(accept);
        assertEquals(FWST3FeedBack.class.getName(), next.getComponent().getClassName());
        // The chosen operation travels in the `op` extra, and 53 is the id the operate sheet gives
        // T3意见回复.
        assertEquals(53, ((WorkSheetOperatePo) next.getSerializableExtra("op")).getOperateId());
        // Switching operations also finishes the accept screen, so going back does not return to
        // it.
        assertTrue(accept.isFinishing());
    }

    @Test
    public void eachOperationScreenCanSwitchToTheTransferAndT3ScreensTheSheetLists() throws Exception {
        // Each row holds: the operation to open, its switch spinner, the entry to pick, the
        // expected next screen and that entry's operation id.
        Object[][] picks = {
                {"处理回复通过", R.id.mobileom_fs_proces_show_spinnper, "移交", FWSAssign.class, 15},
                {"处理回复通过", R.id.mobileom_fs_proces_show_spinnper, "T3意见回复", FWST3FeedBack.class, 53},
                {"分派回复", R.id.mobileom_fws_reply_operate_spinnper, "移交", FWSAssign.class, 15},
                {"分派回复", R.id.mobileom_fws_reply_operate_spinnper, "T3意见回复", FWST3FeedBack.class, 53},
                {"处理完成", R.id.mobileom_fs_operator_show_spinnper, "移交", FWSAssign.class, 15},
                {"处理完成", R.id.mobileom_fs_operator_show_spinnper, "T3意见回复", FWST3FeedBack.class, 53},
                {"分派", R.id.mobileom_ws_operate_spinner, "T3意见回复", FWST3FeedBack.class, 53},
                {"延期申请", R.id.mobileom_fs_operator_show_spinnper, "移交", FWSAssign.class, 15},
                {"延期申请", R.id.mobileom_fs_operator_show_spinnper, "T3意见回复", FWST3FeedBack.class, 53},
                {"T2申请T3支撑", R.id.mobileom_fs_operator_show_spinnper, "移交", FWSAssign.class, 15},
                {"T2申请T3支撑", R.id.mobileom_fs_operator_show_spinnper, "T3意见回复", FWST3FeedBack.class, 53},
                {"T3意见回复", R.id.mobileom_fs_operator_show_spinnper, "移交", FWSAssign.class, 15},
                {"T3意见回复", R.id.mobileom_fs_operator_show_spinnper, "T2申请T3支撑", FWSTranserT3Help.class, 52},
        };
        for (Object[] pick : picks) {
            // Every row gets a fresh Intent from the same detail.
            Intent start = operate(detail, (String) pick[0]);
            // the sheet also allows 移交 (15), which the stand-in detail leaves out
            ((InquiryFaultDetailInfo) start.getSerializableExtra("wsDetail")).setOperateTypeList("1,2,3,4,7,11,15,16,27,52,53");
            // The form class is read from the Intent itself, so the table does not need to name
            // it.
            Activity screen = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();
            // Spinners lower on a form are scrolled into view before being tapped.
            tap(scrolledTo(screen.findViewById((Integer) pick[1])));
            pickInLatestPopup((String) pick[2]);
            Intent next = waitForStarted(screen);
            // This label goes into each assertion message, so a failure names the row.
            String what = pick[0] + " -> " + pick[2];
            assertEquals(what, ((Class<?>) pick[3]).getName(), next.getComponent().getClassName());
            // The expected id is an Integer from the table; `getOperateId` is boxed to match it.
            assertEquals(what, pick[4], ((WorkSheetOperatePo) next.getSerializableExtra("op")).getOperateId());
            assertTrue(what, screen.isFinishing());
        }
    }

    @Test
    public void finishingWithTheCausesFromTheLocalDictionaryIsRecorded() throws Exception {
        FWSDone done = Robolectric.buildActivity(FWSDone.class, operate(detail, "处理完成")).setup().get();
        // Each cause spinner is filled in order, type before detail, before the next one is
        // opened.
        done.findViewById(R.id.fault_reason_type_spinnper).performClick();
        pickInLatestPopup("自然灾害");
        done.findViewById(R.id.fault_reason_detail_spinnper).performClick();
        pickInLatestPopup("一类");
        // Taps the alarm clear time row's time button.
        done.findViewById(R.id.alarm_clear_time_gettime).performClick();
        done.findViewById(R.id.the_primary_classification_spinnper).performClick();
        pickInLatestPopup("设备故障");
        done.findViewById(R.id.the_secondary_classification_spinnper).performClick();
        pickInLatestPopup("硬件故障");
        done.findViewById(R.id.the_threestage_classification_spinnper).performClick();
        pickInLatestPopup("板卡损坏");
        // the three-stage cause brings its standard reply from the dictionary into the measures
        EditText measures = (EditText) done.findViewById(R.id.mobileom_fs_measures_input);
        // The standard reply is matched with `contains`, so any other text already in the measures
        // does not matter.
        assertTrue(measures.getText().toString(), measures.getText().toString().contains("已更换故障板卡，业务恢复。"));
        clickAction(done, R.drawable.ws_confirm_white, null);
        // With the causes filled, validation moves on to the evaluation.
        assertEquals("请先对工单进行评价!", latestDialogMessage());
        confirmLatestDialog();
        // Replaces the measures text so the request can be checked for the typed value.
        measures.setText("更换主控板");
        // 不满意 shows the T2 stage's checklist, 满意 hides it again
        tap(scrolledTo(done.findViewById(R.id.mobileom_fws_done_unsatisfied)));
        // The checklist's items are read through the texts of the whole screen.
        assertTrue(Screens.texts(done).containsAll(Arrays.asList("工单派发延迟", "预处理不满意")));
        assertFalse(Screens.texts(done).contains("告警聚类派单"));
        tap(scrolledTo(done.findViewById(R.id.mobileom_fws_done_satisfied)));
        assertFalse(Screens.texts(done).contains("工单派发延迟"));
        clickAction(done, R.drawable.ws_confirm_white, null);
        // With the evaluation set, validation asks next for the region.
        assertEquals("请选择所属区域!", latestDialogMessage());
        confirmLatestDialog();
        tap(scrolledTo(done.findViewById(R.id.ssqy)));
        // Picks 城市 by its text inside the popup the region row opened.
        tap(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "城市"));
        // The region view then shows its label followed by the chosen value.
        assertEquals(Arrays.asList("所属区域", "城市"), texts(done.findViewById(R.id.ssqy_view)));
        clickAction(done, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(done);
        String log = backend.requestLog();
        // A plain substring check on the raw request, so it also depends on the exact JSON
        // spacing.
        assertTrue(log, log.contains("\"reserved27\":\"101031701\""));
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultFeedbackInfoSrv"));
        assertTrue(log, log.contains("更换主控板"));
        assertTrue(log, log.contains("101030301"));
    }

    @Test
    public void theRegionRowShowsWithItsWordOnlyWhenFinishing() throws Exception {
        Intent toDone = operate(detail, "处理完成");
        FWSDone done = Robolectric.buildActivity(FWSDone.class, toDone).setup().get();
        // The region row is scrolled into view, and its texts are read before anything is picked.
        assertEquals(Arrays.asList("所属区域"), texts(scrolledTo(done.findViewById(R.id.ssqy_view))));
        // `isShown` also needs every ancestor to be visible, not just the row itself.
        assertTrue(done.findViewById(R.id.ssqy).isShown());
        // every opener passes 处理完成 (11); the form leaves the row out for any other operation
        toDone.putExtra("op", new WorkSheetOperatePo(7, "分派回复"));
        // The same Intent, with only the `op` extra replaced, builds a second form for comparison.
        FWSDone other = Robolectric.buildActivity(FWSDone.class, toDone).setup().get();
        assertFalse(other.findViewById(R.id.ssqy).isShown());
    }

    @Test
    public void hiddenDangerDetailsShowOnceTheAnswerIs是() throws Exception {
        Intent toDone = operate(detail, "处理完成");
        // the section is asked for an LTE wireless alarm
        AlarmInfo alarm = ((InquiryFaultDetailInfo) toDone.getSerializableExtra("wsDetail")).getAlarmInfoList().get(0);
        alarm.setNetType1("无线");
        alarm.setNetType2("LTE无线网");
        FWSDone done = Robolectric.buildActivity(FWSDone.class, toDone).setup().get();
        View speciality = done.findViewById(R.id.fault_yhzy_spinnper);
        View type = done.findViewById(R.id.fault_ghyhlx_spinnper);
        // None of the three parts of the section is shown before the answer is given.
        assertFalse(speciality.isShown() || type.isShown() || done.findViewById(R.id.mobileom_yhms_input).isShown());

        tap(scrolledTo(done.findViewById(R.id.fault_sfczyh_spinnper)));
        // Picking 是 shows the description input.
        pickInLatestPopup("是");
        assertTrue(done.findViewById(R.id.mobileom_yhms_input).isShown());
        // The speciality must be chosen before the type choice can be checked.
        tap(scrolledTo(speciality));
        pickInLatestPopup("无线");
        tap(scrolledTo(type));
        // The type popup showing is the whole check; its entries are not read.
        assertTrue("the 固话隐患类型 choice", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
