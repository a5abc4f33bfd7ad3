/*
 * Builds a SpecialTopicInfo by hand, passes it to SpecialStatisticsMainActivity against the
 * indicator fixtures, and checks region names and figures in the table. Clicking rb_trend switches
 * to the time view, whose period label and a value are then checked, followed by the shared
 * granularity/time helper.
 */
package com.chinamobile.gz.mobileom.statistics;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.statistics.activity.SpecialStatisticsMainActivity;
import com.chinamobile.gz.mobileom.statistics.po.Constant;
import com.welrarix.bmdp.indicator.pojo.SpecialTopicInfo;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** 首页 → topic strip → a special topic: the region table of its indicators, then the trend. */
@RunWith(RobolectricTestRunner.class)
public class SpecialStatisticsTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/indicator");

    @Test
    public void aTopicShowsItsIndicatorsByRegionThenOverTime() throws Exception {
        SpecialTopicInfo topic = new SpecialTopicInfo();
        topic.setGroupId("G1");
        topic.setSpecialTopicName("网络专题");
        // The topic opens at granularity "1", and "1#2" lists the granularities offered, joined by
        // '#'.
        topic.setDimTime("1");
        topic.setAllDimTime("1#2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialStatisticsMainActivity.class);
        intent.putExtra(Constant.SPECIALTOPIC_INFO, topic);
        final SpecialStatisticsMainActivity activity = Robolectric.buildActivity(SpecialStatisticsMainActivity.class, intent).setup().get();
        // The region data arrives after setup, so the test waits for one of its figures before
        // checking the others.
        Screens.waitForText(activity, "99.1");
        assertTrue(Screens.texts(activity).contains("贵阳"));
        assertTrue(Screens.texts(activity).contains("8120"));

        // The trend view loads on its own, so the test waits for its period label before checking
        // a value in it.
        activity.findViewById(R.id.rb_trend).performClick();
        Screens.waitForText(activity, "2026-10");
        assertTrue(Screens.texts(activity).contains("7990"));
        StatisticsMainTest.granularityAndTimeOpenByTouch(activity);
    }
}
