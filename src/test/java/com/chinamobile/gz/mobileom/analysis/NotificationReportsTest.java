/*
 * Robolectric tests for the report screens, each run against a backend rule given
 * backend/analysis/notify. The MMS daily and hourly report screens are checked for their rows,
 * tabs and headers. The hourly list's download path runs from a row's download button through the
 * DownloadManager queue, a file written by the test and an ACTION_DOWNLOAD_COMPLETE broadcast to
 * the row's open control. The list's receiver is checked across pause and resume. Other tests
 * point the server property at a path that does not exist, hold the task queue while the list is
 * built and torn down, and walk the PON fault, OLT alarm and zero-business OLT screens from a city
 * or tab to their detail.
 */
package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.notification.activity.NotificationXSBListActivity;
import com.chinamobile.gz.mobileom.statistics.activity.FamilyGuestFaultActivity;
import com.chinamobile.gz.mobileom.statistics.activity.FamilyGuestFaultDetailActivity;
import com.chinamobile.gz.mobileom.statistics.activity.LittleTimesActivity;
import com.chinamobile.gz.mobileom.statistics.activity.MMSDailyDetailActivity;
import com.chinamobile.gz.mobileom.statistics.activity.OltAlarmActivity;
import com.chinamobile.gz.mobileom.statistics.activity.ZeroBusinessOltActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.welrarix.bmdp.alarmIntegration.entity.ReportList;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** The report screens of the 通知 tab: 彩信日报, 小时报, 家客故障, OLT脱管, 零业务OLT. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReportsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/notify");


    /**
     * An explicit intent for the class, built with the application context that every test here
     * uses.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void theMmsDailyReportRoutesRowsByReportType() throws Exception {
        // Only the date is set on the report; it reaches the screen under the intent_content
        // extra.
        ReportList report = new ReportList();
        report.setDate("2026-12-15");
        Intent intent = intent(MMSDailyDetailActivity.class).putExtra("intent_content", report);
        MMSDailyDetailActivity mms = Robolectric.buildActivity(MMSDailyDetailActivity.class, intent).setup().get();
        waitForText(mms, "彩信发送量");
        assertTrue(Screens.texts(mms).contains("99.2%"));
        // A row whose report type the screen does not route must not appear among the texts.
        assertFalse(Screens.texts(mms).contains("不认识的类型"));
        // 业务情况's header closes its table and opens it again
        Screens.tap(Views.withText(mms, "业务情况"));
        // Two taps on the same header: the first hides the table's rows and the second brings them
        // back, so the header must toggle rather than only close.
        assertFalse(Screens.texts(mms).contains("彩信发送量"));
        Screens.tap(Views.withText(mms, "业务情况"));
        assertTrue(Screens.texts(mms).contains("彩信发送量"));
    }

    @Test
    public void theHourlyReportShowsOneTabPerSheetWithTwoHeaderRows() throws Exception {
        // The time extra holds a day and an hour in one space-separated string.
        Intent intent = intent(LittleTimesActivity.class).putExtra(Constant.STATISTICS_TIME, "2026-12-15 10");
        LittleTimesActivity hourly = Robolectric.buildActivity(LittleTimesActivity.class, intent).setup().get();
        // Waiting for a row name means the sheet has loaded before the tab title and header texts
        // are read.
        waitForText(hourly, "凯里");
        assertTrue(Screens.texts(hourly).contains("无线小时报"));
        assertTrue(Screens.texts(hourly).contains("4G"));
        assertTrue(Screens.texts(hourly).contains("23"));
    }

    @Test
    public void anHourlyReportDownloadsIntoItsFolderAndThenOffersOpening() throws Exception {
        // External storage is marked mounted because the download is saved under the external
        // storage directory checked below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = intent(NotificationXSBListActivity.class).putExtra("selectdate", "2026-12-15");
        NotificationXSBListActivity list = Robolectric.buildActivity(NotificationXSBListActivity.class, intent).setup().get();
        waitForText(list, "无线小时报2026121510");
        // The list is waited on by the report ending in 10, but its first row is the one ending in
        // 09, and that row's download button is the one clicked.
        final View first = ((ListView) list.findViewById(R.id.notify_list)).getChildAt(0);
        assertEquals("无线小时报2026121509", ((TextView) first.findViewById(R.id.notify_xsb_content)).getText().toString());
        first.findViewById(R.id.notify_xsb_statue_no).performClick();

        // Robolectric's DownloadManager shadow keeps enqueued requests; an empty Query returns all
        // of them, and exactly one must be queued.
        Cursor queued = ((DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertEquals(1, queued.getCount());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        assertEquals("http://127.0.0.1:8080/bmdp/xsb/无线小时报2026121509.xlsx", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The local URI is a file URI; its path must sit in the app's xsb folder under external
        // storage, named after the report.
        File saved = new File(Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "mobileom_gz/worksheet/xsb/无线小时报2026121509.xlsx"), saved);

        // the download service writes the file and tells the app it is complete
        Files.write(saved.toPath(), new byte[]{'P', 'K'});
        // The broadcast carries the id read back from the queue, as the system service would send
        // it on completion.
        list.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        final ListView rows = (ListView) list.findViewById(R.id.notify_list);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View row = rows.getChildAt(0);
                // The row can be rebuilt while the list refreshes, so getChildAt may return null
                // and is read again on every poll.
                return row != null && row.findViewById(R.id.notify_xsb_statue_exit).getVisibility() == View.VISIBLE;
            }
        }, 60000);
        // The second row was not downloaded, so its download button must stay visible.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.notify_xsb_statue_no).getVisibility());
    }

    @Test
    public void theHourlyListHearsOfFinishedDownloadsOnceAndOnlyWhileShown() throws Exception {
        Intent intent = intent(NotificationXSBListActivity.class).putExtra("selectdate", "2026-12-15");
        ActivityController<NotificationXSBListActivity> shown = Robolectric.buildActivity(NotificationXSBListActivity.class, intent).setup();
        waitForText(shown.get(), "无线小时报2026121510");
        // After a pause and a resume exactly one receiver for ACTION_DOWNLOAD_COMPLETE must be
        // registered, not one per resume.
        shown.pause().resume();
        waitForText(shown.get(), "无线小时报2026121510");
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
        shown.pause();
        // Once paused, no receiver is left, so a completion that comes while the list is not shown
        // is not delivered to it.
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).size());
    }

    @Test
    public void aReportSavedAsXlsOpensTheSavedFile() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it in a static cache.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A file already on disk in the hourly folder with the .xls ending; only its first byte is
        // read back below.
        File saved = new File(Environment.getExternalStorageDirectory(), "mobileom_gz/worksheet/xsb/无线小时报2026121511.xls");
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{'D', '0'});
        Intent intent = intent(NotificationXSBListActivity.class).putExtra("selectdate", "2026-12-15");
        NotificationXSBListActivity list = Robolectric.buildActivity(NotificationXSBListActivity.class, intent).setup().get();
        waitForText(list, "无线小时报2026121511");
        ((ListView) list.findViewById(R.id.notify_list)).getChildAt(2).findViewById(R.id.notify_xsb_statue_exit).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Reading the intent's content URI must give the file's first byte, 'D', so the URI
        // resolves to the saved file.
        assertEquals('D', list.getContentResolver().openInputStream(open.getData()).read());
        // The MIME type follows the .xls ending rather than .xlsx.
        assertEquals("application/vnd.ms-excel", open.getType());
        // A content URI from FileProvider can only be read by the receiving app when the intent
        // grants read permission.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aFailedHourlyListStopsItsSpinnerAndSaysWhy() throws Exception {
        // Swapping the service path for one that does not exist makes the list's request fail; the
        // screen must then stop refreshing and show the 服务器异常 toast.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, backend.getServiceUrl().replace("/bmdp/service", "/bmdp/no-such-service"));
        Intent intent = intent(NotificationXSBListActivity.class).putExtra("selectdate", "2026-12-15");
        NotificationXSBListActivity list = Robolectric.buildActivity(NotificationXSBListActivity.class, intent).setup().get();
        Screens.waitForQueuedTasks();
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.refrash)).isRefreshing());
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHourlyListArrivingAfterTheUserLeftCrashesNothing() throws Exception {
        // The latch is counted down in finally, so a failing setup never leaves the queued tasks
        // held.
        CountDownLatch queue = Screens.holdQueuedTasks();
        ActivityController<NotificationXSBListActivity> left;
        try {
            Intent intent = intent(NotificationXSBListActivity.class).putExtra("selectdate", "2026-12-15");
            left = Robolectric.buildActivity(NotificationXSBListActivity.class, intent).setup();
        } finally {
            queue.countDown();
        }
        // Background work finishes first, then the activity is paused, stopped and destroyed, and
        // only after that are the queued tasks run; the test passes as long as none of them
        // throws.
        Screens.waitForQueuedBackgroundWork();
        left.pause().stop().destroy();
        Screens.waitForQueuedTasks();
    }

    @Test
    public void aCityOfThePonFaultTableOpensItsDetail() throws Exception {
        FamilyGuestFaultActivity fault = Robolectric.buildActivity(FamilyGuestFaultActivity.class, intent(FamilyGuestFaultActivity.class)).setup().get();
        waitForText(fault, "贵阳");
        // performClick calls the city cell's listener directly; the region name must go on under
        // Constant.REGION_NAME.
        Views.withText(fault, "贵阳").performClick();
        Intent next = shadowOf(fault).getNextStartedActivity();
        assertEquals(FamilyGuestFaultDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("贵阳", next.getStringExtra(Constant.REGION_NAME));
        // The detail is built from the recorded intent and must load the PON-NM-01 row.
        FamilyGuestFaultDetailActivity detail = Robolectric.buildActivity(FamilyGuestFaultDetailActivity.class, next).setup().get();
        waitForText(detail, "PON-NM-01");
    }

    @Test
    public void theOltAlarmTabsLoadProvinceCountyAndDetail() throws Exception {
        OltAlarmActivity olt = Robolectric.buildActivity(OltAlarmActivity.class, intent(OltAlarmActivity.class)).setup().get();
        waitForText(olt, "毕节");
        // Each tab is opened by its label and checked by one row it loads: the province tab first,
        // then the county tab, then the detail.
        Views.withText(olt, "区县概况").performClick();
        waitForText(olt, "七星关区");
        Views.withText(olt, "OLT脱管超24小时").performClick();
        waitForText(olt, "OLT-QXG-03");
    }

    @Test
    public void theZeroBusinessOltTabsLoadProvinceCountyAndDetail() throws Exception {
        ZeroBusinessOltActivity zero = Robolectric.buildActivity(ZeroBusinessOltActivity.class, intent(ZeroBusinessOltActivity.class)).setup().get();
        waitForText(zero, "铜仁");
        // The same three-tab walk as the OLT alarm screen, each tab checked by its own row.
        Views.withText(zero, "区县概况").performClick();
        waitForText(zero, "碧江区");
        Views.withText(zero, "零业务OLT详情").performClick();
        waitForText(zero, "OLT-BJ-07");
    }
}
