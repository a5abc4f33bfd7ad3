/*
 * Checks rules the statistics and supervision screens rest on. The default chart leaves the total
 * row out, and the total row opens nothing. A user whose stored region matches a local area sees
 * that city and a total only. An empty server makes the statistics call fail with a dialog naming
 * the service. Supervision refuses to submit without a supervisor or a text, and sends nothing in
 * either case.
 */
package com.chinamobile.gz.mobileom.wos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.analysis.Views;
import com.chinamobile.gz.mobileom.wos.module.alarm.WorkSheetSupervision;
import com.chinamobile.gz.mobileom.wos.module.fault.FaultMainActivity;
import com.chinamobile.wos.mobileom.R;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.eoms.entity.faultsheet.inquiryfaultdetailinfosrv.InquiryFaultDetailInfo;
import com.welrarix.bmdp.eoms.entity.faultsheet.pageinquiryfaulttodolistinfosrv.PageInquiryFaultTodoListInfo;
import com.welrarix.standin.backend.BmdpStandInServer;
import com.welrarix.standin.backend.StandInBackend;
import com.welrarix.transnms.server.bo.base.ServiceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The rules the statistics and the supervision rest on: the chart and total row, failures, checks before submitting. */
@RunWith(RobolectricTestRunner.class)
public class WosRulesTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, and only the failure test uses
     * it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public StandInBackend backend = new StandInBackend("backend/wos");

    @Before
    public void logIn() {
        WosTesting.logIn();
    }

    @Test
    public void thePieHasOneSliceACityAndTheTotalRowOpensNothing() throws Exception {
        // a user without a region (Splash stores "" then) sees all cities
        Share.putObject("regionInfo", "");
        // No segment is tapped, so the test reads whichever fragment the main screen shows first.
        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 3);
        // Three items: two cities plus the total row.
        assertEquals(3, cities.getAdapter().getCount());
        String html = shadowOf((WebView) WosTesting.shown(main).getView().findViewById(R.id.wv_pie_chart)).getLastLoadDataWithBaseURL().data;
        // The chart has one slice per city, so the total must not appear in its data.
        assertFalse(html.contains("总计"));
        // Both values are checked as quoted strings inside the chart's JSON.
        assertTrue(html.contains("\"value\":\"30\"") && html.contains("\"value\":\"10\""));

        assertTrue(Screens.texts(cities.getChildAt(2)).contains("总计"));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "遵义", "总计")));
        Screens.tap(Views.withText(cities.getChildAt(2), "总计"));
        // The total row can be tapped, but no activity may be started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aUserOfOneCitySeesOnlyThatCity() throws Exception {
        // the EOMS area of the user's region (贵阳), by name
        com.welrarix.std.mobileom.util.DatabaseUtility db =
                new com.welrarix.std.mobileom.util.DatabaseUtility(org.robolectric.RuntimeEnvironment.getApplication());
        // The area row is written to the app's local database before the screen opens, so the
        // region name 贵阳 has an area of that name to match.
        db.open();
        db.executeSQL("insert into mobile_eoms_area (areaId, areaName, parentAreaId) values ('251301', '贵阳', '2513')");
        db.close();
        com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo region = new com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo();
        region.setRegionId("-1759012897");
        region.setRegionName("贵阳");
        // The region is stored as an object under regionInfo, and its name matches the inserted
        // areaName.
        Share.putObject("regionInfo", region);

        FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
        // Two rows are awaited: the single city plus the total.
        ListView cities = WosTesting.waitForRows(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view), 2);
        assertEquals(2, cities.getAdapter().getCount());
        assertTrue(Screens.texts(cities.getChildAt(0)).contains("贵阳"));
        assertTrue(Screens.texts(cities.getChildAt(1)).containsAll(java.util.Arrays.asList("总计", "30")));
        assertTrue(Screens.texts(main).containsAll(java.util.Arrays.asList("贵阳", "总计")));
    }

    @Test
    public void aFailedStatisticsCallShowsTheServersMessage() throws Exception {
        // The server is given a new, empty folder and started before the app is pointed at it.
        BmdpStandInServer empty = new BmdpStandInServer(folder.newFolder("empty"), 0);
        empty.start();
        // Sends the app's service calls to the empty server, which the finally block stops even
        // when an assertion fails.
        System.setProperty(ServiceUtils.SERVER_PROPERTY, empty.getServiceUrl());
        try {
            FaultMainActivity main = Robolectric.buildActivity(FaultMainActivity.class).setup().get();
            // The wait ends only when a showing dialog's text names the failed statistics service.
            Screens.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    return dialog != null && dialog.isShowing()
                            && Screens.texts(dialog.getWindow().getDecorView()).toString().contains("statisticsFaultStatusByAreaSrv");
                }
            }, 60000);
            // After the failure the list has no adapter at all, not an empty one.
            assertNull(WosTesting.listOf(WosTesting.shown(main), R.id.pull_list_view).getAdapter());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void supervisionWantsASupervisorAndATextBeforeSubmitting() throws Exception {
        // The supervision screen reads "ws" and "wsDetail" from its intent, so only the main id
        // and the sheet id are set here.
        PageInquiryFaultTodoListInfo ws = new PageInquiryFaultTodoListInfo();
        ws.setMainId("M17");
        InquiryFaultDetailInfo detail = new InquiryFaultDetailInfo();
        detail.setSheetId("GZ-052-161216-00017");
        // A main screen is built before supervision, and the city load it starts is awaited at the
        // end of the test.
        Robolectric.buildActivity(FaultMainActivity.class).setup();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WorkSheetSupervision.class);
        intent.putExtra("ws", ws);
        intent.putExtra("wsDetail", detail);
        WorkSheetSupervision supervise = Robolectric.buildActivity(WorkSheetSupervision.class, intent).setup().get();
        ((EditText) supervise.findViewById(R.id.mobileom_fs_measures_input)).setText("请尽快处理");

        ((ViewGroup) supervise.findViewById(R.id.boco_titlebar_right)).getChildAt(0).performClick();
        // A text but no supervisor: the first check refuses and shows 请先选择督办人员！.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先选择督办人员！"));

        ((android.widget.TextView) supervise.findViewById(R.id.mobielom_fws_assign)).setText("王工");
        ((EditText) supervise.findViewById(R.id.mobileom_fs_measures_input)).setText("");
        ((ViewGroup) supervise.findViewById(R.id.boco_titlebar_right)).getChildAt(0).performClick();
        // A name typed straight into the assign field passes the first check, and the emptied text
        // then fails the second.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先填写督办内容！"));
        // Neither refused attempt reached the server, so the request log is still empty.
        assertEquals("", backend.requestLog());
        // the statistics screen opened first loads its cities: that task ends in this test
        Screens.waitForQueuedTasks();
    }
}
