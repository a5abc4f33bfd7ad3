/*
 * Checks the XAML region-map pipeline. DomPathParser turns a Canvas document into shapes,
 * PathCanvasView hit-tests taps against them and reports the tapped region's name and Tag to its
 * listener, and PathParser turns path data strings into Path objects whose bounds are compared.
 */
package com.welrarix.pathmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welrarix.pathmap.graphics.Mode;
import com.welrarix.pathmap.graphics.PathCanvasView;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.pathmap.model.TextBlock;
import com.welrarix.pathmap.utils.DomPathParser;
import com.welrarix.pathmap.utils.PathParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Region maps drawn from XAML: path data into outlines, regions found by a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionMapTest {

    /**
     * Two tagged squares, an underscore-named outline, an untagged square and one text block make
     * five shapes; guiyang uses comma-separated absolute commands and zunyi space-separated
     * relative ones.
     */
    private static final String XAML = "<Canvas xmlns=\"http://schemas.microsoft.com/winfx/2006/xaml/presentation\""
            + " xmlns:x=\"http://schemas.microsoft.com/winfx/2006/xaml\">"
            + "<Path x:Name=\"guiyang\" Tag=\"851\" Data=\"M0,0 L100,0 100,100 0,100 Z\"/>"
            + "<Path x:Name=\"zunyi\" Tag=\"852\" Data=\"M 200 0 h 100 v 100 h -100 z\"/>"
            + "<Path x:Name=\"border_1\" Data=\"M0,0 L300,0\"/>"
            + "<Path x:Name=\"lake\" Data=\"M400,0 L500,0 500,100 400,100 Z\"/>"
            + "<TextBlock Text=\"贵阳\" Canvas.Left=\"40\" Canvas.Top=\"50\"/>"
            + "</Canvas>";

    /**
     * Bounds of the path's geometry, compared with expected RectF values by equals.
     */
    private static RectF bounds(Path path) {
        RectF r = new RectF();
        path.computeBounds(r, true);
        return r;
    }

    @Test
    public void tappingARegionReportsItsNameAndTag() throws Exception {
        List<Shape> shapes = new DomPathParser().parse(
                new ByteArrayInputStream(XAML.getBytes(StandardCharsets.UTF_8)));
        // Each Path element and the TextBlock become one shape, in document order.
        assertEquals(5, shapes.size());
        assertEquals(Mode.PATH, shapes.get(0).getMode());
        assertEquals("a name with an underscore is an outline", Mode.LINE, shapes.get(2).getMode());
        assertEquals("贵阳", ((TextBlock) shapes.get(4)).getText());

        PathCanvasView map = new PathCanvasView(RuntimeEnvironment.getApplication());
        map.setmShapeLists(shapes);
        map.setClickPermission(true);
        final List<String> selected = new ArrayList<String>();
        map.setmOnPathMapSelectListener(new PathCanvasView.OnPathMapSelectListener() {
            @Override
            public void onSelectPath(String pathName, Integer parentTag) {
                selected.add(pathName + ":" + parentTag);
            }
        });
        long now = SystemClock.uptimeMillis();
        // x 250 lies inside zunyi, which spans 200 to 300; x 150 falls in the gap between the
        // squares; x 450 is inside the untagged lake, so only the first tap is reported.
        map.onSingleTapUp(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250, 50, 0));
        map.onSingleTapUp(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 50, 0));
        map.onSingleTapUp(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 450, 50, 0));
        assertEquals("zunyi:852", selected.get(0));
        assertEquals("a tap outside the regions or on one without a Tag selects nothing", 1, selected.size());

        // the app's own map: each region where its data puts it
        map.setFilePath("贵州.xaml");
        // After the bundled map is loaded, the same view reports that map's region p1 with its own
        // Tag for a tap at (150, 40).
        map.onSingleTapUp(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 150, 40, 0));
        assertEquals("p1:-800535492", selected.get(1));
    }

    @Test
    public void pathDataCommandsAbsoluteRelativeCurvesAndArcs() throws Exception {
        PathParser parser = new PathParser();
        // F1 is a fill-rule prefix, not a drawing command; the relative l50,25 from (10,20) ends
        // at (60,45).
        assertEquals(new RectF(10, 20, 60, 45), bounds(parser.parsePath("F1 M10,20 l50,25")));
        assertEquals(new RectF(0, 0, 10, 10), bounds(parser.parsePath("M0 0H10V10H0Z")));
        // half circle of radius 50 from (0,50) to (100,50), bulging upwards
        RectF arc = bounds(parser.parsePath("M0,50 A50,50 0 0 1 100,50"));
        assertEquals(0f, arc.top, 0.5f);
        assertEquals(100f, arc.right, 0.5f);
        // The first cubic peaks at y 75; S reflects the control point (100,100) to (100,-100), so
        // the second segment dips to -75.
        RectF curve = bounds(parser.parsePath("M0,0 C0,100 100,100 100,0 S200,-100 200,0"));
        assertTrue(curve.bottom > 50 && curve.top < -50);
        // F0 selects the even-odd fill type.
        assertEquals(Path.FillType.EVEN_ODD, parser.parsePath("F0 M0,0 L1,1").getFillType());
        // Exponent notation is accepted: 1e-3 and 2.5e2 become 0.001 and 250.
        assertEquals(new RectF(1e-3f, 0, 2.5e2f, 5), bounds(parser.parsePath("M1e-3,0 L2.5e2,5")));
        try {
            // L with a single number lacks its y coordinate, which the parser must reject with
            // ParseException.
            parser.parsePath("M0,0 L10");
            fail("a missing coordinate is an error");
        } catch (ParseException expected) {
        }
    }
}
