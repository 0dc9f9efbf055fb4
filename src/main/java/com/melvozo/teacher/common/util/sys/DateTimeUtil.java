/*
 * Formats a date with the given pattern under the Chinese locale; a new SimpleDateFormat per call
 * means no formatter is shared between callers.
 */
package com.melvozo.teacher.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
