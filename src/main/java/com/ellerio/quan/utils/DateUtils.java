package com.ellerio.quan.utils;

/**
 * Date helpers under the older name; the formatting itself lives in {@link DateUtils2}.
 */
public final class DateUtils {

    /** Open end of a time range (1 Jan 3000), as the list requests send it. */
    public static final long DEFAULT_END_TIME = 32472144000000L;

    private DateUtils() {
    }

    public static long now() {
        return DateUtils2.now();
    }

    public static int daysBetween(long timeMillisStart, long timeMillisEnd) {
        return DateUtils2.daysBetween(timeMillisStart, timeMillisEnd);
    }

    public static String format(long milliseconds, String pattern) {
        return DateUtils2.formatWithPattern(milliseconds, pattern);
    }

    public static String format(String pattern, long milliseconds) {
        return DateUtils2.formatWithTemplate(pattern, milliseconds);
    }

    public static String formatTime(long milliseconds) {
        return DateUtils2.formatMinuteDate(milliseconds);
    }

    public static String formatTime(String pattern, long milliseconds) {
        return DateUtils2.formatWithTemplate(pattern, milliseconds);
    }

    public static String formatExpireDate(long milliseconds) {
        return DateUtils2.formatSlashDate(milliseconds);
    }

    /** Calendar day (yyyyMMdd) of the given time. */
    public static String getServerDate(long milliseconds) {
        return DateUtils2.formatWithPattern(milliseconds, "yyyyMMdd");
    }
}
