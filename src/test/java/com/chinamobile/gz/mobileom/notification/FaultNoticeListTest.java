/*
 * Checks the 故障通报 notice screens with the answers in backend/start/notify. NotificatioListActivity
 * is given its notices in the intent, so the list shows them without a request. Tapping a fault
 * notice opens NotificatioDetailListActivity, which asks the server for that notice's history.
 * Tapping a cut-over notice opens NotificatioDetailActivity, which shows the content carried in
 * the intent. In the failure test, a server with an empty folder has no answer for the history
 * call, and its message must appear in a dialog; that server is stopped in a finally block.
 */
package com.chinamobile.gz.mobileom.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioDetailActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioDetailListActivity;
import com.chinamobile.gz.mobileom.notification.activity.NotificatioListActivity;
import com.welrarix.bmdp.alarmIntegration.entity.CutoverInfonotice;
import com.welrarix.bmdp.alarmIntegration.entity.FaultInfonotice;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** 消息 → 故障通报: the notice list, and a notice's history from the server; a cut-over notice's detail. */
@RunWith(RobolectricTestRunner.class)
public class FaultNoticeListTest {

    /**
     * Holds the empty answer folder for aFailedHistoryRequestShowsTheServerMessage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Serves backend/start/notify for every test; the failure test replaces the server property
     * for its own server.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/start/notify");

    /**
     * Builds a one-notice list intent in fault mode. The id is the key the detail screen sends to
     * the server; the title is what the list row shows.
     */
    private static Intent listIntent(String id) {
        FaultInfonotice notice = new FaultInfonotice();
        notice.setId(id);
        notice.setTitle("南明区光缆中断");
        notice.setPublisher("网管中心");
        notice.setDatetime("2026-12-16 08:30:00");
        ArrayList<FaultInfonotice> notices = new ArrayList<FaultInfonotice>();
        notices.add(notice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificatioListActivity.class);
        intent.putExtra(NotificatioListActivity.MODE_TYPE, NotificatioListActivity.MODE_FAULT);
        // The list is passed as a Serializable extra, so the screen needs no request to show it.
        intent.putExtra(NotificatioListActivity.MODE_INTENT, notices);
        return intent;
    }

    /**
     * Clicks row 0, asserts that a fault notice opens NotificatioDetailListActivity, and builds
     * that activity from the started intent.
     */
    private static NotificatioDetailListActivity openFirst(NotificatioListActivity list) {
        ListView listView = (ListView) list.findViewById(com.chinamobile.gz.mobileom.R.id.notify_list);
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificatioDetailListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NotificatioDetailListActivity.class, next).setup().get();
    }

    @Test
    public void aNoticeOpensItsHistoryFromTheServer() throws Exception {
        NotificatioListActivity list = Robolectric.buildActivity(NotificatioListActivity.class, listIntent("F1001")).setup().get();
        assertTrue(Screens.texts(list).contains("南明区光缆中断"));

        final NotificatioDetailListActivity detail = openFirst(list);
        final ListView history = (ListView) detail.findViewById(com.chinamobile.gz.mobileom.R.id.notify_detail_list);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The history answer for F1001 holds two entries; waiting for the adapter count
                // waits for the request to complete.
                return history.getAdapter().getCount() == 2;
            }
        }, 60000);
        assertTrue(Screens.texts(detail).contains("熔接完成，业务恢复"));
        assertTrue(Screens.texts(detail).contains("已恢复"));
    }

    @Test
    public void aFailedHistoryRequestShowsTheServerMessage() throws Exception {
        // a server with no data for the history call answers serviceFlag false with a message
        BmdpStandInServer empty = new BmdpStandInServer(folder.newFolder("empty"), 0);
        // Its answer folder is empty, so every call to it finds no answer file.
        empty.start();
        // Replaces the URL set by the backend rule, so the history request reaches the empty
        // server.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, empty.getServiceUrl());
        try {
            NotificatioListActivity list = Robolectric.buildActivity(NotificatioListActivity.class, listIntent("F1001")).setup().get();
            openFirst(list);
            Screens.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // The request is asynchronous; the test waits for a dialog that is actually
                    // showing, not just one that has been created.
                    return dialog != null && dialog.isShowing();
                }
            }, 60000);
            String shown = Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
            // The server's message names the answer file it looked for (service and method joined
            // with .json), and the dialog must show that message.
            assertTrue(shown, shown.contains("IGuizhouAlarmService.getFaultOSPnotice.json"));
        } finally {
            // Stopped in finally, so a failed wait does not leave the server running.
            empty.stop();
        }
    }

    @Test
    public void aCutoverNoticeOpensItsDetail() throws Exception {
        // A cut-over notice needs no id because its detail comes only from the intent.
        CutoverInfonotice notice = new CutoverInfonotice();
        notice.setTitle("南明区核心网割接");
        notice.setContent("凌晨2点至4点割接");
        ArrayList<CutoverInfonotice> notices = new ArrayList<CutoverInfonotice>();
        notices.add(notice);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificatioListActivity.class);
        intent.putExtra(NotificatioListActivity.MODE_TYPE, NotificatioListActivity.MODE_CUTOVER);
        intent.putExtra(NotificatioListActivity.MODE_INTENT, notices);
        NotificatioListActivity list = Robolectric.buildActivity(NotificatioListActivity.class, intent).setup().get();

        ListView listView = (ListView) list.findViewById(com.chinamobile.gz.mobileom.R.id.notify_list);
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        // Unlike a fault notice, a cut-over row opens NotificatioDetailActivity and not the
        // history list.
        assertEquals(NotificatioDetailActivity.class.getName(), next.getComponent().getClassName());
        NotificatioDetailActivity detail = Robolectric.buildActivity(NotificatioDetailActivity.class, next).setup().get();
        // The content shown comes from the notice carried in the intent, with no server call.
        assertTrue(Screens.texts(detail).contains("凌晨2点至4点割接"));
    }
}
