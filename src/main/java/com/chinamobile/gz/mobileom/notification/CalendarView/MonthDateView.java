/*
 * Custom view that draws one month as a 6-row, 7-column grid, highlights the selected day and
 * selects a tapped day. Its state is the selected year, month and day; onDraw lays out the month
 * from that state and records the day in each cell in mDaysString, which onTouchEvent reads to map
 * a tap back to a day. Every selection change goes through setSelectYearMonth, which updates the
 * optional label and redraws; month moves keep the selected day but clamp it to the new month's
 * length.
 */
package com.chinamobile.gz.mobileom.notification.CalendarView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 月历: draws the days of one month in a 7-column grid (weeks start on Sunday), marks the
 * selected day, moves a month back or forward, and reports a tapped day through DateClick.
 * The TextView given with setTextView shows the month shown ("yyyy年MM月").
 */
public class MonthDateView extends View {
    private static final int NUM_COLUMNS = 7;
    /**
     * Six rows cover the worst case: a 31-day month starting on Saturday puts day 31 at index 36,
     * row 5.
     */
    private static final int NUM_ROWS = 6;

    public interface DateClick {
        void onClickOnDate();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear;
    /**
     * Zero-based, as Calendar.MONTH; the label adds one.
     */
    private int mSelMonth;
    private int mSelDay;
    private int mColumnSize;
    private int mRowSize;
    /**
     * Maps each cell to its day number, 0 for blank cells; rebuilt on every draw.
     */
    private int[][] mDaysString;
    private TextView mTvDate;
    private DateClick mDateClick;
    private float mDownX;
    private float mDownY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar calendar = Calendar.getInstance();
        mSelYear = calendar.get(Calendar.YEAR);
        mSelMonth = calendar.get(Calendar.MONTH);
        mSelDay = calendar.get(Calendar.DATE);
        // Scaled density makes the 14-unit text follow the user's font-size setting.
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division, so leftover pixels at the right and bottom belong to no cell.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
        mDaysString = new int[NUM_ROWS][NUM_COLUMNS];
        Calendar calendar = Calendar.getInstance();
        calendar.set(mSelYear, mSelMonth, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this counts the blank cells before day 1: a month
        // starting on Wednesday (4) has offset 3, and day 10 lands at index 12, row 1, column 5.
        int weekOffset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int index = day + weekOffset - 1;
            int column = index % NUM_COLUMNS;
            int row = index / NUM_COLUMNS;
            mDaysString[row][column] = day;
            String text = String.valueOf(day);
            float x = mColumnSize * column + (mColumnSize - mPaint.measureText(text)) / 2;
            // ascent is negative, so subtracting half of ascent plus descent centres the text
            // vertically on the row's middle.
            float y = mRowSize * row + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2;
            if (day == mSelDay) {
                // The selected day gets a filled circle with radius half the smaller cell side,
                // then white text on top.
                mPaint.setColor(Color.parseColor("#1E88E5"));
                canvas.drawCircle(mColumnSize * column + mColumnSize / 2f, mRowSize * row + mRowSize / 2f,
                        Math.min(mColumnSize, mRowSize) / 2f, mPaint);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setColor(Color.BLACK);
            }
            canvas.drawText(text, x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Taps before the first draw have no grid yet and are ignored.
                if (mColumnSize > 0 && mRowSize > 0 && mDaysString != null) {
                    int column = (int) (event.getX() / mColumnSize);
                    int row = (int) (event.getY() / mRowSize);
                    // A tap counts only if down and up fall in the same cell and that cell holds a
                    // day; the bounds checks matter because of leftover pixels, e.g. height 605
                    // gives rows of 100, and y 602 yields row 6.
                    if (column == (int) (mDownX / mColumnSize) && row == (int) (mDownY / mRowSize)
                            && row < NUM_ROWS && column < NUM_COLUMNS && mDaysString[row][column] > 0) {
                        setSelectYearMonth(mSelYear, mSelMonth, mDaysString[row][column]);
                        if (mDateClick != null) {
                            mDateClick.onClickOnDate();
                        }
                    }
                }
                return true;
        }
        // Other actions, such as moves, fall through to the default View handling.
        return super.onTouchEvent(event);
    }

    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        setTextDate();
        invalidate();
    }

    private void setTextDate() {
        if (mTvDate != null) {
            mTvDate.setText(String.format("%d年%02d月", mSelYear, mSelMonth + 1));
        }
    }

    /** 上一个月 */
    public void onLeftClick() {
        moveMonth(-1);
    }

    /** 下一个月 */
    public void onRightClick() {
        moveMonth(1);
    }

    private void moveMonth(int amount) {
        Calendar calendar = Calendar.getInstance();
        // Starting from day 1 keeps the month step exact; from the 31st, one month forward could
        // land two months on.
        calendar.set(mSelYear, mSelMonth, 1);
        calendar.add(Calendar.MONTH, amount);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day is clamped to the new month, e.g. 31 becomes 30 in a 30-day month.
        setSelectYearMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), Math.min(mSelDay, days));
    }

    public void setTextView(TextView tvDate) {
        mTvDate = tvDate;
        // The label shows the current selection at once rather than waiting for the next change.
        setTextDate();
    }

    public void setDateClick(DateClick dateClick) {
        mDateClick = dateClick;
    }
}
