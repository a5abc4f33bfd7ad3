/*
 * Loads map shapes from an asset file and renders them on a dedicated thread onto a SurfaceView,
 * with one-finger panning and two-finger pinch zoom. setFilePath parses the shapes, fits each path
 * into its declared box and records the union bounds in mRectSrc. surfaceChanged then calls init,
 * which needs those bounds to compute a fitting scale and a centring offset. The render loop
 * redraws every shape about every 30 ms using mOffSetX/mOffSetY and mCurrentScale. Touch handlers
 * change that shared state under the same lock on this, so a frame never sees a half-applied
 * change.
 */
package com.welrarix.pathmap.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.welrarix.pathmap.model.PathShape;
import com.welrarix.pathmap.model.Shape;
import com.welrarix.pathmap.model.TextBlock;
import com.welrarix.pathmap.utils.DomPathParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen position of a map point p is the view centre plus mCurrentScale times (p + offset -
 * view centre). The offset is applied before the scale, about the view centre.
 */
public class HighSpeedRailView extends SurfaceView implements
        View.OnTouchListener, SurfaceHolder.Callback, Runnable {

    private Context mContext = null;
    private DomPathParser mDomPathParser = null;
    private List<Shape> mShapeLists = new ArrayList<Shape>();

    private Canvas mCanvas;
    private Matrix matrix = new Matrix();

    /**
     * Written from the UI thread in the surface callbacks and read by the render loop, so it is
     * volatile for the loop to notice the stop.
     */
    private volatile boolean isDrawing = true;
    private Thread mRenderThread;
    private Bitmap mBitmap; // 原始地图

    /**
     * These offsets are in map units, not pixels, because they are added before the scale is
     * applied.
     */
    private float mOffSetX;
    private float mOffSetY;

    private static final int NONE = 0;
    private static final int DRAG = 1; // 拖动
    private static final int ZOOM = 2; // 放大
    /**
     * Holds NONE, DRAG or ZOOM. ACTION_MOVE uses it to choose between panning and pinching.
     */
    private int mStatus = NONE;

    private static final float MAX_ZOOM_SCALE = 1.5f;
    private static final float MIN_ZOOM_SCALE = 1.0f;
    private static final float FLOAT_TYPE = 1.0f;
    /**
     * Upper bound for pinch zoom. init recomputes it on every surface size change.
     */
    private float mCurrentMaxScale = MAX_ZOOM_SCALE;
    /**
     * Lower bound is MIN_ZOOM_SCALE: calcScale and zoomAcition never let it drop below 1.0.
     */
    private float mCurrentScale = MIN_ZOOM_SCALE;
    
    /**
     * The render thread reads this on the next frame, to colour LINE shapes that carry no colour
     * of their own.
     */
    public void setBaseLineColor(boolean baseLineColor) {
        isBaseLineColor = baseLineColor;
    }

    /**
     * Union bounds of all parsed PATH and LINE shapes in map coordinates; only setFilePath writes
     * it.
     */
    private RectF mRectSrc = new RectF();
    /**
     * Surface rectangle in pixels, set in surfaceChanged.
     */
    private RectF mRectDes = new RectF();

    private PointF mStartPoint = new PointF();
    /**
     * Finger spacing at the previous zoom step. Each move compares against it, so the scaling is
     * incremental.
     */
    private float mStartDistance = 0.0f;

    /**
     * Returns the same list the render thread iterates each frame.
     */
    public List<Shape> getmShapeLists() {
        return mShapeLists;
    }

    /**
     * Replaces the drawn shapes, but mRectSrc keeps the bounds from the last setFilePath, so
     * fitting and recentring still use those.
     */
    public void setmShapeLists(List<Shape> mShapeLists) {
        this.mShapeLists = mShapeLists;
    }

    private SurfaceHolder mSurHolder = null;

    private int mBaseColor = Color.WHITE; // 画布背景

    private Paint.Style mPaintStyle = Paint.Style.STROKE; // 画图样式
    private Paint.Cap mLineCap = Paint.Cap.ROUND; // 画笔样式
    private float mPaintStrokeWidth = 3F; // 画笔的大小
    private int mPaintStrokeColor = Color.BLACK; // 画笔颜色
    private float mBlur = 0.0F; // 画笔阴影
    private int mOpacity = 255; // 画笔不透明度
    private Typeface mFontFamily = Typeface.DEFAULT; // 文字字体
    private float mFontSize = 24.0F; // 文字大小
    private Paint.Align mTextAlign = Paint.Align.LEFT; // 文字对齐方式

    public HighSpeedRailView(Context context) {
        super(context);
        setup(context);
    }

    public HighSpeedRailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public HighSpeedRailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    /**
     * Registers this view for both surface lifecycle callbacks and its own touch events.
     */
    private void setup(Context context) {
        mContext = context;
        mSurHolder = getHolder();
        mSurHolder.addCallback(this);
        this.setOnTouchListener(this);
    }

    /**
     * Builds a fresh Paint per call from the style fields. Callers that call setColor afterwards
     * also replace the alpha set here, because setColor carries its own alpha.
     */
    private Paint createPaint(Mode mode) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(mPaintStyle);
        mPaint.setStrokeWidth(mPaintStrokeWidth);
        // 如果是绘制文字
        if (mode == Mode.TEXT) {
            mPaint.setTypeface(mFontFamily);
            mPaint.setTextSize(mFontSize);
            mPaint.setTextAlign(mTextAlign);
            mPaint.setStrokeWidth(0.0f);
            mPaint.setStyle(Paint.Style.FILL);
        }

        // 如果是橡皮擦
        if (mode == Mode.ERASER) {
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mPaint.setARGB(0, 0, 0, 0);
        } else {
            mPaint.setColor(mPaintStrokeColor);
            mPaint.setShadowLayer(mBlur, 0.0f, 0.0f, mPaintStrokeColor);
            mPaint.setAlpha(mOpacity);
        }

        return mPaint;
    }

    /**
     * Starts a new render thread for every surface creation; the flag must be true before start or
     * run would exit at once.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        isDrawing = true;
        mRenderThread = new Thread(this);
        mRenderThread.start();
    }

    /**
     * Holds the lock so the render thread never draws with a new view size but old offset and
     * scale.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        synchronized (this) {
            mRectDes.set(0, 0, width, height);
            init();
        }
    }

    /**
     * Stops the loop, then blocks until the thread finishes, so no frame locks the canvas of a
     * destroyed surface. An interrupt only repeats the join.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        isDrawing = false;
        boolean retry = true;
        while (retry && mRenderThread != null) {
            try {
                mRenderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                // 继续等待绘制线程结束
            }
        }
        mRenderThread = null;
    }

    // 初始化
    private void init() {
        // The fit scale is the smaller of the two view-to-map ratios. For a 1080×1920 view and a
        // 540×800 map the ratios are 2.0 and 2.4, giving a scale of 2.0.
        float widthScale = mRectDes.width() / mRectSrc.width();
        float heightScale = mRectDes.height() / mRectSrc.height();

        mCurrentScale = Math.min(widthScale, heightScale);
        // With a fit scale of 2.0 this gives max(1.5, 8.0) = 8.0; a small fit scale still allows
        // zooming to 1.5.
        mCurrentMaxScale = Math.max(MAX_ZOOM_SCALE, mCurrentScale * 4.0F);

        // Putting the map centre on the view centre before scaling keeps it centred, since the
        // scale is taken about the view centre.
        mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        mOffSetY = mRectDes.centerY() - mRectSrc.centerY();

        // Raises a fit scale below 1.0 to 1.0, so a map larger than the view is shown unshrunk.
        calcScale();
    }

    /**
     * Returns false only for a move that is neither a drag nor multi-touch, leaving that event
     * unconsumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            mStartPoint.set(event.getX(), event.getY());
            mStatus = DRAG;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            float mMoveDistance = spacing(event);
            // The two fingers must be more than 10 px apart to start a zoom. That keeps spacing
            // from being near zero when it becomes the divisor in zoomAcition.
            if (mMoveDistance > FLOAT_TYPE * 10) {
                mStatus = ZOOM;
                mStartDistance = mMoveDistance;
            }
            break;
        case MotionEvent.ACTION_UP:
        // Any finger lifting ends the gesture and snaps the map back if its centre left the view.
        case MotionEvent.ACTION_POINTER_UP:
            mStatus = NONE;
            synchronized (this) {
                adjustCenter();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (mStatus == DRAG) {
                dragAction(event);
            } else if (event.getPointerCount() != FLOAT_TYPE) {
                zoomAcition(event);
            } else{
                return false;
            }
            break;
        }

        return true;
    }

    // 拖动中
    private void dragAction(MotionEvent event) {
        // Each move uses the distance from the previous event, not from the gesture start, and
        // then makes the current point the new reference.
        synchronized (this) {
            PointF mCurrentPoint = new PointF();
            mCurrentPoint.set(event.getX(), event.getY());
            float mDx = mCurrentPoint.x - mStartPoint.x;
            float mDy = mCurrentPoint.y - mStartPoint.y;

            mStartPoint = mCurrentPoint;

            // Dividing by the scale turns a finger move in pixels into map units. At scale 2.0 a
            // 100 px drag adds 50 to the offset, which moves the map 100 px on screen.
            mOffSetX += mDx / mCurrentScale;
            mOffSetY += mDy / mCurrentScale;
        }
    }

    // 放大中
    private void zoomAcition(MotionEvent event) {
        synchronized (this) {
            float mNewDistance = spacing(event);
            // Spacing going from 200 px to 220 px gives a factor of 1.1 on the current scale.
            float mScale = mNewDistance / mStartDistance;

            mStartDistance = mNewDistance;
            mCurrentScale *= mScale;
            // Keeps the scale between 1.0 and mCurrentMaxScale.
            mCurrentScale = Math.max(MIN_ZOOM_SCALE,
                    Math.min(mCurrentScale, mCurrentMaxScale));

            calcScale();
        }
    }

    // 重新调整中点
    private void adjustCenter() {
        // Maps a copy of the map's bounds into view space with the same offset and scale as
        // drawing, so mRectSrc itself keeps the full map bounds.
        RectF mShownRect = new RectF(mRectSrc);
        Matrix mShownMatrix = new Matrix();
        mShownMatrix.setTranslate(mOffSetX, mOffSetY);
        mShownMatrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                mRectDes.centerY());
        mShownMatrix.mapRect(mShownRect);

        // Each axis is checked on its own. Only the axis whose projected centre left the view is
        // reset to the centred offset init computed; the scale is kept.
        if (mShownRect.centerX() < mRectDes.left) {
            mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        }
        if (mShownRect.centerX() > mRectDes.right) {
            mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        }
        if (mShownRect.centerY() < mRectDes.top) {
            mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
        }
        if (mShownRect.centerY() > mRectDes.bottom) {
            mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
        }
    }

    // 计算比例关系
    private void calcScale() {
        // Only the lower bound is enforced here; zoomAcition applies the upper bound itself.
        if (mCurrentScale <= MIN_ZOOM_SCALE) {
            mCurrentScale = MIN_ZOOM_SCALE;
        }
    }

    // 计算两指之间的距离
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it needs at least two pointers in the event.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    // 计算两指之间的中点
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);

        point.set(x / 2, y / 2);
    }

    /**
     * Must run before the surface is sized, because init divides by mRectSrc. An empty path does
     * nothing. Any failure is only printed, which can leave a new shape list with old bounds.
     */
    public void setFilePath(String strFilePath) {
        if (!TextUtils.isEmpty(strFilePath)) {
            try {
                InputStream is = mContext.getAssets().open(strFilePath);
                mDomPathParser = new DomPathParser();
                try {
                    // The stream is closed even when parsing throws.
                    mShapeLists = mDomPathParser.parseHSR(is);
                } finally {
                    is.close();
                }

                Path mTmpPath = new Path();
                for (Shape shape : mShapeLists) {
                    if (shape.getMode() == Mode.PATH
                            || shape.getMode() == Mode.LINE) {
                        RectF mBoundsRect = new RectF();
                        ((PathShape) shape).getPath().computeBounds(
                                mBoundsRect, true);

                        float mDstWidth = 0;
                        float mDstHeight = 0;
                        float mDstLeft = 0;
                        float mDstTop = 0;

                        // A missing width, height, left or top counts as 0. A zero width with
                        // non-zero path bounds gives a scale of 0 and collapses the path on that
                        // axis.
                        if (!TextUtils.isEmpty(((PathShape) shape).getWidth())) {
                            mDstWidth = Float
                                    .parseFloat(((PathShape) shape).getWidth());
                        }

                        if (!TextUtils
                                .isEmpty(((PathShape) shape).getHeight())) {
                            mDstHeight = Float
                                    .parseFloat(((PathShape) shape).getHeight());
                        }

                        if (!TextUtils.isEmpty(shape.getLeft())) {
                            mDstLeft = Float.parseFloat(shape.getLeft());
                        }

                        if (!TextUtils.isEmpty(shape.getTop())) {
                            mDstTop = Float.parseFloat(shape.getTop());
                        }

                        // 计算路径的缩放比例
                        float mSx = mBoundsRect.width() == 0 ? 1.0F : mDstWidth / mBoundsRect.width();
                        float mSy = mBoundsRect.height() == 0 ? 1.0F : mDstHeight / mBoundsRect.height();

                        // Moves the path so its bounds' top-left corner lands on (left, top); the
                        // scale below is taken about that same corner.
                        float mCurrentX = mDstLeft - mBoundsRect.left;
                        float mCurrentY = mDstTop - mBoundsRect.top;

                        Matrix mTranslateMat = new Matrix();
                        mTranslateMat.setTranslate(mCurrentX, mCurrentY);
                        // With bounds from 10 to 60 (width 50), left 0 and width 100: the
                        // translate by -10 gives 0..50, and the scale by 2 about 0 gives 0..100.
                        mTranslateMat.postScale(mSx, mSy, mDstLeft, mDstTop);

                        ((PathShape) shape).getPath().transform(mTranslateMat);

                        // 将每个路径合并
                        mTmpPath.addPath(((PathShape) shape).getPath());
                    }
                }

                // 计算所有合并后路径的边框区域
                mTmpPath.computeBounds(mRectSrc, true);
            } catch (Exception e) {
                // The caught error is printed and not rethrown, so the view keeps running with
                // whatever was parsed.
                e.printStackTrace();
            }
        }
    }

    /**
     * init overwrites this value on the next surfaceChanged.
     */
    public void setMaxZoom(float maxZoom) {
        mCurrentMaxScale = maxZoom;
    }

    public void run() {
        // The whole frame is drawn under the lock, so touch handlers wait until the frame is
        // posted.
        while (isDrawing) {
            long startTime = System.currentTimeMillis();
            synchronized (this) {
                draw();
            }
            long endTime = System.currentTimeMillis();

            long diffTime = endTime - startTime;

            // Spins with yield until 30 ms have passed since the frame began, which caps the rate
            // near 33 frames per second; a slower frame starts the next one at once.
            while (diffTime < 30) {
                diffTime = System.currentTimeMillis() - startTime;

                Thread.yield();
            }
        }
    }

    // 绘制所有图形
    private void draw() {
        try {
            // lockCanvas can return null, for example while the surface is not ready. The frame is
            // then skipped without posting.
            mCanvas = mSurHolder.lockCanvas();
            if (mCanvas != null) {
                // Every frame clears the whole surface to white, ignoring mBaseColor, and then
                // redraws every shape in list order, so later shapes paint over earlier ones.
                mCanvas.drawColor(Color.WHITE);
                for (Shape shape : mShapeLists) {
                    try {
                        if (shape.getMode() == Mode.POINT) {
                            drawPoint(mCanvas, shape);
                        } else if (shape.getMode() == Mode.PATH || shape.getMode() == Mode.LINE) {
                            PathShape pathShape = (PathShape) shape;
                            drawPath(mCanvas, pathShape);
                        } else if (shape.getMode() == Mode.TEXT) {
                            TextBlock textBlock = (TextBlock) shape;
                            drawText(mCanvas, textBlock);
                        }
                    } catch (Exception e) {
                        // A shape with an unusable position or colour is skipped; the rest are
                        // still drawn.
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) {
                // Posts only a canvas that was actually locked; the locked canvas is always
                // posted, even after a drawing error.
                mSurHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private boolean isBaseLineColor = true;
    // 绘制路径
    private void drawPath(Canvas canvas, PathShape pathShape) {
        // The field matrix is rebuilt before every use, and only the render thread touches it.
        Paint mPaint = createPaint(Mode.PATH);
        
        mPaint.setStrokeJoin(Paint.Join.MITER);
        if (pathShape.getMode() == Mode.LINE) {
            if (TextUtils.isEmpty(pathShape.getColor())) {
                if (isBaseLineColor) {
                    mPaint.setColor(Color.BLACK);
                } else {
                    mPaint.setColor(Color.GREEN);
                }
            } else {
                // Color.parseColor throws on a malformed string. draw() then skips this shape.
                mPaint.setColor(Color.parseColor(pathShape.getColor()));
            }
            // The stroke width is set on the Paint, not transformed, so lines stay 5 px wide at
            // every zoom.
            mPaint.setStrokeWidth(5.0F);

            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                    mRectDes.centerY());

            // The stored path is copied before the transform, so shapes keep their map coordinates
            // across frames.
            Path path = new Path(pathShape.getPath());
            path.transform(matrix);
            canvas.drawPath(path, mPaint);
        } else {
            // Areas are filled first and then outlined with the same transformed path;
            // CornerPathEffect rounds their corners with a radius of 10 px.
            mPaint.setColor(Color.parseColor("#ffc7d8e8"));
            mPaint.setStrokeWidth(3.0F);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setPathEffect(new CornerPathEffect(10));

            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                    mRectDes.centerY());

            Path path = new Path(pathShape.getPath());
            path.transform(matrix);
            canvas.drawPath(path, mPaint);

            mPaint.setColor(Color.parseColor("#ff8fc0e8"));
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
        }
    }

    // 绘制点
    private void drawPoint(Canvas canvas, Shape shape) {
        // The stored left and top are shifted by 5 map units to get the circle's centre.
        float x = Float.parseFloat(shape.getLeft()) + 5.0F;
        float y = Float.parseFloat(shape.getTop()) + 5.0F;
        // Dividing by the scale cancels the zoom, so the circle's radius is always 5 px on screen.
        float r = 5.0F / mCurrentScale;

        Paint mPaint = createPaint(Mode.ELLIPSE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);

        Path path = new Path();
        path.addCircle(x, y, r, Path.Direction.CCW);

        matrix.setTranslate(mOffSetX, mOffSetY);
        matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                mRectDes.centerY());

        path.transform(matrix);

        mPaint.setStrokeWidth(3.0F);
        canvas.drawPath(path, mPaint);
    }

    // 绘制文字
    private void drawText(Canvas canvas, TextBlock textBlock) {
        // 当前字符串不能为空
        if (!TextUtils.isEmpty(textBlock.getText())) {
            // The text size is not scaled with the map, so labels keep mFontSize at every zoom
            // level.
            Paint mPaint = createPaint(Mode.TEXT);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#ff1e5a96"));

            float mSrcPointX = Float.parseFloat(textBlock.getLeft());
            float mSrcPointY = Float.parseFloat(textBlock.getTop());

            Matrix textMatrix = new Matrix();
            // Places the label's map position in the translation terms, then applies the same
            // offset and scale as shapes. Entries 2 and 5 then hold its screen position.
            textMatrix.setValues(new float[] { 1.0f, 0.0f, mSrcPointX, 0.0f,
                    1.0f, mSrcPointY, 0.0f, 0.0f, 1.0f });

            textMatrix.postTranslate(mOffSetX, mOffSetY);
            textMatrix.postScale(mCurrentScale, mCurrentScale,
                    mRectDes.centerX(), mRectDes.centerY());

            float[] TEXT_MATRIX = { 1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                    0.0f, 1.0f };

            textMatrix.getValues(TEXT_MATRIX);

            float mCurrentPointX = TEXT_MATRIX[2];
            float mCurrentPointY = TEXT_MATRIX[5];

            // 计算一行可以显示的文字个数
            Paint mTmpPaint = new Paint();
            mTmpPaint.setTypeface(mFontFamily);
            mTmpPaint.setTextSize(mFontSize);
            mTmpPaint.setTextAlign(mTextAlign);
            mTmpPaint.setStrokeWidth(0.0f);

            float mBoundWidth = mTmpPaint.measureText(textBlock.getText()); // 文字的宽度
            // Characters per line are the space from the screen x position to the view's right
            // edge divided by the average character width. With 240 px of space and 24 px per
            // character that gives 10, and never fewer than 1.
            float lengthOfChar = mBoundWidth / textBlock.getText().length(); // 每个文字的宽度

            // The space is measured from the label's screen x to the view's right edge, so labels
            // nearer that edge wrap into shorter lines.
            float mShowWidth = mRectDes.right - mCurrentPointX;
            int mContentSize = (lengthOfChar <= 0) ? 1 : (int) Math.floor(mShowWidth
                    / lengthOfChar);
            if (mContentSize < 1) {
                mContentSize = 1;
            }

            // The first baseline is one font size below the label point, and each following chunk
            // is one more font size lower.
            float mShowHeight = mCurrentPointY;

            // Splits the text into chunks of mContentSize characters; the last chunk takes
            // whatever remains.
            for (int i = 0, len = textBlock.getText().length(); i < len; i += mContentSize) {
                String mText;
                if ((i + mContentSize) < len) {
                    mText = textBlock.getText().substring(i, i + mContentSize);
                } else {
                    mText = textBlock.getText().substring(i, len);
                }
                mShowHeight += mFontSize;

                canvas.drawText(mText, mCurrentPointX, mShowHeight, mPaint);
            }
        }
    }
}
