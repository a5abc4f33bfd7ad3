/*
 * Plots the network elements held by the host OutServiceActivity as markers on a Baidu map.
 * Markers are built once the map finishes loading, and again each time the fragment becomes
 * visible unless the host has a focus LatLng, in which case the map just zooms to that point at
 * level 18. The host's intent "type" extra picks the icon set for the markers. Tapping a marker
 * opens NetWorkDetailActivity with the element stored on that marker plus the host's type and
 * cellid extras. The MapView's resume, pause and destroy are forwarded from the fragment
 * lifecycle.
 */
package com.chinamobile.gz.mobileom.alarmapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.welrarix.bmdp.core.pojo.resouce.NeInfo;
import com.chinamobile.gz.mobileom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GisFragment extends Fragment {

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    /**
     * pw is used for every marker when the host's type is not 1; otherwise the icon is chosen
     * among pg, pl and pt by object class.
     */
    private BitmapDescriptor pw, pg, pl, pt;
    private OutServiceActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gis, container, false);
        mMapView = (MapView) view.findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        // The fragment must be hosted by OutServiceActivity; the cast fails otherwise.
        activity = (OutServiceActivity) getActivity();
        pg = BitmapDescriptorFactory.fromResource(R.drawable.g_red);
        pl = BitmapDescriptorFactory.fromResource(R.drawable.l_red);
        pt = BitmapDescriptorFactory.fromResource(R.drawable.t_red);
        pw = BitmapDescriptorFactory.fromResource(R.drawable.raindrop);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(getActivity(), NetWorkDetailActivity.class);
                // Reads back the NeInfo put into the marker's extra info by addOverlay. Type
                // defaults to 0 if the host intent lacks it, and CellId may be null.
                intent.putExtra("NeInfo", marker.getExtraInfo().getSerializable("NeInfo"));
                intent.putExtra("Type", getActivity().getIntent().getIntExtra("type", 0));
                intent.putExtra("CellId", getActivity().getIntent().getStringExtra("cellid"));
                getActivity().startActivity(intent);
                return false;
            }
        });
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
                // Markers are first drawn only after the map reports it has loaded.
                addOverlay(activity.getNeinfolist());
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView has its own lifecycle, so each fragment callback is forwarded to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        mMapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * A null or empty list does nothing and leaves the existing markers. Otherwise the markers are
     * rebuilt in the background and the map is cleared on the main thread just before they are added.
     */
    public void addOverlay(final List<NeInfo> infolist) {
        if (infolist != null && infolist.size() > 0) {
            new AsyncTask<Void, String, List<OverlayOptions>>() {
                @Override
                protected List<OverlayOptions> doInBackground(Void... params) {
                    List<OverlayOptions> listOption = new ArrayList<>();
                    BitmapDescriptor p;
                    for (int i = 0; i < infolist.size(); i++) {
                        // Elements with a latitude or longitude equal to 0 are skipped and get no
                        // marker.
                        if (Double.valueOf(infolist.get(i).getBaiduLatitude()) != 0 && Double.valueOf(infolist.get(i).getBaiduLongitude()) != 0) {
                            // Icon choice, for example: host type 1 with object class 201 gives
                            // pg, class 8104 gives pl, and any other class gives pt; any other
                            // host type gives pw whatever the class.
                            if (activity.getIntent().getIntExtra("type", 0) != 1) {
                                p = pw;
                            } else if (infolist.get(i).getObjectClass() == 201) {
                                p = pg;
                            } else if (infolist.get(i).getObjectClass() == 8104) {
                                p = pl;
                            } else {
                                p = pt;
                            }
                            Bundle bundle = new Bundle();
                            // The element is stored in the marker's bundle so the click listener
                            // can forward it.
                            bundle.putSerializable("NeInfo", (Serializable) infolist.get(i));
                            // Markers sit at z-index 10 and cannot be dragged.
                            OverlayOptions option = new MarkerOptions().position(new LatLng(Double.valueOf(infolist.get(i).getBaiduLatitude()), Double.valueOf(infolist.get(i).getBaiduLongitude()))).icon(p).zIndex(10).draggable(false).extraInfo(bundle);
                            listOption.add(option);
                        }
                    }
                    return listOption;
                }

                @Override
                protected void onPostExecute(List<OverlayOptions> result) {
                    // The map is cleared even when no element had usable coordinates, so such a
                    // list leaves an empty map.
                    mBaiduMap.clear();
                    if (result.size() != 0 && mBaiduMap != null && mBaiduMap != null) {
                        if (result.size() > 0) {
                            // Frames all marker positions, then caps the zoom: if fitting the
                            // bounds zooms in past level 14, as with a single marker, the map is
                            // re-centred on the bounds centre at level 14.
                            LatLngBounds.Builder builder = new LatLngBounds.Builder();
                            for (int i = 0; i < result.size(); i++) {
                                builder.include(((MarkerOptions) result.get(i)).getPosition());
                            }
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                            float zoom = mBaiduMap.getMapStatus().zoom;
                            if (zoom > 14) {
                                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(builder.build().getCenter(), 14));
                            }
                        }
                        mBaiduMap.addOverlays(result);
                        // A focus point from the host overrides the framing above and centres the
                        // map on it at level 18.
                        if (activity.getLatlng() != null) {
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(activity.getLatlng(), 18));

                        }
                    }
                }
            }.execute();
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, a focus point only moves the camera; without one, the markers are
        // rebuilt from the host's current list.
        if (!hidden) {
            if (activity.getLatlng() != null) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(activity.getLatlng(), 18));
            } else {
                Log.e("giddddd", activity.getNeinfolist().size() + "");
                addOverlay(activity.getNeinfolist());
            }
        }
    }
}
