/*
 * Turns a path-data string into an android.graphics.Path with a single-pass scanner. parsePath
 * reads a command letter, then calls number() once for each argument, and number() advances the
 * shared cursor pos over data. The current point, the figure start and the last control point live
 * in local variables, so relative commands, Z and smooth curves resolve against earlier segments.
 * Arcs go through arcTo, which finds the ellipse centre and emits cubic pieces of at most a
 * quarter turn using point and angle. Because data and pos are instance fields, one instance must
 * not parse two strings at the same time.
 */
package com.welrarix.pathmap.utils;

import android.graphics.Path;

import java.text.ParseException;

/**
 * Reads the path mini-language of XAML / SVG path data ("M 10,20 L 30,40 C ... Z") into an
 * android.graphics.Path. Supported: an optional fill rule prefix F0 (even-odd) / F1 (non-zero),
 * M L H V C S Q T A Z in absolute (upper case) and relative (lower case) form, and repeated
 * argument groups after one command letter.
 */
public class PathParser {

    /**
     * The text being scanned; parsePath resets it and pos, and number and skipSeparators advance
     * pos.
     */
    private String data;
    private int pos;

    public Path parsePath(String pathData) throws ParseException {
        Path path = new Path();
        // A null input is scanned as an empty string and yields an empty Path.
        data = pathData == null ? "" : pathData;
        pos = 0;

        float x = 0, y = 0;          // current point
        float startX = 0, startY = 0; // start of the current figure
        float ctrlX = 0, ctrlY = 0;   // last control point, for S and T
        char last = ' ';

        skipSeparators();
        // The fill-rule prefix is only checked before the first command; an F later in the text
        // reaches the switch as an unknown command and throws.
        if (pos < data.length() && data.charAt(pos) == 'F') {
            pos++;
            int rule = (int) number();
            // F0 gives even-odd; any other number, e.g. the 1 of "F1 M 0 0", gives non-zero
            // winding.
            path.setFillType(rule == 0 ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
            skipSeparators();
        }
        char command = ' ';
        while (true) {
            skipSeparators();
            if (pos >= data.length()) {
                break;
            }
            char c = data.charAt(pos);
            // Any letter except e or E starts a new command; e and E are kept for the exponents
            // that number() reads.
            if (Character.isLetter(c) && c != 'e' && c != 'E') {
                command = c;
                pos++;
            } else if (command == ' ' || command == 'Z' || command == 'z') {
                throw new ParseException("Path data must start with a command: " + data, pos);
            } else if (command == 'M') {
                command = 'L'; // further pairs after a move are lines
            } else if (command == 'm') {
                command = 'l';
            }
            boolean rel = Character.isLowerCase(command);
            // A relative command adds the current point; e.g. at (10,20), "l 5 5" ends at (15,25).
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + number();
                    y = oy + number();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    break;
                case 'L':
                    x = ox + number();
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = (rel ? x : 0) + number();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (rel ? y : 0) + number();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + number(), y1 = oy + number();
                    float x2 = ox + number(), y2 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'S': {
                    // The first control point is the previous C or S second control point mirrored
                    // through the current point, e.g. current (10,10) and control (8,6) give
                    // (12,14). After any other command it is the current point itself.
                    boolean smooth = "CcSs".indexOf(last) >= 0;
                    float x1 = smooth ? 2 * x - ctrlX : x, y1 = smooth ? 2 * y - ctrlY : y;
                    float x2 = ox + number(), y2 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    ctrlX = x2;
                    ctrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + number(), y1 = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'T': {
                    // Same mirroring for quadratics. Because T stores the mirrored point as the
                    // new control, a chain of T commands keeps reflecting.
                    boolean smooth = "QqTt".indexOf(last) >= 0;
                    float x1 = smooth ? 2 * x - ctrlX : x, y1 = smooth ? 2 * y - ctrlY : y;
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(x1, y1, x, y);
                    ctrlX = x1;
                    ctrlY = y1;
                    break;
                }
                case 'A': {
                    float rx = number(), ry = number(), angle = number();
                    // Flags are read as ordinary numbers, so any nonzero value counts as set.
                    boolean largeArc = number() != 0;
                    boolean sweep = number() != 0;
                    float ex = ox + number(), ey = oy + number();
                    // arcTo needs the point before the arc, so x and y move to the end point only
                    // afterwards.
                    arcTo(path, x, y, rx, ry, angle, largeArc, sweep, ex, ey);
                    x = ex;
                    y = ey;
                    break;
                }
                // Z takes the current point back to the start of the figure set by the last M, so
                // a following relative command counts from there.
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    throw new ParseException("Unknown path command '" + command + "'", pos - 1);
            }
            // Stores the command as acted on (an M already turned into L) for the smoothing checks
            // of S and T.
            last = command;
        }
        return path;
    }

    /**
     * Skips spaces, commas, tabs and line breaks; any other character stops it.
     */
    private void skipSeparators() {
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (c == ' ' || c == ',' || c == '\t' || c == '\n' || c == '\r') {
                pos++;
            } else {
                break;
            }
        }
    }

    /**
     * Scans an optional sign, digits with at most one dot and an exponent with its own sign, then
     * parses that span. A sign or a second dot ends the number, so "10-5" reads 10 then -5, and
     * "1.5.5" reads 1.5 then .5. A lone "-" fails in parseFloat and is reported as a bad number.
     */
    private float number() throws ParseException {
        skipSeparators();
        int start = pos;
        if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false;
        while (pos < data.length()) {
            char c = data.charAt(pos);
            if (Character.isDigit(c)) {
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else if ((c == 'e' || c == 'E') && pos > start) {
                pos++;
                if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                    pos++;
                }
            } else {
                break;
            }
        }
        if (start == pos) {
            throw new ParseException("Number expected in path data at " + start + ": " + data, start);
        }
        try {
            return Float.parseFloat(data.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new ParseException("Bad number in path data at " + start + ": " + data, start);
        }
    }

    /**
     * An elliptical arc from (x0,y0) to (x,y), drawn as cubic curves (SVG arc implementation
     * notes, endpoint to centre form).
     */
    private static void arcTo(Path path, float x0, float y0, float rx, float ry, float angleDeg,
                              boolean largeArc, boolean sweep, float x, float y) {
        // Coinciding end points draw nothing.
        if (x0 == x && y0 == y) {
            return;
        }
        // A zero radius becomes a straight line to the end point.
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        double phi = Math.toRadians(angleDeg);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        // Half the chord, rotated by minus the ellipse angle into the ellipse's own axes, gives
        // (x1p, y1p).
        double dx = (x0 - x) / 2.0, dy = (y0 - y) / 2.0;
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        // lambda > 1 means the radii cannot reach both points; scaling by sqrt(lambda) makes the
        // ellipse just fit, e.g. rx = ry = 1 with end points 4 apart gives lambda 4 and radii 2.
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        // Math.max keeps rounding after that scaling from putting a small negative under the root.
        // The sign chosen from the two flags picks which of the two possible centres is used.
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double cy = sin * cxp + cos * cyp + (y0 + y) / 2.0;
        // theta1 is the start angle and delta the signed sweep, both measured on the unit circle
        // after dividing by the radii.
        double theta1 = angle(1, 0, (x1p - cxp) / rx, (y1p - cyp) / ry);
        double delta = angle((x1p - cxp) / rx, (y1p - cyp) / ry, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
        // angle() returns a value in [-π, π]; the sweep flag fixes the direction, so delta gains
        // or loses a full turn when its sign disagrees.
        if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        } else if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        }
        // Splits the sweep into pieces of at most 90°, e.g. a 180° sweep gives 2 pieces of 90°. t
        // = 4/3·tan(step/4) is the control-point distance that fits a cubic to each circular
        // piece.
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2));
        double step = delta / segments;
        double t = 4.0 / 3.0 * Math.tan(step / 4);
        double a = theta1;
        for (int i = 0; i < segments; i++) {
            double c1 = Math.cos(a), s1 = Math.sin(a);
            double c2 = Math.cos(a + step), s2 = Math.sin(a + step);
            // The control points lie on the tangents at both ends of each piece, scaled by t, and
            // point() maps them back through the radii, rotation and centre.
            double[] p1 = point(cx, cy, rx, ry, cos, sin, c1 - t * s1, s1 + t * c1);
            double[] p2 = point(cx, cy, rx, ry, cos, sin, c2 + t * s2, s2 - t * c2);
            double[] p = point(cx, cy, rx, ry, cos, sin, c2, s2);
            path.cubicTo((float) p1[0], (float) p1[1], (float) p2[0], (float) p2[1], (float) p[0], (float) p[1]);
            a += step;
        }
    }

    /**
     * Scales a unit-circle point by the radii, rotates it by the ellipse angle and moves it to the
     * centre.
     */
    private static double[] point(double cx, double cy, double rx, double ry, double cos, double sin,
                                  double ux, double uy) {
        double px = rx * ux, py = ry * uy;
        return new double[]{cx + cos * px - sin * py, cy + sin * px + cos * py};
    }

    /**
     * The signed angle from vector u to vector v, normalised into [-π, π].
     */
    private static double angle(double ux, double uy, double vx, double vy) {
        double a = Math.atan2(uy, ux);
        double b = Math.atan2(vy, vx);
        double d = b - a;
        while (d > Math.PI) {
            d -= 2 * Math.PI;
        }
        while (d < -Math.PI) {
            d += 2 * Math.PI;
        }
        return d;
    }
}
