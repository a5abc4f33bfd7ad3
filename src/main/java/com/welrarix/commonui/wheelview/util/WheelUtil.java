package com.welrarix.commonui.wheelview.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Helpers of the date wheels.
 */
public class WheelUtil {

    /**
     * The day numbers (e.g. "5", without padding) of the Mondays in the month of cal.
     */
    public static String[] getMonday(Calendar cal) {
        Calendar c = (Calendar) cal.clone();
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> days = new ArrayList<String>();
        for (int day = 1; day <= max; day++) {
            c.set(Calendar.DAY_OF_MONTH, day);
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                days.add(String.valueOf(day));
            }
        }
        return days.toArray(new String[days.size()]);
    }

    /**
     * @return the index of value in array, or -1 when it is not there
     */
    public static int getArrayIndex(String[] array, String value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
