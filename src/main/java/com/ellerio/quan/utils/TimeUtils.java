package com.ellerio.quan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current time and millisecond timestamps as text in the device's locale and time zone.
 */
public class TimeUtils {

    private static final long DAY_MILLIS = 86400000L;

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Whole days from start to end, a started day counting as one (0 when equal). */
    public static int daysBetween(long start, long end) {
        long delta = end - start;
        if (delta == 0L) {
            return 0;
        }
        return (int) Math.ceil((double) delta / DAY_MILLIS);
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String format(long time) {
        return formatDateTime(time);
    }

    public static String formatDate(long time) {
        return format(time, "yyyy/MM/dd");
    }

    public static String formatDateTime(long time) {
        return format(time, "yyyy/MM/dd HH:mm");
    }

    public static String formatTime(long time) {
        return formatDateTime(time);
    }

    /** With withTime the hour and minute follow the date, else the date alone. */
    public static String formatTime(long time, boolean withTime) {
        return withTime ? formatDateTime(time) : formatDate(time);
    }

    public static String formatTime(String pattern, long time) {
        return format(time, pattern);
    }
}
