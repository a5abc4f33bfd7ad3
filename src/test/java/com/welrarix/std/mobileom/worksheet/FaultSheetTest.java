/*
 * Drives the fault-sheet screens under Robolectric against a backend that records every request it
 * receives. It covers the to-do list and its paging, the sheet detail, and each operation screen
 * reached from the detail's action menu. It also covers the assignee tree, reply objects, history
 * and search. Each test builds an activity, waits for rows that load asynchronously, and acts on
 * its views. It then takes the Intent that activity started and builds the next activity from it,
 * since Robolectric records started activities rather than launching them. openDetailFromList,
 * loadedDetail and operate chain in that order to reach an operation screen. Submissions are
 * checked through the backend's request log, and the tree tests also read the selection
 * GlobalWSToTreeRoleUser holds statically.
 */
package com.welrarix.std.mobileom.worksheet;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.view.View;
import com.welrarix.bmdp.eoms.entity.commonsheet.inquiryReplyObjInfoSrv.InquiryReplyObjInfo;
import android.widget.EditText;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetNotifyRole;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAssign;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSOperate;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSToTreeRole;
import com.welrarix.std.mobileom.worksheet.history.activity.FWSAccHistoryDetail;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryDetail;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.std.mobileom.worksheet.po.GlobalWSToTreeRoleUser;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDone;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.commonui.pulllistview.view.PullListView;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSAccRej;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSDetail;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSList;
import com.welrarix.std.mobileom.worksheet.fault.activity.FWSSearchParam;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetOperatePo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Fault sheets: the list, the detail with its operations, and each operation the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class FaultSheetTest {

    /**
     * Built on the "worksheet/fault" set; tests read requestLog to see what was submitted, and it
     * is expected to be empty when nothing was sent.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/fault");

    @Before
    public void enterModule() throws Exception {
        // Runs before every test, so each one enters the module as the same user; the accept test
        // finds that user's login id in the request log.
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    /** The list as Start opens it for the 故障工单 tile, and the detail of its first row. */
    static Intent openDetailFromList() {
        // isSearch false opens the to-do list; the search tests pass true instead.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        final ListView lv = list(fwsList, R.id.mobile_ws_list);
        // The first page holds two data rows, and clicking before they arrive would hit an empty
        // list.
        waitUntil("the to-do sheets", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        // With the list at its top, the first data row comes right after the headers, so its child
        // index and position both equal getHeaderViewsCount(); with one header, both are 1.
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        // Returns the Intent for the detail rather than an activity, so callers can inspect its
        // extras before building it.
        return waitForStarted(fwsList);
    }

    /**
     * Builds the detail and blocks until the sheet id field shows GZ-FAULT-001, the first row's
     * sheet, so later taps act on loaded content.
     */
    static FWSDetail loadedDetail(Intent intent) {
        final FWSDetail detail = Robolectric.buildActivity(FWSDetail.class, intent).setup().get();
        waitUntil("the sheet detail", new Callable<Boolean>() {
            public Boolean call() {
                TextView sheetId = (TextView) detail.findViewById(R.id.mobielom_fws_detail_sheet_id);
                return sheetId != null && sheetId.getText().toString().contains("GZ-FAULT-001");
            }
        });
        return detail;
    }

    /** Taps 操作 and the operation by touch; the screen it starts is one the manifest declares. */
    static Intent operate(Activity detail, String label) {
        // The action button opens a popup menu, and the operation is found by its label in the
        // latest popup's content and scrolled into view before the tap.
        Screens.tap(detail.findViewById(R.id.mobileom_ws_detail_action));
        Screens.tap(Screens.scrolledTo(Views.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label)));
        Intent started = waitForStarted(detail);
        // resolveActivity returns null for an activity the manifest does not declare, so this
        // fails with the class name instead of at a later build.
        assertNotNull(started.getComponent().getClassName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
        return started;
    }

    @Test
    public void listPagesAndOpensTheSheetDetail() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        final ListView lv = list(fwsList, R.id.mobile_ws_list);
        // The first page is two rows; the footer only appears while more sheets remain.
        waitUntil("the first page", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        // Clicking the load-more footer requests the next page, which is appended to the rows
        // already shown rather than replacing them.
        clickFooter(lv);
        waitUntil("the second page appended", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 4;
            }
        });
        // Zero footers means the list dropped its load-more footer once the total was reached.
        assertEquals("all 3 sheets of the total are loaded, so no footer", 0, lv.getFooterViewsCount());
        lv.performItemClick(lv.getChildAt(lv.getHeaderViewsCount()), lv.getHeaderViewsCount(), 0);
        Intent toDetail = waitForStarted(fwsList);
        assertEquals(FWSDetail.class.getName(), toDetail.getComponent().getClassName());
        // The detail is told the sheet kind through wsType, 1 for these fault sheets.
        assertEquals(1, toDetail.getIntExtra("wsType", 0));
        FWSDetail detail = loadedDetail(toDetail);

        // The id field's parent holds the label and then the value, so the label sits in the same
        // row as the value it names.
        assertEquals(Arrays.asList("工单流水号", "GZ-FAULT-001"), Screens.texts((View) detail.findViewById(R.id.mobielom_fws_detail_sheet_id).getParent()));
    }

    @Test
    public void aRefreshTappedWhileTheNextPageLoadsEnds() {
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false)).setup().get();
        final ListView lv = list(fwsList, R.id.mobile_ws_list);
        // The first page must be in before the footer is clicked.
        waitUntil("the first page", () -> dataRows(lv) == 2);
        clickFooter(lv);
        // Refresh is tapped right after the footer, while the second page is still in flight.
        clickAction(fwsList, R.drawable.ws_refresh_icon, null);
        // Both loads settle with four rows, and the pull list's header must have stopped
        // refreshing rather than waiting forever.
        waitUntil("the second page appended", () -> dataRows(lv) == 4);
        assertFalse("the refresh header ends", ((PullListView) fwsList.findViewById(R.id.mobile_ws_list)).isRefreshing());
    }

    @Test
    public void acceptingTheSheetIsRecorded() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        Intent toAccept = operate(detail, "接单(确认受理)");
        assertEquals(FWSAccRej.class.getName(), toAccept.getComponent().getClassName());
        // The accept operation carries its operate id 1 in the "op" extra that FWSAccRej reads.
        assertEquals(1, ((WorkSheetOperatePo) toAccept.getSerializableExtra("op")).getOperateId());

        FWSAccRej accept = Robolectric.buildActivity(FWSAccRej.class, toAccept).setup().get();
        // Confirm first asks the question in a dialog; no request is sent until it is confirmed.
        clickAction(accept, R.drawable.ws_confirm_white, null);
        assertEquals("确定提交操作？", latestDialogMessage());
        confirmLatestDialog();
        // Waits for the screen started after a successful submission, so the log is complete when
        // read.
        waitForStarted(accept);
        String log = backend.requestLog();
        // The log must name the accept service and carry the sheet id and the operator's login id.
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultRecInfoSrv"));
        assertTrue(log, log.contains("GZ-FAULT-001"));
        assertTrue(log, log.contains("zhangwei"));
    }

    @Test
    public void rejectingNeedsAReasonAndForOtherReasonsADescription() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        FWSAccRej reject = Robolectric.buildActivity(FWSAccRej.class, operate(detail, "驳回")).setup().get();
        // With no reason picked, submission stops at a prompt for the reason.
        clickAction(reject, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写驳回理由!", latestDialogMessage());
        confirmLatestDialog();
        reject.findViewById(R.id.mobileom_ws_operate_bhly).performClick();
        // "其他" is a reason that still needs a description, so with the description empty the same
        // prompt comes back.
        pickInLatestPopup("其他");
        clickAction(reject, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写驳回理由!", latestDialogMessage());
        confirmLatestDialog();
        // An empty log proves neither refused attempt reached the backend.
        assertEquals("", backend.requestLog());

        reject.findViewById(R.id.mobileom_ws_operate_bhly).performClick();
        // A specific reason needs no description, so this time the confirmation dialog appears and
        // the rejection is sent with that reason.
        pickInLatestPopup("重复派单");
        clickAction(reject, R.drawable.ws_confirm_white, null);
        assertEquals("确定提交操作？", latestDialogMessage());
        confirmLatestDialog();
        waitForStarted(reject);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultRejectInfoSrv"));
        assertTrue(log, log.contains("重复派单"));
    }

    @Test
    public void assigningToAGroupPickedInTheTreeIsRecorded() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        FWSAssign assign = Robolectric.buildActivity(FWSAssign.class, operate(detail, "分派")).setup().get();
        // Without a chosen target, submission stops at a prompt.
        clickAction(assign, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择分派对象！", latestDialogMessage());
        confirmLatestDialog();

        // Tapping the label opens the tree of departments at its top level.
        Screens.tap(assign.findViewById(R.id.mobielom_fws_assign_label));
        FWSToTreeRole top = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(assign)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the top departments", new Callable<Boolean>() {
            public Boolean call() {
                // The top level holds one department; its name must be loaded before its row is
                // used.
                return dataRows(topList) == 1 && "贵州公司".equals(((WorkSheetToRolePo) topList.getItemAtPosition(topList.getHeaderViewsCount())).getNeName());
            }
        });
        // The row view is built from the adapter to reach its goto button, which starts another
        // tree level for that department.
        View row = topList.getAdapter().getView(topList.getHeaderViewsCount(), null, topList);
        row.findViewById(R.id.mobileom_ws_torole_goto).performClick();
        FWSToTreeRole level2 = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(level2, R.id.mobileom_ws_torole_list);
        waitUntil("the groups of 贵州公司", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 3;
            }
        });
        // Scans every position after the headers for the named group and clicks it; a null view is
        // enough for the list's item click listener.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof WorkSheetToRolePo && "省网络维护中心".equals(((WorkSheetToRolePo) item).getNeName())) {
                lv.performItemClick(null, i, i);
            }
        }
        // Confirm on the nested level returns to the assign screen with the choice.
        clickAction(level2, R.drawable.ws_confirm_white, null);
        Intent back = waitForStarted(level2);
        assertEquals(FWSAssign.class.getName(), back.getComponent().getClassName());

        FWSAssign chosen = Robolectric.buildActivity(FWSAssign.class, back).setup().get();
        // The rebuilt assign screen shows the chosen group's name from the shared selection.
        assertEquals("省网络维护中心", ((TextView) chosen.findViewById(R.id.mobielom_fws_assign)).getText().toString());
        ((EditText) chosen.findViewById(R.id.mobileom_fws_detail_regectreson)).setText("请省中心协助");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultTransferInfoSrv"));
        // The transfer request must carry the group's id, sr2500 as the next test sets it, and the
        // note typed into the field.
        assertTrue(log, log.contains("sr2500"));
        assertTrue(log, log.contains("请省中心协助"));
    }

    @Test
    public void backOnANestedTreeLevelKeepsTheChoicesAndBackOnTheTopClearsThem() throws Exception {
        // The selection is static and outlives a test, so it is cleared first to count only this
        // test's choice.
        GlobalWSToTreeRoleUser.clear();
        FWSAssign assign = Robolectric.buildActivity(FWSAssign.class, operate(loadedDetail(openDetailFromList()), "分派")).setup().get();
        Screens.tap(assign.findViewById(R.id.mobielom_fws_assign_label));
        FWSToTreeRole top = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(assign)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the top departments", new Callable<Boolean>() {
            public Boolean call() {
                return "贵州公司".equals(((WorkSheetToRolePo) topList.getItemAtPosition(topList.getHeaderViewsCount())).getNeName());
            }
        });
        topList.getAdapter().getView(topList.getHeaderViewsCount(), null, topList).findViewById(R.id.mobileom_ws_torole_goto).performClick();
        FWSToTreeRole level2 = Robolectric.buildActivity(FWSToTreeRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(level2, R.id.mobileom_ws_torole_list);
        waitUntil("the groups of 贵州公司", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 3;
            }
        });
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof WorkSheetToRolePo && "省网络维护中心".equals(((WorkSheetToRolePo) item).getNeName())) {
                lv.performItemClick(null, i, i);
            }
        }
        // Back on a nested level finishes that level but keeps the one group picked on it.
        clickAction(level2, R.drawable.worksheet_ic_arrow_back, null);
        assertTrue(level2.isFinishing());
        assertEquals(1, GlobalWSToTreeRoleUser.getSeledDeptUserList().size());
        // Back on the top level empties the selection, from one entry to zero.
        clickAction(top, R.drawable.worksheet_ic_arrow_back, null);
        assertEquals(0, GlobalWSToTreeRoleUser.getSeledDeptUserList().size());
    }

    @Test
    public void anAssigneePickedBeforeSwitchingToFinishingIsNotKept() throws Exception {
        Intent toAssign = operate(loadedDetail(openDetailFromList()), "分派");
        // Seeds the static selection directly with one checked group instead of walking the tree.
        WorkSheetToRolePo group = new WorkSheetToRolePo();
        group.setNeId("sr2500");
        group.setNeName("省网络维护中心");
        group.setNeType("subrole");
        group.setParentId("250");
        group.setChecked(true);
        GlobalWSToTreeRoleUser.addDeptUser(group);
        // Marks the selection as made, which is what makes the assign screen show it on creation.
        GlobalWSToTreeRoleUser.setSeled(true);
        FWSAssign assign = Robolectric.buildActivity(FWSAssign.class, toAssign).setup().get();
        assertEquals("省网络维护中心", ((TextView) assign.findViewById(R.id.mobielom_fws_assign)).getText().toString());
        // Switching the operation in the spinner to "处理完成" starts FWSDone.
        Screens.tap(Screens.scrolledTo(assign.findViewById(R.id.mobileom_ws_operate_spinner)));
        pickInLatestPopup("处理完成");
        assertEquals(FWSDone.class.getName(), waitForStarted(assign).getComponent().getClassName());
        // Rebuilding the assign screen from the same Intent shows an empty target, so switching
        // cleared the earlier pick.
        FWSAssign again = Robolectric.buildActivity(FWSAssign.class, toAssign).setup().get();
        assertEquals("", ((TextView) again.findViewById(R.id.mobielom_fws_assign)).getText().toString());
    }

    @Test
    public void replyPassGoesToThePickedReplyObject() throws Exception {
        FWSDetail detail = loadedDetail(openDetailFromList());
        FWSOperate pass = Robolectric.buildActivity(FWSOperate.class, operate(detail, "处理回复通过")).setup().get();
        // Without a reply object, submission stops at a prompt.
        clickAction(pass, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择回复对象！", latestDialogMessage());
        confirmLatestDialog();

        Screens.tap(pass.findViewById(R.id.mobileom_fs_zhdx_label));
        WorkSheetNotifyRole pick = Robolectric.buildActivity(WorkSheetNotifyRole.class, waitForStarted(pass)).setup().get();
        final ListView lv = list(pick, R.id.mobile_ws_notify_role_list);
        waitUntil("the reply objects", new Callable<Boolean>() {
            public Boolean call() {
                // The reply objects load asynchronously; exactly one is expected, with its
                // performer name filled in.
                return dataRows(lv) == 1 && "李娜".equals(((InquiryReplyObjInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getDealPerformerName());
            }
        });
        // Selects that single object, then confirm carries it back to FWSOperate.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        clickAction(pick, R.drawable.ws_confirm_white, null);
        Intent back = waitForStarted(pick);
        assertEquals(FWSOperate.class.getName(), back.getComponent().getClassName());

        // The rebuilt operate screen holds the picked object; a description is typed before
        // submitting.
        FWSOperate ready = Robolectric.buildActivity(FWSOperate.class, back).setup().get();
        ((EditText) ready.findViewById(R.id.mobileom_fs_proces_desc_input)).setText("已恢复");
        clickAction(ready, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(ready);
        String log = backend.requestLog();
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultReplyPassSrv"));
        // The log must show the reply-pass service and TK-009 among the submitted values.
        assertTrue(log, log.contains("TK-009"));
    }

    /** The steps of the first sheet's history, shown. */
    private static WorkSheetHistoryList history() throws Exception {
        // Opens the detail of the first sheet, whose history is shown.
        FWSDetail detail = loadedDetail(openDetailFromList());
        detail.findViewById(R.id.mobileom_ws_detail_history).performClick();
        WorkSheetHistoryList history = Robolectric.buildActivity(WorkSheetHistoryList.class, waitForStarted(detail)).setup().get();
        final ListView lv = list(history, R.id.mobile_ws_history_list);
        // Waits, with a bound of 60000, for three rows and for more than headers plus two
        // children, i.e. all three rows laid out, since tapStep reaches rows by child index; with
        // one header, childCount must exceed 3.
        Screens.waitFor(() -> dataRows(lv) == 3 && lv.getChildCount() > lv.getHeaderViewsCount() + 2, 60000);
        return history;
    }

    /** Taps a step's row at its title; returns what it opens. */
    private static Intent tapStep(WorkSheetHistoryList history, int step) {
        ListView lv = list(history, R.id.mobile_ws_history_list);
        // Turns adapter position headers + step into a child index by subtracting the first
        // visible position; with one header, step 2 and the list at its top, that is child 3. The
        // tap lands on the title view.
        Screens.tap(lv.getChildAt(lv.getHeaderViewsCount() + step - lv.getFirstVisiblePosition()).findViewById(R.id.mobileom_ws_list_item_title));
        return waitForStarted(history);
    }

    @Test
    public void historyListsTheStepsAndOpensEachByItsKind() throws Exception {
        Intent step = tapStep(history(), 1);
        // Step 1 is of the kind that opens FWSAccHistoryDetail rather than the general detail.
        assertEquals(FWSAccHistoryDetail.class.getName(), step.getComponent().getClassName());
        FWSAccHistoryDetail shown = Robolectric.buildActivity(FWSAccHistoryDetail.class, step).setup().get();
        // The operator field shows the user's display name given at module entry.
        assertEquals("张伟", ((TextView) shown.findViewById(R.id.mobielom_fws_detail_czr)).getText().toString());
    }

    @Test
    public void aStepsDetailNamesEachValueBesideIt() throws Exception {
        FWSAccHistoryDetail shown = Robolectric.buildActivity(FWSAccHistoryDetail.class, tapStep(history(), 1)).setup().get();
        View operator = shown.findViewById(R.id.mobielom_fws_detail_czr), label = Views.withText(shown, "操作人");
        // Each value shares its parent with its label, label first, for both the operator and the
        // contact rows.
        assertEquals(Arrays.asList("操作人", "张伟"), Screens.texts((View) operator.getParent()));
        assertEquals(Arrays.asList("联系方式", "13800000001"), Screens.texts((View) shown.findViewById(R.id.mobielom_fws_detail_alarmdesc).getParent()));
        // Both views must be fully on screen, not clipped.
        Views.assertWhole(label);
        Views.assertWhole(operator);
        // The label must be in the same parent and end at or before the value's left edge, so it
        // reads beside the value.
        assertTrue(label.getParent() == operator.getParent() && label.getRight() <= operator.getLeft());
    }

    @Test
    public void aStepOfAnotherKindOpensTheOperationDetail() throws Exception {
        // Step 2 is of another kind and opens WorkSheetHistoryDetail.
        Intent step = tapStep(history(), 2);
        assertEquals(WorkSheetHistoryDetail.class.getName(), step.getComponent().getClassName());
        List<String> shown = Screens.texts(Robolectric.buildActivity(WorkSheetHistoryDetail.class, step).setup().get());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("操作详情", "操作人", "张伟", "操作人部门", "贵阳网络部",
                "操作类型", "处理完成", "完成情况", "基站已恢复")));
        // The operator's name must directly follow its label, and fields that belong to other
        // kinds, "派往对象" and "受理时限", must be absent.
        assertTrue(shown.toString(), shown.indexOf("操作人") + 1 == shown.indexOf("张伟") && !shown.contains("派往对象") && !shown.contains("受理时限"));
    }

    @Test
    public void searchByNetTypeFromTheLocalDictionaryAndTitle() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", false);
        FWSList fwsList = Robolectric.buildActivity(FWSList.class, start).setup().get();
        // The search icon opens the search form.
        clickAction(fwsList, R.drawable.ws_search_white_icon, null);
        final FWSSearchParam search = Robolectric.buildActivity(FWSSearchParam.class, waitForStarted(fwsList)).setup().get();
        waitUntil("the net types", new Callable<Boolean>() {
            public Boolean call() {
                // Clicks the spinner on every poll until a popup exists, so the net types must
                // have loaded before one is picked.
                search.findViewById(R.id.mobileom_ws_operate_spinner).performClick();
                return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        pickInLatestPopup("TD-LTE");
        ((EditText) search.findViewById(R.id.mobileom_ws_search_title)).setText("退服");
        clickAction(search, R.drawable.ws_search_white_icon, null);
        Intent results = waitForStarted(search);
        // The results Intent reopens FWSList in search mode, with the picked net type's code and
        // the typed title as extras.
        assertTrue(results.getBooleanExtra("isSearch", false));
        assertEquals("101010402", results.getStringExtra("searchType"));
        assertEquals("退服", results.getStringExtra("searchTitle"));

        FWSList found = Robolectric.buildActivity(FWSList.class, results).setup().get();
        final ListView lv = list(found, R.id.mobile_ws_list);
        waitUntil("the sheets found", new Callable<Boolean>() {
            public Boolean call() {
                // The search matches two rows on its first page.
                return dataRows(lv) == 2;
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // A sheet opened from the results is passed wsState 2 for its detail.
        assertEquals(2, waitForStarted(found).getIntExtra("wsState", -1));
    }

    @Test
    public void searchResultsPageOnBelowTheFirstPage() {
        // The search Intent is built directly, with a title only and no net type, to test paging
        // of results alone.
        Intent results = new Intent(RuntimeEnvironment.getApplication(), FWSList.class).putExtra("isSearch", true).putExtra("searchTitle", "退服");
        final ListView lv = list(Robolectric.buildActivity(FWSList.class, results).setup().get(), R.id.mobile_ws_list);
        waitUntil("the first page found", () -> dataRows(lv) == 2);
        clickFooter(lv);
        // The footer appends a second page, from two rows to four, as in the to-do list.
        waitUntil("the next page appended", () -> dataRows(lv) == 4);
        assertEquals("GZ-FAULT-001", ((PageInquiryFaultTodoListInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getSheetId());
        // The first row stays GZ-FAULT-001 after appending, and the footer is gone once all
        // results are in.
        assertEquals(0, lv.getFooterViewsCount());
    }
}
