/*
 * Formats a millisecond timestamp by how recent it is, using the default time zone.
 */
package com.melvozo.teacher.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示：今天 HH:mm，今年 MM-dd，更早 yyyy-MM-dd
 */
public class TimeFormatter {

    public static String format(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern = "yyyy-MM-dd";
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            // Same year and same day of the year gives HH:mm; same year but another day gives
            // MM-dd. A time from yesterday in the current year shows as MM-dd.
            pattern = now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String format(String millis) {
        // Throws NumberFormatException for a null or non-numeric string.
        return format(Long.parseLong(millis));
    }
}
