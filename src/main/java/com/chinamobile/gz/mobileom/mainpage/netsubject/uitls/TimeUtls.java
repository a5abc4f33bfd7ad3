/*
 * Date helper: getSpecifiedDayBefore parses a yyyy-MM-dd string, steps back one day with Calendar
 * and formats the result the same way.
 */
package com.chinamobile.gz.mobileom.mainpage.netsubject.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class TimeUtls {

    /**
     * @param specifiedDay a date as yyyy-MM-dd
     * @return the day before it, as yyyy-MM-dd
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        Date date;
        try {
            date = format.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input comes back unchanged instead of failing.
            return specifiedDay;
        }
        c.setTime(date);
        // Calendar carries across month and year boundaries, so the first of a month gives the
        // last day of the previous month, leap days included.
        c.add(Calendar.DATE, -1);
        return format.format(c.getTime());
    }
}
