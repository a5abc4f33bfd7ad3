/*
 * Draws rail lines, regions, points and text labels parsed from an asset file onto a SurfaceView,
 * and lets the user pan by dragging and zoom by pinching. setFilePath parses the shapes, moves
 * each path into its declared box and records the combined bounds. surfaceChanged fits those
 * bounds to the view. A background thread started in surfaceCreated then redraws in a loop, with
 * frames at least 30 ms apart, until surfaceDestroyed stops and joins it. Touch handling on the UI
 * thread and drawing on that thread share the offset and scale fields, and both guard them with
 * the view's own monitor. Every shape is drawn by translating it by the offset and then scaling it
 * about the view centre.
 */
package com.welrarix.pathmap.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.pathmap.model.TextBlock;
import com.welrarix.pathmap.utils.DomPathParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HighSpeedRailBorderView extends SurfaceView implements OnTouchListener, Callback, Runnable {
    /**
     * NONE, DRAG and ZOOM are the gesture states kept in mStatus.
     */
    private static final int NONE = 0;
    private static final float FLOAT_TYPE = 1.0f;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MAX_ZOOM_SCALE = 1.5f;
    private static final float MIN_ZOOM_SCALE = 1.0f;
    private Context mContext = null;
    private DomPathParser mDomPathParser = null;

    /**
     * Shapes in source coordinates. The draw thread iterates this list on every frame.
     */
    private List<Shape> mShapeLists = new ArrayList<>();
    /**
     * Reusable transform shared by the draw methods. Each one resets it with setTranslate before
     * use, and all of them run on the draw thread.
     */
    private Matrix matrix = new Matrix();
    /**
     * Volatile so that the false written by surfaceDestroyed on the UI thread is seen by the draw
     * loop.
     */
    private volatile boolean isDrawing = true;
    private Thread mDrawThread;
    private Canvas mCanvas;
    private int mStatus = NONE;

    /**
     * Upper zoom bound. init recomputes it, so a value from setMaxZoom holds only until the next
     * surfaceChanged.
     */
    private float mCurrentMaxScale = MAX_ZOOM_SCALE;
    private float mCurrentScale = MIN_ZOOM_SCALE;

    /**
     * mRectSrc is the union of all path bounds after setFilePath, in source units. mRectDes is the
     * view rectangle taken from surfaceChanged.
     */
    private RectF mRectSrc = new RectF();
    private RectF mRectDes = new RectF();
    private PointF mStartPoint = new PointF();
    private float mStartDistance = 0.0f;
    /**
     * Pan offset in source units, applied before scaling. Keeping it unscaled lets zoom change
     * without moving the pan state.
     */
    private float mOffSetX;
    private float mOffSetY;

    private SurfaceHolder mSurHolder = null;
    private Bitmap mBitmap;

    private int mBaseColor = 0xffffffff;
    private Style mPaintStyle = Style.STROKE;
    private Cap mLineCap = Cap.ROUND;
    private float mPaintStrokeWidth = 3.0f;
    private int mPaintStrokeColor = 0xff000000;
    private float mBlur = 0.0f;
    private int mOpacity = 255;
    private Typeface mFontFamily = Typeface.DEFAULT;
    private float mFontSize = 24.0f;
    private Align mTextAlign = Align.LEFT;

    /**
     * For LINE shapes with no colour of their own, true selects white dashes and false selects
     * green.
     */
    private boolean isBaseLineColor = true;

    public void setBaseLineColor(boolean baseLineColor) {
        isBaseLineColor = baseLineColor;
    }

    /**
     * Returns the live list that the draw thread reads, not a copy.
     */
    public List<Shape> getmShapeLists() {
        return mShapeLists;
    }

    /**
     * Replaces the list without recomputing mRectSrc, so fitting still uses the bounds from the
     * last setFilePath.
     */
    public void setmShapeLists(List<Shape> mShapeLists) {
        this.mShapeLists = mShapeLists;
    }

    public HighSpeedRailBorderView(Context context) {
        super(context);
        setup(context);
    }

    public HighSpeedRailBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public HighSpeedRailBorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Registers this view both as the surface callback, which drives the draw thread's lifecycle,
     * and as its own touch listener.
     */
    private void setup(Context context) {
        this.mContext = context;
        mSurHolder = getHolder();
        mSurHolder.addCallback(this);
        this.setOnTouchListener(this);
    }

    /**
     * Builds a paint from the current style fields. TEXT overrides the stroke settings with fill
     * and font values. ERASER clears pixels with a transparent CLEAR mode. Every other mode gets
     * the stroke colour, opacity and a shadow of radius mBlur.
     */
    private Paint createPaint(Mode mode) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(mPaintStyle);
        mPaint.setStrokeWidth(mPaintStrokeWidth);

        if (mode == Mode.TEXT) {
            mPaint.setTypeface(mFontFamily);
            mPaint.setTextSize(mFontSize);
            mPaint.setTextAlign(mTextAlign);
            mPaint.setStrokeWidth(0);
            mPaint.setStyle(Style.FILL);
        }

        if (mode == Mode.ERASER) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setARGB(0, 0, 0, 0);
        } else {
            mPaint.setColor(mPaintStrokeColor);
            mPaint.setShadowLayer(mBlur, 0, 0, mPaintStrokeColor);
            mPaint.setAlpha(mOpacity);
        }

        return mPaint;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Reset to true before starting, so a surface recreated after surfaceDestroyed gets a
        // running loop again.
        isDrawing = true;
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Holds the same monitor as the draw loop, so a frame never sees mRectDes updated while
        // the scale and offset are still stale.
        synchronized (this) {
            mRectDes.set(0, 0, width, height);
            init();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the loop, then join waits for the frame in progress to finish, so lockCanvas is
        // not called after the surface is gone. An interrupt is re-flagged instead of being
        // swallowed.
        isDrawing = false;
        if (mDrawThread != null) {
            try {
                mDrawThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
    }

    /**
     * Fits the source bounds into the view: the smaller axis ratio is taken, so the whole map
     * shows. Example: a 1080x1920 view with 2000x1000 bounds gives ratios 0.54 and 1.92, so the
     * scale is 0.54 and the maximum is max(1.5, 2.16) = 2.16. calcScale then raises 0.54 to 1.0.
     * The offset moves the bounds' centre onto the view centre.
     */
    private void init() {
        float widthScale = mRectDes.width() / mRectSrc.width();
        float heightScale = mRectDes.height() / mRectSrc.height();
        mCurrentScale = Math.min(widthScale, heightScale);
        mCurrentMaxScale = Math.max(MAX_ZOOM_SCALE, mCurrentScale * 4);

        mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
        calcScale();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking the action separates ACTION_POINTER_DOWN and ACTION_POINTER_UP from the pointer
        // index packed into the action value.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartPoint.set(event.getX(), event.getY());
                mStatus = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float distance = spacing(event);
                // A second finger closer than 10 px to the first does not start a zoom, which
                // keeps the start distance away from near-zero values in the ratio.
                if (distance > 10f) {
                    mStatus = ZOOM;
                    mStartDistance = distance;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == DRAG) {
                    dragAction(event);
                } else if (event.getPointerCount() != 1) {
                    zoomAcition(event);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture and recentres an axis whose map centre has left
            // the view.
            case MotionEvent.ACTION_POINTER_UP:
                mStatus = NONE;
                adjustCenter();
                break;
        }
        return true;
    }

    private void dragAction(MotionEvent event) {
        synchronized (this) {
            // 获取移动的偏移量.
            PointF currentPoint = new PointF();
            currentPoint.set(event.getX(), event.getY());
            float mDeltaX = currentPoint.x - mStartPoint.x;
            float mDeltaY = currentPoint.y - mStartPoint.y;
            // 移动完成后，将当前点设置为起点
            mStartPoint = currentPoint;

            // Dividing by the scale makes the map follow the finger. Example: at scale 2, a 20 px
            // drag adds 10 to the offset, which scaling turns back into 20 px on screen.
            mOffSetX += (mDeltaX / mCurrentScale);
            mOffSetY += (mDeltaY / mCurrentScale);
        }
    }

    private void zoomAcition(MotionEvent event) {
        synchronized (this) {
            // 缩放的处理逻辑
            float newDist = spacing(event); // 当前的两点之间的距离
            // The ratio is taken against the previous move's distance, not the gesture start, so
            // zoom compounds step by step. Example: 200 px to 220 px gives 1.1, and a scale of 1.2
            // becomes 1.32 before clamping to [1, mCurrentMaxScale].
            float scale = newDist / mStartDistance;
            mStartDistance = newDist;

            mCurrentScale *= scale;

            mCurrentScale = Math.max(MIN_ZOOM_SCALE, Math.min(mCurrentScale, mCurrentMaxScale));

            calcScale();
        }
    }

    private void adjustCenter() {
        synchronized (this) {
            // A copy of the bounds is mapped to the screen as drawn, so mRectSrc keeps the full
            // bounds for later init calls. An axis whose centre has left the view is recentred.
            RectF rectSrc = new RectF(mRectSrc);
            Matrix shown = new Matrix();
            shown.setTranslate(mOffSetX, mOffSetY);
            shown.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
            shown.mapRect(rectSrc);
            if (rectSrc.centerX() < mRectDes.left || rectSrc.centerX() > mRectDes.right) {
                mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
            }
            if (rectSrc.centerY() < mRectDes.top || rectSrc.centerY() > mRectDes.bottom) {
                mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
            }
        }
    }

    private void calcScale() {
        // Raises any scale below MIN_ZOOM_SCALE, including a fit scale from init, up to 1.
        if (mCurrentScale <= MIN_ZOOM_SCALE) {
            mCurrentScale = MIN_ZOOM_SCALE;
        }
    }

    // 获取两点之间的距离
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so callers must have at least two pointers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算两点的中心点.
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public void setFilePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            InputStream inputStream;
            try {
                // The path is opened from the app's assets, not the file system. All exceptions
                // are caught below and only printed.
                inputStream = mContext.getAssets().open(filePath);
                mDomPathParser = new DomPathParser();
                try {
                    mShapeLists = mDomPathParser.parseHSR(inputStream);
                } finally {
                    inputStream.close();
                }

                Path boundPath = new Path();
                // Each PATH or LINE is moved so that its bounds' top-left lands at (left, top) and
                // is stretched to width by height. Example: bounds from x=0 to 50 with width "100"
                // and left "10" translate by 10 and then scale by 2 about x=10, giving x=10 to
                // 110. The paths are changed in place.
                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH || shape.getMode() == Mode.LINE) {
                        RectF rectF = new RectF();
                        ((PathShape) shape).getPath().computeBounds(rectF, true);
                        float width = 0, height = 0;
                        float left = 0, top = 0;
                        if (!TextUtils.isEmpty(((PathShape) shape).getWidth())) {
                            width = Float.parseFloat(((PathShape) shape).getWidth());
                        }

                        if (!TextUtils.isEmpty(((PathShape) shape).getHeight())) {
                            height = Float.parseFloat(((PathShape) shape).getHeight());
                        }

                        if (!TextUtils.isEmpty(shape.getLeft())) {
                            left = Float.parseFloat(shape.getLeft());
                        }

                        if (!TextUtils.isEmpty(shape.getTop())) {
                            top = Float.parseFloat(shape.getTop());
                        }

                        // A degenerate axis of zero size keeps scale 1 instead of dividing by
                        // zero.
                        float scaleX = rectF.width() == 0 ? 1 : width / rectF.width();
                        float scaleY = rectF.height() == 0 ? 1 : height / rectF.height();
                        float tempOffSetX = left - rectF.left, tempOffSetY = top - rectF.top;
                        Matrix matrix = new Matrix();

                        matrix.setTranslate(tempOffSetX, tempOffSetY);
                        matrix.postScale(scaleX, scaleY, left, top);
                        ((PathShape) shape).getPath().transform(matrix);
                        boundPath.addPath(((PathShape) shape).getPath());
                    }
                }
                // The union of all transformed paths becomes mRectSrc. init reads it only when
                // surfaceChanged runs, so loading after the surface is sized does not refit the
                // view.
                boundPath.computeBounds(mRectSrc, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMaxZoom(float maxZoom) {
        mCurrentMaxScale = maxZoom;
    }

    @Override
    public void run() {
        while (isDrawing) {
            long start = System.currentTimeMillis();
            // Drawing under the view's monitor keeps touch updates to the offset and scale from
            // landing in the middle of a frame.
            synchronized (this) {
                draw();
            }
            long end = System.currentTimeMillis();
            long difftime = end - start;
            // Yields until at least 30 ms have passed since the frame started, which limits the
            // loop to about 33 frames per second.
            while (difftime < 30) {
                difftime = System.currentTimeMillis() - start;
                Thread.yield();
            }
        }

    }

    private void draw() {
        try {
            // lockCanvas can return null, for example while the surface is not ready. That frame
            // is then skipped, and the finally block unlocks only a canvas that was actually
            // locked.
            mCanvas = mSurHolder.lockCanvas();
            if (mCanvas != null) {
                mCanvas.drawColor(0xffffffff);
                System.out.println("boco--->" + mShapeLists.size());
                for (Shape shape : mShapeLists) {
                    try {
                        if (shape.getMode() == Mode.POINT) {
                            drawPoint(mCanvas, shape);
                        } else if (shape.getMode() == Mode.PATH || shape.getMode() == Mode.LINE) {//进行绘制
                            PathShape mPathShape = (PathShape) shape;
                            drawPath(mCanvas, mPathShape);
                        } else if (shape.getMode() == Mode.TEXT) {
                            TextBlock mTextBlock = (TextBlock) shape;
                            drawText(mCanvas, mTextBlock);
                        }
                    } catch (Exception e) {
                        // A shape with an unusable position or colour is skipped; the rest are
                        // still drawn.
                    }
                }

                // Four passes over PATH shapes draw outlines in fixed colours, one colour per
                // pass. A later pass draws on top, so red outlines cover orange, yellow and green.
                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH) {
                        PathShape mPathShape = (PathShape) shape;
                        drawPathBorder(mCanvas, mPathShape, "#00ff00");
                    }
                }

                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH) {
                        PathShape mPathShape = (PathShape) shape;
                        drawPathBorder(mCanvas, mPathShape, "#ffff00");
                    }
                }

                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH) {
                        PathShape mPathShape = (PathShape) shape;
                        drawPathBorder(mCanvas, mPathShape, "#ff9900");
                    }
                }

                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH) {
                        PathShape mPathShape = (PathShape) shape;
                        drawPathBorder(mCanvas, mPathShape, "#ff0000");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) {
                mSurHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private void drawPath(Canvas mCanvas, PathShape mPathShape) {
        Paint mPaint = createPaint(Mode.PATH);
        mPaint.setStrokeJoin(Join.MITER);
        // LINE shapes are drawn twice: first solid black at the base stroke width of 3, then 5 px
        // dashes of 15 on and 15 off on top. The black layer shows through the gaps.
        if (mPathShape.getMode() == Mode.LINE) {
            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
            Path dst = new Path(mPathShape.getPath());
            dst.transform(matrix);
            mPaint.setColor(Color.BLACK);
            mCanvas.drawPath(dst, mPaint);
            if (TextUtils.isEmpty(mPathShape.getColor())) {
                if (isBaseLineColor) {
                    mPaint.setColor(Color.WHITE);
                } else {
                    mPaint.setColor(Color.GREEN);
                }
            } else {
                mPaint.setColor(Color.parseColor(mPathShape.getColor()));
            }
            mPaint.setStrokeWidth(5f);

            DashPathEffect dashPathEffect = new DashPathEffect(new float[]{15, 15}, 0);
            mPaint.setPathEffect(dashPathEffect);
            mCanvas.drawPath(dst, mPaint);
        } else {
            // PATH shapes are filled with rounded corners of radius 10, then outlined in the same
            // paint switched to stroke. A tag of -999 selects the fixed outline colour, and any
            // other tag selects green.
            mPaint.setColor(Color.parseColor("#ffc7d8e8"));
            mPaint.setStrokeWidth(3.0f);
            mPaint.setStyle(Style.FILL);
            mPaint.setPathEffect(new CornerPathEffect(10));

            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
            Path dst = new Path(mPathShape.getPath());
            dst.transform(matrix);
            mCanvas.drawPath(dst, mPaint);
            if (mPathShape.getTag() == -999)
                mPaint.setColor(Color.parseColor("#ff8fc0e8"));
            else
                mPaint.setColor(Color.GREEN);
            mPaint.setStyle(Style.STROKE);
            mCanvas.drawPath(dst, mPaint);

        }
    }

    private void drawPathBorder(Canvas mCanvas, PathShape mPathShape, String color) {
        Paint mPaint = createPaint(Mode.PATH);

        mPaint.setStrokeJoin(Join.MITER);

        // Draws only PATH shapes whose colour string equals the pass colour exactly, so matching
        // depends on the text as written, including case. A colour that cannot be parsed is
        // skipped silently.
        if (mPathShape.getMode() == Mode.PATH && !TextUtils.isEmpty(mPathShape.getColor())) {
            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
            Path dst = new Path(mPathShape.getPath());
            dst.transform(matrix);
            try {
                if (color.equals(mPathShape.getColor())) {
                    mPaint.setColor(Color.parseColor(mPathShape.getColor()));
                    mPaint.setStyle(Style.STROKE);
                    mCanvas.drawPath(dst, mPaint);
                }
            } catch (Exception e) {

            }

        }
    }

    private void drawPoint(Canvas mCanvas, Shape shape) {
        // The centre is offset by the radius from (left, top). The radius is divided by the scale
        // before the path is scaled, so it stays 5 px on screen. Example: at scale 2 the path
        // radius is 2.5. The stroke width comes from the paint and is not scaled.
        float radius = 5f;
        float centerX = Float.parseFloat(shape.getLeft()) + radius;
        float centerY = Float.parseFloat(shape.getTop()) + radius;
        radius = radius / mCurrentScale;

        Paint circlPaint = createPaint(Mode.ELLIPSE);
        circlPaint.setColor(Color.WHITE);
        circlPaint.setStyle(Style.STROKE);

        Path mPath = new Path();
        mPath.addCircle(centerX, centerY, radius, Direction.CCW);
        matrix.setTranslate(mOffSetX, mOffSetY);
        matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
        mPath.transform(matrix);
        circlPaint.setStrokeWidth(3.0f);
        mCanvas.drawPath(mPath, circlPaint);
    }

    /**
     * Empty text is skipped, which also keeps the per-character division below away from a zero
     * length.
     */
    private void drawText(Canvas mCanvas, TextBlock mTextBlock) {
        if (!TextUtils.isEmpty(mTextBlock.getText())) {
            Paint mPaint = createPaint(Mode.TEXT);
            mPaint.setStyle(Style.FILL);
            mPaint.setColor(Color.parseColor("#ff1e5a96"));
            float oldX = Float.parseFloat(mTextBlock.getLeft());
            float oldY = Float.parseFloat(mTextBlock.getTop());

            // Starts from a translation to the text's source position and applies the view
            // transform, so entries 2 and 5 then hold the screen x and y of the text origin. The
            // font size is not scaled, so labels keep their size while the map zooms.
            Matrix originalMatrix = new Matrix();
            float[] values = {
                    1, 0, oldX,
                    0, 1, oldY,
                    0, 0, 1};
            originalMatrix.setValues(values);

            originalMatrix.postTranslate(mOffSetX, mOffSetY);
            originalMatrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());

            float[] newValues = new float[]{
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1};

            originalMatrix.getValues(newValues);

            float offsetX = newValues[2];
            float offsetY = newValues[5];

            // Measures with a separate paint that has the same typeface, size and alignment as the
            // drawing paint, so widths match what is drawn.
            Paint textPaint = new Paint();
            textPaint.setTypeface(mFontFamily);
            textPaint.setTextSize(mFontSize);
            textPaint.setTextAlign(mTextAlign);
            textPaint.setStrokeWidth(0);

            float tmpWidth = mRectDes.right - offsetX;
            float charactersWidth = textPaint.measureText(mTextBlock.getText());
            float averageWidth = charactersWidth / mTextBlock.getText().length();
            // The wrap width is the space from the text's screen x to the view's right edge.
            // Example: 240 px with text measuring 120 over 10 characters gives 12 per character
            // and 20 per line. There is always at least one character per line, even when
            // averageWidth is 0.
            int charactersPerLine = (int) Math.floor(averageWidth <= 0 ? 1 : tmpWidth / averageWidth);

            // If the text starts right of the view edge, tmpWidth is negative and the count drops
            // below 1. Clamping to 1 keeps the loop advancing.
            int cpl = charactersPerLine < 1 ? 1 : charactersPerLine;

            float x = offsetX;
            float y = offsetY;

            // Splits the text into chunks of cpl characters. Example: 25 characters with cpl 10
            // give 0-10, 10-20 and 20-25.
            for (int i = 0, j = mTextBlock.getText().length(); i < j; i += cpl) {
                String line;
                if (i + cpl < j)
                    line = mTextBlock.getText().substring(i, i + cpl);
                else
                    line = mTextBlock.getText().substring(i, j);

                // y advances before each line is drawn, so the first baseline sits one font size
                // below the text's top.
                y += mFontSize;
                mCanvas.drawText(line, x, y, mPaint);
            }
        }
    }
}
