/*
 * Displays a pan-and-zoom map of vector shapes on a SurfaceView. setFilePath parses an asset into
 * a shape list, moves and stretches each PATH and LINE shape to its stated left, top, width and
 * height, and stores their joint bounds in mRectSrc; surfaceChanged then fits those bounds to the
 * surface. A background thread started in surfaceCreated redraws about every 30 ms. Each frame
 * applies one transform to copies of the shapes: translate by mOffSetX/mOffSetY in source units,
 * then scale by mCurrentScale about the surface centre. Touch handling on the UI thread changes
 * offset and scale under the view's monitor, which the draw loop also holds for each frame, and
 * single taps hit-test PATH shapes against the last drawn matrix to notify the listener.
 */
package com.welrarix.pathmap.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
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

/**
 * <p>
 * SurfaceView画布
 * </p>
 *
 * @ClassName PathCanvasView
 */
public class PathCanvasView extends SurfaceView implements OnTouchListener,
        SurfaceHolder.Callback, Runnable ,OnGestureListener{
    /**
     * Zoom is clamped to [MIN_ZOOM_SCALE, mCurrentMaxScale]; MAX_ZOOM_SCALE is only the floor that
     * init gives mCurrentMaxScale.
     */
    private static final float MIN_ZOOM_SCALE = 1f;
    private static final float MAX_ZOOM_SCALE = 1.5f;

    private Context mContext = null;

    // dom图形解析对象
    private DomPathParser mDomPathParser = null;

    // 记录图形列表集合
    private List<Shape> mShapeLists = new ArrayList<Shape>();

    // 图形变化矩阵
    private Matrix matrix = new Matrix();

    // 点击是否触发判断
    private boolean isClickPermission;

    /**
     * Read by the draw thread on each loop pass; cleared in surfaceDestroyed to end run().
     */
    private volatile boolean isDrawing = true;
    private Thread mDrawThread;

    private final static int NONE = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;

    /**
     * Gesture state: DRAG from the first finger down, ZOOM once a second finger lands more than 10
     * px away, NONE after any finger lifts.
     */
    private int mStatus = NONE;

    // 最大放大倍数
    private float mCurrentMaxScale = MAX_ZOOM_SCALE;
    // 当前图形放大倍数
    private float mCurrentScale = MIN_ZOOM_SCALE;

    // 源图像矩形区域
    private RectF mRectSrc = new RectF();
    // 目标图像矩形区域
    private RectF mRectDes = new RectF();

    // 拖动起点
    private PointF mStartPoint = new PointF();

    // X轴方向的偏移量
    private float mOffSetX;
    // Y轴方向的偏移量
    private float mOffSetY;

    // 手势开始触点的距离
    private float mStartDistance = 0f;

    private SurfaceHolder mSurHolder = null;

    /**
     * Written and read only by the draw thread inside draw().
     */
    private Canvas mCanvas;

    // 画布背景色
    private int mBaseColor = Color.WHITE;
    // 背景填充色
    private String mBaseFillColor = "#ffc8e874";

    // 画笔样式
    private Style mPaintStyle = Style.STROKE;
    // 画笔笔触类型
    private Cap mLineCap = Cap.ROUND;
    // 画笔粗细
    private float mPaintStrokeWidth = 3f;
    // 画笔颜色
    private int mPaintStrokeColor = Color.BLACK;
    // 图形的模糊效果
    private float mBlur = 0.0f;
    // 画笔透明度
    private int mOpacity = 255;

    // 字对象
    private Typeface mFontFamily = Typeface.DEFAULT;
    // 字体尺寸
    private float mFontSize = 24f;
    // 文本对齐方式
    private Align mTextAlign = Align.LEFT;

    /**
     * Set by setFilePath and compared in drawText; null until the first load.
     */
    private String pathFileName;

    /**
     * Reused by each hit test in checkInRegion.
     */
    private Region region = new Region();

    private OnPathMapSelectListener mOnPathMapSelectListener;

    private GestureDetector mGestureDetector;

    public PathCanvasView(Context context) {
        super(context);
        setup(context);
    }

    public PathCanvasView(Context context, AttributeSet attr) {
        super(context, attr);
        setup(context);
    }

    public PathCanvasView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setup(context);
    }

    public void setClickPermission(boolean clickPermission) {
        this.isClickPermission = clickPermission;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    /**
     * Reached through mGestureDetector, which onTouch feeds every event; taps are ignored unless
     * setClickPermission(true) was called.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (isClickPermission) {
            // 判断点击的点在哪个图形区域内
            checkInRegion(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }

    /**
     * Receives the name and tag of the first PATH shape found under a single tap.
     */
    public interface OnPathMapSelectListener {
        void onSelectPath(String pathName, Integer parentTag);
    }

    public void setmOnPathMapSelectListener(OnPathMapSelectListener onPathMapSelectListener) {
        this.mOnPathMapSelectListener = onPathMapSelectListener;
    }

    public void setmBaseColor(int mBaseColor) {
        this.mBaseColor = mBaseColor;
    }

    /**
     * Read only in setFilePath, so it colours shapes loaded after this call.
     */
    public void setmBaseFillColor(String mBaseFillColor) {
        this.mBaseFillColor = mBaseFillColor;
    }

    /**
     * Returns the live list that the draw thread iterates.
     */
    public List<Shape> getmShapeLists() {
        return mShapeLists;
    }

    /**
     * Replaces the drawn list without recomputing mRectSrc, so the fit and centring done by init
     * still follow the previous bounds.
     */
    public void setmShapeLists(List<Shape> mShapeLists) {
        this.mShapeLists = mShapeLists;
    }

    // 初始化参数
    private void setup(Context context) {
        mContext = context;
        mSurHolder = this.getHolder();
        // The callback ties the draw thread's lifetime to the surface's.
        mSurHolder.addCallback(this);
        this.setOnTouchListener(this);
        // Taps come from the GestureDetector, while drag and pinch are handled directly in
        // onTouch.
        mGestureDetector = new GestureDetector(context, this);
    }

    // 创建画笔
    private Paint createPaint(Mode mode) {
        // Starts from the view-wide stroke defaults; TEXT switches to filled glyphs, ERASER paints
        // transparent pixels through CLEAR, and any other mode takes the stroke colour, a shadow
        // of radius mBlur and mOpacity.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(mPaintStyle);
        paint.setStrokeWidth(mPaintStrokeWidth);

        if (mode == Mode.TEXT) {
            paint.setTypeface(mFontFamily);
            paint.setTextSize(mFontSize);
            paint.setTextAlign(mTextAlign);
            paint.setStrokeWidth(0);
            paint.setStyle(Style.FILL);
        }

        if (mode == Mode.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setARGB(0, 0, 0, 0);
        } else {
            paint.setColor(mPaintStrokeColor);
            paint.setShadowLayer(mBlur, 0, 0, mPaintStrokeColor);
            // setAlpha runs after setColor, so mOpacity replaces the colour's own alpha.
            paint.setAlpha(mOpacity);
        }

        return paint;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isDrawing = true;
        // A new thread is made on each surface creation, since a finished Thread cannot be
        // restarted.
        mDrawThread = new Thread(this);
        mDrawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Uses the same monitor as each frame in run(), so a frame never sees a half-updated size,
        // scale or offset.
        synchronized (this) {
            mRectDes.set(0, 0, width, height);
            init();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        this.isDrawing = false;
        if (mDrawThread != null) {
            try {
                // Joining makes sure the draw thread has left its loop before this callback
                // returns and the surface goes away.
                mDrawThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it.
                Thread.currentThread().interrupt();
            }
            mDrawThread = null;
        }
    }

    // 初始化
    private void init() {
        // X轴缩放比
        float scaleX = mRectDes.width() / mRectSrc.width();
        // Y轴缩放比
        float scaleY = mRectDes.height() / mRectSrc.height();
        // 取最小为图形的缩放比
        mCurrentScale = Math.min(scaleX, scaleY);
        // 最大比例为当前比例的四倍，且不小于默认最大比例
        mCurrentMaxScale = Math.max(MAX_ZOOM_SCALE, (mCurrentScale * 4));
        // X轴偏移量为目标区域中心点减去源图像矩形区域中心点
        mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        // Y轴偏移量为目标区域中心点减去源图像矩形区域中心点
        mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
        // Raises a fit scale below 1 to 1. Example: a 1080x1920 surface and bounds (0,0,540,600)
        // give scales 2 and 3.2, so mCurrentScale 2, maximum 8 and offsets (540-270, 960-300) =
        // (270, 660); bounds 2000 wide on a 1000 wide surface give 0.5, raised to 1, with maximum
        // 2.
        calcScale();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector sees every event first, so taps are found even though this method also
        // handles the same events for drag and zoom.
        mGestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartPoint.set(motionEvent.getX(), motionEvent.getY());
                mStatus = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float distance = spacing(motionEvent);
                // A second finger within 10 px leaves the state at DRAG, so moving keeps panning.
                if (distance > 10f) {
                    mStatus = ZOOM;
                    mStartDistance = distance;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                mStatus = NONE;
                // Lifting any finger ends the gesture, so a pinch does not turn back into a drag
                // until a new ACTION_DOWN.
                adjustCenter();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == DRAG) {
                    dragAction(motionEvent);
                } else if (motionEvent.getPointerCount() != 1) {
                    // Any multi-pointer move that is not a drag is treated as a pinch.
                    zoomAcition(motionEvent);
                } else {
                    // Single-finger moves outside a drag are reported as unhandled.
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    // 拖动变化
    private void dragAction(MotionEvent event) {
        // Held so the draw thread never reads one offset updated and the other not.
        synchronized (this) {
            PointF currentPoint = new PointF();
            currentPoint.set(event.getX(), event.getY());
            // X轴偏移量
            float offSetX = currentPoint.x - mStartPoint.x;
            // Y轴偏移量
            float offSetY = currentPoint.y - mStartPoint.y;

            // The start point advances with each move, so offsets add up in small steps; dividing
            // by mCurrentScale turns screen pixels into source units, because the offset is
            // applied before scaling. Example: a 30 px drag at scale 2 adds 15.
            mStartPoint = currentPoint;
            // X轴偏移量叠加
            mOffSetX += (offSetX / mCurrentScale);
            // Y轴偏移量叠加
            mOffSetY += (offSetY / mCurrentScale);
        }
    }

    // 缩放变化
    private void zoomAcition(MotionEvent event) {
        synchronized (this) {
            // 2点间的距离
            float mCurrentDistance = spacing(event);
            // 缩放比例
            float scale = mCurrentDistance / mStartDistance;

            // Resetting the base distance makes each move apply only the ratio since the last one.
            // Example: fingers going from 200 to 220 px apart multiply a scale of 2 by 1.1 to 2.2,
            // which is then clamped into [1, mCurrentMaxScale].
            mStartDistance = mCurrentDistance;
            // 当前图形放大倍数叠加
            mCurrentScale *= scale;
            // 计算放大倍数
            mCurrentScale = Math.max(MIN_ZOOM_SCALE,
                    Math.min(mCurrentScale, mCurrentMaxScale));
            calcScale();
        }
    }

    // 地图中心点校正
    private synchronized void adjustCenter() {
        // A copy of the bounds is mapped to the screen as drawn, so mRectSrc keeps the full bounds.
        RectF rectSrc = new RectF(mRectSrc);
        // Rebuilds the draw thread's translate-then-scale to find where the map's centre now lands
        // on screen.
        Matrix shown = new Matrix();
        shown.setTranslate(mOffSetX, mOffSetY);
        shown.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(), mRectDes.centerY());
        shown.mapRect(rectSrc);
        // Each axis is reset on its own, only when the drawn centre has left the surface on that
        // axis; the reset value is init's centring offset, and the zoom is kept.
        if (rectSrc.centerX() < mRectDes.left || rectSrc.centerX() > mRectDes.right) {// 判断图片的中心点是否在横向显示区域成立
            mOffSetX = mRectDes.centerX() - mRectSrc.centerX();
        }
        if (rectSrc.centerY() < mRectDes.top || rectSrc.centerY() > mRectDes.bottom) {// 判断图片的中心点是否在纵向显示区域成立
            mOffSetY = mRectDes.centerY() - mRectSrc.centerY();
        }
    }

    // 校正缩放倍数
    private void calcScale() {
        // Only the lower bound is enforced here; the upper bound is applied in zoomAcition alone.
        if (mCurrentScale <= MIN_ZOOM_SCALE) {
            mCurrentScale = MIN_ZOOM_SCALE;
        }
    }

    // 两点的距离
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must hold at least two pointers; further pointers
        // are ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 两点的中点
    private void midPoint(PointF point, MotionEvent event) {
        // Averages the first two pointers' coordinates into the given point.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    // 加载图形文件
    public void setFilePath(String fileName) {
        // An empty or null name leaves the current shapes and bounds unchanged.
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        // The name is stored before opening, so it is kept even if the asset cannot be opened.
        try {
            // 存储当前asset图形文件名
            this.pathFileName = fileName;
            // 读入asset文件
            InputStream assIS = mContext.getAssets().open(fileName);
            // 解析模型文件
            mDomPathParser = new DomPathParser();
            try {
                // The parsed list replaces the old one before any shape is transformed; if a later
                // step throws, the new list stays but mRectSrc keeps the old bounds.
                mShapeLists = mDomPathParser.parse(assIS);
            } finally {
                assIS.close();
            }

            Path mParentPath = new Path();
            // Only PATH and LINE shapes are positioned and counted in the map bounds; text and
            // other shapes keep their parsed coordinates.
            for (Shape shape : mShapeLists) {
                if (shape.getMode() != Mode.PATH
                        && shape.getMode() != Mode.LINE) {
                    continue;
                }
                RectF iniRect = new RectF();
                ((PathShape) shape).getPath().computeBounds(iniRect, true);

                // The parsed colour of each path is replaced by mBaseFillColor.
                shape.setColor(mBaseFillColor);
                float mOwnShapeRight = 0f;
                float mOwnShapeBottom = 0f;
                float mOwnShapeLeft = 0f;
                float mOwnShapeTop = 0f;
                // A missing size or position string leaves 0, so a missing width or height scales
                // that axis to 0 unless the path's own extent is also 0.
                if (!TextUtils.isEmpty(((PathShape) shape).getWidth())) {
                    mOwnShapeRight = Float.parseFloat(((PathShape) shape)
                            .getWidth());
                }
                if (!TextUtils.isEmpty(((PathShape) shape).getHeight())) {
                    mOwnShapeBottom = Float.parseFloat(((PathShape) shape)
                            .getHeight());
                }
                if (!TextUtils.isEmpty(shape.getLeft())) {
                    mOwnShapeLeft = Float.parseFloat(shape.getLeft());
                }
                if (!TextUtils.isEmpty(shape.getTop())) {
                    mOwnShapeTop = Float.parseFloat(shape.getTop());
                }

                float mShapeRight = mOwnShapeRight - 0f;
                float mShapeBottom = mOwnShapeBottom - 0f;

                float mShapeWidth = iniRect.width();
                float mShapeHeight = iniRect.height();

                // A zero-extent axis keeps scale 1, so no division by zero occurs.
                float scaleX = mShapeWidth == 0 ? 1f : mShapeRight / mShapeWidth;
                float scaleY = mShapeHeight == 0 ? 1f : mShapeBottom / mShapeHeight;

                float tempOffSetX = mOwnShapeLeft - iniRect.left;
                float tempOffSetY = mOwnShapeTop - iniRect.top;

                Matrix mDefaultMatrix = new Matrix();
                // The translate moves the bounds' top-left onto (left, top), and the scale about
                // that point stretches them to width by height. Example: bounds (10,20,60,120)
                // with left 100, top 200, width 200, height 50: translate (90,180) gives
                // (100,200,150,300), then scales 4 and 0.5 give (100,200,300,250).
                mDefaultMatrix.setTranslate(tempOffSetX, tempOffSetY);
                mDefaultMatrix.postScale(scaleX, scaleY, mOwnShapeLeft,
                        mOwnShapeTop);

                ((PathShape) shape).getPath().transform(mDefaultMatrix);
                // The stored path is transformed in place, so shapes keep these map coordinates
                // from now on; their union becomes mRectSrc.
                mParentPath.addPath(((PathShape) shape).getPath());
            }

            mParentPath.computeBounds(mRectSrc, true);

        } catch (Exception e) {
            // Failures are only logged; the view keeps whatever state had been reached.
            e.printStackTrace();
        }
    }

    // 设定最大放大倍数
    public void setMaxZoom(float mMax) {
        // init sets mCurrentMaxScale again on every surfaceChanged, so a value set before the
        // surface is sized is overwritten.
        this.mCurrentMaxScale = mMax;
    }

    @Override
    public void run() {
        while (isDrawing) {
            long start = System.currentTimeMillis();
            // Holding the monitor makes touch updates wait until the frame is finished.
            synchronized (this) {
                draw();// 实际绘图操作
            }
            long end = System.currentTimeMillis();

            long difftime = end - start; // 用于给绘图操作计时

            // Example: a 12 ms draw leaves about 18 ms of yielding, which caps the loop near 33
            // frames per second.
            while (difftime < 30L) {
                // 每帧至少30毫秒，draw()耗时不足时通过Thread.yield()等待补足
                difftime = System.currentTimeMillis() - start;
                Thread.yield();
            }
        }
    }

    // 绘图操作
    private void draw() {
        try {
            // lockCanvas can return null when the surface is not ready, and that frame is then
            // skipped.
            mCanvas = mSurHolder.lockCanvas();

            if (mCanvas != null) {
                // 填充画布为白色
                mCanvas.drawColor(Color.WHITE);

                // 遍历画布图形列表 - 根据不同的图形模式调用不同的绘图方法
                for (Shape shape : mShapeLists) {
                    try {
                        // The mode decides the cast: TEXT shapes are TextBlock, PATH and LINE are
                        // PathShape, and POINT is matched but draws nothing.
                        if (shape.getMode() == Mode.TEXT) {
                            TextBlock textBlock = (TextBlock) shape;
                            drawText(mCanvas, textBlock);
                        } else if (shape.getMode() == Mode.PATH
                                || shape.getMode() == Mode.LINE) {
                            PathShape pathShape = (PathShape) shape;
                            drawPath(mCanvas, pathShape);
                        } else if (shape.getMode() == Mode.POINT) {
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
            // Only a canvas that was locked is posted.
            if (mCanvas != null)
                mSurHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    // 绘制地图路径
    private void drawPath(Canvas canvas, PathShape pathShape) {
        Paint paint = createPaint(Mode.PATH);
        paint.setStrokeJoin(Paint.Join.MITER);

        // LINE shapes are drawn as black dashed strokes 5 px wide, with 15 px dashes and 15 px
        // gaps, whatever colour the shape holds.
        if (pathShape.getMode() == Mode.LINE) {
            paint.setColor(Color.BLACK);// 画笔颜色
            paint.setStrokeWidth(5);// 线宽

            PathEffect effect = new DashPathEffect(new float[]{15, 15}, 0);
            paint.setPathEffect(effect);

            // Draw line
            matrix.setTranslate(mOffSetX, mOffSetY);
            // Rebuilds the shared matrix field on each call; checkInRegion reuses the last one set
            // here to map taps.
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                    mRectDes.centerY());
            // A copy is transformed so the stored path stays in map coordinates.
            Path path = new Path(pathShape.getPath());
            path.transform(matrix);
            canvas.drawPath(path, paint);

        } else {
            paint.setStyle(Style.FILL);
            // The colour string is parsed each frame; a value Color.parseColor rejects throws, and
            // the per-shape catch in draw skips that shape.
            paint.setColor(Color.parseColor(pathShape.getColor()));
            /* 经过处理后的路径 */
            paint.setPathEffect(new CornerPathEffect(10));

            matrix.setTranslate(mOffSetX, mOffSetY);
            matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                    mRectDes.centerY());

            Path sourcePath = new Path(pathShape.getPath());
            sourcePath.transform(matrix);
            canvas.drawPath(sourcePath, paint);

            // The same path is stroked again in white at the 3 px default width to outline each
            // area; the corner effect rounds both fill and outline.
            paint.setColor(Color.WHITE);
            paint.setStyle(Style.STROKE);
            canvas.drawPath(sourcePath, paint);
        }
    }

    // 绘制点
    private void drawPoint(Canvas canvas, Shape shape) {
        // Drawn 5 units past the parsed left and top; a string that is not a number throws
        // NumberFormatException.
        float x = Float.parseFloat(shape.getLeft()) + 5;
        float y = Float.parseFloat(shape.getTop()) + 5;
        // Dividing the radius by the zoom keeps the dot the same size on screen: at scale 2, r is
        // 4 and is drawn 8 px wide.
        float r = 8 / mCurrentScale;
        Paint paint = createPaint(Mode.ELLIPSE);
        paint.setColor(Color.BLUE);
        paint.setStyle(Style.FILL);
        Path path = new Path();
        path.addCircle(x, y, r, Path.Direction.CCW);
        matrix.setTranslate(mOffSetX, mOffSetY);
        matrix.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                mRectDes.centerY());
        path.transform(matrix);
        paint.setStrokeWidth(1);
        canvas.drawPath(path, paint);
    }

    // 绘制文本
    private void drawText(Canvas canvas, TextBlock textBlock) {
        if (TextUtils.isEmpty(textBlock.getText())) {
            return;
        }

        // One fixed pair of asset name and text is never drawn.
        if (pathFileName.equals("全国.xaml")
                && textBlock.getText().equals("徐州")) {
            return;
        }

        Paint paint = createPaint(Mode.TEXT);
        paint.setStyle(Style.FILL);

        float x = Float.parseFloat(textBlock.getLeft());
        float y = Float.parseFloat(textBlock.getTop());
        Matrix m = new Matrix();
        // Starts as a pure translation to the block's position and then gets the map transform, so
        // entries 2 and 5, the translation, become the block's screen anchor.
        float[] baseValue2 = new float[]{1, 0, x, 0, 1, y, 0, 0, 1};
        m.setValues(baseValue2);
        m.postTranslate(mOffSetX, mOffSetY);
        m.postScale(mCurrentScale, mCurrentScale, mRectDes.centerX(),
                mRectDes.centerY());

        float[] baseValue = new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1};
        m.getValues(baseValue);

        // 设置画笔起始点
        float offSetX = baseValue[2];
        float offSetY = baseValue[5];

        /* 文字按照框宽文字自动换行：begin */
        Paint mPaint = new Paint();
        // This second paint, with the same font settings, is only used for measuring.
        mPaint.setTypeface(mFontFamily);
        mPaint.setTextSize(mFontSize);
        mPaint.setTextAlign(mTextAlign);
        mPaint.setStrokeWidth(0);

        // 记录需要截取的文字个数
        int mSubListNum = 1;
        // 测量文字宽度
        float mTextWith = mPaint.measureText(textBlock.getText());
        float mCharWith = mTextWith / (textBlock.getText().length());
        // Lines are wrapped to the whole view width, not to the block's own box.
        float mRestWidth = mRectDes.width();
        // 求截取单位：尽量刚好在框内显示文字
        if (mCharWith <= 0) {
            mSubListNum = 1;
        } else {
            // Characters per line are the view width divided by the average character width, with a
            // minimum of 1. Example: width 120 and four characters measuring 96 px (24 px each) give
            // 5 per line.
            mSubListNum = (int) Math.floor(mRestWidth / mCharWith);
        }
        if (mSubListNum < 1) {
            mSubListNum = 1;
        }
        // 循环绘制文字
        int m_Count = textBlock.getText().length();
        String item = null;
        float m_Top = offSetY;
        // Chunks of mSubListNum characters: 11 characters at 5 per line give [0,5), [5,10) and
        // [10,11).
        for (int i = 0; i < m_Count; i += mSubListNum) {
            if (i + mSubListNum < m_Count) {
                item = textBlock.getText().substring(i, i + mSubListNum);
            } else {
                item = textBlock.getText().substring(i, m_Count);
            }

            // The baseline drops one font size before each line, so the first line sits one font
            // size below the anchor; the font size is not zoomed, so text keeps its size while the
            // map scales.
            m_Top = m_Top + mFontSize;
            canvas.drawText(item, offSetX, m_Top, paint);
        }

		/* 文字按照框宽文字自动换行：end*/
    }

    /**
     * 判断是否在区域内
     *
     * @param motionEvent
     */
    private void checkInRegion(MotionEvent motionEvent) {
        for (Shape shape : mShapeLists) {
            // LINE shapes cannot be selected.
            if (shape.getMode() != Mode.PATH) {
                continue;
            }
            RectF r = new RectF();
            PathShape pathShape = (PathShape) shape;
            Path path = new Path(pathShape.getPath());
            synchronized (this) {
                // Uses the matrix from the latest drawPath, so the hit test matches what is on
                // screen; the lock keeps it from changing during the transform.
                path.transform(matrix);
            }
            path.computeBounds(r, true);

            // The clip region is the path's bounds cut to ints, so setPath yields the path's area
            // in screen pixels.
            region.setPath(path, new Region((int) r.left, (int) r.top,
                    (int) r.right, (int) r.bottom));

            // 判断当前点击点在图形区域内
            if (region.contains((int) motionEvent.getX(), (int) motionEvent.getY())
                    && mOnPathMapSelectListener != null && pathShape.getTag() != -9999) {
                // Shapes are tested in list order and the loop stops at the first match; a tag of
                // -9999 is never reported.
                mOnPathMapSelectListener.onSelectPath(pathShape.getName(), pathShape.getTag());
                break;
            }
        }
    }

}
