package com.welrarix.apphall.guangxi.mix.map;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chinamobile.gz.mobileom.R;
import com.welrarix.apphall.guangxi.mix.AppHallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

/** Station details → the station map with the base stations of the local table. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StationMapTest {

	private static void station(SQLiteDatabase db, String id, double lng, double lat, String name) {
		ContentValues row = new ContentValues();
		row.put("int_id", id);
		row.put("longitude", lng);
		row.put("latitude", lat);
		row.put("name", name);
		row.put("chname", name);
		row.put("systype", "GSM");
		row.put("rings", "1");
		db.insert("mapdata", null, row);
	}

	@Test
	public void mapShowsTheStations() throws Exception {
		SQLiteDatabase db = new DataSQLHelperNoE(RuntimeEnvironment.getApplication()).getWritableDatabase();
		station(db, "1", 106.71, 26.57, "观山湖基站");
		station(db, "2", 106.63, 26.65, "白云基站");
		db.close();

		StationDetailsActivity details = Robolectric.buildActivity(StationDetailsActivity.class).setup().get();
		details.findViewById(R.id.ll_high_user).performClick();
		Intent open = Shadows.shadowOf(details).getNextStartedActivity();
		Map_Activity mapScreen = Robolectric.buildActivity(Map_Activity.class, open).setup().get();
		final MapView map = (MapView) mapScreen.findViewById(R.id.station_map);
		final LatLngBounds guiyang = new LatLngBounds.Builder().include(new LatLng(26.0, 106.0))
				.include(new LatLng(27.0, 107.0)).build();
		AppHallTestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return map.getMap().getMarkersInBounds(guiyang).size() == 2;
			}
		});
		assertEquals(26.61, map.getMap().getMapStatus().target.latitude, 0.01);
	}
}
