/*
 * Robolectric tests for task sheets, each starting from the detail that the to-do list opens for
 * its single row. Every step builds the next activity from the intent the previous one started,
 * through waitForStarted. This covers operation screens, the attachment download, the history and
 * the department and person tree. Submissions are checked in the backend's request log for the
 * service name and the typed or picked values. Some tests point the server property at DOWN to
 * force failures and then restore the backend's URL. The tree's selections live in
 * GlobalWorkSheetToRole, which is shared across activities.
 */
package com.welrarix.std.mobileom.worksheet;

import static com.chinamobile.gz.mobileom.Screens.scrolledTo;
import static com.chinamobile.gz.mobileom.Screens.tap;
import static com.chinamobile.gz.mobileom.analysis.Views.withText;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.DOWN;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickFooter;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.bmdp.eoms.entity.tasksheet.pageinquirytasktodolistinfosrv.PageInquiryTaskTodoListInfo;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.po.GlobalWorkSheetToRole;
import com.welrarix.std.mobileom.worksheet.po.WorkSheetToRolePo;
import com.welrarix.bmdp.eoms.entity.tasksheet.inquirytaskanswerobjinfosrv.InquiryTaskAnswerObjInfo;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetNotifyRole;
import com.welrarix.std.mobileom.worksheet.history.activity.TWSAccHistoryDetail;
import com.welrarix.std.mobileom.worksheet.history.activity.WorkSheetHistoryList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSAccRej;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSAssign;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSOperate;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSVerify;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSAttach;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSToRole;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSDetail;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSList;
import com.welrarix.std.mobileom.worksheet.task.activity.TWSReply;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.junit.runners.model.Statement;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Task sheets: list, detail, attachments and the reply the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class TaskSheetTest {

    /**
     * Requests are answered from the worksheet/task data. The paging test wraps its own data set
     * around this.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/task");

    /**
     * With isSearch true the list opens in search mode; the failure and paging tests use this
     * entry.
     */
    private static TWSList search() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TWSList.class).putExtra("isSearch", true);
        return Robolectric.buildActivity(TWSList.class, start).setup().get();
    }

    @Before
    public void enterModule() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    /** The list as Start opens it for the 任务工单 tile, then the detail of its row. */
    private static TWSDetail detail() {
        // With isSearch false the list opens as the to-do list, with a single row expected.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TWSList.class).putExtra("isSearch", false);
        TWSList twsList = Robolectric.buildActivity(TWSList.class, start).setup().get();
        final ListView lv = list(twsList, R.id.mobile_ws_list);
        waitUntil("the to-do tasks", new Callable<Boolean>() {
            public Boolean call() {
                // Position getHeaderViewsCount is the first data row, so this requires exactly one
                // row with the expected sheet id.
                return dataRows(lv) == 1 && "GZ-TASK-001".equals(((PageInquiryTaskTodoListInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getSheetId());
            }
        });
        // A null view is passed, and the position is offset by the header count so that the first
        // data row is clicked.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent toDetail = waitForStarted(twsList);
        // The default of 0 makes a missing wsType extra fail here rather than show the value 3.
        assertEquals(3, toDetail.getIntExtra("wsType", 0));
        final TWSDetail detail = Robolectric.buildActivity(TWSDetail.class, toDetail).setup().get();
        waitUntil("the task detail", new Callable<Boolean>() {
            public Boolean call() {
                // The title view can still be null or show other text while the detail loads, so
                // both are checked on every poll.
                TextView sheetId = (TextView) detail.findViewById(R.id.mobielom_fws_detail_title);
                return sheetId != null && "GZ-TASK-001".equals(sheetId.getText().toString());
            }
        });
        return detail;
    }

    @Test
    public void attachmentOfTheTaskIsDownloadedFromTheLinkTheBackendGives() {
        // External storage is set to mounted before the detail opens and the download is
        // requested.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TWSDetail detail = detail();

        // The title's parent must show exactly the label and then the sheet id, in that order.
        assertEquals(Arrays.asList("工单流水号", "GZ-TASK-001"), Screens.texts((View) detail.findViewById(R.id.mobielom_fws_detail_title).getParent()));
        assertEquals("1", ((TextView) detail.findViewById(R.id.mobielom_fws_attachnum_label)).getText().toString());
        // The attachment count label is also the tap target that opens the attachment list.
        tap(scrolledTo(detail.findViewById(R.id.mobielom_fws_attachnum_label)));
        TWSAttach attach = Robolectric.buildActivity(TWSAttach.class, waitForStarted(detail)).setup().get();
        ListView lv = (ListView) attach.findViewById(R.id.mobile_ws_alarm_list);
        // The first row is built straight from the adapter at index 0 rather than looked up among
        // the list's children.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("巡检表.doc", ((TextView) row.findViewById(R.id.mobileom_ws_list_item_title)).getText().toString());
        row.findViewById(R.id.mobielom_ws_list_item_goto).performClick();
        final ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        // The download goes through DownloadManager and is seen through its shadow; exactly one
        // request must be queued.
        waitUntil("the download", new Callable<Boolean>() {
            public Boolean call() {
                return downloads.getRequestCount() == 1;
            }
        });
        // The queued URI must equal the link the backend gives for the attachment, as the test
        // name says.
        assertEquals("http://127.0.0.1:8080/bmdp/attach/ATT-9.doc",
                shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    @Test
    public void replyNeedsTheMeasuresAndIsRecorded() throws Exception {
        TWSReply reply = Robolectric.buildActivity(TWSReply.class, operate(detail(), "分派回复")).setup().get();
        // A first confirm with no measures stops at a dialog, and the second submit must still
        // send the measures.
        clickAction(reply, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写处理措施！", latestDialogMessage());
        confirmLatestDialog();
        // The "处理措施" text is looked up on the screen before the field is filled in.
        withText(reply, "处理措施");
        ((EditText) reply.findViewById(R.id.mobileom_fs_measures_input)).setText("巡检完成，设备正常");
        clickAction(reply, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        // The started activity marks the end of the submit, so the log read next holds the reply
        // request.
        waitForStarted(reply);
        String log = backend.requestLog();
        assertTrue(log, log.contains("ITaskSheetProvideSrv.ImportTaskFeedbackInfoSrv"));
        assertTrue(log, log.contains("巡检完成，设备正常"));
    }

    @Test
    public void assigningToADepartmentPickedFromTheLocalTreeIsRecorded() throws Exception {
        TWSAssign assign = Robolectric.buildActivity(TWSAssign.class, operate(detail(), "分派")).setup().get();
        // Confirming before any assignee is picked is refused with a dialog.
        clickAction(assign, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择分派对象！", latestDialogMessage());
        confirmLatestDialog();
        // Tapping the assign label opens the TWSToRole tree.
        tap(assign.findViewById(R.id.mobielom_fws_assign_label));
        TWSToRole tree = Robolectric.buildActivity(TWSToRole.class, waitForStarted(assign)).setup().get();
        final ListView lv = list(tree, R.id.mobileom_ws_torole_list);
        waitUntil("the departments", new Callable<Boolean>() {
            public Boolean call() {
                // The top level must hold exactly one department with the expected name before it
                // is picked.
                return dataRows(lv) == 1 && "贵州公司".equals(((WorkSheetToRolePo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getNeName());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        // Confirming the tree starts a new TWSAssign carrying the choice, and the test rebuilds it
        // from that intent.
        clickAction(tree, R.drawable.ws_confirm_white, null);
        TWSAssign chosen = Robolectric.buildActivity(TWSAssign.class, waitForStarted(tree)).setup().get();
        assertEquals("贵州公司", ((TextView) chosen.findViewById(R.id.mobielom_fws_assign)).getText().toString());
        ((EditText) chosen.findViewById(R.id.mobileom_fws_detail_regectreson)).setText("请公司统筹");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        // The transfer service call must carry the reason typed in after the pick.
        assertTrue(log, log.contains("ITaskSheetProvideSrv.importTaskTransferInfoSrv"));
        assertTrue(log, log.contains("请公司统筹"));
    }

    @Test
    public void backOnANestedLevelKeepsTheChoicesAndBackOnTheTopClearsThem() throws Exception {
        // The selection list is shared static state, so clearing it lets the counts below start
        // from zero.
        GlobalWorkSheetToRole.removeAllToRole();
        TWSAssign assign = Robolectric.buildActivity(TWSAssign.class, operate(detail(), "分派")).setup().get();
        tap(assign.findViewById(R.id.mobielom_fws_assign_label));
        TWSToRole top = Robolectric.buildActivity(TWSToRole.class, waitForStarted(assign)).setup().get();
        final ListView topList = list(top, R.id.mobileom_ws_torole_list);
        waitUntil("the departments", new Callable<Boolean>() {
            public Boolean call() {
                return "贵州公司".equals(((WorkSheetToRolePo) topList.getItemAtPosition(topList.getHeaderViewsCount())).getNeName());
            }
        });
        // Clicking the row's goto view opens the next level instead of selecting the row.
        topList.getAdapter().getView(topList.getHeaderViewsCount(), null, topList).findViewById(R.id.mobileom_ws_torole_goto).performClick();
        TWSToRole level2 = Robolectric.buildActivity(TWSToRole.class, waitForStarted(top)).setup().get();
        final ListView lv = list(level2, R.id.mobileom_ws_torole_list);
        waitUntil("the groups of 贵州公司", new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the first row has a non-null id.
                return ((WorkSheetToRolePo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getNeId() != null;
            }
        });
        // lv.getAdapter() includes the header and footer positions, so the loop covers every
        // position after the headers and the instanceof check skips non-row items.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getItemAtPosition(i);
            if (item instanceof WorkSheetToRolePo && "省网络维护中心".equals(((WorkSheetToRolePo) item).getNeName())) {
                lv.performItemClick(null, i, i);
            }
        }
        // Back on the nested level finishes it and keeps its one pick. Back on the top level then
        // empties the shared list, which the count going from 1 to 0 shows.
        clickAction(level2, R.drawable.worksheet_ic_arrow_back, null);
        assertTrue(level2.isFinishing());
        assertEquals(1, GlobalWorkSheetToRole.getSeledDeptUserList().size());
        clickAction(top, R.drawable.worksheet_ic_arrow_back, null);
        assertEquals(0, GlobalWorkSheetToRole.getSeledDeptUserList().size());
    }

    @Test
    public void acceptingTheTaskIsRecorded() throws Exception {
        // Accepting needs no fields, so a confirm and the dialog answer are enough to send the
        // request.
        TWSAccRej accept = Robolectric.buildActivity(TWSAccRej.class, operate(detail(), "接单(确认受理)")).setup().get();
        clickAction(accept, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(accept);
        String log = backend.requestLog();
        assertTrue(log, log.contains("ITaskSheetProvideSrv.importTaskRecInfoSrv"));
        assertTrue(log, log.contains("GZ-TASK-001"));
    }

    @Test
    public void stageReplyGoesToThePickedNotifyObject() throws Exception {
        TWSOperate stage = Robolectric.buildActivity(TWSOperate.class, operate(detail(), "阶段回复")).setup().get();
        // The notify object is checked first; the description is only asked for after an object
        // has been picked.
        clickAction(stage, R.drawable.ws_confirm_white, null);
        assertEquals("请先选择知会对象！", latestDialogMessage());
        confirmLatestDialog();
        // The notify label opens the WorkSheetNotifyRole picker.
        tap(stage.findViewById(R.id.mobileom_fs_zhdx_label));
        WorkSheetNotifyRole pick = Robolectric.buildActivity(WorkSheetNotifyRole.class, waitForStarted(stage)).setup().get();
        final ListView lv = list(pick, R.id.mobile_ws_notify_role_list);
        waitUntil("the notify objects", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 1 && "李娜".equals(((InquiryTaskAnswerObjInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getDealPerformerName());
            }
        });
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        clickAction(pick, R.drawable.ws_confirm_white, null);
        // The picker's confirm starts a new TWSOperate carrying the picked object, which is
        // rebuilt here from that intent.
        TWSOperate ready = Robolectric.buildActivity(TWSOperate.class, waitForStarted(pick)).setup().get();
        clickAction(ready, R.drawable.ws_confirm_white, null);
        assertEquals("请先填写操作描述！", latestDialogMessage());
        confirmLatestDialog();
        withText(ready, "操作描述");
        ((EditText) ready.findViewById(R.id.mobileom_fs_proces_desc_input)).setText("已完成一半");
        clickAction(ready, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(ready);
        String log = backend.requestLog();
        assertTrue(log, log.contains("ITaskSheetProvideSrv.importTaskAnswerInfoSrv"));
        // The answer request must carry the account of the picked notify object.
        assertTrue(log, log.contains("lina"));
    }

    @Test
    public void verifyingSendsToAPersonPickedInTheTree() throws Exception {
        TWSVerify verify = Robolectric.buildActivity(TWSVerify.class, operate(detail(), "审核通过")).setup().get();
        // Confirming before anyone is picked is refused with a dialog.
        clickAction(verify, R.drawable.ws_confirm_white, null);
        assertEquals("请先选派发对象！", latestDialogMessage());
        confirmLatestDialog();
        tap(verify.findViewById(R.id.mobileom_fs_zhdx_label));
        TWSToRole level = Robolectric.buildActivity(TWSToRole.class, waitForStarted(verify)).setup().get();
        // Each pass finds the named row on the current level and follows its goto view. Two passes
        // go down two levels, and level ends as the person list.
        for (final String name : new String[]{"贵州公司", "省网络维护中心"}) {
            final ListView lv = list(level, R.id.mobileom_ws_torole_list);
            // A one-element array holds the found index, because the anonymous Callable can only
            // read an effectively final local.
            final int[] at = new int[1];
            waitUntil(name, new Callable<Boolean>() {
                public Boolean call() {
                    // The scan starts after the headers and stops at the adapter count, and it
                    // returns true at the first row whose name matches.
                    for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
                        Object item = lv.getItemAtPosition(i);
                        if (item instanceof WorkSheetToRolePo && name.equals(((WorkSheetToRolePo) item).getNeName())) {
                            at[0] = i;
                            return true;
                        }
                    }
                    return false;
                }
            });
            lv.getAdapter().getView(at[0], null, lv).findViewById(R.id.mobileom_ws_torole_goto).performClick();
            level = Robolectric.buildActivity(TWSToRole.class, waitForStarted(level)).setup().get();
        }
        final ListView people = list(level, R.id.mobileom_ws_torole_list);
        waitUntil("the people of the group", new Callable<Boolean>() {
            public Boolean call() {
                // The group's level must hold exactly one person, who is then selected and
                // confirmed.
                return dataRows(people) == 1 && "王强".equals(((WorkSheetToRolePo) people.getItemAtPosition(people.getHeaderViewsCount())).getNeName());
            }
        });
        people.performItemClick(null, people.getHeaderViewsCount(), 0);
        clickAction(level, R.drawable.ws_confirm_white, null);
        // The verify screen is rebuilt from the intent the tree's confirm started, and it carries
        // the picked person.
        TWSVerify chosen = Robolectric.buildActivity(TWSVerify.class, waitForStarted(level)).setup().get();
        ((EditText) chosen.findViewById(R.id.mobileom_fs_measures_input)).setText("审核通过");
        clickAction(chosen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        waitForStarted(chosen);
        String log = backend.requestLog();
        assertTrue(log, log.contains("ITaskSheetProvideSrv.importTaskAduitInfoSrv"));
        // The audit request must carry the picked person's account.
        assertTrue(log, log.contains("wangqiang"));
    }

    @Test
    public void historyOpensEachStepByItsKind() {
        TWSDetail detail = detail();
        // The history button starts WorkSheetHistoryList, which is built from the started intent.
        detail.findViewById(R.id.mobileom_ws_detail_history).performClick();
        WorkSheetHistoryList history = Robolectric.buildActivity(WorkSheetHistoryList.class, waitForStarted(detail)).setup().get();
        final ListView lv = list(history, R.id.mobile_ws_history_list);
        waitUntil("the history", new Callable<Boolean>() {
            public Boolean call() {
                // a loading placeholder row comes first; the step's row shows its kind
                View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
                return "确认受理".equals(((TextView) row.findViewById(R.id.mobileom_ws_list_item_title)).getText().toString());
            }
        });
        // The step row's kind decides which screen opens, and a "确认受理" step must open
        // TWSAccHistoryDetail.
        lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
        Intent step = waitForStarted(history);
        assertEquals(TWSAccHistoryDetail.class.getName(), step.getComponent().getClassName());
        TWSAccHistoryDetail shown = Robolectric.buildActivity(TWSAccHistoryDetail.class, step).setup().get();
        // The step's operator must show the name the module was entered with.
        assertEquals("张伟", ((TextView) shown.findViewById(R.id.mobielom_fws_detail_czr)).getText().toString());
    }

    @Test
    public void reloadAfterAFailedLoadShowsTheDetail() {
        final TWSDetail detail = detail();
        // Pointing the server property at DOWN makes the next reload fail with a connection
        // dialog.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, DOWN);
        tap(detail.findViewById(R.id.mobileom_ws_detail_reload));
        waitUntil("the failure", () -> "服务器连接失败，请稍后重试".equals(latestDialogMessage()));
        confirmLatestDialog();
        // The backend's URL is restored, so the second reload succeeds and the attachment count
        // shows 1 again.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, backend.getServiceUrl());
        tap(detail.findViewById(R.id.mobileom_ws_detail_reload));
        waitUntil("the detail again", () -> "1".equals(((TextView) detail.findViewById(R.id.mobielom_fws_attachnum_label)).getText().toString()));
    }

    @Test
    public void aFailedSearchIsReported() {
        // The property is set before search() so that the list's first load fails.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, DOWN);
        search();
        waitUntil("the error", () -> "获取数据过程中发生错误，请稍后重试".equals(latestDialogMessage()));
    }

    @Test
    public void theNextSearchPageIsAddedToTheRowsShown() throws Throwable {
        // This StandInBackend for worksheet/task-search is applied by hand around the test body
        // through apply and evaluate, so the body runs with its data.
        new StandInBackend("worksheet/task-search").apply(new Statement() {
            public void evaluate() {
                final ListView lv = list(search(), R.id.mobile_ws_list);
                waitUntil("the first page", () -> dataRows(lv) == 2);
                // The footer click asks for the next page, and the rows must grow from 2 to 4.
                clickFooter(lv);
                waitUntil("the second page", () -> dataRows(lv) == 4);
                assertEquals("GZ-TASK-011", ((PageInquiryTaskTodoListInfo) lv.getItemAtPosition(lv.getHeaderViewsCount())).getSheetId());
                // One footer is still present after the second page has been added.
                assertEquals(1, lv.getFooterViewsCount());
            }
        }, Description.EMPTY).evaluate();
    }
}
