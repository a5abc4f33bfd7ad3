/*
 * Draws MapArea paths scaled into the view and maps taps back onto them. setMapAreaData stores the
 * areas, gives each one with colour 0 the default colour and unions their path bounds.
 * updateMatrix turns those bounds into a translate-scale-translate transform, rebuilt at every
 * draw and hit test so it follows the current size. onDraw transforms and paints each path, then
 * places labels, and areaAt runs a tap through the inverse transform to find the area containing
 * it, which onTouchEvent passes to each handler on release.
 */
package com.chinamobile.gz.mobileom.alarmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chinamobile.gz.mobileom.alarmapp.entity.MapArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A region map drawn from MapArea paths (map coordinates), scaled to fit the view. Each area is
 * filled with its colour and labelled with its name and value at (fontX, fontY); a tap on an area
 * is reported to the registered handlers.
 */
public class PathMapView extends View {

    public interface OnImageMapClickedHandler {
        void onImageMapClicked(MapArea area);
    }

    private static final int DEFAULT_AREA_COLOR = Color.parseColor("#D5DDE5");

    /**
     * Keyed by region id, which setAreaColor looks up; the caller's map is kept as given and its
     * MapArea objects are edited in place.
     */
    private HashMap<Integer, MapArea> mapAreas = new HashMap<Integer, MapArea>();
    private final List<OnImageMapClickedHandler> handlers = new ArrayList<OnImageMapClickedHandler>();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /**
     * Union of all path bounds in map coordinates; updateMatrix fits this rectangle into the view.
     */
    private final RectF bounds = new RectF();

    public PathMapView(Context context) {
        this(context, null);
    }

    public PathMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMapAreaData(HashMap<Integer, MapArea> mapAreas) {
        // A null map becomes an empty one, so later loops need no null check.
        this.mapAreas = mapAreas == null ? new HashMap<Integer, MapArea>() : mapAreas;
        // Cleared first so areas from an earlier data set no longer widen the bounds.
        bounds.setEmpty();
        RectF r = new RectF();
        for (MapArea area : this.mapAreas.values()) {
            if (area.areaColor == 0) {
                area.areaColor = DEFAULT_AREA_COLOR;
            }
            if (area.path != null) {
                area.path.computeBounds(r, true);
                bounds.union(r);
            }
        }
    }

    /** Colours the area with this region id and sets its value label; unknown ids are ignored. */
    public void setAreaColor(int regionId, int color, String value) {
        MapArea area = mapAreas.get(regionId);
        if (area != null) {
            area.areaColor = color;
            area.value = value;
        }
    }

    public void refresh() {
        invalidate();
    }

    public void addOnImageMapClickedHandler(OnImageMapClickedHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    /** The map-to-view transform: the areas' bounds fitted and centred in the view. */
    private void updateMatrix() {
        matrix.reset();
        // Leaves the identity transform when there is nothing to fit or the view is not laid out
        // yet.
        if (bounds.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio keeps the whole map visible: bounds 400 x 200 in a 1000 x 800 view
        // give min(2.5, 4) = 2.5.
        float scale = Math.min(getWidth() / bounds.width(), getHeight() / bounds.height());
        matrix.postTranslate(-bounds.left, -bounds.top);
        matrix.postScale(scale, scale);
        // Centres the scaled map: (1000 - 1000) / 2 = 0 across and (800 - 500) / 2 = 150 down.
        matrix.postTranslate((getWidth() - bounds.width() * scale) / 2, (getHeight() - bounds.height() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateMatrix();
        // Reused destination, so each area's own path stays in map coordinates.
        Path drawn = new Path();
        float[] pt = new float[2];
        for (MapArea area : mapAreas.values()) {
            if (area.path == null) {
                continue;
            }
            area.path.transform(matrix, drawn);
            fillPaint.setColor(area.areaColor);
            canvas.drawPath(drawn, fillPaint);
            canvas.drawPath(drawn, strokePaint);
        }
        // A second pass so every label lies over all fills; areas without a path still get a
        // label.
        for (MapArea area : mapAreas.values()) {
            pt[0] = area.fontX;
            pt[1] = area.fontY;
            matrix.mapPoints(pt);
            String label = area.areaName == null ? "" : area.areaName;
            canvas.drawText(label, pt[0], pt[1], textPaint);
            if (area.value != null && area.value.length() > 0) {
                // The value sits one text height below the name.
                canvas.drawText(area.value, pt[0], pt[1] + textPaint.getTextSize(), textPaint);
            }
        }
    }

    /** The area under the view point (x, y), or null. */
    public MapArea areaAt(float x, float y) {
        updateMatrix();
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        float[] pt = {x, y};
        // Maps the view point back into map coordinates, where the paths live.
        inverse.mapPoints(pt);
        for (MapArea area : mapAreas.values()) {
            if (area.path == null) {
                continue;
            }
            RectF r = new RectF();
            area.path.computeBounds(r, true);
            Region region = new Region();
            // Region.setPath needs a clip; the bounds are rounded outward so the whole path fits
            // inside it.
            region.setPath(area.path, new Region((int) Math.floor(r.left), (int) Math.floor(r.top),
                    (int) Math.ceil(r.right), (int) Math.ceil(r.bottom)));
            // Coordinates are truncated to whole map units; with overlapping areas, the first
            // match in HashMap order wins.
            if (region.contains((int) pt[0], (int) pt[1])) {
                return area;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what makes the up event arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                MapArea area = areaAt(event.getX(), event.getY());
                if (area != null) {
                    for (OnImageMapClickedHandler handler : handlers) {
                        handler.onImageMapClicked(area);
                    }
                    return true;
                }
                // A tap that misses every area is not consumed.
                return false;
            default:
                return super.onTouchEvent(event);
        }
    }
}
