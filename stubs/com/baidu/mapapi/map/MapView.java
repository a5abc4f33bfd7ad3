// Stand-in for the Baidu map SDK (com.baidu.mapapi) MapView: a plain view with no map tiles (no
// network, no API key) that draws the markers of its BaiduMap in Web Mercator projection around
// the map's centre, and reports taps on them.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Touches here only report taps on markers: dragging and pinching neither pan nor zoom the map,
 * unlike the SDK view.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean laidOut;
    private boolean loadedReported;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The real view pauses, resumes and frees its renderer here; this one has none to manage.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        notifyLoadedIfReady();
    }

    void notifyLoadedIfReady() {
        if (laidOut && !loadedReported && map.mapLoadedCallback != null) {
            loadedReported = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoadedCallback.onMapLoaded();
                }
            });
        }
    }

    private double scale(float zoom) {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double worldX(double longitude, double scale) {
        return (longitude + 180) / 360 * scale;
    }

    private static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }

    private int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** The highest level (3 to 21) at which the bounds fit in 90% of the view. */
    float fitZoom(LatLngBounds bounds) {
        double base = scale(0);
        double dx = worldX(bounds.northeast.longitude, base) - worldX(bounds.southwest.longitude, base);
        double dy = worldY(bounds.southwest.latitude, base) - worldY(bounds.northeast.latitude, base);
        double zoomX = dx > 0 ? Math.log(viewWidth() * 0.9 / dx) / Math.log(2) : BaiduMap.MAX_ZOOM;
        double zoomY = dy > 0 ? Math.log(viewHeight() * 0.9 / dy) / Math.log(2) : BaiduMap.MAX_ZOOM;
        return (float) Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private float screenX(LatLng point) {
        double scale = scale(map.zoom);
        return (float) (getWidth() / 2.0 + worldX(point.longitude, scale) - worldX(map.target.longitude, scale));
    }

    private float screenY(LatLng point) {
        double scale = scale(map.zoom);
        return (float) (getHeight() / 2.0 + worldY(point.latitude, scale) - worldY(map.target.latitude, scale));
    }

    /** The marker image's box: anchored at the middle of its bottom edge. */
    private int[] markerBox(Marker marker) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        Drawable icon = marker.options.icon == null ? null : marker.options.icon.getDrawable(getContext());
        int width = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
        int height = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size;
        int x = Math.round(screenX(marker.getPosition()));
        int y = Math.round(screenY(marker.getPosition()));
        return new int[]{x - width / 2, y - height, x + width - width / 2, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE8EEF2);
        for (Marker marker : map.markers) {
            int[] box = markerBox(marker);
            Drawable icon = marker.options.icon == null ? null : marker.options.icon.getDrawable(getContext());
            if (icon != null) {
                icon.setBounds(box[0], box[1], box[2], box[3]);
                icon.draw(canvas);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle((box[0] + box[2]) / 2f, (box[1] + box[3]) / 2f, (box[2] - box[0]) / 2f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
            for (int i = map.markers.size() - 1; i >= 0; i--) {
                Marker marker = map.markers.get(i);
                int[] box = markerBox(marker);
                if (event.getX() >= box[0] && event.getX() <= box[2] && event.getY() >= box[1] && event.getY() <= box[3]) {
                    map.markerClickListener.onMarkerClick(marker);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
