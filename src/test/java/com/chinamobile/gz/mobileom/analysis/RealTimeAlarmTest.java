package com.chinamobile.gz.mobileom.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;
import com.chinamobile.gz.mobileom.alarmapp.ui.PathMapView;
import com.chinamobile.gz.mobileom.alarmapp.util.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The real-time alarm map's rules: the province's regions come from the shipped map database
 * (UnicomDB.sqlite), each region is coloured and labelled by its alarm count, and a tap on a
 * region hands that region to the drill-down.
 */
@RunWith(RobolectricTestRunner.class)
public class RealTimeAlarmTest {

    private static final int GUIZHOU = 185858522;

    private static PathMapView laidOut(HashMap<Integer, MapArea> areas) {
        PathMapView map = new PathMapView(RuntimeEnvironment.getApplication(), null);
        map.setMapAreaData(areas);
        map.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 600, 480);
        return map;
    }

    @Test
    public void theProvinceMapHoldsItsRegionsAndATapDrillsIntoOne() {
        HashMap<Integer, MapArea> areas = new DbUtils(RuntimeEnvironment.getApplication()).provinceByregionCursor(GUIZHOU);
        assertEquals(9, areas.size());
        assertEquals("遵义", areas.get(-800535492).areaName);

        PathMapView map = laidOut(areas);
        map.setAreaColor(-1759012897, Color.RED, "3");
        // an id that is not on the map is ignored
        map.setAreaColor(42, Color.BLUE, "9");

        // 300 x 240 map units fill 600 x 480 pixels: 贵阳 is the top-left cell, 毕节 the bottom-right
        MapArea guiyang = map.areaAt(100, 80);
        assertEquals("贵阳", guiyang.areaName);
        assertEquals(Color.RED, guiyang.areaColor);
        assertEquals("3", guiyang.value);
        assertEquals("毕节", map.areaAt(500, 400).areaName);

        final MapArea[] tapped = new MapArea[1];
        map.addOnImageMapClickedHandler(new PathMapView.OnImageMapClickedHandler() {
            public void onImageMapClicked(MapArea area) {
                tapped[0] = area;
            }
        });
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 240, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 240, 0));
        assertEquals("铜仁", tapped[0].areaName);
    }

    @Test
    public void aRegionWithoutSubAreasGivesAnEmptyMap() {
        HashMap<Integer, MapArea> cities = new DbUtils(RuntimeEnvironment.getApplication()).regionAndCityCursor(-1759012897);
        assertEquals(0, cities.size());
        assertNull(laidOut(cities).areaAt(10, 10));
    }
}
