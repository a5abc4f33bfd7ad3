// Stand-in for the Baidu map SDK (com.baidu.mapapi): the state of a MapView (a plain renderer with
// no tiles): its markers, centre and zoom, and the listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 21;

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    OnMarkerClickListener markerClickListener;
    OnMapLoadedCallback mapLoadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Called once the view has been laid out (at once, posted, when it already has). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
        mapView.notifyLoadedIfReady();
    }

    /** Removes all markers. */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    /** Adds a marker for each MarkerOptions, drawn in zIndex order. */
    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            if (option instanceof MarkerOptions && ((MarkerOptions) option).position != null) {
                markers.add(new Marker((MarkerOptions) option));
            }
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.options.zIndex - b.options.zIndex;
            }
        });
        mapView.invalidate();
    }

    /** Moves to the point and level of the update, or to the centre of its bounds at the level that fits them. */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = mapView.fitZoom(update.bounds);
        } else {
            target = update.target;
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        }
        mapView.invalidate();
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Marker marker : markers) {
            if (bounds.contains(marker.getPosition())) {
                result.add(marker);
            }
        }
        return result;
    }
}
