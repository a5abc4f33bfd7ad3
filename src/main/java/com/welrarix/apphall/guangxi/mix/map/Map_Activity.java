/*
 * Shows base stations from the local database as markers on a Baidu map. Stations are loaded once
 * the map has finished loading, and the view is fitted to the markers. Tapping a marker toasts
 * that station's name and ring value taken from the marker's extra bundle. The activity forwards
 * its resume, pause and destroy calls to the MapView.
 */
package com.welrarix.apphall.guangxi.mix.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.chinamobile.gz.mobileom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The station map: every base station of the local mapdata table as a marker, the map fitted to
 * them; a marker shows the station's name and ring.
 */
public class Map_Activity extends Activity {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or a window feature can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apphall_station_map);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mapView = (MapView) findViewById(R.id.station_map);
		final BaiduMap map = mapView.getMap();
		map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// This bundle is the one attached in showStations, so the keys read here must
				// match the ones written there.
				Bundle info = marker.getExtraInfo();
				Toast.makeText(Map_Activity.this, info.getString("name") + " " + info.getString("rings"),
						Toast.LENGTH_SHORT).show();
				// Returning true consumes the click.
				return true;
			}
		});
		map.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				// Markers are added only after the map reports it has loaded.
				showStations(map);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		// The MapView is destroyed before the activity's own teardown.
		mapView.onDestroy();
		super.onDestroy();
	}

	private void showStations(BaiduMap map) {
		// Passes the full longitude range and the full latitude range, as strings.
		List<String[]> stations = new DbUtils(this).Rings("-180", "180", "-90", "90");
		List<OverlayOptions> markers = new ArrayList<OverlayOptions>();
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for (String[] station : stations) {
			// Columns are 0 id, 1 longitude, 2 latitude, 3 name, 4 system type, 5 rings. LatLng
			// takes latitude first, so a row with "108.3" and "22.8" gives LatLng(22.8, 108.3). A
			// non-numeric value throws NumberFormatException.
			LatLng position = new LatLng(Double.parseDouble(station[2]), Double.parseDouble(station[1]));
			Bundle info = new Bundle();
			info.putString("id", station[0]);
			info.putString("name", station[3]);
			info.putString("systype", station[4]);
			info.putString("rings", station[5]);
			markers.add(new MarkerOptions().position(position).extraInfo(info)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.apphall_station)));
			// The bounds grow to enclose every station placed so far.
			bounds.include(position);
		}
		// Removes earlier overlays so a second load does not add duplicate markers.
		map.clear();
		map.addOverlays(markers);
		// Bounds are fitted only when at least one station was included; otherwise a toast is
		// shown.
		if (!stations.isEmpty()) {
			map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build()));
		} else {
			Toast.makeText(this, "暂无基站数据", Toast.LENGTH_SHORT).show();
		}
	}
}
