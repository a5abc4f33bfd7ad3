/*
 * Tests the maintenance-statistics screens against the data under backend/analysis/dwview, with a
 * province RegionInfo stored through Share before each test. One test walks city → county →
 * company tables, and another checks the topic screen's three boxes and the lists they open. Two
 * more cover a missing or empty stored region and a failed request. Values are checked to sit
 * under their headers with assertUnder or Views.assertHeads. Each tap is checked to start the
 * expected activity, which is then built from that started intent.
 */
package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.dwview.activity.DWViewCityActivity;
import com.chinamobile.gz.mobileom.dwview.activity.DWViewCountyActivity;
import com.chinamobile.gz.mobileom.dwview.activity.KaohestatisticsActivity;
import com.chinamobile.gz.mobileom.dwview.activity.PeopleStatisticsActivity;
import com.chinamobile.gz.mobileom.dwview.activity.PeopleStatisticsDetailActivity;
import com.welrarix.android.app.base.utils.share.Share;
import com.welrarix.bmdp.shanxijiakuan.pojo.RegionInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

/** 首页 → 代维: work-order statistics by city, county and company; assessment; personnel. */
@RunWith(RobolectricTestRunner.class)
public class DwViewTest {

    /**
     * Serves the dwview data to every test. aFailedRequestShowsOnceAndEndsTheProgress applies a
     * second data set of its own.
     */
    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/dwview");

    @Before
    public void province() {
        // Stores the province under the key regionInfo. theTopicOpensWithoutAStoredRegion then
        // removes it or replaces it with an empty string.
        RegionInfo region = new RegionInfo();
        region.setRegionId("185858522");
        region.setRegionName("贵州省");
        Share.putObject("regionInfo", region);
    }


    /**
     * Runs on a small 320 × 470 dp screen, on which assertUnder scrolls each cell into sight
     * before its checks.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aCityDrillsIntoItsCountiesAndCompanies() throws Exception {
        DWViewCityActivity city = Robolectric.buildActivity(DWViewCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DWViewCityActivity.class)).setup().get();
        waitForText(city, "遵义");
        assertUnder(city, "地市", "遵义");
        assertUnder(city, "总数", "57");
        assertUnder(city, "归档总数", "45");
        assertUnder(city, "归档未超时", "41");

        ((android.view.View) Views.withText(city, "遵义").getParent()).performClick();
        Intent next = shadowOf(city).getNextStartedActivity();
        assertEquals(DWViewCountyActivity.class.getName(), next.getComponent().getClassName());
        final DWViewCountyActivity county = Robolectric.buildActivity(DWViewCountyActivity.class, next).setup().get();
        waitForText(county, "汇川区");
        assertUnder(county, "区县", "汇川区");
        assertUnder(county, "归档未超时", "41");
        assertUnder(county, "在途总数", "12");

        // Tab 1 holds the company page. Its spinners fill from requests, which are polled for
        // below.
        TabLayout tabs = (TabLayout) county.findViewById(R.id.dwview_county_tab);
        tabs.getTabAt(1).select();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The spinner is absent until the page's view exists, hence the null check before
                // the count.
                Spinner companies = (Spinner) county.findViewById(R.id.fragment_dwviewcompany_compay_sp);
                // the companies and the trailing "none chosen" row
                return companies != null && companies.getAdapter().getCount() == 2;
            }
        }, 60000);
        ((Spinner) county.findViewById(R.id.fragment_dwviewcompany_compay_sp)).setSelection(0);
        final Spinner professions = (Spinner) county.findViewById(R.id.fragment_dwviewcompany_pro_sp);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the company's two professions and "none chosen"
                return professions.getAdapter().getCount() == 3;
            }
        }, 60000);
        // one pick of a profession asks once, and each area row shows once
        final AdapterView.OnItemSelectedListener app = professions.getOnItemSelectedListener();
        final int[] picks = {0};
        professions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                picks[0]++;
                app.onItemSelected(parent, view, position, id);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                app.onNothingSelected(parent);
            }
        });
        // Position 1 is a profession, not the "none chosen" row. Picking it loads the area table,
        // which shows 故障工单.
        professions.setSelection(1);
        waitForText(county, "故障工单");
        // Exactly one selection call, and 汇川区 appearing once among all texts, together mean one
        // request and no repeated rows.
        assertEquals(1, picks[0]);
        assertEquals(1, Collections.frequency(Screens.texts(county), "汇川区"));
        assertUnder(county, "区域", "汇川区");
        assertUnder(county, "工单类型", "故障工单");
        assertUnder(county, "归档未超时", "13");
    }

    /**
     * 代维视图专题 of a login whose region is not stored, or that has none (the login stores "" then):
     * the totals load, and a tap on them opens their county.
     */
    @Test
    public void theTopicOpensWithoutAStoredRegion() throws Exception {
        // Two cases in turn: no regionInfo stored at all, then an empty string stored under it.
        Share.remove("regionInfo");
        theTotalsOpenTheirCounty();
        Share.putObject("regionInfo", "");
        theTotalsOpenTheirCounty();
    }

    /**
     * Builds the topic screen, waits for its total 57, taps the first box and expects
     * DWViewCountyActivity to be started.
     */
    private void theTotalsOpenTheirCounty() throws Exception {
        Class<? extends Activity> dwviewClass = com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity.class;
        Activity dwview = Robolectric.buildActivity(dwviewClass, new Intent(RuntimeEnvironment.getApplication(), dwviewClass)).setup().get();
        waitForText(dwview, "57");
        Screens.tap(dwview.findViewById(R.id.boco_tap_dwview_01));
        assertEquals(DWViewCountyActivity.class.getName(), shadowOf(dwview).getNextStartedActivity().getComponent().getClassName());
    }

    /** The table's cell showing the value, scrolled into sight, stands in the header cell's column. */
    private static void assertUnder(Activity screen, String header, String value) {
        // Scrolls the value cell into sight first, so its position is read where the user would
        // see it.
        View cell = Screens.scrolledTo(Views.withText(screen, value));
        View head = Views.withText(screen, header);
        // Each cell's index among its siblings must equal its header's index among its own, so
        // header and data rows must lay out their cells in the same order. The header text is the
        // failure message, naming the column.
        assertEquals(header, ((ViewGroup) head.getParent()).indexOfChild(head), ((ViewGroup) cell.getParent()).indexOfChild(cell));
        Views.assertHeads(screen, header, value);
        Views.assertWhole(cell);
        Views.assertWhole(head);
    }

    /**
     * 代维视图专题 shows its three order totals under their names; its 考核 and 人员 boxes open their
     * lists, each value under its column's header (区县 in the detail).
     */
    @Test
    public void theStatisticsListsHeadTheirColumns() throws Exception {
        Class<? extends Activity> dwviewClass = com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity.class;
        Activity dwview = Robolectric.buildActivity(dwviewClass, new Intent(RuntimeEnvironment.getApplication(), dwviewClass)).setup().get();
        waitForText(dwview, "57");
        // the first card's totals differ in the data (57 in all, 12 in progress, 45 filed), each under its name
        Views.assertHeads(dwview, "总数", "57");
        Views.assertHeads(dwview, "在途总数", "12");
        Views.assertHeads(dwview, "归档总数", "45");
        // Box 02 must open the assessment list and box 03 the personnel list. Each list is built
        // from the intent dwview started.
        Screens.tap(dwview.findViewById(R.id.boco_tap_dwview_02));
        Activity kaohe = Robolectric.buildActivity(KaohestatisticsActivity.class, shadowOf(dwview).getNextStartedActivity()).setup().get();
        waitForText(kaohe, "92.5");
        Views.assertHeads(kaohe, "代维公司", "黔通代维");
        Views.assertHeads(kaohe, "得分", "92.5");
        Screens.tap(dwview.findViewById(R.id.boco_tap_dwview_03));
        Activity people = Robolectric.buildActivity(PeopleStatisticsActivity.class, shadowOf(dwview).getNextStartedActivity()).setup().get();
        waitForText(people, "90%");
        Views.assertHeads(people, "地市", "遵义");
        Views.assertHeads(people, "实配人数", "36");
        // Tapping the city in the personnel list opens its detail, where the county column is
        // headed 区县.
        Screens.tap(Views.withText(people, "遵义"));
        Intent next = shadowOf(people).getNextStartedActivity();
        assertEquals(PeopleStatisticsDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(PeopleStatisticsDetailActivity.class, next).setup().get();
        waitForText(detail, "汇川区");
        Views.assertHeads(detail, "区县", "汇川区");
        Views.assertHeads(detail, "配置率", "90%");
    }

    /** 代维视图专题 whose assessment request fails: the error shows once and the progress dialog goes. */
    @Test
    public void aFailedRequestShowsOnceAndEndsTheProgress() throws Throwable {
        // The rule is applied by hand to a statement holding the test body, so that body runs with
        // the dwview-noassessment data in place of the field's.
        new StandInBackend("backend/analysis/dwview-noassessment").apply(new Statement() {
            public void evaluate() throws Throwable {
                Class<? extends Activity> dwviewClass = com.chinamobile.gz.mobileom.mainpage.subject.DWViewActivity.class;
                Robolectric.buildActivity(dwviewClass, new Intent(RuntimeEnvironment.getApplication(), dwviewClass)).setup();
                Screens.waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        // Waits for the first toast, the error from the failing request.
                        return ShadowToast.shownToastCount() > 0;
                    }
                }, 60000);
                // Lets the queued tasks end, so that a second toast or a dialog still being
                // updated would have shown before the counts are checked.
                Screens.waitForQueuedTasks();
                assertEquals(1, ShadowToast.shownToastCount());
                // The latest dialog, the progress dialog, must have been closed.
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        }, Description.EMPTY).evaluate();
    }
}
