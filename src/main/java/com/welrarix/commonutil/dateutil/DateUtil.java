package com.welrarix.commonutil.dateutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time text as the work sheets show and send it: "yyyy-MM-dd HH:mm" for what the user
 * sees and picks, "yyyy-MM-dd HH:mm:ss" for full times.
 */
public class DateUtil {

    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Formats to minutes, e.g. "2017-03-01 08:30". */
    public static String datetimeToString(Date date) {
        return new SimpleDateFormat(MINUTE_PATTERN).format(date);
    }

    public static String datetimeToString(long millis) {
        return datetimeToString(new Date(millis));
    }

    /** Formats to seconds, e.g. "2017-03-01 08:30:00". */
    public static String datetimesToString(Date date) {
        return new SimpleDateFormat(SECOND_PATTERN).format(date);
    }

    public static String datetimesToString(long millis) {
        return datetimesToString(new Date(millis));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" into a Calendar.
     *
     * @return null when the text matches none of them
     */
    public static Calendar stringToDateTimeC(String text) {
        Date date = parse(text, SECOND_PATTERN, MINUTE_PATTERN, "yyyy-MM-dd");
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Parses a time picked to the minute ("yyyy-MM-dd HH:mm"); seconds, if present, are dropped.
     *
     * @return null when the text is not such a time
     */
    public static Date stringToDateTimeM(String text) {
        if (text != null && text.trim().length() > MINUTE_PATTERN.length()) {
            text = text.trim().substring(0, MINUTE_PATTERN.length());
        }
        return parse(text, MINUTE_PATTERN);
    }

    private static Date parse(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                if (text.length() == pattern.length()) {
                    return format.parse(text);
                }
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
