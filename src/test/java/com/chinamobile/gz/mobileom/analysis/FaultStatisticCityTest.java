/*
 * Robolectric tests that drive the region alarm screens against a backend rule. A region screen
 * built from intent extras lists its districts, draws a chart into a WebView and starts
 * OutServiceActivity for a tapped district. The district statistics screen puts the same counts in
 * its chart and its table, and an alarm list opens AlarmDetailActivity1, while
 * AlarmDetailActivity2 is started directly with a ring alarm. Each test builds its activity with
 * Robolectric.buildActivity(...).setup() and reads started intents from the shadow instead of
 * launching them. The outServiceList helpers rebuild the extras the region screen hands on, so the
 * last two tests can start the out-of-service list from that state directly.
 */
package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.alarmapp.AlarmActivity;
import com.chinamobile.gz.mobileom.alarmapp.AlarmDetailActivity1;
import com.chinamobile.gz.mobileom.alarmapp.AlarmDetailActivity2;
import com.chinamobile.gz.mobileom.alarmapp.FaultStatisticCityActivity;
import com.chinamobile.gz.mobileom.alarmapp.FaultStatisticCityActivity1;
import com.chinamobile.gz.mobileom.alarmapp.OutServiceActivity;
import com.chinamobile.gz.mobileom.alarmapp.OutServiceListFragment;
import com.welrarix.bmdp.alarmIntegration.entity.InitialData;
import com.welrarix.bmdp.core.pojo.alarm.AlarmInfo;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** 实时告警 → a region: its districts' alarms (chart and table) → the NE list or the line-break alarm list → detail. */
@RunWith(RobolectricTestRunner.class)
public class FaultStatisticCityTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/alarmcity");

    /**
     * Builds one InitialData node with next as its child list, so nesting calls gives the type
     * tree that FaultStatisticCityActivity1 receives under the "nextList" extra.
     */
    private static InitialData item(String type, String name, ArrayList<InitialData> next) {
        InitialData data = new InitialData();
        data.setType(type);
        data.setName(name);
        data.setNextList(next);
        return data;
    }

    @Test
    public void aRegionShowsItsDistrictsAndADistrictOpensItsOutOfServiceList() throws Exception {
        // A two-level tree whose codes match the "type" and "type1" extras below: top type "1"
        // holds one child of type "11". The chart check later expects the child's name, 2G退服,
        // which only this tree supplies.
        ArrayList<InitialData> second = new ArrayList<InitialData>();
        second.add(item("11", "2G退服", new ArrayList<InitialData>()));
        ArrayList<InitialData> top = new ArrayList<InitialData>();
        top.add(item("1", "基站退服", second));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaultStatisticCityActivity1.class);
        intent.putExtra("regionId", "-1759012897");
        intent.putExtra("areaName", "贵阳");
        intent.putExtra("type", "1");
        intent.putExtra("type1", "11");
        intent.putExtra("type2", "");
        intent.putExtra("nextList", top);
        // setup() runs create, start, postCreate, resume and visible, so the screen has started
        // loading before the wait begins.
        final FaultStatisticCityActivity1 city = Robolectric.buildActivity(FaultStatisticCityActivity1.class, intent).setup().get();
        // A district name appearing means the backend answer has been shown; the title is checked
        // after that and carries the areaName extra followed by 告警.
        Screens.waitForText(city, "云岩区");
        assertTrue(Screens.texts(city).contains("贵阳告警"));
        // The chart is HTML passed to loadDataWithBaseURL; the shadow keeps the data of the last
        // such call, so this reads the page as last loaded rather than anything drawn.
        String chart = shadowOf((WebView) city.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(chart.contains("南明区"));
        assertTrue(chart.contains("2G退服"));

        // Under Robolectric the tap only records the started intent. Its extras are what
        // OutServiceActivity will get: the district's id, the cell id, and the type as an int 1,
        // although this screen received "1" as a String.
        Screens.tap(Views.withText(city, "云岩区"));
        Intent next = shadowOf(city).getNextStartedActivity();
        assertEquals(OutServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("-1759012802", next.getStringExtra("cityId"));
        assertEquals("C8", next.getStringExtra("cellid"));
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void aDistrictsOutOfServiceCountsFillTheChartAndTheTable() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaultStatisticCityActivity.class);
        intent.putExtra("areaName", "贵阳");
        // This screen reads "RegionId" with a capital R, unlike "regionId" in the test above; the
        // key must match exactly.
        intent.putExtra("RegionId", "-1759012897");
        intent.putExtra("type", "1");
        FaultStatisticCityActivity city = Robolectric.buildActivity(FaultStatisticCityActivity.class, intent).setup().get();
        Screens.waitForText(city, "云岩区");
        // each district's "2G/4G" counts: a bar of each series and a table column of each
        assertTrue(Collections.indexOfSubList(Screens.texts(city), Arrays.asList("云岩区", "5", "3")) >= 0);
        String chart = shadowOf((WebView) city.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // Spaces are removed before searching, so "value": "3" and "value":"3" both match; the
        // whole page is the failure message.
        assertTrue(chart, chart.replace(" ", "").contains("\"value\":\"3\""));
    }

    @Test
    public void aLineBreakListOpensTheAlarmDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class);
        intent.putExtra("cityId", "-1759012801");
        intent.putExtra("regionId", "-1759012897");
        // The type goes in as an int, 7, the line-break case that the vendor check below relies
        // on.
        intent.putExtra("type", 7);
        intent.putExtra("name", "光缆");
        final AlarmActivity alarms = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        Screens.waitForText(alarms, "网元名称:贵阳-南明光缆01");
        assertTrue(Screens.texts(alarms).contains("告警标题:光缆中断"));
        // The title bar's top edge must be above the list's, so the list starts under the bar
        // rather than over it.
        assertTrue(Views.top(alarms.findViewById(R.id.titlebar_title)) < Views.top(alarms.findViewById(R.id.lv_alarm)));

        // a line-break (type 7) row keeps its vendor box linear2 hidden, the vendor with it
        assertFalse(alarms.findViewById(R.id.static_vender).isShown());

        // The tap only records AlarmDetailActivity1's intent; the test then builds the detail from
        // that same intent, so it sees exactly the extras the list put in.
        Screens.tap(Views.withText(alarms, "告警标题:光缆中断"));
        Intent next = shadowOf(alarms).getNextStartedActivity();
        assertEquals(AlarmDetailActivity1.class.getName(), next.getComponent().getClassName());
        AlarmDetailActivity1 detail = Robolectric.buildActivity(AlarmDetailActivity1.class, next).setup().get();
        assertTrue(Screens.texts(detail).contains("光缆中断"));
        // the detail looks up the alarm's ports: its loading dialog closes when the answer is in
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // ShadowDialog.getLatestDialog gives the dialog shown most recently; the wait ends
                // once it is no longer showing, or fails after 60000 ms.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }, 60000);
        // the title bar on top, then each labelled value in the box that the code shows and hides
        View back = detail.findViewById(R.id.titlebar_back);
        // The back button's top equals the content root's top, so nothing is laid out above the
        // title bar.
        assertEquals(Views.top(detail.findViewById(android.R.id.content)), Views.top(back));
        assertEquals("告警详情", ((TextView) detail.findViewById(R.id.titlebar_title)).getText().toString());
        // The first value row must start at or below the back button's bottom edge, so the bar and
        // the rows do not overlap.
        assertTrue(Views.top(back) + back.getHeight() <= Views.top(detail.findViewById(R.id.alarmquery_title_value)));
        assertInBox(detail, R.id.alarmquery_neid_r, "告警ID", "005-011-00-800095");
        assertInBox(detail, R.id.alramquery_region_r, "区域", "贵阳");
        assertInBox(detail, R.id.alramquery_counties_r, "县市", "南明区");
        assertInBox(detail, R.id.alramquery_vender_r, "厂家", "华为");
        assertInBox(detail, R.id.alramquery_clean_r, "清除时间", "2026-12-16 09:05:00");
        // One box can hold several label and value pairs; assertInBox compares them as one ordered
        // list.
        assertInBox(detail, R.id.alarmquery_statue_l, "派单状态", "已派单", "工单号", "GZ-FS-20261216-0042", "工单状态", "处理中");
        Screens.tap(back);
        // isFinishing turns true once finish() has been called, so the back tap must close the
        // detail.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aRingAlarmsDetailShowsTheRingAndHidesTheSheetRows() throws Exception {
        AlarmInfo info = new AlarmInfo();
        // Only the title, equipment label and professional type are set; the test expects the
        // professional type under 所在环名称 and the title under 告警发给位置.
        info.setTitleText("环路中断");
        info.setEqpLabel("贵阳-南明环01");
        info.setProfessionalType("南明环");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailActivity2.class);
        intent.putExtra("info", info);
        // With type 2 the sheet-status row and the clear-time row must not be shown.
        intent.putExtra("type", 2);
        AlarmDetailActivity2 detail = Robolectric.buildActivity(AlarmDetailActivity2.class, intent).setup().get();
        assertTrue(Screens.texts(detail).containsAll(Arrays.asList("所在环名称", "南明环", "告警发给位置", "环路中断")));
        assertFalse(detail.findViewById(R.id.alarmquery_statue_l).isShown());
        assertFalse(detail.findViewById(R.id.alramquery_clean_r).isShown());
    }

    /** The box, scrolled into sight, shows just these labels and values, inside its bounds. */
    private static void assertInBox(Activity activity, int id, String... texts) {
        // The box is scrolled into sight first, so a row below the fold is checked where the user
        // would see it.
        View box = Screens.scrolledTo(activity.findViewById(id));
        Views.assertWhole(box);
        // Equality on the whole list means the box may hold no other text, and each label must
        // come before its value.
        assertEquals(Arrays.asList(texts), Screens.texts(box));
    }

    /** 云岩区's list of the type, with the extras that the region's screen hands on for its row (see above). */
    static OutServiceActivity outServiceList(int type) {
        // Defaults the area to 贵阳, the region used in the first test.
        return outServiceList(type, "贵阳");
    }

    /**
     * These extras copy what the first test saw the region screen pass for 云岩区, with areaName
     * added; type is an int, as the region screen sends it.
     */
    static OutServiceActivity outServiceList(int type, String areaName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OutServiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cityId", "-1759012802");
        intent.putExtra("regionId", "-1759012897");
        intent.putExtra("cellid", "C8");
        intent.putExtra("areaName", areaName);
        return Robolectric.buildActivity(OutServiceActivity.class, intent).setup().get();
    }

    @Test
    public void theOutOfServiceListShowsTheDistrictsStations() throws Exception {
        // The wait polls the screen's texts for the first station for up to 10000 ms.
        final OutServiceActivity out = outServiceList(1);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(out).contains("基站名称:云岩BTS01");
            }
        }, 10000);
        assertTrue(Screens.texts(out).contains("网元类型:BTS"));
        // Two stations are listed before filtering and one after choosing 2G.
        assertEquals(2, ((ListView) out.findViewById(R.id.lv_alarm)).getAdapter().getCount());
        // 全部 (the title bar's right action) picks the stations of one generation
        Screens.tap(Views.withText(out, "全部"));
        // The menu is a private field read by reflection; a PopupWindow's content is not in the
        // activity's view tree, so the 2G entry is looked up from its content view.
        PopupWindow generations = ReflectionHelpers.getField(out, "mPullDownMenuWindow");
        Screens.tap(Views.withText(generations.getContentView(), "2G"));
        assertEquals(1, ((ListView) out.findViewById(R.id.lv_alarm)).getAdapter().getCount());
        assertTrue(Screens.texts(out).contains("2G"));
    }

    @Test
    public void aStationWithoutCoordinatesIsPlacedAtItsAreasCentre() throws Exception {
        // The same extras but area 黔南, so a station with no position falls back to that area's
        // centre and not to 贵阳's.
        final OutServiceActivity out = outServiceList(1, "黔南");
        Screens.waitForText(out, "基站名称:云岩BTS01");
        NeInfo station = new NeInfo();
        station.setNeName("都匀BTS09");
        // The fragments come from the private field listframent; the first tab's showlist is
        // handed a single NeInfo that has only a name set and no coordinates.
        List<Fragment> tabs = ReflectionHelpers.getField(out, "listframent");
        ((OutServiceListFragment) tabs.get(0)).showlist(Arrays.asList(station));
        Screens.waitForText(out, "基站名称:都匀BTS09");
        // The location button of the first shown row is tapped.
        Screens.tap(((ListView) out.findViewById(R.id.lv_alarm)).getChildAt(0).findViewById(R.id.img_location));
        // the location button centres the map on 黔南 (都匀), in Guizhou
        assertEquals(107.5, out.getLatlng().longitude, 0.5);
        assertEquals(26.26, out.getLatlng().latitude, 0.5);
    }
}
