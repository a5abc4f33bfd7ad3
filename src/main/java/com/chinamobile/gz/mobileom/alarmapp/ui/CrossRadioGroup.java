/*
 * Draws a horizontal row of equal-width segments, one per text, centred in the view, and lets the
 * user pick one by tapping. Texts come from a '|'-separated attribute or from setTexts; onMeasure
 * splits the measured width evenly between them, and setTableWidth can replace that width at draw
 * time. drawHorizontal moves the origin to the horizontal centre and builds one path per segment,
 * filling the selected one and only outlining the rest, with rounded outer corners when a radius
 * is set. onTouchEvent maps the press position back to a segment index with the same centring
 * arithmetic, redraws and notifies the ItemClick listener.
 */
package com.chinamobile.gz.mobileom.alarmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.chinamobile.gz.mobileom.R;

/**
 * 横向CheckBox
 *
 */
public class CrossRadioGroup extends View {
    private String[] mTexts; // 显示文字
    private int checkBackgroundColor; // 背景色
    private int checkTextColors; // 选中时文字和边框的颜色
    private int defaultTextColors; // 未选中的文字色

    private int strokeWidth; // 笔触宽度
    private int mRadius; // 圆角宽度
    /**
     * Index of the highlighted segment; setTexts and setTableWidth reset it to 0, and otherwise
     * only a tap that lands on a segment changes it.
     */
    private int selectIndex = 0;
    private int textSize; // 文字大小
    /**
     *  模块 宽度
     */
    private float moduleWdith;
    /**
     * Width from setTableWidth; when non-zero, drawHorizontal copies it over moduleWdith, so it
     * replaces the measured width for drawing and for later tap hit-testing, while 0 keeps the
     * measured width.
     */
    private float moduleWdith1;
    /**
     *  总宽度
     */
    private int mWidth;
    /**
     * Measured height; every segment spans all of it and the text baseline is centred in it.
     */
    private int mHeigh;

    /**
     *  Path画笔
     */
    private Paint mPaint;
    /**
     *  文字画笔
     */
    private Paint mPaintText;

    /**
     * Position of the last ACTION_DOWN; ACTION_UP picks the segment from pressX, not from where
     * the finger lifts.
     */
    private float pressX;
    private float pressY;

    public interface ItemClick {
        /**
         * Receives the tapped segment index and its text; called on every lift that hits a
         * segment, even when that segment was already selected.
         */
        public void CheckClick(int index, Object obj);
    }

    private ItemClick mItemClick;

    /**
     * 设置菜单显示文字
     *
     * @param texts
     */
    public void setTexts(String... texts) {
        // Only onMeasure recomputes moduleWdith from the text count; invalidate here just redraws
        // with the width already held.
        mTexts = texts;
        selectIndex = 0;
        invalidate();
    }

   public void setTableWidth(int width) {
       moduleWdith1 = width;
       selectIndex = 0;
       invalidate();

   }
    public void setCheckOnClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    public CrossRadioGroup(Context context) {
        this(context, null);
    }

    public CrossRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrossRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the CrossRadioGroup styleable (0 texts, 1
        // checkBackgroundColor, 2 checkTextColors, 3 defaultTextColors, 4 strokeWidth, 5 mRadius,
        // 6 textSize), so reordering the styleable changes which value lands where.
        TypedArray typearray = context.obtainStyledAttributes(attrs, R.styleable.CrossRadioGroup);
        String textArray = typearray.getString(0);
        if (textArray != null) {
            // split takes a regex, hence the escaped pipe: "A|B|C" gives three segments; without
            // this attribute mTexts stays null until setTexts.
            mTexts = textArray.split("\\|");
        }

        // 若AttributeSet没有指定则使用默认值
        checkBackgroundColor = typearray.getColor(1, 0xff32adff);
        checkTextColors = typearray.getColor(2, 0xffffffff);
        defaultTextColors = typearray.getColor(3, 0xff32adff);

        // These defaults are raw pixel counts (5 px stroke, 15 px radius and text size), not
        // scaled for screen density.
        strokeWidth = typearray.getDimensionPixelOffset(4, 5);
        mRadius = typearray.getDimensionPixelOffset(5, 15);
        textSize = typearray.getDimensionPixelOffset(6, 15);

        /* 抗锯齿画笔 */
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text paint keeps this size; its colour is set per segment in drawHorizontal.
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText.setStrokeWidth(1);
        mPaintText.setTextSize(textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // AT_MOST and EXACTLY both take the full offered size; under UNSPECIFIED the earlier
        // mWidth, mHeigh and moduleWdith are kept, which are 0 before the first measure.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heighMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // wrap_content
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                mWidth = widthSize;
                // Integer division: 1000 px across 3 texts gives 333 px segments and leaves 1 px
                // unused.
                moduleWdith = mWidth / mTexts.length;
                break;
            // match_parent || 精确值
            case MeasureSpec.EXACTLY:
                mWidth = widthSize;
                moduleWdith = mWidth / mTexts.length;
                break;
        }
        switch (heighMode) {
            case MeasureSpec.AT_MOST:
                mHeigh = heightSize;
                break;
            // match_parent || 精确值
            case MeasureSpec.EXACTLY:
                mHeigh = heightSize;
                break;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHorizontal(canvas);
    }

    /**
     * Consumes every event so the ACTION_UP of the same gesture still arrives; each lift on a
     * segment changes the selection and calls the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                pressX = event.getX();
                pressY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 周期内的位移量
                double f = 0;
                // (isOdd - f) is half the text count, so adding (isOdd - f) * moduleWdith to
                // pressX - mWidth / 2 gives the distance from the group's left edge: 3 texts give
                // 2 - 0.5 = 1.5, 4 texts give 2 - 0 = 2.
                int isOdd = (mTexts.length + 1) / 2;
                if (((mTexts.length + 1) % 2) == 0) {
                    f = 0.5;
                }
                // Example: mWidth 900, 3 segments of 300 px, press at x 500: 500 - 450 + 1.5 * 300
                // = 500, and 500 / 300 truncates to index 1, the middle segment.
                double leftX = pressX - mWidth / 2 + (isOdd - f) * moduleWdith;
                // A lift beside the segments (a narrower fixed width, or the pixels left over by
                // the integer division) selects nothing.
                if (leftX < 0 || leftX >= mTexts.length * moduleWdith) {
                    break;
                }
                selectIndex = (int) (leftX / moduleWdith);
                invalidate();
                if (mItemClick != null) {
                    mItemClick.CheckClick(selectIndex, mTexts[selectIndex]);
                }
                break;
        }
        // 消耗点击事件
        return true;
    }

    /**
     * 绘制横向CheckGroup
     *
     * @param canvas
     */
    private void drawHorizontal(Canvas canvas) {
        // The assignment persists, so onTouchEvent hit-tests with this same width; a later
        // onMeasure overwrites it and the next draw restores it.
        if(moduleWdith1!=0)
          moduleWdith=moduleWdith1;
        mPaint.setColor(checkBackgroundColor);
        mPaint.setStrokeWidth(strokeWidth);

        // 将原点移到水平中心
        canvas.translate(mWidth / 2, 0);

        // Outer edges are inset by half the stroke so the whole stroke width lies inside the
        // view's top, bottom and end edges.
        float strokWidth = mPaint.getStrokeWidth();
        // 文本高度
        Paint.FontMetricsInt fontMetrics = mPaintText.getFontMetricsInt();
        // MeasuredHeight cancels out of the baseline sum, which reduces to mHeigh / 2 - (top +
        // bottom) / 2 and centres the font's top-to-bottom box; e.g. mHeigh 100, top -30, bottom 8
        // gives 50 + 11 = 61.
        float MeasuredHeight = (fontMetrics.bottom - fontMetrics.top) * 2;
        // 文本y坐标
        int baseline = (int) (mHeigh / 2 + MeasuredHeight / 2
                + (-MeasuredHeight - fontMetrics.bottom + fontMetrics.top) / 2
                - fontMetrics.top);

        for (int i = 0; i < mTexts.length; i++) {
            Path path = new Path();
            // Both paints are shared by all segments, so style and text colour are set again on
            // each pass.
            if (i == selectIndex) {
                // 填充样式为 描边和填充 FILL_AND_STROKE
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mPaintText.setColor(checkTextColors);
            } else {
                // 填充样式为 描边 STROKE
                mPaint.setStyle(Paint.Style.STROKE);
                mPaintText.setColor(defaultTextColors);
            }

            double f = 0;
            // Segment i's left edge, relative to the centre, is (isOdd + f) * moduleWdith: with 3
            // texts, i = 0 gives (-2 + 0.5)w = -1.5w and the last segment ends at +1.5w; with 4
            // texts the row runs from -2w to +2w.
            int isOdd = i - (mTexts.length + 1) / 2;
            if (((mTexts.length + 1) % 2) == 0) {
                f = 0.5;
            }
            // The first segment's path draws all four sides; the middle and last paths leave their
            // left side open, so each divider is the right edge of the segment before it.
            if (i == 0) {
                if (mRadius != 0) {
                    // 移动到起始点
                    float left = (float) ((isOdd + f) * moduleWdith) + strokWidth / 2;
                    float top = strokWidth / 2;
                    float right = left + mRadius * 2;
                    float bottom = top + mRadius * 2;
                    RectF mRectF = new RectF(left, top, right, bottom);
                    // The path is empty, so arcTo starts it at the oval's top point and sweeps -90
                    // degrees, anticlockwise on screen, to its left point, tracing the top-left
                    // corner.
                    path.arcTo(mRectF, -90, -90);
                    path.lineTo((float) ((isOdd + f) * moduleWdith) + strokWidth / 2,
                            mHeigh - strokWidth / 2 - mRadius);

                    left = (float) ((isOdd + f) * moduleWdith) + strokWidth / 2;
                    bottom = mHeigh - strokWidth / 2;
                    top = bottom - mRadius * 2;
                    mRectF = new RectF(left, top, right, bottom);
                    // Sweeps from the oval's left point (180) back to its bottom point, the
                    // bottom-left corner; right is still left + 2 * mRadius from the first oval.
                    path.arcTo(mRectF, 180, -90);

                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) + strokWidth / 2, mHeigh
                            - strokWidth / 2);
                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) + strokWidth / 2,
                            strokWidth / 2);
                    path.lineTo((float) ((isOdd + f) * moduleWdith) + strokWidth / 2 + mRadius,
                            strokWidth / 2);
                } else {
                    // 移动到起点坐标
                    path.moveTo((float) ((isOdd + f) * moduleWdith) + strokWidth / 2, strokWidth / 2);
                    path.lineTo((float) ((isOdd + f) * moduleWdith) + strokWidth / 2, mHeigh - strokWidth / 2);
                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) + strokWidth / 2, mHeigh
                            - strokWidth / 2);
                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) + strokWidth / 2, strokWidth / 2);
                    path.lineTo((float) ((isOdd + f) * moduleWdith) + strokWidth / 2, strokWidth / 2);
                }

            } else if (i != 0 && i < mTexts.length - 1) {
                // Middle segments use the exact boundaries, with no half-stroke inset and no
                // corners.
                path.moveTo((float) ((isOdd  + f) * moduleWdith), strokWidth / 2);
                path.lineTo((float) ((isOdd  + 1 + f) * moduleWdith), strokWidth / 2);
                path.lineTo((float) ((isOdd  + 1 + f) * moduleWdith), mHeigh - strokWidth / 2);
                path.lineTo((float) ((isOdd  + f) * moduleWdith), mHeigh - strokWidth / 2);
            } else {
                if (mRadius != 0) {
                    // 移动到起始点
                    path.moveTo((float) ((isOdd + f) * moduleWdith), strokWidth / 2);
                    // The top line stops mRadius short of the inset right edge to leave room for
                    // the corner arc.
                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) - strokWidth / 2 - mRadius,
                            strokWidth / 2); // 此处留就坐圆角

                    float right = (float) ((isOdd + 1 + f) * moduleWdith) - strokWidth / 2;
                    float top = strokWidth / 2;
                    float left = right - mRadius * 2;
                    float bottom = top + mRadius * 2;
                    RectF mRectF = new RectF(left, top, right, bottom);
                    // Sweeps clockwise from the oval's top point (-90) to its right point, the
                    // top-right corner.
                    path.arcTo(mRectF, -90, 90);
                    path.lineTo((float) ((isOdd + 1 + f) * moduleWdith) - strokWidth / 2,
                            mHeigh - strokWidth / 2 - mRadius); // 此处留右侧圆角

                    right = (float) ((isOdd + 1 + f) * moduleWdith) - strokWidth / 2;
                    bottom = mHeigh - strokWidth / 2;
                    left = right - mRadius * 2;
                    top = bottom - mRadius * 2;
                    mRectF = new RectF(left, top, right, bottom);
                    // From the oval's right point (0) to its bottom point (90), the bottom-right
                    // corner.
                    path.arcTo(mRectF, 0, 90);

                    path.lineTo((float) ((isOdd + f) * moduleWdith), mHeigh - strokWidth / 2);
                } else {
                    path.moveTo((float) ((isOdd  + f) * moduleWdith), strokWidth / 2);
                    path.lineTo((float) ((isOdd  + 1 + f) * moduleWdith) - strokWidth / 2, strokWidth / 2);
                    path.lineTo((float) ((isOdd  + 1 + f) * moduleWdith) - strokWidth / 2, mHeigh
                            - strokWidth / 2);
                    path.lineTo((float) ((isOdd + f) * moduleWdith), mHeigh - strokWidth / 2);
                }
            }
            canvas.drawPath(path, mPaint);
            // 计算文字横坐标  加0.5是为字居中
            float left = (float) (isOdd  + 0.5 + f) * moduleWdith
                  - mPaintText.measureText(mTexts[i]) / 2;

            // The label is centred on the segment's middle, (isOdd + 0.5 + f) * moduleWdith, minus
            // half its measured width; the half-stroke shifts of the path are not applied here.
            canvas.drawText(mTexts[i], left, baseline, mPaintText);
        }
    }
}
