/*
 * Opens StationDetailsActivity, taps the shown 高价值用户 entry and builds Map_Activity from the intent
 * that tap started, so the map screen gets the extras the details screen sent. It then waits until
 * five markers lie inside a box around the stations and checks where the camera was centred.
 */
package com.welrarix.apphall.guangxi.mix.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chinamobile.gz.mobileom.R;
import com.chinamobile.gz.mobileom.Screens;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

/** Station details → the station map with the base stations that ship with the app (assets/mapdata.db). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StationMapTest {

	@Test
	public void mapShowsTheStations() throws Exception {
		StationDetailsActivity details = Robolectric.buildActivity(StationDetailsActivity.class).setup().get();
		Screens.tap(AppHallTestSupport.shown(details.findViewById(R.id.ll_high_user), "高价值用户"));
		Intent open = Shadows.shadowOf(details).getNextStartedActivity();
		Map_Activity mapScreen = Robolectric.buildActivity(Map_Activity.class, open).setup().get();
		final MapView map = (MapView) mapScreen.findViewById(R.id.station_map);
		// The box spans latitude 26 to 27 and longitude 106 to 107.
		final LatLngBounds guiyang = new LatLngBounds.Builder().include(new LatLng(26.0, 106.0))
				.include(new LatLng(27.0, 107.0)).build();
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Exactly five: a sixth marker inside the box keeps the wait from ending.
				return map.getMap().getMarkersInBounds(guiyang).size() == 5;
			}
		});
		// Fitted to the stations: the middle of their bounds.
		assertEquals(26.536, map.getMap().getMapStatus().target.latitude, 0.01);
	}
}
