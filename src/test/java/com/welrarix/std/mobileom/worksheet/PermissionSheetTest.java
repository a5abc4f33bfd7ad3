/*
 * Robolectric tests for account permission sheets that open the detail screen straight from an
 * intent built around one to-do row, then drive one operation screen to submission. The detail
 * helper waits until the operation list has loaded. Each test then gets the operation screen's
 * intent, either through FaultSheetTest.operate or by tapping the action button and a button in
 * the popup. The submit helper presses confirm and answers the dialog. It then requires the
 * success screen and returns the backend's request log, which each test searches for the service
 * name, the sheet identifiers and the text typed in.
 */
package com.welrarix.std.mobileom.worksheet;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static com.welrarix.std.mobileom.worksheet.FaultSheetTest.operate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.bmdp.eoms.entity.accpersheet.pageinquiryaccpertodolistinfosrv.PageInquiryAccperTodoListInfo;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.std.mobileom.R;
import com.welrarix.std.mobileom.worksheet.activity.WorkSheetOperateSuccess;
import com.welrarix.std.mobileom.worksheet.permission.activity.QWSAccRej;
import com.welrarix.std.mobileom.worksheet.permission.activity.QWSDetail;
import com.welrarix.std.mobileom.worksheet.permission.activity.QWSExamine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account permission sheets: the operations a loaded detail offers send the sheet they came from. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSheetTest {

    /**
     * Requests are answered from the worksheet/permission data, and the rule keeps the request log
     * that submit returns.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/permission");

    @Before
    public void enterModule() throws Exception {
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
    }

    /** The detail as the to-do list opens it for its row, once its operations are loaded. */
    private static QWSDetail detail() {
        // The row travels whole in the "ws" extra, and its sheet, task and main ids are the values
        // the tests later look for in the request log.
        PageInquiryAccperTodoListInfo ws = new PageInquiryAccperTodoListInfo();
        ws.setMainId("MAIN-ACC-001");
        ws.setSheetId("GZ-ACC-001");
        ws.setTaskId("TASK-ACC-001");
        ws.setTitle("申请开通网管账号");
        // The extras are passed with the values shown and are not explained here; the detail reads
        // them from its start intent.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QWSDetail.class)
                .putExtra("wsType", 4).putExtra("wsState", 0).putExtra("isAccBac", false).putExtra("ws", ws);
        final QWSDetail detail = Robolectric.buildActivity(QWSDetail.class, start).setup().get();
        final ViewGroup parent = (ViewGroup) detail.findViewById(R.id.mobileom_ws_detail_parent);
        // Loading counts as done once the parent's last child is a ListView, so operate and the
        // action button only run after the operation buttons exist.
        waitUntil("the detail", () -> parent.getChildAt(parent.getChildCount() - 1) instanceof ListView);
        return detail;
    }

    /** Submits what the screen holds and waits for the success screen or an error. */
    private String submit(final Activity screen) throws Exception {
        // The confirm action is found by its drawable, and the null third argument goes to
        // clickAction unchanged.
        clickAction(screen, R.drawable.ws_confirm_white, null);
        confirmLatestDialog();
        // A started activity or a dialog message ends the wait; peekNextStartedActivity leaves the
        // intent in place for the getNextStartedActivity call below.
        waitUntil("the answer", () -> shadowOf(screen).peekNextStartedActivity() != null || latestDialogMessage() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The dialog message is the failure text, so an error dialog in place of the success
        // screen shows its reason; with no started activity, null is compared to the class name
        // and fails.
        assertEquals(latestDialogMessage(), WorkSheetOperateSuccess.class.getName(), next == null ? null : next.getComponent().getClassName());
        return backend.requestLog();
    }

    @Test
    public void rejectingSendsTheSheet() throws Exception {
        // operate picks the reject operation from the loaded detail, and the reject screen is
        // built from the intent that this produces.
        QWSAccRej reject = Robolectric.buildActivity(QWSAccRej.class, operate(detail(), "驳回")).setup().get();
        ((EditText) reject.findViewById(R.id.mobileom_per_detail_regectreson)).setText("账号已存在");
        String log = submit(reject);
        // The reject goes through the task-sheet service, and the log must carry the sheet id, the
        // task id and the typed reason.
        assertTrue(log, log.contains("ITaskSheetProvideSrv.importTaskRejectInfoSrv"));
        assertTrue(log, log.contains("GZ-ACC-001") && log.contains("TASK-ACC-001") && log.contains("账号已存在"));
    }

    @Test
    public void examiningSendsTheSheet() throws Exception {
        QWSDetail detail = detail();
        // The action button opens the operations as a popup window, read back through
        // Robolectric's latest popup.
        Screens.tap(detail.findViewById(R.id.mobileom_ws_detail_action));
        // operation 17 has no name in the operation mapping, so its button shows no text
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // scrolledTo brings the found button into view before it is tapped.
        Screens.tap(Screens.scrolledTo(blankButton(sheet)));
        QWSExamine examine = Robolectric.buildActivity(QWSExamine.class, waitForStarted(detail)).setup().get();
        ((EditText) examine.findViewById(R.id.mobileom_per_examine_spyj_input)).setText("同意开通");
        String log = submit(examine);
        // The examine opinion goes through the fault-sheet feedback service, with the sheet id and
        // main id beside it.
        assertTrue(log, log.contains("IFaultSheetProvideSrv.importFaultFeedbackInfoSrv"));
        assertTrue(log, log.contains("GZ-ACC-001") && log.contains("MAIN-ACC-001") && log.contains("同意开通"));
    }

    /**
     * Searches depth-first with children in index order, and returns the first Button whose text
     * is empty, or null when there is none.
     */
    private static Button blankButton(View view) {
        if (view instanceof Button && ((Button) view).getText().length() == 0) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = blankButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
