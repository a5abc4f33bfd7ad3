package com.welrarix.std.mobileom.worksheet;

import static com.chinamobile.gz.mobileom.Screens.scrolledTo;
import static com.chinamobile.gz.mobileom.Screens.tap;
import static com.chinamobile.gz.mobileom.Screens.texts;
import static com.chinamobile.gz.mobileom.analysis.Views.withText;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickFooter;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.pickInLatestPopup;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetOperationsTest.pickTime;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarix.bmdp.eoms.entity.complainsheet.inquirycomplainanswerobjinfosrv.InquiryComplainAnswerObjInfo;
import com.welrarix.bmdp.eoms.entity.complainsheet.pageinquirycomplaintodolistinfosrv.PageInquiryComplainTodoListInfo;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetNotifyRole;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSAccRej;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSAssign;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToTreeRole;
import com.welrarix.std.mobileom.worksheet.history.activity.CWSAccHistoryDetail;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSCheckOperate;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSDetail;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSList;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSOperate;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSQp;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSReply;
import com.welrarix.std.mobileom.worksheet.complain.activity.CWSTurnOver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Complaint sheets: list, detail and the operations the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintSheetTest {

    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/complaint");

    @Before
    public void enterModule() throws Exception {
        // Each test gets a fresh copy of the shipped reference database and zhangwei as BocoApp2's
        // user, so lookups such as the prefilled inspector are answered from that database.
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    /** The list as Start opens it for the 投诉工单 tile, then the detail of its row. */
    private static CWSDetail detail() {
        // isSearch false makes this the to-do list the tile opens; the paging test below uses true
        // with a search title.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CWSList.class).putExtra("isSearch", false);
        CWSList cwsList = Robolectric.buildActivity(CWSList.class, start).setup().get();
        final ListView lv = list(cwsList, R.id.mobile_ws_list);
        waitUntil("the to-do complaints", new Callable<Boolean>() {
            public Boolean call() {
                // The list counts as loaded only when there is exactly one data row and the first
                // item after the headers is the expected sheet; dataRows skips header and footer
                // rows because their items are null.
                return dataRows(lv) == 1 && "GZ-COMP-001".equals(((PageInquiryComplainTodoListInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getSheetId());
            }
        });
        // The position is the header count, which selects the first data row; the view argument
        // may be null.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent toDetail = waitForStarted(cwsList);
        // The detail must be handed wsType 2; since 0 is the default here, a missing extra fails
        // as well.
        assertEquals(2, toDetail.getIntExtra("wsType", 0));
        final CWSDetail detail = Robolectric.buildActivity(CWSDetail.class, toDetail).setup().get();
        // The detail loads asynchronously; the null check covers the moment before the view
        // exists, and the text only needs to contain the id.
        waitUntil("the complaint detail", new Callable<Boolean>() {
            public Boolean call() {
                TextView sheetId = (TextView) detail.findViewById(R.id.cws_detail_sheetid_show);
                return sheetId != null && sheetId.getText().toString().contains("GZ-COMP-001");
            }
        });
        return detail;
    }

    @Test
    public void listOpensTheDetailAndItsAcceptIsRecorded() throws Exception {
        CWSDetail detail = detail();
        TextView customer = (TextView) detail.findViewById(R.id.mobileom_ws_ts_khxm_show);
        assertEquals("刘先生", customer.getText().toString());
        // Sharing a parent shows the customer name sits in the row labelled 客户姓名, not merely
        // somewhere on the screen.
        assertEquals(withText(detail, "客户姓名").getParent(), customer.getParent());
        CWSAccRej accept = Robolectric.buildActivity(CWSAccRej.class, operate(detail, "接单(确认受理)")).setup().get();
        // The title-bar confirm is found by its drawable, so the text argument is null.
        clickAction(accept, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        // The screen started after submission marks the call as finished, so the log read below
        // already holds it.
        waitForStarted(accept);
        String log = backend.requestLog();
        // The log is passed as the message so a failure shows every recorded call; the sheet id is
        // looked for in the JSON arguments.
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainRecInfoSrv"));
        assertTrue(log, log.contains("GZ-COMP-001"));
    }

    @Test
    public void theOperateMenuScrollsToItsLastOperation() throws Exception {
        CWSDetail detail = detail();
        tap(detail.findViewById(R.id.mobileom_ws_detail_action));
        // Tapping the action shows a popup, and the latest popup's content view is the operation
        // menu listed below.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // operateTypeList "1,2,3,4,5,6,7,8,10,11,12,15": more than the 470dp screen holds
        assertEquals(Arrays.asList("操作", "取消", "接单(确认受理)", "驳回", "分派", "处理回复通过", "处理回复不通过", "阶段回复",
                "分派回复", "回复建单人", "质检合格", "处理完成", "质检不合格", "移交"), texts(menu));
        // The last entry lies outside the visible part of the menu, so it is scrolled into view
        // before the tap, which then starts the transfer screen.
        tap(scrolledTo(withText(menu, "移交")));
        assertEquals(CWSTurnOver.class.getName(), waitForStarted(detail).getComponent().getClassName());
    }

    @Test
    public void stageReplyGoesToThePickedNotifyObject() throws Exception {
        CWSOperate stage = Robolectric.buildActivity(CWSOperate.class, operate(detail(), "阶段回复")).setup().get();
        clickAction(stage, R.drawable.ws_confirm_white, null);
        // Submitting before a notify object is picked only shows this warning; confirming
        // dismisses it, and the same screen goes on to pick one.
        assertEquals("请先选择知会对象！", latestDialogMessage());
        confirmLatestDialog();
        notifyLiNaAndSubmit(stage);
    }

    @Test
    public void aReplySwitchedToStageReplyGoesToThePickedNotifyObject() throws Exception {
        CWSOperate reply = Robolectric.buildActivity(CWSOperate.class, operate(detail(), "处理回复通过")).setup().get();
        tap(reply.findViewById(R.id.mobileom_fs_proces_show_spinnper));
        // Switching the operation through the spinner popup makes the reply screen submit a stage
        // reply, so the shared helper can check the same call.
        pickInLatestPopup("阶段回复");
        notifyLiNaAndSubmit(reply);
    }

    private void notifyLiNaAndSubmit(CWSOperate stage) throws Exception {
        // Tapping the notify label starts the notify-object picker, which is built from the
        // started intent.
        tap(stage.findViewById(R.id.mobileom_fs_zhdx_label));
        WorkSheetNotifyRole pick = Robolectric.buildActivity(WorkSheetNotifyRole.class, waitForStarted(stage)).setup().get();
        final ListView lv = list(pick, R.id.mobile_ws_notify_role_list);
        waitUntil("the notify objects", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 1 && "李娜".equals(((InquiryComplainAnswerObjInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getDealPerformerName());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        clickAction(pick, R.drawable.ws_confirm_white, null);
        // Confirming the pick starts CWSOperate again, and a new screen is built from that intent,
        // so the pick reaches the reply only through it.
        CWSOperate ready = Robolectric.buildActivity(CWSOperate.class, waitForStarted(pick)).setup().get();
        ((EditText) ready.findViewById(R.id.mobileom_fs_proces_desc_input)).setText("已安排优化");
        clickAction(ready, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        // Submits with a description, accepts the confirmation and waits for the following screen,
        // so the call has been logged.
        waitForStarted(ready);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainAnswerInfoSrv"));
        // The recorded arguments must carry "lina", not the displayed name.
        assertTrue(log, log.contains("lina"));
    }

    @Test
    public void aReplyPickedOnTheQualityCheckOpensAsThatReply() throws Exception {
        CWSCheckOperate check = Robolectric.buildActivity(CWSCheckOperate.class, operate(detail(), "质检合格")).setup().get();
        tap(check.findViewById(R.id.mobileom_cws_proces_show_spinnper));
        // Picking a reply type on the quality-check screen leaves it for the reply screen of that
        // type.
        pickInLatestPopup("阶段回复");
        CWSOperate stage = Robolectric.buildActivity(CWSOperate.class, waitForStarted(check)).setup().get();
        // The new screen's spinner must show the type picked on the previous screen.
        assertEquals("阶段回复", ((TextView) stage.findViewById(R.id.mobileom_fs_proces_show_spinnper)).getText().toString());
    }

    @Test
    public void qualityCheckNeedsItsResult() throws Exception {
        CWSCheckOperate check = Robolectric.buildActivity(CWSCheckOperate.class, operate(detail(), "质检合格")).setup().get();
        clickAction(check, R.drawable.ws_confirm_white, null);
        // An empty result only raises this warning and sends nothing.
        assertEquals("请填写质检结果！", latestDialogMessage());
        confirmLatestDialog();
        // The result field must share its parent with the 质检结果 label, so it sits in that labelled
        // row.
        assertEquals(withText(check, "质检结果").getParent(), check.findViewById(R.id.mobileom_cws_check_result_edit).getParent());
        ((EditText) check.findViewById(R.id.mobileom_cws_check_result_edit)).setText("处理规范");
        clickAction(check, R.drawable.ws_confirm_white, null);
        // With a result filled in, the submission goes on to the confirmation dialog, and
        // accepting it sends the call.
        confirmLatestDialog();
        waitForStarted(check);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainCheckInfoSrv"));
        assertTrue(log, log.contains("处理规范"));
    }

    @Test
    public void finishingTakesTheInspectorFromTheReferenceDataAndIsRecorded() throws Exception {
        CWSReply finish = Robolectric.buildActivity(CWSReply.class, operate(detail(), "处理完成")).setup().get();
        // The inspector is filled in from the reference database before any interaction.
        assertEquals("投诉质检组", ((TextView) finish.findViewById(R.id.cws_reply_zjr_text)).getText().toString());
        clickAction(finish, R.drawable.ws_confirm_white, null);
        assertEquals("请选择投诉原因类型！", latestDialogMessage());
        confirmLatestDialog();
        // An empty log shows that the failed check sent nothing.
        assertEquals("", backend.requestLog());

        finish.findViewById(R.id.cws_reply_complaint_reason_type_text).performClick();
        pickInLatestPopup("集团专线");
        // The clear time is set through the shared time-picker helper.
        pickTime(finish.findViewById(R.id.cws_reply_problem_clear_time_label));
        ((EditText) finish.findViewById(R.id.cws_reply_location_describe_text)).setText("花果园B区");
        finish.findViewById(R.id.cws_reply_isresolved_text).performClick();
        pickInLatestPopup("是");
        ((EditText) finish.findViewById(R.id.mobileom_ws_ts_reason_text)).setText("室分故障");
        ((EditText) finish.findViewById(R.id.mobileom_ws_ts_measure_text)).setText("更换室分天线");
        // The area row lies below the visible part, so it is scrolled into view before its tap
        // opens the area popup.
        tap(scrolledTo(finish.findViewById(R.id.ssqy)));
        pickInLatestPopup("城市");
        clickAction(finish, R.drawable.ws_confirm_white, null);
        // Once every required field is filled, the screen asks for confirmation instead of
        // warning.
        assertEquals("确定提交操作？", latestDialogMessage());
        confirmLatestDialog();
        waitForStarted(finish);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainFeedbackInfoSrv"));
        assertTrue(log, log.contains("更换室分天线"));
        // Besides the typed measure, two codes that were never typed on this screen must appear in
        // the recorded arguments.
        assertTrue(log, log.contains("sr21701"));
        assertTrue(log, log.contains("101031701"));
    }

    @Test
    public void areaRowShowsOnlyForTheOperationsThatAskForIt() throws Exception {
        CWSReply reply = Robolectric.buildActivity(CWSReply.class, operate(detail(), "分派回复")).setup().get();
        // Under 分派回复 the area row is hidden, and its label is not among the screen's texts either.
        assertFalse(reply.findViewById(R.id.ssqy).isShown());
        assertFalse(texts(reply).contains("所属区域"));
        tap(reply.findViewById(R.id.mobileom_fs_operator_show_spinnper));
        pickInLatestPopup("处理完成");
        assertEquals(withText(reply, "所属区域").getParent(), reply.findViewById(R.id.ssqy).getParent());
        // Switching to 处理完成 shows the row, with its label in the same parent.
        assertTrue(reply.findViewById(R.id.ssqy).isShown());
    }

    @Test
    public void aReplySwitchedToFinishingComesBackFromTheInspectorPickAsFinishing() throws Exception {
        CWSReply reply = Robolectric.buildActivity(CWSReply.class, operate(detail(), "分派回复")).setup().get();
        tap(reply.findViewById(R.id.mobileom_fs_operator_show_spinnper));
        pickInLatestPopup("处理完成");
        // The inspector row is scrolled into view and tapped, which starts the inspector picker.
        tap(scrolledTo(reply.findViewById(R.id.cws_reply_zjr_layout)));
        CWSQp pick = Robolectric.buildActivity(CWSQp.class, waitForStarted(reply)).setup().get();
        final ListView lv = list(pick, R.id.mobileom_ws_torole_list);
        waitUntil("the inspectors", new Callable<Boolean>() {
            public Boolean call() {
                // Only the first row is checked here, not the row count.
                return "投诉质检组".equals(((WorkSheetToRolePo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getNeName());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        clickAction(pick, R.drawable.ws_confirm_white, null);
        // The returned intent builds a new reply screen, and it must still show 处理完成 with the
        // inspector row, so the switched operation survives the round trip through the picker.
        CWSReply back = Robolectric.buildActivity(CWSReply.class, waitForStarted(pick)).setup().get();
        assertEquals("处理完成", ((TextView) back.findViewById(R.id.mobileom_fs_operator_show_spinnper)).getText().toString());
        assertTrue(back.findViewById(R.id.cws_reply_zjr_layout).isShown());
        // leaving by Back drops the picked inspector, which other sheets' screens would show
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void assigningToAGroupOfTheComplaintTreeIsRecorded() throws Exception {
        CWSAssign assign = Robolectric.buildActivity(CWSAssign.class, operate(detail(), "分派")).setup().get();
        // The assign label starts the tree picker at its top level.
        tap(assign.findViewById(R.id.mobielom_fws_assign_label));
        FWSToTreeRole top = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(assign)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the complaint departments with 贵安 and 其他", new Callable<Boolean>() {
            public Boolean call() {
                // The top level must hold three rows once loaded.
                return dataRows(topList) == 3;
            }
        });
        // 其他 is the third data row: header count plus 2, so with one header it is at position 3.
        int other = topList.getHeaderViewsCount() + 2;
        assertEquals("其他", ((WorkSheetToRolePo) topList.getItemAtPosition(other)).getNeName());
        // getView builds the row for that position, and its goto button is clicked to descend a
        // level; a row click, as used below, selects instead.
        topList.getAdapter().getView(other, null, topList).findViewById(R.id.mobileom_ws_torole_goto).performClick();
        FWSToTreeRole others = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(others, R.id.mobileom_ws_torole_list);
        waitUntil("the other groups", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 1 && "其他处理组一".equals(((WorkSheetToRolePo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getNeName());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        clickAction(others, R.drawable.ws_confirm_white, null);
        Intent back = waitForStarted(others);
        // Confirming the selected group returns to the assign screen, checked by class name.
        assertEquals(CWSAssign.class.getName(), back.getComponent().getClassName());

        CWSAssign chosen = Robolectric.buildActivity(CWSAssign.class, back).setup().get();
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        // Without the acceptance time limit the submission only warns.
        assertEquals("请先填写接收时限！", latestDialogMessage());
        confirmLatestDialog();
        pickTime(chosen.findViewById(R.id.mobielom_fws_accept_time_label));
        // Both time limits are set through the time-picker helper before submitting again.
        pickTime(chosen.findViewById(R.id.mobielom_fws_process_time_label));
        ((EditText) chosen.findViewById(R.id.mobileom_fws_detail_regectreson)).setText("转其他处理组");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainTransferInfoSrv"));
        // The recorded arguments must carry the code expected for the chosen group.
        assertTrue(log, log.contains("sr9390701"));
    }

    @Test
    public void transferToOneGroupIsRecorded() throws Exception {
        CWSTurnOver transfer = Robolectric.buildActivity(CWSTurnOver.class, operate(detail(), "移交")).setup().get();
        tap(transfer.findViewById(R.id.assign_label));
        FWSToTreeRole top = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(transfer)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the departments", new Callable<Boolean>() {
            public Boolean call() {
                // while loading, the list shows one placeholder user row
                return dataRows(topList) == 1 && "贵州公司".equals(((WorkSheetToRolePo) topList.getItemAtPosition(topList.getHeaderViewsCount())).getNeName());
            }
        });
        // The goto button of the department row opens that department's groups.
        topList.getAdapter().getView(topList.getHeaderViewsCount(), null, topList).findViewById(R.id.mobileom_ws_torole_goto).performClick();
        FWSToTreeRole groups = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(groups, R.id.mobileom_ws_torole_list);
        waitUntil("the groups", new Callable<Boolean>() {
            public Boolean call() {
                // The group level must hold three rows once loaded.
                return dataRows(lv) == 3;
            }
        });
        // The loop also reaches footer positions, but only items of type subrole are clicked, and
        // each click selects that group.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof WorkSheetToRolePo && "subrole".equals(((WorkSheetToRolePo) item).getNeType())) {
                lv.performItemClick(null, i, i);
            }
        }
        clickAction(groups, R.drawable.ws_confirm_white, null);
        CWSTurnOver chosen = Robolectric.buildActivity(CWSTurnOver.class, waitForStarted(groups)).setup().get();
        // After the picks come back, the assign field shows this name.
        assertEquals("省网络维护中心", ((TextView) chosen.findViewById(R.id.assign)).getText().toString());
        pickTime(chosen.findViewById(R.id.accept_time_limit_label));
        pickTime(chosen.findViewById(R.id.process_time_limit_label));
        ((EditText) chosen.findViewById(R.id.turnover_illustration_input)).setText("非本组职责");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        // A complete form asks for confirmation before sending the transfer.
        assertEquals("确定提交操作？", latestDialogMessage());
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IComplaintSheetProvideSrv.importComplainTurnoverInfoSrv"));
        // The recorded arguments must carry the code expected for the chosen department.
        assertTrue(log, log.contains("sr2500"));
    }

    @Test
    public void reloadAfterAnOfflineReloadShowsTheDetailAgain() {
        final CWSDetail detail = detail();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; a null active network makes the
        // app see no connection.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(detail.findViewById(R.id.mobileom_ws_detail_reload));
        // Reloading offline only shows this dialog and sends no request.
        assertEquals("无网络，请先打开网络", latestDialogMessage());
        confirmLatestDialog();
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(detail.findViewById(R.id.mobileom_ws_detail_reload));
        // After the network is restored, the same screen must load the detail again.
        waitUntil("the detail again", new Callable<Boolean>() {
            public Boolean call() {
                TextView sheetId = (TextView) detail.findViewById(R.id.cws_detail_sheetid_show);
                return sheetId != null && sheetId.getText().toString().contains("GZ-COMP-001");
            }
        });
    }

    @Test
    public void theNextPageOfSearchResultsComesBelowTheFirst() {
        // isSearch true with a search title makes this a search list whose footer loads the next
        // page.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CWSList.class).putExtra("isSearch", true).putExtra("searchTitle", "信号");
        final ListView lv = list(Robolectric.buildActivity(CWSList.class, start).setup().get(), R.id.mobile_ws_list);
        waitUntil("the first page", new Callable<Boolean>() {
            public Boolean call() {
                // The first page is ready once it has one row and the footer is present.
                return dataRows(lv) == 1 && lv.getFooterViewsCount() > 0;
            }
        });
        clickFooter(lv);
        waitUntil("both pages", new Callable<Boolean>() {
            public Boolean call() {
                int first = lv.getHeaderViewsCount();
                return dataRows(lv) == 2 && "GZ-COMP-001".equals(((PageInquiryComplainTodoListInfo) lv.getItemAtPosition(first)).getSheetId())
                        && "GZ-COMP-001".equals(((PageInquiryComplainTodoListInfo) lv.getItemAtPosition(first + 1)).getSheetId());
            }
        });
    }

    @Test
    public void historyOpensEachStepByItsKind() {
        CWSDetail detail = detail();
        // The history button starts the sheet's history list.
        detail.findViewById(R.id.mobileom_ws_detail_history).performClick();
        WorkSheetHistoryList history = Robolectric.buildActivity(WorkSheetHistoryList.class, waitForStarted(detail)).setup().get();
        final ListView lv = list(history, R.id.mobile_ws_history_list);
        waitUntil("the history", new Callable<Boolean>() {
            public Boolean call() {
                // a loading placeholder row comes first; the step's row shows its kind
                View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
                // Waits until the step row's title reads 确认受理.
                return "确认受理".equals(((TextView) row.findViewById(R.id.mobileom_ws_list_item_title)).getText().toString());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent step = waitForStarted(history);
        // Clicking that step opens the acceptance history detail, chosen by the step's kind.
        assertEquals(CWSAccHistoryDetail.class.getName(), step.getComponent().getClassName());
        CWSAccHistoryDetail shown = Robolectric.buildActivity(CWSAccHistoryDetail.class, step).setup().get();
        // The detail must show 张伟 as the step's operator.
        assertEquals("张伟", ((TextView) shown.findViewById(R.id.mobielom_fws_detail_czr)).getText().toString());
    }
}
