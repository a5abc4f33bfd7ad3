package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.alarmapp.activity.RealTimeAlarmActivity;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** 实时告警: the filter menu from getInitialData, then the first type's statistics on the region map. */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAlarmScreenTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/realtime");

    @Test
    public void theMapShowsTheFirstTypesCountsPerRegion() throws Exception {
        final RealTimeAlarmActivity alarms = Robolectric.buildActivity(RealTimeAlarmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealTimeAlarmActivity.class)).setup().get();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(alarms).contains("基站退服数(单位:个)");
            }
        }, 10000);
        // the summary adds (a running total) each second-level type's regions up in menu order
        assertTrue(Screens.texts(alarms).contains("2G退服：7，4G退服：10"));
        assertTrue(Screens.texts(alarms).contains("2G退服：7，4G退服3"));
        // the drawer's menu holds the top-level types and the first one's second level
        assertEquals(1, ((RecyclerView) alarms.findViewById(R.id.rcv_menu_first)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) alarms.findViewById(R.id.rcv_menu_second)).getAdapter().getItemCount());
    }
}
