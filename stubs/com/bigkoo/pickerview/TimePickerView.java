// Stand-in for Android-PickerView 2.x (com.bigkoo.pickerview) TimePickerView: a dialog at the
// bottom of the screen with number wheels for the fields of its type and 取消/确定 buttons;
// 确定 hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /**
     * Three types only, unlike Android-PickerView 2.x, whose Type also offers ALL and HOURS_MINS.
     */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int DEFAULT_START_YEAR = 1990;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type type;
    /**
     * A plain system Dialog holding NumberPicker wheels, whereas the library adds its own wheel
     * views to the activity's content view instead of opening a Dialog.
     */
    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private final Calendar calendar = Calendar.getInstance();
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private boolean cyclic = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.type = type;
        year = picker(context);
        month = picker(context);
        day = picker(context);
        hour = picker(context);
        minute = picker(context);
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        if (type != Type.MONTH_DAY_HOUR_MIN) {
            wheels.addView(year);
        }
        wheels.addView(month);
        if (type != Type.YEAR_MONTH) {
            wheels.addView(day);
        }
        if (type == Type.MONTH_DAY_HOUR_MIN) {
            wheels.addView(hour);
            wheels.addView(minute);
        }

        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onTimeSelect(pickedDate());
                }
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.addView(buttons);
        content.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTime(null);
    }

    private static NumberPicker picker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * The years the year wheel offers. An end year below the start year leaves the end at its
     * default (2100).
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear >= startYear ? endYear : Math.max(DEFAULT_END_YEAR, startYear);
        setTime(pickedDate());
    }

    /** The date the wheels show first; null means now. */
    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
        int y = Math.min(Math.max(calendar.get(Calendar.YEAR), startYear), endYear);
        set(year, startYear, endYear, y);
        set(month, 1, 12, calendar.get(Calendar.MONTH) + 1);
        set(day, 1, 31, calendar.get(Calendar.DAY_OF_MONTH));
        set(hour, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        set(minute, 0, 59, calendar.get(Calendar.MINUTE));
        updateDayRange();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.min(Math.max(value, min), max));
        picker.setWrapSelectorWheel(cyclic);
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int value = day.getValue();
        set(day, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), value);
    }

    /** The date of the wheels (year of the set time for types without a year wheel). */
    private Date pickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(type == Type.MONTH_DAY_HOUR_MIN ? calendar.get(Calendar.YEAR) : year.getValue(),
                month.getValue() - 1,
                type == Type.YEAR_MONTH ? 1 : day.getValue(),
                type == Type.MONTH_DAY_HOUR_MIN ? hour.getValue() : 0,
                type == Type.MONTH_DAY_HOUR_MIN ? minute.getValue() : 0);
        return c.getTime();
    }
}
