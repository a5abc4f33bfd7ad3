/*
 * Hosts six WheelView columns for year, month, day, hour, minute and second, inflated from one
 * layout and added to this FrameLayout. initDate or refreshDate must be called first. They create
 * the shared Calendar, store the start values as both the working cur fields and the confirmed old
 * fields, and call init, which builds every adapter, applies the style fields and attaches one
 * shared change listener. Scrolling a wheel updates only the cur fields, and a year or month
 * change also rebuilds the day wheel from the Calendar. positiveClick copies cur into old and into
 * the zero-padded strings that callers read, while negativeClick moves the wheels back to the old
 * values.
 */
package com.welrarix.commonui.wheelview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welrarix.commonui.R;
import com.welrarix.commonui.wheelview.adapter.ArrayWheelAdapter;
import com.welrarix.commonui.wheelview.adapter.NumericWheelAdapter;
import com.welrarix.commonui.wheelview.util.OnWheelChangedListener;
import com.welrarix.commonui.wheelview.util.WheelUtil;

import java.util.Calendar;

/**
 * 时间选择器控件
 */
public class TimeWheelUI extends FrameLayout {
    /**
     * The six strings hold zero-padded values written by init or positiveClick; setting one
     * through its setter does not move any wheel.
     */
    private String yearString;// 已确定的年

    private String monthString;// 已确定的月

    private String dayString;// 已确定的日

    private String hourString;

    private String minuteString;

    private String sencondString;

    /**
     * Read by init when it builds the day wheel and by the listener on every scroll, so it must be
     * set before initDate; changing it later alters listener behaviour but does not rebuild the
     * current day adapter.
     */
    public boolean isOnlyDisplayMonday = false;// 是否只有周一可以选择

    private boolean flag = false;

    /**
     * Working values follow the wheels through the listener; curmonth is zero-based like
     * Calendar.MONTH, and curday is a day of the month counted from 1.
     */
    private int curyear = 0;

    private int curmonth = 0;

    private int curday = 0;

    private int curHours = 0;

    private int curminutes = 0;

    private int cursenconds = 0;

    // 最后一次确定设置的时间
    private int oldyear = 0;

    /**
     * Confirmed values use the same encoding as the cur fields; initDate, refreshDate,
     * positiveClick and the Monday search in init write them, and negativeClick reads them.
     */
    private int oldmonth = 0;

    private int oldday = 0;

    private int oldHours = 0;

    private int oldminutes = 0;

    private int oldsenconds = 0;

    /**
     * Root of the inflated layout; refreshDate removes it from this container before inflating a
     * replacement.
     */
    private View view = null;

    /**
     * Shared calendar created in initDate and refreshDate; init and the listener keep it on day 1
     * of the month shown, so getActualMaximum and getMonday see that month, and it is null until
     * one of those two methods runs.
     */
    Calendar cal = null;

    /**
     * Length of the month shown, e.g. 29 for February of a leap year, used as the top of the day
     * adapter.
     */
    private int dateOfMonth = 0;

    private boolean dateflag = false;

    private boolean isdateCheckflag = false;

    //控件尺寸相关的变量
    private int width;

    WheelView year, month, day, hours, minutes, senconds;

    TextView tx1, tx2, tx3, tx4;

    /**
     * The style fields reach the wheels only inside init, so later changes to them take effect at
     * the next initDate or refreshDate.
     */
    public float text_Size;    //text文本大小
    public int item_Num;          //item显示数量
    public int item_height;          //item显示项高度
    public float date_text_size;    //日期文本大小
    public int date_text_color;   //日期文本颜色

    //表示选中项的属性
    public float tx ;
    /**
     * Offsets of the selection mark, passed to every wheel by setMark during init.
     */
    public float ty ;
    Context context ; //上下文

    /**
     * Leaves every style field at zero, so text size, visible items and item height reach the
     * wheels as zero unless they are assigned before initDate.
     */
    public TimeWheelUI(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor reads the XML attributes, so with the one-argument constructor the
     * style fields stay at zero. initDate and refreshDate inflate the layout with the stored
     * context.
     */
    public TimeWheelUI(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.commonui_wheelview_alertcustomui);

        // getDimension converts a set attribute to pixels but returns a missing one as the raw
        // default, so 15.0f means 15 pixels here, not 15 sp.
        text_Size = a.getDimension(R.styleable.commonui_wheelview_alertcustomui_text_Size, 15.0f);    //text文本大小
        item_Num = a.getInt(R.styleable.commonui_wheelview_alertcustomui_item_Num, 3);          //item显示数量
        // The cast drops the fraction of the pixel height, e.g. 15.6 becomes 15.
        item_height = (int) a.getDimension(R.styleable.commonui_wheelview_alertcustomui_item_height, 15.0f);          //item显示项高度
        date_text_size = a.getDimension(R.styleable.commonui_wheelview_alertcustomui_date_text_size, 10.0f);    //日期文本大小
        date_text_color = a.getColor(R.styleable.commonui_wheelview_alertcustomui_date_text_color, 0xFFAB1349);   //日期文本颜色


        tx = a.getDimension(R.styleable.commonui_wheelview_alertcustomui_translate_tx, 10.0f);
        ty = a.getDimension(R.styleable.commonui_wheelview_alertcustomui_translate_ty, 20.0f);

        this.context = context;
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // after recycle.
        a.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measuring is left to FrameLayout, which sizes itself from the inflated layout added as
        // its child.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    // 设置XY偏移
    public float getTx() {
        return tx;
    }

    /**
     * Changes only the field; the wheels keep their offset until init runs setMark again.
     */
    public void setTx(float tx) {
        this.tx = tx;
    }

    public float getTy() {
        return ty;
    }

    public void setTy(float ty) {
        this.ty = ty;
    }


    public String getYearString() {
        return yearString;
    }

    /**
     * The getter returns this value until positiveClick, init or refreshDate rewrites it.
     */
    public void setYearString(String yearString) {
        this.yearString = yearString;
    }

    public String getMonthString() {
        return monthString;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public String getHourString() {
        return hourString;
    }

    public void setHourString(String hourString) {
        this.hourString = hourString;
    }

    public String getMinuteString() {
        return minuteString;
    }

    public void setMinuteString(String minuteString) {
        this.minuteString = minuteString;
    }

    public String getSencondString() {
        return sencondString;
    }

    public void setSencondString(String sencondString) {
        this.sencondString = sencondString;
    }

    /**
     * init dereferences cal, so calling it before initDate or refreshDate throws a
     * NullPointerException. It reassigns every wheel field and the view but does not add the view,
     * which its two callers do. The strings start from the working values, with the month shifted
     * by one, e.g. curmonth 0 gives 01.
     */
    public void init(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the caller attaches it with addView.
        view = inflater.inflate(R.layout.commonui_wheelview_time_layout, null);

        // 当前设置的年
        yearString = fillZero(String.valueOf(curyear));
        // 当前设置的月
        monthString = fillZero(String.valueOf(curmonth + 1));
        // 当前设置的日
        dayString = fillZero(String.valueOf(curday));
        // 当前设置的时
        hourString = fillZero(String.valueOf(curHours));
        // 当前设置的分
        minuteString = fillZero(String.valueOf(curminutes));
        // 当前设置的秒
        sencondString = fillZero(String.valueOf(cursenconds));

        // 年
        year = (WheelView) view.findViewById(R.id.commonui_wheelview_year);
        // The range is 1900 to 2100, so a year maps to index year - 1900, e.g. 2024 to 124.
        year.setAdapter(new NumericWheelAdapter(1900, 2100));
        year.setLabel("年");
        year.setCyclic(true);
        year.setCurrentItem(curyear - 1900);

        // 月
        month = (WheelView) view.findViewById(R.id.commonui_wheelview_month);
        // Index equals the zero-based month, so index 0 shows 01.
        month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        month.setLabel("月");
        month.setCyclic(true);
        month.setCurrentItem(curmonth);
        // Day 1 is set before year and month so that a lenient Calendar cannot roll over, e.g.
        // from day 31 into the following month when a 30-day month is set, before getActualMaximum
        // is read.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, curyear);
        cal.set(Calendar.MONTH, curmonth);
        dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        day = (WheelView) view.findViewById(R.id.commonui_wheelview_day);
        // 如果只显示周一
        if (isOnlyDisplayMonday) {
            // In Monday-only mode the day wheel lists only the Mondays of the month, as strings
            // that later code parses with Integer.parseInt, and it does not wrap.
            String[] dates = WheelUtil.getMonday(cal);
            day.setAdapter(new ArrayWheelAdapter<String>(dates, dates.length));
            day.setLabel("日");
            day.setCyclic(false);
            // The start day is checked on a copy so that cal stays on day 1.
            Calendar tempcal = (Calendar) cal.clone();
            tempcal.set(Calendar.DATE, curday);

            if (tempcal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                // The lookup key is the unpadded day number, such as 5 rather than 05.
                int index = WheelUtil.getArrayIndex(dates, String
                        .valueOf(curday));
                day.setCurrentItem(index);
            } else {
                // 向前找到最近的周一
                do {
                    // Steps back one day at a time, and the search can leave the month: if the 1st
                    // is a Wednesday, it ends on the previous month's last Monday, two days before
                    // the 1st, and it crosses into the previous year when the month is January.
                    tempcal.add(Calendar.DAY_OF_MONTH, -1);
                } while (tempcal.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);

                // The found Monday replaces both the working and the confirmed year, month and
                // day, so a later negativeClick returns to this Monday rather than to the
                // requested day.
                curyear = tempcal.get(Calendar.YEAR);
                yearString = fillZero(String.valueOf(curyear));
                curmonth = tempcal.get(Calendar.MONTH);
                monthString = fillZero(String.valueOf(curmonth + 1));
                curday = tempcal.get(Calendar.DAY_OF_MONTH);
                dayString = fillZero(String.valueOf(curday));
                oldyear = curyear;
                oldmonth = curmonth;
                oldday = curday;

                // 年
                year = (WheelView) view.findViewById(R.id.commonui_wheelview_year);
                // The year and month wheels are set again because the Monday may lie in another
                // month or year; cal still holds day 1, so only year and month are reset.
                year.setAdapter(new NumericWheelAdapter(1900, 2100));
                year.setLabel("年");
                year.setCyclic(true);
                year.setCurrentItem(curyear - 1900);

                // 月
                month = (WheelView) view.findViewById(R.id.commonui_wheelview_month);
                month.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
                month.setLabel("月");
                month.setCyclic(true);
                month.setCurrentItem(curmonth);
                cal.set(Calendar.YEAR, curyear);
                cal.set(Calendar.MONTH, curmonth);
                dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

                day = (WheelView) view.findViewById(R.id.commonui_wheelview_day);
                // The Monday list is rebuilt for the month the search landed in, and curday is
                // looked up in it.
                String[] datesT = WheelUtil.getMonday(cal);
                day.setAdapter(new ArrayWheelAdapter<String>(datesT, datesT.length));
                day.setLabel("日");
                day.setCyclic(false);

                int index = WheelUtil.getArrayIndex(datesT, String.valueOf(curday));
                day.setCurrentItem(index);
            }
        } else {
            // Normal mode lists 1 to the month's length with wrap-around, so day d sits at index d
            // - 1, e.g. the 15th at 14.
            day.setAdapter(new NumericWheelAdapter(1, dateOfMonth, "%02d"));
            day.setLabel("日");
            day.setCyclic(true);
            day.setCurrentItem(curday - 1);
        }

        // 时
        hours = (WheelView) view.findViewById(R.id.commonui_wheelview_hour);
        // The hour, minute and second adapters start at 0, so each index equals its value and the
        // listener stores newValue directly.
        hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hours.setLabel("时");
        hours.setCyclic(true);

        // 分
        minutes = (WheelView) view.findViewById(R.id.commonui_wheelview_minute);
        minutes.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minutes.setLabel("分");
        minutes.setCyclic(true);

        // 秒
        senconds = (WheelView) view.findViewById(R.id.commonui_wheelview_sencond);
        senconds.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        senconds.setLabel("秒");
        senconds.setCyclic(true);

        hours.setCurrentItem(curHours);
        minutes.setCurrentItem(curminutes);
        senconds.setCurrentItem(cursenconds);

        // 添加change事件
        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            // One listener serves all six wheels and tells them apart by identity; it writes only
            // cur fields, never the old ones.
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == year) {
                    curyear = (newValue + 1900);
                    // cal moves to day 1 before the new year is applied, and its month stays the
                    // one shown, so a leap year changes February's length, e.g. from 28 to 29.
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.YEAR, (newValue + 1900));
                    //如果只显示星期一
                    if (isOnlyDisplayMonday) {
                        String[] dates = WheelUtil.getMonday(cal);
                        day.setAdapter(null);
                        day.setAdapter(new ArrayWheelAdapter<String>(dates, dates.length));
                        // After a year or month change in Monday mode, the selection jumps to the
                        // first Monday in the list, and curday is taken from that entry.
                        curday = Integer.parseInt(dates[0]);
                        day.setCurrentItem(0);   //每次加载后设置成星期一
                    } else {
                        dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        //重置之前的adapter
                        day.setAdapter(null);
                        day.setAdapter(new NumericWheelAdapter(1, dateOfMonth, "%02d"));
                        // curday is carried over unchanged and only turned into a position, so the
                        // wheel keeps the same day number across months.
                        day.setCurrentItem(curday - 1);
                    }
                } else if (wheel == month) {
                    // newValue is already the zero-based month that Calendar.MONTH expects.
                    curmonth = newValue;
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.MONTH, newValue);
                    //如果只显示星期一
                    if (isOnlyDisplayMonday) {
                        String[] dates = WheelUtil.getMonday(cal);
                        day.setAdapter(null);
                        day.setAdapter(new ArrayWheelAdapter<String>(dates, dates.length));
                        curday = Integer.parseInt(dates[0]);
                        day.setCurrentItem(0);
                    } else {
                        //获取当前月中最大的天数
                        dateOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                        //重置之前的adapter
                        day.setAdapter(null);
                        day.setAdapter(new NumericWheelAdapter(1, dateOfMonth, "%02d"));
                        day.setCurrentItem(curday - 1);
                    }
                } else if (wheel == day) {
                    if (isOnlyDisplayMonday) {
                        // In Monday mode the index is not a day number, so the day is read from
                        // the adapter text, e.g. index 2 of a list 6, 13, 20, 27 gives 20.
                        curday = Integer.parseInt(wheel.getAdapter().getItem(newValue));
                    } else {
                        // In normal mode index i is day i + 1.
                        curday = (newValue + 1);
                    }
                } else if (wheel == hours) {
                    curHours = newValue;
                } else if (wheel == minutes) {
                    curminutes = newValue;
                } else if (wheel == senconds) {
                    cursenconds = newValue;
                }
                // The day wheel is redrawn after any change, since year and month changes replace
                // its adapter.
                day.invalidate();
            }
        };

        // Style fields are pushed to the wheels only here, after all six wheel fields exist,
        // because each setter touches every wheel.
        setText_Size(text_Size);
        setDEF_VISIBLE_ITEMS(item_Num);
        setDate_Text_Color(date_text_color);
        setDate_Text_Size(date_text_size);
        setItem_Hight(item_height);
        setMark(tx, ty);

        // 添加change事件
        year.addChangingListener(wheelListener);

        // 添加change事件
        month.addChangingListener(wheelListener);

        // 添加change事件
        day.addChangingListener(wheelListener);

        hours.addChangingListener(wheelListener);

        minutes.addChangingListener(wheelListener);

        senconds.addChangingListener(wheelListener);

        year.invalidate();
        month.invalidate();
        day.invalidate();
        hours.invalidate();
        minutes.invalidate();
        senconds.invalidate();
    }

    // 给将要转变成时间类型的字符串前面加0，例如在时间2:14:26中 将2变成02
    public String fillZero(String time) {

        // The input must be a decimal integer string, or parseInt throws NumberFormatException;
        // values under 10 get one leading zero, e.g. 7 gives 07, while 12 and 2024 come back
        // unchanged.
        String curTime = null;
        int datetime = Integer.parseInt(time);

        if (datetime < 10) {
            curTime = "0" + time;
        } else {
            curTime = time;
        }
        return curTime;
    }

    //点击确定执行该方法
    public void positiveClick() {
        // The working values become the values negativeClick returns to, and the getter strings
        // are rebuilt from them with the month shifted by one.
        isdateCheckflag = true;
        oldyear = curyear;
        oldmonth = curmonth;
        oldday = curday;
        oldHours = curHours;
        oldminutes = curminutes;
        oldsenconds = cursenconds;
        if (isdateCheckflag == true) {
            yearString = fillZero(String.valueOf(oldyear));
            monthString = fillZero(String.valueOf(oldmonth + 1));
            dayString = fillZero(String.valueOf(oldday));
            hourString = fillZero(String.valueOf(oldHours));
            minuteString = fillZero(String.valueOf(oldminutes));
            sencondString = fillZero(String.valueOf(oldsenconds));

            isdateCheckflag = false;
        }
    }

    //点击取消执行该方法
    public void negativeClick() {
        // Moves the wheels back to the last confirmed values using the same index mapping as init:
        // year - 1900, month as is, day - 1 or the position in the Monday list.
        year.setCurrentItem(oldyear - 1900);
        month.setCurrentItem(oldmonth);
        if (isOnlyDisplayMonday) {
            // The Monday list for the confirmed month is built on a copy, so cal keeps the month
            // the listener last set; the confirmed day's position in that list is selected.
            Calendar c = (Calendar) cal.clone();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.YEAR, oldyear);
            c.set(Calendar.MONTH, oldmonth);
            day.setCurrentItem(WheelUtil.getArrayIndex(WheelUtil.getMonday(c), String.valueOf(oldday)));
        } else {
            day.setCurrentItem(oldday - 1);
        }
        hours.setCurrentItem(oldHours);
        minutes.setCurrentItem(oldminutes);
        senconds.setCurrentItem(oldsenconds);
    }

    /**
     * GONE takes the wheel out of the layout, but its value still sits in the cur fields and the
     * strings. Like every hide, show and style setter, this needs init to have run, because the
     * wheel fields are null before.
     */
    public void hideYear() {
        year.setVisibility(View.GONE);
    }

    public void hideMonth() {
        month.setVisibility(View.GONE);
    }

    public void hideDay() {
        day.setVisibility(View.GONE);
    }

    public void hideHours() {
        hours.setVisibility(View.GONE);
    }

    public void hideMitues() {
        minutes.setVisibility(View.GONE);
    }

    public void hideSeconds() {
        senconds.setVisibility(View.GONE);
    }

    /**
     * Brings back a wheel hidden by the matching hide method.
     */
    public void showYear() {
        year.setVisibility(View.VISIBLE);
    }

    public void showMonth() {
        month.setVisibility(View.VISIBLE);
    }

    public void showDay() {
        day.setVisibility(View.VISIBLE);
    }

    public void showHours() {
        hours.setVisibility(View.VISIBLE);
    }

    public void showMitues() {
        minutes.setVisibility(View.VISIBLE);
    }

    public void showSeconds() {
        senconds.setVisibility(View.VISIBLE);
    }


    // 设置滚轮的文本大小
    public void setText_Size(float size) {

        // The size is applied to all six wheels but not stored in text_Size, so refreshDate builds
        // its new wheels with the field's value instead.
        year.setTEXT_SIZE(size);
        month.setTEXT_SIZE(size);
        day.setTEXT_SIZE(size);
        hours.setTEXT_SIZE(size);
        minutes.setTEXT_SIZE(size);
        senconds.setTEXT_SIZE(size);
    }

    // 设置滚轮的可见项数
    public void setDEF_VISIBLE_ITEMS(int visibleItems) {
        // Like the size, the count is not stored, so refreshDate goes back to item_Num.
        year.setVisibleItems(visibleItems);
        month.setVisibleItems(visibleItems);
        day.setVisibleItems(visibleItems);
        hours.setVisibleItems(visibleItems);
        minutes.setVisibleItems(visibleItems);
        senconds.setVisibleItems(visibleItems);
    }

    /**
     * The height goes to each wheel's additional item height.
     */
    public void setItem_Hight(int height) {
        year.setADDITIONAL_ITEM_HEIGHT(height);
        month.setADDITIONAL_ITEM_HEIGHT(height);
        day.setADDITIONAL_ITEM_HEIGHT(height);
        hours.setADDITIONAL_ITEM_HEIGHT(height);
        minutes.setADDITIONAL_ITEM_HEIGHT(height);
        senconds.setADDITIONAL_ITEM_HEIGHT(height);
    }

    private void setDate_Text_Size(float size) {
        year.setDATE_TEXT_SIZE(size);
        month.setDATE_TEXT_SIZE(size);
        day.setDATE_TEXT_SIZE(size);
        hours.setDATE_TEXT_SIZE(size);
        minutes.setDATE_TEXT_SIZE(size);
        senconds.setDATE_TEXT_SIZE(size);
    }

    private void setDate_Text_Color(int color) {
        year.setDATE_TEXT_COLOR(color);
        month.setDATE_TEXT_COLOR(color);
        day.setDATE_TEXT_COLOR(color);
        hours.setDATE_TEXT_COLOR(color);
        minutes.setDATE_TEXT_COLOR(color);
        senconds.setDATE_TEXT_COLOR(color);
    }

    /**
     * Every wheel gets the same offset pair for its selection mark.
     */
    private void setMark(float x, float y) {
        year.setTx(x);
        year.setTy(y);

        month.setTx(x);
        month.setTy(y);

        day.setTx(x);
        day.setTy(y);

        hours.setTx(x);
        hours.setTy(y);

        minutes.setTx(x);
        minutes.setTy(y);

        senconds.setTx(x);
        senconds.setTy(y);
    }

    /**
     * 给WheelView控件设置初始化数据
     */
    public void initDate(int year, int month, int day, int hour, int minute, int second) {
        // Arguments use the field encoding, with month 0 for January and day counted from 1. Each
        // call inflates and adds a new layout without removing an earlier one; refreshDate is the
        // variant that removes the previous one first.
        cal = Calendar.getInstance();
        this.curyear = year;
        this.curmonth = month;
        this.curday = day;
        this.curHours = hour;
        this.curminutes = minute;
        this.cursenconds = second;

        // Working and confirmed values start equal, so a negativeClick before any positiveClick
        // returns to these arguments, or to the Monday found in Monday mode.
        this.oldyear = year;
        this.oldmonth = month;
        this.oldday = day;
        this.oldHours = hour;
        this.oldminutes = minute;
        this.oldsenconds = second;
        init(context);

        // The inflated layout becomes a child of this FrameLayout only here, after init has set it
        // up.
        addView(view);

    }

    /**
     * 给WheelView控件重设初始化数据
     */
    public void refreshDate(int year, int month, int day, int hour, int minute, int second) {

        // Detaching the previous layout first keeps a single set of wheels in the container; init
        // then points the wheel fields at the new layout.
        if (view != null) {
            removeView(view);
        }

        // A fresh Calendar discards whatever year and month the previous wheels left in cal.
        cal = Calendar.getInstance();
        this.curyear = year;
        this.curmonth = month;
        this.curday = day;
        this.curHours = hour;
        this.curminutes = minute;
        this.cursenconds = second;

        this.oldyear = year;
        this.oldmonth = month;
        this.oldday = day;
        this.oldHours = hour;
        this.oldminutes = minute;
        this.oldsenconds = second;
        init(context);

        addView(view);


    }
}
