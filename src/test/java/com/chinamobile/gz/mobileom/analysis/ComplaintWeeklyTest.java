/*
 * Opens the weekly complaint detail for week W49 against the data under backend/analysis/notify
 * and checks what taps in its tables do. The total row starts nothing, and a column header hides
 * its table. A business-type row opens ProvinceComplaintDetailActivity, whose own header hides its
 * station list. Taps go through Screens.tap, so only a view that shows can receive them.
 */
package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.statistics.activity.ComplaintWeeklyDetailActivity;
import com.chinamobile.gz.mobileom.statistics.activity.ProvinceComplaintDetailActivity;
import com.welrarix.bmdp.alarmIntegration.entity.WeeklyList;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** 通知 → 投诉周报: province and daily tables; a business type drills into its province detail. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintWeeklyTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/notify");

    @Test
    public void aBusinessTypeDrillsIntoItsProvinceDetail() throws Exception {
        // The activity reads this WeeklyList from the mode_intent extra. Its link condition W49
        // chooses the week that is fetched.
        WeeklyList weekly = new WeeklyList();
        weekly.setLinkCondition("W49");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintWeeklyDetailActivity.class);
        intent.putExtra("mode_intent", weekly);
        final ComplaintWeeklyDetailActivity week = Robolectric.buildActivity(ComplaintWeeklyDetailActivity.class, intent).setup().get();
        // Both tables must have loaded: the province table's 互联网类业务 row and the daily table's row.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(week).contains("互联网类业务") && Screens.texts(week).contains("2026-12-14");
            }
        }, 60000);

        // the total row does not drill
        Screens.tap(Views.withText(week, "总量"));
        // A null intent means tapping the total row started nothing.
        assertNull(shadowOf(week).getNextStartedActivity());

        // 日均投诉数's header closes its table
        Screens.tap(Views.withText(week, "日均投诉数"));
        // The daily table's row text is gone once 日均投诉数's table has been closed.
        assertFalse(Screens.texts(week).contains("2026-12-14"));
        Screens.tap(Views.withText(week, "互联网类业务"));
        Intent next = shadowOf(week).getNextStartedActivity();
        assertEquals(ProvinceComplaintDetailActivity.class.getName(), next.getComponent().getClassName());
        final ProvinceComplaintDetailActivity detail = Robolectric.buildActivity(ProvinceComplaintDetailActivity.class, next).setup().get();
        Screens.waitForText(detail, "红花岗基站");
        // 15 is one of the values shown beside 红花岗基站.
        assertTrue(Screens.texts(detail).contains("15"));
        Screens.tap(Views.withText(detail, "互联网类业务基站TOP"));
        // Tapping the station list's header hides its rows.
        assertFalse(Screens.texts(detail).contains("红花岗基站"));
    }
}
