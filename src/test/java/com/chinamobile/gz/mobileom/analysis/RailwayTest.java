package com.chinamobile.gz.mobileom.analysis;

import static com.chinamobile.gz.mobileom.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.webkit.WebView;

import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.chinamobile.gz.mobileom.railway.RailwayMainNewActivity;
import com.welrarix.pathmap.graphics.HighSpeedRailView;
import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.standin.backend.StandInBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** 高铁: the railway map with its RRU out-of-service histogram. */
@RunWith(RobolectricTestRunner.class)
public class RailwayTest {

    @Rule
    public StandInBackend backend = new StandInBackend("backend/analysis/railway");


    @Test
    public void theMapShowsTheLinesAndTheRruHistogram() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        waitForText(railway, "857");
        assertTrue(Screens.texts(railway).contains("98.6%"));
        // 全国.xaml: the province's region and the line across it, where their data puts them
        HighSpeedRailView map = (HighSpeedRailView) railway.findViewById(R.id.pathCanvas);
        assertTrue("the map has its room beside the totals, the legend and the chart",
                map.getHeight() * 3 > railway.findViewById(R.id.boco_frm_content).getHeight());
        StringBuilder shapes = new StringBuilder();
        for (Shape shape : map.getmShapeLists()) {
            if (shape instanceof PathShape) {
                RectF bounds = new RectF();
                ((PathShape) shape).getPath().computeBounds(bounds, true);
                shapes.append(((PathShape) shape).getName()).append(bounds.toShortString());
            }
        }
        assertEquals("gz[0.0,0.0][300.0,240.0]gg_xr1[20.0,110.0][280.0,130.0]", shapes.toString());
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                WebView chart = (WebView) railway.findViewById(R.id.webContext);
                return chart != null && shadowOf(chart).getLastLoadDataWithBaseURL() != null;
            }
        }, 60000);
        String page = shadowOf((WebView) railway.findViewById(R.id.webContext)).getLastLoadDataWithBaseURL().data;
        // the axis label drops "高铁"
        assertTrue(page.contains("贵广"));
        assertTrue(!page.contains("贵广高铁"));
    }

    @Test
    public void theRruTabRanksTheOutOfServiceRrus() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        railway.findViewById(R.drawable.boco_selector_rru_list).performClick();
        waitForText(railway, "贵广高铁");
        assertTrue(Screens.texts(railway).contains("120"));
        assertTrue(Screens.texts(railway).contains("99.1%"));
        // "-999" from the server shows as a dash
        assertTrue(Screens.texts(railway).contains("-"));
        // a tap on the row's figures opens the line's out-of-service alarms
        Screens.tap(Views.withText(railway, "120"));
        assertEquals("C-GG", shadowOf(railway).getNextStartedActivity().getStringExtra("CEILL_ID"));
    }

    @Test
    public void theIndicatorTabShowsTheGsmGauges() throws Exception {
        final RailwayMainNewActivity railway = Robolectric.buildActivity(RailwayMainNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RailwayMainNewActivity.class)).setup().get();
        railway.findViewById(R.drawable.boco_selector_list_new).performClick();
        waitForText(railway, "无线接通率");
        assertTrue(Screens.texts(railway).contains("高掉话小区"));
    }
}
