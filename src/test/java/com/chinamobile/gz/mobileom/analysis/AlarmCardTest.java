package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmCardActivity;
import com.chinamobile.gz.mobileom.alarmcard.activity.AlarmListActivity;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** 告警卡片: the traffic-light cards; a lit card opens its fault list, a green one nothing. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCardTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/alarmcard");

    private static void waitForText(final Activity activity, final String text) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Screens.texts(activity).contains(text);
            }
        }, 60000);
    }

    @Test
    public void aLitCardOpensItsFaultList() throws Exception {
        AlarmCardActivity cards = Robolectric.buildActivity(AlarmCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlarmCardActivity.class)).setup().get();
        waitForText(cards, "高铁断站");
        GridView grid = (GridView) cards.findViewById(R.id.alarm_card_gridview);

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertNull(shadowOf(cards).getNextStartedActivity());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertEquals(AlarmListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", next.getStringExtra("ALARM_CARD_ID"));
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class, next).setup().get();
        waitForText(list, "贵广高铁-龙里RRU3");
        waitForText(list, "处理中");
    }
}
