/*
 * Drives the real-time alarm screens in Robolectric against the backend rule. open() builds
 * RealTimeAlarmActivity, waits until the first type's statistics have loaded and checks the title
 * bar. The drawer flow must run in order: tap img_menu, slide the drawer open, choose down the
 * three menu levels, tap search, then slide it shut. Later steps build each following screen from
 * the intent the previous screen started: the city table, the outage list and its network detail.
 */
package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.alarmapp.FaultStatisticCityActivity1;
import com.chinamobile.gz.mobileom.alarmapp.FaultStatisticsActivity1;
import com.chinamobile.gz.mobileom.alarmapp.NetWorkDetailActivity;
import com.chinamobile.gz.mobileom.alarmapp.OutServiceActivity;
import com.chinamobile.gz.mobileom.alarmapp.activity.RealTimeAlarmActivity;
import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;
import com.chinamobile.gz.mobileom.alarmapp.ui.CrossRadioGroup;
import com.chinamobile.gz.mobileom.alarmapp.ui.PathMapView;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * 实时告警: the filter menu from getInitialData, then the first type's statistics on the region map; a
 * third-level choice on the map, the histogram's table and a region's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAlarmScreenTest {

    /**
     * Every test here runs against this rule, built on the backend/analysis/realtime folder.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/realtime");


    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first requests have been sent.
     */
    private static RealTimeAlarmActivity open() throws Exception {
        RealTimeAlarmActivity alarms = Robolectric.buildActivity(RealTimeAlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealTimeAlarmActivity.class)).setup().get();
        // This heading only shows once the default type's statistics have arrived, so tests never
        // read a half-loaded screen.
        waitForText(alarms, "基站退服数(单位:个)");
        titleBarAtTop(alarms);
        return alarms;
    }

    /** The back button and the title stand in the title bar, the screen's top 48dp. */
    private static void titleBarAtTop(Activity screen) {
        // Measuring from the content view's top leaves out the status bar, so only the app's own
        // title bar area is checked.
        int content = Views.top(screen.findViewById(android.R.id.content));
        // For example, at density 2 the bar is 96 px, so a view starting 10 px below the content
        // top may be at most 86 px tall.
        float bar = 48 * screen.getResources().getDisplayMetrics().density;
        for (int id : new int[]{R.id.titlebar_back, R.id.titlebar_title}) {
            View view = screen.findViewById(id);
            int at = Views.top(view);
            // isShown and a positive height reject a hidden or collapsed view that would otherwise
            // pass the position check trivially.
            assertTrue(view.isShown() && view.getHeight() > 0 && at >= content && at + view.getHeight() <= content + bar);
        }
    }

    /** Taps the drawer menu's item showing name (its text, inside the item). */
    private static void choose(RealTimeAlarmActivity alarms, int menu, final String name) throws Exception {
        // Only the rows the RecyclerView has laid out are children, so the wanted item must be
        // bound on screen.
        final RecyclerView list = (RecyclerView) alarms.findViewById(menu);
        // A one-element array lets the anonymous Callable hand the found view back out. If several
        // rows match, the last one wins.
        final View[] item = new View[1];
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tv_menu);
                    if (name.equals(text.getText().toString())) {
                        item[0] = text;
                    }
                }
                return item[0] != null;
            }
        }, 10000);
        // The tap goes to the TextView itself, not to the whole row.
        Screens.tap(item[0]);
    }

    /** Runs the frames of the filter drawer's slide until it is open (or closed). */
    private static void slide(RealTimeAlarmActivity alarms, final boolean open) throws Exception {
        final DrawerLayout drawer = (DrawerLayout) alarms.findViewById(R.id.drawerlayout);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the drawer's settling slide by one step; without this call
                // the slide would never finish under the test looper.
                drawer.computeScroll();
                // Both checks must match, so closing waits until the drawer is fully off screen,
                // not merely marked closed.
                return drawer.isDrawerOpen(Gravity.LEFT) == open && drawer.isDrawerVisible(Gravity.LEFT) == open;
            }
        }, 10000);
    }

    @Test
    public void theMapShowsTheFirstTypesCountsPerRegion() throws Exception {
        final RealTimeAlarmActivity alarms = open();
        // the summary gives each second-level type its own regions' total, in menu order
        assertTrue(Screens.texts(alarms).contains("2G退服：7，4G退服：3"));
        assertTrue(Screens.texts(alarms).contains("2G退服：7，4G退服3"));
        // the drawer's menu holds the top-level types and the first one's second level
        assertEquals(2, ((RecyclerView) alarms.findViewById(R.id.rcv_menu_first)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) alarms.findViewById(R.id.rcv_menu_second)).getAdapter().getItemCount());
    }

    @Test
    public void aTapBesideTheNarrowTabsSelectsNoTab() throws Exception {
        RealTimeAlarmActivity alarms = open();
        CrossRadioGroup tabs = (CrossRadioGroup) alarms.findViewById(R.id.crossradiogroup);
        // tabs of a seventh of the width each, as the map sets them, leave room on either side
        tabs.setTableWidth(tabs.getWidth() / 7);
        // A drawing pass runs at the new width before any touch is sent.
        tabs.draw(new Canvas(Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = tabs.getWidth() - 1, y = tabs.getHeight() / 2f;
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // selectIndex is read by reflection and must still be 0, the first tab, after the stray
        // tap.
        assertEquals(0, (int) ReflectionHelpers.getField(tabs, "selectIndex"));
    }

    @Test
    public void aThirdLevelChoiceShowsItsCountsOnTheMapTheTableAndTheCity() throws Exception {
        RealTimeAlarmActivity alarms = open();
        Screens.tap(alarms.findViewById(R.id.img_menu));
        slide(alarms, true);
        choose(alarms, R.id.rcv_menu_first, "传输告警");
        choose(alarms, R.id.rcv_menu_second, "无线传输");
        choose(alarms, R.id.rcv_menu_third, "汇聚层");
        // Search applies the three-level choice. The drawer then closes and the map reloads with
        // the new type's heading.
        Screens.tap(alarms.findViewById(R.id.btn_menu_serch));
        slide(alarms, false);
        waitForText(alarms, "传输告警数(单位:个)");
        assertTrue(Screens.texts(alarms).contains("汇聚层：5，接入层：8"));

        // the map has room under the legend; its centre is 铜仁, coloured by its 汇聚层 count
        PathMapView map = (PathMapView) alarms.findViewById(R.id.pathmapview);
        assertTrue(map.getHeight() > 0);
        // The map's centre pixel lands on 铜仁. Its colour and its value "4" come from the 汇聚层
        // count.
        MapArea tongren = map.areaAt(map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("铜仁", tongren.areaName);
        assertEquals(Color.parseColor("#FFA500"), tongren.areaColor);
        assertEquals("4", tongren.value);

        // A map tap starts the city drill-down. Its intent carries the tapped region's id, and the
        // city screen is built from that intent.
        Screens.tap(map);
        Intent next = shadowOf(alarms).getNextStartedActivity();
        assertEquals("1119410190", next.getStringExtra("regionId"));
        FaultStatisticCityActivity1 city = Robolectric.buildActivity(FaultStatisticCityActivity1.class, next).setup().get();
        waitForText(city, "接入层");
        titleBarAtTop(city);
        // indexOfSubList needs these texts in this exact order: the header first, then one row per
        // region.
        assertTrue(Collections.indexOfSubList(Screens.texts(city), Arrays.asList("区县", "汇聚层", "接入层", "铜仁", "4", "6", "贵阳", "1", "2")) >= 0);

        ((RadioButton) alarms.findViewById(R.id.rb_histogram)).setChecked(true);
        waitForText(alarms, "地市");
        // Checking the histogram button switches the same screen to a table headed 地市, holding the
        // same counts.
        assertTrue(Collections.indexOfSubList(Screens.texts(alarms), Arrays.asList("地市", "汇聚层", "接入层", "铜仁", "4", "6", "贵阳", "1", "2")) >= 0);
    }

    @Test
    public void theAppHallsRealTimeAlarmHasItsTitleBarOnTop() throws Exception {
        // The app hall's variant is built without extras, and its outage heading must load first.
        FaultStatisticsActivity1 alarms = Robolectric.buildActivity(FaultStatisticsActivity1.class).setup().get();
        waitForText(alarms, "基站退服");
        titleBarAtTop(alarms);
    }

    @Test
    public void anOutageRowOpensTheNetworkDetailWhoseTabsShowTheirRows() throws Exception {
        // a top-level type without a 2G/4G choice keeps 性能
        OutServiceActivity out = FaultStatisticCityTest.outServiceList(3);
        waitForText(out, "设备名称:云岩机房01");
        titleBarAtTop(out);
        Screens.tap(Views.withText(out, "设备名称:云岩机房01"));

        final NetWorkDetailActivity detail = Robolectric.buildActivity(NetWorkDetailActivity.class,
                shadowOf(out).getNextStartedActivity()).setup().get();
        // Detail loading ends when its latest dialog closes, which is allowed up to 60 s.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }, 60000);
        titleBarAtTop(detail);
        assertTrue(Screens.texts(detail).contains("网元详情"));

        // The performance tab fills in traffic and connection-rate rows once its data arrives.
        Screens.tap(detail.findViewById(R.id.rb_performance));
        waitForText(detail, "话务量");
        assertTrue(Screens.texts(detail).contains("无线接通率"));

        // The resources tab replaces those rows with name/value pairs: name, type, state and
        // district.
        Screens.tap(detail.findViewById(R.id.rb_resources));
        assertFalse(Screens.texts(detail).contains("话务量"));
        assertTrue(Collections.indexOfSubList(Screens.texts(detail), Arrays.asList("网元名称", "云岩机房01", "网元类型", "机房")) >= 0);
        assertTrue(Collections.indexOfSubList(Screens.texts(detail), Arrays.asList("工作状态", "故障", "所属区县", "云岩区")) >= 0);
        // 停电时间 is a row of 停电站点 (type 2) only
        assertFalse(Screens.texts(detail).contains("停电时间"));

        // The alarm tab lists alarm titles and work-order numbers, with no search field.
        Screens.tap(detail.findViewById(R.id.rb_alarm));
        waitForText(detail, "告警标题:市电停电");
        assertTrue(Screens.texts(detail).contains("工单号:GZ-0031"));
        assertFalse(Screens.texts(detail).contains("搜索"));

        // the list's other tab shows its stations on the map
        Screens.tap(out.findViewById(R.id.rb_alarm));
        // Idling the main looper runs the work the tab switch posted before the list and map are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.texts(out).contains("设备名称:云岩机房01"));
        assertTrue(out.findViewById(R.id.view2).isShown() && !out.findViewById(R.id.view1).isShown());
    }
}
