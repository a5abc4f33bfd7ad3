/*
 * Draws a rating bar as a row of polygon stars on a Canvas. The constructor reads colours, vertex
 * count, rotation and stroke width from XML attributes over built-in defaults; onMeasure asks for
 * a 24dp square per star; onDraw splits the content width into one cell per star, lets buildStar
 * refill one shared Path for each star, then fills and outlines it in colours chosen from the
 * rating and the pressed state.
 */
package tornetra.flexibleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A RatingBar that draws each star as a polygon (polygonVertices points, turned by
 * polygonRotation degrees): filled and outlined in the "on" colours up to the rating, in the
 * "off" colours after it (the pressed colours while touched).
 */
public class FlexibleRatingBar extends RatingBar {

    /**
     * ARGB ints; both off fill defaults have alpha 0, so unlit stars show only their outline
     * unless an attribute overrides them.
     */
    private int colorFillOn = 0xFFFFC107;
    private int colorFillOff = 0x00000000;
    private int colorFillPressedOn = 0xFFFFD54F;
    private int colorFillPressedOff = 0x00000000;
    private int colorOutlineOn = 0xFFFFA000;
    private int colorOutlineOff = 0xFFBDBDBD;
    private int colorOutlinePressed = 0xFFFFC107;
    private int polygonVertices = 5;
    private int polygonRotation = 0;
    private float strokeWidth;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every star: buildStar resets and refills it before each fill and outline draw.
     */
    private final Path star = new Path();

    public FlexibleRatingBar(Context context) {
        this(context, null);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyle);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // Read with defStyleAttr so a theme style can supply values; each getter falls back to
            // the current field value, and recycle hands the array back.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexibleRatingBar, defStyleAttr, 0);
            colorFillOn = a.getColor(R.styleable.FlexibleRatingBar_colorFillOn, colorFillOn);
            colorFillOff = a.getColor(R.styleable.FlexibleRatingBar_colorFillOff, colorFillOff);
            colorFillPressedOn = a.getColor(R.styleable.FlexibleRatingBar_colorFillPressedOn, colorFillPressedOn);
            colorFillPressedOff = a.getColor(R.styleable.FlexibleRatingBar_colorFillPressedOff, colorFillPressedOff);
            colorOutlineOn = a.getColor(R.styleable.FlexibleRatingBar_colorOutlineOn, colorOutlineOn);
            colorOutlineOff = a.getColor(R.styleable.FlexibleRatingBar_colorOutlineOff, colorOutlineOff);
            colorOutlinePressed = a.getColor(R.styleable.FlexibleRatingBar_colorOutlinePressed, colorOutlinePressed);
            polygonVertices = a.getInteger(R.styleable.FlexibleRatingBar_polygonVertices, polygonVertices);
            polygonRotation = a.getInteger(R.styleable.FlexibleRatingBar_polygonRotation, polygonRotation);
            strokeWidth = a.getDimension(R.styleable.FlexibleRatingBar_strokeWidth, strokeWidth);
            a.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants 24dp per star: at density 2 with 5 stars and no padding that is 240 by 48 px,
        // which resolveSize then fits to the parent's constraints.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int width = size * getNumStars() + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Does not call super, so the stock RatingBar drawing is skipped and only the polygons appear.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stars = getNumStars();
        if (stars <= 0) {
            return;
        }
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) stars;
        // Half the smaller of cell width and content height, less the stroke width so the outline
        // stays inside: width 240, height 48, 5 stars and stroke 4 give cell 48 and radius 20.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - strokeWidth;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        boolean pressed = isPressed();
        outlinePaint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < stars; i++) {
            // A star lights once the rating reaches its midpoint: rating 2.5 lights stars 0 to 2,
            // rating 2.4 only stars 0 and 1.
            boolean on = getRating() >= i + 0.5f;
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            buildStar(cx, cy, radius);
            fillPaint.setColor(pressed ? (on ? colorFillPressedOn : colorFillPressedOff) : (on ? colorFillOn : colorFillOff));
            // While pressed every outline takes the single pressed colour, lit or not.
            outlinePaint.setColor(pressed ? colorOutlinePressed : (on ? colorOutlineOn : colorOutlineOff));
            canvas.drawPath(star, fillPaint);
            canvas.drawPath(star, outlinePaint);
        }
    }

    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        // At least three points; the path has twice as many vertices, alternating the full radius
        // and 0.45 of it, PI/points apart, so five points give ten vertices 36 degrees apart.
        int points = Math.max(3, polygonVertices);
        // The -90 degree offset puts the first outer point straight above the centre because
        // screen y grows downward; polygonRotation turns the star clockwise from there.
        double start = Math.toRadians(polygonRotation - 90);
        double step = Math.PI / points;
        for (int i = 0; i < points * 2; i++) {
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            double a = start + i * step;
            float x = (float) (cx + r * Math.cos(a));
            float y = (float) (cy + r * Math.sin(a));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
