/*
 * Robolectric tests for the cut-over notice screens. They run against a StandInBackend rule that
 * answers service calls from its data folder and records each request in a log. Each screen is
 * opened with the extras its caller passes and driven through the WorkSheetTestSupport helpers.
 * Each started intent is followed by building the next activity from it, and submitted feedback is
 * checked in the request log rather than on screen. Tests that store a module user or install the
 * platform reset process state with freshProcess in a finally block. Tests that need other answers
 * start their own BmdpStandInServer through serverAnswering and stop it in finally.
 */
package com.welrarix.gz.cutenotice;

import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickAction;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.clickFooter;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmLatestDialog;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.confirmTimePicker;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.dataRows;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.enterModuleAs;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.freshProcess;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.latestDialogMessage;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.list;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.pickInLatestPopup;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitForStarted;
import static com.welrarix.std.mobileom.WorkSheetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.gz.cutenotice.list.CutInfo;
import com.welrarix.gz.cutenotice.list.CutList;
import com.welrarix.gz.cutenotice.list.CutQueryParam;
import com.welrarix.gz.cutenotice.list.CutUpdate;
import com.welrarix.gz.cutenotice.start.activity.Start;
import com.welrarix.gz.cutenotice.util.po.OperateSuccess;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.standin.platform.StandInPlatform;
import com.welrarix.std.mobileom.R;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Cut-over notices: the list (paging), the detail and the feedback that the stand-in records. */
@RunWith(RobolectricTestRunner.class)
public class CutoverNoticeTest {

    /**
     * Each test gets a backend that serves the data under worksheet/cutover; its requestLog shows
     * what the screens sent.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("worksheet/cutover");

    /**
     * A new folder for each test, which holds the answer files of serverAnswering's servers.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static CutList openList() {
        // as Start opens it for index 4 (the 割接 tile and the 消息 tab's header)
        Bundle extras = new Bundle();
        // isSearch false opens the plain list rather than a query result. setup runs the activity
        // through create, start and resume before it is returned.
        extras.putBoolean("isSearch", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutList.class).putExtras(extras);
        return Robolectric.buildActivity(CutList.class, intent).setup().get();
    }

    /** The feedback screen of notice CUT-001, opened with the user that the list hands on. */
    private static CutUpdate feedback(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutUpdate.class);
        intent.putExtra("mainId", "CUT-001");
        intent.putExtra("userId", userId);
        // The nd extra is an empty detail object, so the form starts with no detail values.
        intent.putExtra("nd", new com.welrarix.bmdp.gz.local.service.po.InquiryCutoverNoticeDetailInfo());
        return Robolectric.buildActivity(CutUpdate.class, intent).setup().get();
    }

    @Test
    public void listShowsTheNoticesAndItsFooterLoadsTheNextPage() {
        CutList list = openList();
        final ListView lv = list(list, R.id.mobileom_gx_mj_list);
        waitUntil("the first page", new Callable<Boolean>() {
            public Boolean call() {
                // dataRows counts list rows without headers or footers; the backend's first page
                // holds two notices.
                return dataRows(lv) == 2;
            }
        });
        // The single footer view is the load-more row whose label is checked next.
        assertEquals(1, lv.getFooterViewsCount());
        TextView footer = (TextView) list.findViewById(R.id.mobileom_ws_list_item_title);
        assertEquals("显示下20条记录", footer.getText().toString());
        // A click on the footer asks for the next page, which is appended, so 2 rows become 4.
        footer.performClick();
        waitUntil("the next page appended", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 4;
            }
        });
    }

    @Test
    public void listOpensANoticeAsTheModulesUser() throws Exception {
        // the module start stored the login's user, as the 割接 tile does through Start
        enterModuleAs("zhangwei", "张伟", "250101", "贵阳网络部");
        try {
            CutList list = openList();
            final ListView lv = list(list, R.id.mobileom_gx_mj_list);
            waitUntil("the first page", new Callable<Boolean>() {
                public Boolean call() {
                    return dataRows(lv) == 2;
                }
            });
            // The header count is added to the position so that the first data row is clicked; no
            // row view is passed.
            lv.performItemClick(null, lv.getHeaderViewsCount(), 0);
            // The detail intent must carry the user that enterModuleAs stored.
            assertEquals("zhangwei", waitForStarted(list).getStringExtra("userId"));
        } finally {
            // freshProcess drops the stored module user so later tests start without it.
            freshProcess();
        }
    }

    @Test
    public void detailThenFeedbackIsSubmittedAsTheUserHandedOn() throws Exception {
        // the 消息 tab opens a notice directly, with the login's user id
        Bundle extras = new Bundle();
        extras.putString("mainId", "CUT-001");
        extras.putString("userId", "zhangwei");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutInfo.class).putExtras(extras);
        final CutInfo info = Robolectric.buildActivity(CutInfo.class, intent).setup().get();
        // The title shows only after the detail answer has arrived and been bound, so the wait
        // covers the load.
        waitUntil("the detail", new Callable<Boolean>() {
            public Boolean call() {
                return "南明区传输环割接".equals(((TextView) info.findViewById(R.id.notice_title)).getText().toString());
            }
        });
        // The region row's parent holds its label and value, in that order.
        assertEquals(Arrays.asList("区域", "贵阳"), Screens.texts((View) info.findViewById(R.id.notice_region_text).getParent()));

        // The confirm action is found by its icon, and it must start CutUpdate.
        clickAction(info, R.drawable.ws_confirm_white, null);
        Intent toUpdate = waitForStarted(info);
        assertEquals(CutUpdate.class.getName(), toUpdate.getComponent().getClassName());

        CutUpdate update = Robolectric.buildActivity(CutUpdate.class, toUpdate).setup().get();
        // Both selectors take 是, which lets the finish time row appear.
        update.findViewById(R.id.notice_feedback_spinnper).performClick();
        pickInLatestPopup("是");
        update.findViewById(R.id.notice_finish_statues_spinnper).performClick();
        pickInLatestPopup("是");
        // the finish time row shows now; its time opens the picker
        Screens.tap(update.findViewById(R.id.notice_update_finish_time_text));
        confirmTimePicker();
        clickAction(update, R.drawable.ws_confirm_white, null);

        Intent done = waitForStarted(update);
        assertEquals(OperateSuccess.class.getName(), done.getComponent().getClassName());
        // The log must show the feedback service, the user from the extras as operateUserId, and
        // the notice id.
        String log = backend.requestLog();
        assertTrue(log, log.contains("ILocalGzSrv.ImportCutoverNoticeFeedbackInfoSrv"));
        assertTrue(log, log.contains("\"operateUserId\":\"zhangwei\""));
        assertTrue(log, log.contains("CUT-001"));

        // back to the list from the result page, where no module start ran before
        OperateSuccess success = Robolectric.buildActivity(OperateSuccess.class, done).setup().get();
        // The result page's button leads back to CutList, which must load its first page when
        // opened from that intent.
        success.findViewById(R.id.mobileom_fws_submit).performClick();
        Intent back = waitForStarted(success);
        assertEquals(CutList.class.getName(), back.getComponent().getClassName());
        CutList list = Robolectric.buildActivity(CutList.class, back).setup().get();
        final ListView lv = list(list, R.id.mobileom_gx_mj_list);
        waitUntil("the list", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
    }

    @Test
    public void startStoresThePlatformsUserThatTheFeedbackCarries() throws Exception {
        // the platform (src/test/resources/platform) answers the user info; no shared region bound yet
        StandInPlatform.install(new File("src/test/resources/platform"));
        // The reset after installing the platform leaves Start to read the platform's user instead
        // of one kept from earlier tests.
        freshProcess();
        try {
            Start start = Robolectric.buildActivity(Start.class).setup().get();
            Intent toList = waitForStarted(start);
            assertEquals(CutList.class.getName(), toList.getComponent().getClassName());
            // Start opens CutList and finishes itself.
            assertTrue(start.isFinishing());

            // whatever user CutList hands on, the feedback takes the platform's from the shared region
            CutUpdate update = feedback("testuser");
            update.findViewById(R.id.notice_feedback_spinnper).performClick();
            pickInLatestPopup("是");
            update.findViewById(R.id.notice_finish_statues_spinnper).performClick();
            pickInLatestPopup("是");
            clickAction(update, R.drawable.ws_confirm_white, null);
            waitForStarted(update);
            String log = backend.requestLog();
            // The log carries the platform's user, although the intent handed on testuser.
            assertTrue(log, log.contains("\"operateUserId\":\"liqiang02\""));
        } finally {
            freshProcess();
        }
    }

    @Test
    public void feedbackRefusesAnUnfinishedCutWithoutItsReason() throws Exception {
        CutUpdate update = feedback("zhangwei");
        update.findViewById(R.id.notice_feedback_spinnper).performClick();
        pickInLatestPopup("是");
        clickAction(update, R.drawable.ws_confirm_white, null);
        // With only the feedback choice made, submit stops at the finish status check and shows
        // this message.
        assertEquals("请选择完成情况！", latestDialogMessage());
        confirmLatestDialog();

        update.findViewById(R.id.notice_finish_statues_spinnper).performClick();
        // Status 否 needs a reason, so the submit stops again until the reason is filled in.
        pickInLatestPopup("否");
        clickAction(update, R.drawable.ws_confirm_white, null);
        assertEquals("请填写未完成原因！", latestDialogMessage());
        confirmLatestDialog();
        ((EditText) update.findViewById(R.id.notice_unfinish_reason_input)).setText("设备未到货");
        // Once the reason is filled in, submit goes through and the reason appears in the log.
        clickAction(update, R.drawable.ws_confirm_white, null);
        waitForStarted(update);
        String log = backend.requestLog();
        assertTrue(log, log.contains("设备未到货"));
        // The unfinished cut must not be sent with finishStatus "1".
        assertFalse(log, log.contains("\"finishStatus\":\"1\""));
    }

    @Test
    public void finishStatus否ShowsTheUnfinishedReasonAnd是HidesIt() {
        CutUpdate update = feedback("zhangwei");
        View status = update.findViewById(R.id.notice_finish_statues_spinnper);
        View reason = update.findViewById(R.id.notice_unfinish_reason_input);
        // Until feedback is chosen, neither the status selector nor the reason field is on screen.
        assertFalse(status.isShown() || reason.isShown());
        Screens.tap(update.findViewById(R.id.notice_feedback_spinnper));
        pickInLatestPopup("是");
        Screens.tap(status);
        pickInLatestPopup("否");
        // The reason field shows for 否 and hides again once 是 is picked.
        assertTrue(reason.isShown());
        Screens.tap(status);
        pickInLatestPopup("是");
        assertFalse(reason.isShown());
    }

    @Test
    public void queryByMajorOpensTheListForIt() {
        CutList list = openList();
        // The search icon opens CutQueryParam.
        clickAction(list, R.drawable.ws_search_white_icon, null);
        Intent toQuery = waitForStarted(list);
        assertEquals(CutQueryParam.class.getName(), toQuery.getComponent().getClassName());
        CutQueryParam query = Robolectric.buildActivity(CutQueryParam.class, toQuery).setup().get();
        Screens.tap(query.findViewById(R.id.cutnotice_major_query_button));
        pickInLatestPopup("传输网");
        clickAction(query, R.drawable.ws_confirm_white, null);
        Intent results = waitForStarted(query);
        assertEquals("传输网", results.getStringExtra("queryType"));
        // Only the length of queryTime is checked: ten characters.
        assertEquals(10, results.getStringExtra("queryTime").length());

        // The result intent opens CutList, which must list the notices found.
        CutList found = Robolectric.buildActivity(CutList.class, results).setup().get();
        final ListView lv = list(found, R.id.mobileom_gx_mj_list);
        waitUntil("the notices found", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
    }

    /** Points the client at a stand-in server of its own whose data folder holds just the given answers (file, JSON, ...). */
    private BmdpStandInServer serverAnswering(String... filesAndJson) throws Exception {
        File data = folder.newFolder();
        // Arguments come in pairs of file name then content, and each content is written as UTF-8.
        for (int i = 0; i < filesAndJson.length; i += 2) {
            FileOutputStream out = new FileOutputStream(new File(data, filesAndJson[i]));
            out.write(filesAndJson[i + 1].getBytes("UTF-8"));
            out.close();
        }
        BmdpStandInServer server = new BmdpStandInServer(data, 0);
        server.start();
        // The server's URL goes into the system property named by ServiceUtils.SERVER_PROPERTY,
        // and the tests below expect the screens to call this server from then on.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        return server;
    }

    private static int listViews(LinearLayout layout) {
        int n = 0;
        // Only direct children of the layout are counted, so a ListView nested deeper is not.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ListView) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void aNoticeWithoutADetailRowStaysOpenAndItsReloadAddsNoList() throws Exception {
        // the server finds no detail row for the notice
        BmdpStandInServer server = serverAnswering("ILocalGzSrv.InquiryCutoverNoticeDetailInfoSrv.json",
                "{\"serviceFlag\":\"TRUE\",\"outputCollectionList\":[]}");
        try {
            Bundle extras = new Bundle();
            extras.putString("mainId", "CUT-009");
            extras.putString("userId", "zhangwei");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutInfo.class).putExtras(extras);
            final CutInfo info = Robolectric.buildActivity(CutInfo.class, intent).setup().get();
            final LinearLayout layout = (LinearLayout) info.findViewById(R.id.mobileom_cutover_notice_linearLayout);
            waitUntil("the answer", new Callable<Boolean>() {
                public Boolean call() {
                    // One ListView in the layout shows that the answer has been handled.
                    return listViews(layout) == 1;
                }
            });
            assertFalse(info.isFinishing());
            // With no detail row the screen stays open and the title stays empty.
            assertEquals("", ((TextView) info.findViewById(R.id.notice_title)).getText().toString());

            // no row allows feedback: the error's OK loads the detail again
            clickAction(info, R.drawable.ws_confirm_white, null);
            assertEquals("目前不能进行反馈！", latestDialogMessage());
            confirmLatestDialog();
            // The queued tasks run so the reload that the OK started can finish.
            Screens.waitForQueuedTasks();
            // After the reload the layout still holds one ListView, not a second one.
            assertEquals(1, listViews(layout));
        } finally {
            server.stop();
        }
    }

    @Test
    public void feedbackWithoutANetworkTellsTheUserItWasNotSent() throws Exception {
        CutUpdate update = feedback("zhangwei");
        Screens.tap(update.findViewById(R.id.notice_feedback_spinnper));
        pickInLatestPopup("是");
        Screens.tap(update.findViewById(R.id.notice_finish_statues_spinnper));
        pickInLatestPopup("是");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen finds no connection when the feedback is submitted.
        shadowOf(network).setActiveNetworkInfo(null);
        clickAction(update, R.drawable.ws_confirm_white, null);
        waitUntil("the notice", new Callable<Boolean>() {
            public Boolean call() {
                return "网络异常".equals(latestDialogMessage());
            }
        });
        assertFalse(update.isFinishing());
        // No feedback request may reach the backend.
        assertFalse(backend.requestLog().contains("ImportCutoverNoticeFeedbackInfoSrv"));
    }

    @Test
    public void aFailedNextPageGivesTheFooterItsLabelBack() throws Exception {
        CutList list = openList();
        final ListView lv = list(list, R.id.mobileom_gx_mj_list);
        waitUntil("the first page", new Callable<Boolean>() {
            public Boolean call() {
                return dataRows(lv) == 2;
            }
        });
        final TextView footer = (TextView) list.findViewById(R.id.mobileom_ws_list_item_title);
        // the next page fails: the server has no list any more
        BmdpStandInServer server = serverAnswering();
        try {
            clickFooter(lv);
            waitUntil("the error", new Callable<Boolean>() {
                public Boolean call() {
                    String shown = latestDialogMessage();
                    // The error message must name the page service that failed.
                    return shown != null && shown.contains("PageInquiryCutoverNoticeListInfoSrv");
                }
            });
            // The footer gets its label back, and the two rows already shown stay.
            assertEquals("显示下20条记录", footer.getText().toString());
            assertEquals(2, dataRows(lv));
        } finally {
            server.stop();
        }
    }
}
