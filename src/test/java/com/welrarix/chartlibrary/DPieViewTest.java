/*
 * Checks the donut chart's delayed animation: two series are added and each gets an event that
 * moves it to a value after 1000 ms. Idling the main looper for 500 ms shows no movement yet. A
 * further 3000 ms covers the delay and the animation, after which each series sits at its event's
 * value.
 */
package com.welrarix.chartlibrary;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import com.welrarix.chartlibrary.charts.SeriesItem;
import com.welrarix.chartlibrary.events.DEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * The home-page donuts: each series moves to its event's value after the event's delay.
 */
@RunWith(RobolectricTestRunner.class)
public class DPieViewTest {

    @Test
    public void seriesMoveToTheirValuesAfterTheDelay() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DPieView pie = new DPieView(activity);
        activity.setContentView(pie);
        // addSeries returns the series index, and each event targets its series through setIndex.
        // Both ranges start at 0, so 0 is the position before the delay.
        int rate = pie.addSeries(new SeriesItem.Builder(Color.parseColor("#1E88E5"))
                .setCapRounded(false).setRange(0, 100, 0).setInitialVisibility(true).build());
        int other = pie.addSeries(new SeriesItem.Builder(Color.RED).setRange(0, 100, 0).build());
        pie.addEvent(new DEvent.Builder(87.5f).setIndex(rate).setDelay(1000).build());
        pie.addEvent(new DEvent.Builder(12f).setIndex(other).setDelay(1000).build());

        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0f, pie.getSeriesPosition(rate), 0.001f);
        // 500 + 3000 ms is well past the 1000 ms delay, so both series have reached 87.5 and 12.
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(87.5f, pie.getSeriesPosition(rate), 0.001f);
        assertEquals(12f, pie.getSeriesPosition(other), 0.001f);
    }
}
