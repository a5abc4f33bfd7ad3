/*
 * Opens two network-topic screens with the answers in backend/netsubject. The first test opens
 * ChoiceTopicActivity with type 4, waits for the list of three scenes, taps the first row, and
 * waits until values from the three tabs are all on screen. The second test opens
 * NetWorkThreeActivity with type 1 and reads its private mIsRequesing flag by reflection to know
 * when the request has ended. It then switches from the LTE tab to the GSM tab to check where the
 * LTE-only rows appear.
 */
package com.chinamobile.gz.mobileom.mainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.mainpage.netsubject.ChoiceTopicActivity;
import com.chinamobile.gz.mobileom.mainpage.netsubject.NetWorkThreeActivity;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 网络专题 scenes: the survey list, and a tapped scene filling the 网络规模/网络质量/业务规模 tabs;
 * the optimisation table of a scene whose answer holds only LTE rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceTopicTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/netsubject");

    @Test
    public void aSceneOfTheListFillsTheThreeTabs() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceTopicActivity.class)
                .putExtra(ChoiceTopicActivity.TITLE, "场景专题").putExtra(ChoiceTopicActivity.TYPE, "4");
        final ChoiceTopicActivity activity = Robolectric.buildActivity(ChoiceTopicActivity.class, intent).setup().get();
        Screens.waitForText(activity, "贵阳北站");
        ListView scenes = (ListView) activity.findViewById(R.id.boco_list_view);
        // The answer holds three scenes, so the list must have exactly three rows.
        assertEquals(3, scenes.getCount());
        assertTrue(Screens.texts(activity).contains("花果园商圈"));

        // Clicks position 0 with the first child view and id 0; the tapped scene's figures are
        // then fetched.
        scenes.performItemClick(scenes.getChildAt(0), 0, 0);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                List<String> shown = Screens.texts(activity);
                // All three texts are checked in one condition, so the wait ends only when every
                // tab has been filled, not just the first one.
                return shown.contains("在网 12800") && shown.contains("0.21%") && shown.contains("VoLTE话务量");
            }
        }, 60000);
    }

    @Test
    public void anAnswerWithOnlyLteRowsShowsThemOnTheLteTabAndAnEmptyGsmTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetWorkThreeActivity.class)
                .putExtra(NetWorkThreeActivity.TITLE, "网络优化").putExtra(NetWorkThreeActivity.TYPE, "1");
        final NetWorkThreeActivity activity = Robolectric.buildActivity(NetWorkThreeActivity.class, intent).setup().get();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Reads the private request flag by reflection; the cast unboxes it, so a renamed
                // field fails the test instead of passing it.
                return !(Boolean) ReflectionHelpers.getField(activity, "mIsRequesing");
            }
        }, 60000);
        Screens.tap(activity.findViewById(R.id.radio_lte));
        Screens.waitForText(activity, "南明LTE01");
        Screens.tap(activity.findViewById(R.id.radio_gsm));
        // The answer holds only LTE rows, so after switching, none of them may remain on the GSM
        // tab.
        assertFalse(Screens.texts(activity).contains("南明LTE01"));
    }
}
