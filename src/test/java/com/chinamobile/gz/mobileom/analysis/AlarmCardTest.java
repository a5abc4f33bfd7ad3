/*
 * Tests the alarm-card screens against the data under backend/analysis/alarmcard: the card grid, a
 * card's fault list and the 督办 action on a fault. Activities are built with Robolectric, and each
 * test waits on their visible texts through Screens. The 督办 tests sign in through Screens.signIn
 * and then open card C1's list directly. The role test writes its own copy of the data with
 * roleType 2 and serves it from a second server it starts itself. It checks that the indicator
 * then brings a 无权限! message and no confirm dialog.
 */
package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmCardActivity;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmListActivity;
import com.chinamobile.gz.mobileom.login.activity.LoginActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 告警卡片: the traffic-light cards; a lit card opens its fault list, a green one nothing; 督办 of a fault. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCardTest {

    /**
     * Gives each test a fresh folder. Only the role test uses it, for its rewritten data files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Serves the alarmcard resources to every test. The sending test reads back what was sent
     * through requestLog.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/alarmcard");


    @Test
    public void aLitCardOpensItsFaultList() throws Exception {
        AlarmCardActivity cards = Robolectric.buildActivity(AlarmCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmCardActivity.class)).setup().get();
        // 高铁断站 showing means the grid has been filled, so its children exist before they are
        // clicked.
        waitForText(cards, "高铁断站");
        GridView grid = (GridView) cards.findViewById(R.id.alarm_card_gridview);

        // Position 1 is a green card in the data, and clicking it must start no activity.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertNull(shadowOf(cards).getNextStartedActivity());

        // Position 0 is lit. It must open AlarmListActivity with ALARM_CARD_ID C1, the card whose
        // faults the list then shows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", next.getStringExtra("ALARM_CARD_ID"));
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class, next).setup().get();
        // Both the fault's name and its state 处理中 must appear in the opened list.
        waitForText(list, "贵广高铁-龙里RRU3");
        waitForText(list, "处理中");
    }

    /** Signs in through LoginActivity as the stand-in's user; returns the list of card C1's faults. */
    private static AlarmListActivity signInAndOpenTheList() throws Exception {
        // Only the signed-in state is needed here; the intent signIn returns is not used.
        Screens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmListActivity.class)
                .putExtra(AlarmListActivity.ALARM_CARD_ID, "C1");
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class, intent).setup().get();
        // 未督办 showing means the list has loaded with its row not yet marked.
        waitForText(list, "未督办");
        return list;
    }

    @Test
    public void confirming督办AfterASignInSendsItAndMarksTheRow() throws Exception {
        AlarmListActivity list = signInAndOpenTheList();
        list.findViewById(R.id.text_indicator_issupervised).performClick();
        // The tap must open a confirm dialog asking 是否督办?.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否督办?"));
        // Confirming sends the request. The row's text then turns to 已督办, which the next line
        // waits for.
        ShadowDialog.getLatestDialog().findViewById(R.id.boco_sweet_confirm).performClick();
        waitForText(list, "已督办");
        // The log must hold the service method, the expected userName and the fault's name.
        String sent = backend.requestLog();
        assertTrue(sent, sent.contains("IMobileHighSpeedRailService.dealFaultInfoSupervise")
                && sent.contains("\"userName\":\"13800000001\"") && sent.contains("贵广高铁-龙里RRU3"));
    }

    @Test
    public void anotherRoleGets无权限AndNoConfirm() throws Exception {
        // Copies each data file into the temp folder with "roleType": 1 replaced by "roleType": 2.
        // The match is exact, spacing included, so a file written another way keeps its role.
        File data = folder.newFolder();
        for (File f : new File(getClass().getClassLoader().getResource("backend/analysis/alarmcard").toURI()).listFiles()) {
            String json = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            Files.write(new File(data, f.getName()).toPath(), json.replace("\"roleType\": 1", "\"roleType\": 2").getBytes("UTF-8"));
        }
        // A second server on a free port. Setting the property points the app at this server
        // rather than the rule's.
        BmdpStandInServer server = new BmdpStandInServer(data, 0);
        server.start();
        System.setProperty(ServiceUtils.SERVER_PROPERTY, server.getServiceUrl());
        try {
            AlarmListActivity list = signInAndOpenTheList();
            ShadowSettings.setCanDrawOverlays(true);
            // Clears earlier dialogs, so the null check below means this tap opened none.
            ShadowDialog.reset();
            list.findViewById(R.id.text_indicator_issupervised).performClick();
            // Runs what the tap posted before anything is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
            WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
            List<String> shown = new ArrayList<String>();
            // Gathers the texts of every view added to the window manager, where the message is
            // looked for outside the activity's own window.
            for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
                shown.addAll(Screens.texts(view));
            }
            assertTrue(shown.toString(), shown.contains("无权限!"));
        } finally {
            // Stops only the server this test started.
            server.stop();
        }
    }
}
