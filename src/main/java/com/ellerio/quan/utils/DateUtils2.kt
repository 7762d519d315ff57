/*
 * Turns epoch-millisecond timestamps into display strings and answers calendar questions about the
 * current day, week and month. The template formatters all pass through formatWithTemplate, and
 * every formatter here builds its own SimpleDateFormat per call, so no formatter instance is
 * shared between threads. The current-date getters read a fresh Calendar on each access. The two
 * duration formatters round milliseconds up to whole seconds before splitting them into clock
 * fields.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {
    /**
     * Keyed by Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday, so the weekday
     * getter can look the field up directly.
     */
    private val WEEKDAY_NAMES: Map<Int, String> = mapOf(
        1 to "星期日",
        2 to "星期一",
        3 to "星期二",
        4 to "星期三",
        5 to "星期四",
        6 to "星期五",
        7 to "星期六"
    )

    /**
     * Keys follow the zero-based Calendar.MONTH numbering, so 0 is January and 11 is December; key
     * 12 maps to an empty string.
     */
    private val MONTH_NAMES: Map<Int, String> = mapOf(
        0 to "JAN",
        1 to "FEB",
        2 to "MAR",
        3 to "APR",
        4 to "MAY",
        5 to "JUN",
        6 to "JUL",
        7 to "AUG",
        8 to "SEPT",
        9 to "OCT",
        10 to "NOV",
        11 to "DEC",
        12 to ""
    )

    @JvmStatic
    public val currentDayOfMonth: String
        public get() {
            // Single digits get a leading zero, so 7 becomes "07".
            val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val result: String
            if (dayOfMonth >= 10) {
                result = dayOfMonth.toString()
            } else {
                val builder = StringBuilder()
                builder.append('0')
                builder.append(dayOfMonth)
                result = builder.toString()
            }

            return result
        }


    @JvmStatic
    public val currentMonth: String
        public get() {
            // MONTH is zero-based, hence the +1: March gives 2 + 1 = "03".
            val month = Calendar.getInstance().get(Calendar.MONTH) + 1
            val result: String
            if (month >= 10) {
                result = month.toString()
            } else {
                val builder = StringBuilder()
                builder.append('0')
                builder.append(month)
                result = builder.toString()
            }

            return result
        }


    @JvmStatic
    public val currentWeekdayName: String
        public get() {
            // A value missing from the map yields "".
            val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            var name = DateUtils2.WEEKDAY_NAMES.get(dayOfWeek)
            if (name == null) {
                name = ""
            }

            return name
        }


    @JvmStatic
    public val currentYear: Int
        public get() {
            return Calendar.getInstance().get(Calendar.YEAR)
        }


    /**
     * Divides the signed span by the 86,400,000 ms in a day and rounds up, so a partial day counts
     * as a whole one: 36 hours gives 2. Because ceil rounds toward positive infinity, an end
     * before the start rounds toward zero instead, so minus 36 hours gives -1. The result counts
     * 24-hour periods, not calendar dates crossed.
     */
    @JvmStatic
    public fun daysBetween(timeMillisStart: Long, timeMillisEnd: Long): Int {
        val deltaMillis = timeMillisEnd - timeMillisStart
        if (deltaMillis != 0L) {
            return Math.ceil(deltaMillis.toDouble() / 86400000L).toInt()
        }
        return 0
    }

    /**
     * Single M and d letters print month and day without leading zeros, and the Chinese characters
     * in the pattern are not pattern letters, so they pass through as literal text.
     */
    @JvmStatic
    public fun formatChineseDate(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy年M月d日", milliseconds)
    }

    @JvmStatic
    public fun formatChineseDateSpaced(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy 年 M 月 d 日", milliseconds)
    }

    @JvmStatic
    public fun formatChineseDateTime(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy年M月d日 HH:mm", milliseconds)
    }

    /**
     * Adding 999 before the integer division rounds up to whole seconds, so 1 ms already shows as
     * 00:01. Hours are written only when nonzero and are not padded, while minutes and seconds
     * always get two digits: 65,000 ms gives 01:05 and 3,661,000 ms gives 1:01:01.
     */
    @JvmStatic
    public fun formatDurationClock(milliseconds: Long): String {
        val seconds = (milliseconds + 999L) / 1000
        val remainingSeconds = seconds % 60
        val minutes = seconds / 60 % 60
        val hours = seconds / 3600
        val builder = StringBuilder()
        if (hours > 0L) {
            builder.append(hours)
            builder.append(':')
        }
        if (minutes >= 10L) {
            builder.append(minutes)
            builder.append(':')
        } else {
            builder.append('0')
            builder.append(minutes)
            builder.append(':')
        }
        if (remainingSeconds >= 10L) {
            builder.append(remainingSeconds)
        } else {
            builder.append('0')
            builder.append(remainingSeconds)
        }

        return builder.toString()
    }

    /**
     * The Z letter writes the offset as a sign and four digits, such as +0800, with no colon; the
     * zone is set before formatting so the wall-clock fields are shown in that zone rather than
     * the device's.
     */
    public fun formatIsoTimeInZone(timeMillis: Long, timeZone: TimeZone): String {
        val utcFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
        utcFormat.timeZone = timeZone
        return utcFormat.format(timeMillis)
    }

    /**
     * Uses the same pattern in the device's default time zone; a null timestamp returns null
     * instead of being formatted.
     */
    @JvmStatic
    public fun formatIsoTime(milliseconds: Long?): String? {
        var result: String?
        if (milliseconds != null) {

            result = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                Locale.getDefault()
            ).format(Date(milliseconds))
        } else {
            result = null
        }
        return result
    }

    @JvmStatic
    public fun formatIsoGmt8(timeMillis: Long): String {
        return DateUtils2
            .formatIsoTimeInZone(
                timeMillis,
                TimeZone.getTimeZone("GMT+8")
            )
    }

    /**
     * Rounds up to whole seconds as formatDurationClock does, but minutes are never wrapped into
     * hours: 3,661,000 ms gives 61:01.
     */
    fun formatMinutesSeconds(milliseconds: Long): String {
        val seconds = (milliseconds + 999L) / 1000
        val remainingSeconds = seconds % 60
        val minutes = seconds / 60
        val builder = StringBuilder()
        if (minutes >= 10L) {
            builder.append(minutes)
            builder.append(':')
        } else {
            builder.append('0')
            builder.append(minutes)
            builder.append(':')
        }
        if (remainingSeconds >= 10L) {
            builder.append(remainingSeconds)
        } else {
            builder.append('0')
            builder.append(remainingSeconds)
        }

        return builder.toString()
    }

    @JvmStatic
    public fun formatMinuteDate(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy/M/d HH:mm", milliseconds)
    }

    /**
     * Measures elapsed 24-hour periods rather than calendar days, so a time 23 hours ago counts as
     * today even if it fell on the previous date. Future times are clamped to zero elapsed and
     * also read as today.
     */
    @JvmStatic
    public fun formatRelativeDay(timeMillis: Long?): String? {
        var result: String?
        if (timeMillis == null) {
            result = null
        } else {
            val deltaMillis = System.currentTimeMillis() - timeMillis
            val positiveMillis: Long = if (deltaMillis < 0L) 0L else deltaMillis
            val days = positiveMillis.toDouble() / 86400000L.toDouble()

            // Thresholds are checked in order on the fractional day count: below 1 today, below 2
            // yesterday, below 3 the day before yesterday; otherwise the floor goes to the
            // before_days string, so 3.7 days passes 3.
            result = if (days < 1.0) StringResUtils.getString(R.string.today) else
                (if (days < 2.0) StringResUtils.getString(R.string.yesterday) else (if (days < 3.0) StringResUtils.getString(
                    R.string.before_yesterday
                ) else StringResUtils.getFormattedString(
                    R.string.before_days,
                    Math.floor(days).toInt()
                )))
        }

        return result
    }

    @JvmStatic
    public fun formatSlashDate(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy/M/d", milliseconds)
    }

    @JvmStatic
    public fun formatSlashDateTime(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy/M/d HH:mm", milliseconds)
    }

    @JvmStatic
    public fun formatWithPattern(milliseconds: Long, timeTemplate: String): String {
        return DateUtils2
            .formatWithTemplate(timeTemplate, milliseconds)
    }

    /**
     * A malformed template makes the SimpleDateFormat constructor throw IllegalArgumentException,
     * which reaches the caller unchanged.
     */
    @JvmStatic
    public fun formatWithTemplate(template: String, milliseconds: Long): String {
        return SimpleDateFormat(template, Locale.getDefault()).format(Date(milliseconds))
    }

    public fun formatYearMonth(milliseconds: Long): String {
        return DateUtils2
            .formatWithTemplate("yyyy/M", milliseconds)
    }

    // Monday 00:00:00.000 of the current week
    public fun getWeekStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        var daysSinceMonday = 0
        // Monday falls to the else branch, and Sunday steps back six days, so weeks start on
        // Monday.
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> daysSinceMonday = 6
            Calendar.TUESDAY -> daysSinceMonday = 1
            Calendar.WEDNESDAY -> daysSinceMonday = 2
            Calendar.THURSDAY -> daysSinceMonday = 3
            Calendar.FRIDAY -> daysSinceMonday = 4
            Calendar.SATURDAY -> daysSinceMonday = 5
            else -> daysSinceMonday = 0
        }

        // Calendar.add carries into the month and year, so stepping back six days from the 2nd
        // lands in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -daysSinceMonday)
        // Time fields are zeroed only after the date moves, giving midnight at the start of that
        // Monday in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.getTimeInMillis()
    }

    @JvmStatic
    public fun isSameWeek(time: Long): Boolean {
        // Calendar.getInstance takes its first day of week from the default locale, which may be
        // Sunday, so this week boundary can differ from the Monday start used by
        // getWeekStartMillis.
        val calendar = Calendar.getInstance()
        // DAY_OF_YEAR and YEAR are read at the first day of the week, for now before the calendar
        // moves to the target time. The two are the same week when their weeks start on the same
        // day.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        val currentWeekStartDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentWeekStartYear = calendar.get(Calendar.YEAR)
        calendar.setTime(Date(time))
        calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
        return calendar.get(Calendar.DAY_OF_YEAR) == currentWeekStartDay && calendar.get(Calendar.YEAR) == currentWeekStartYear
    }

    public fun isSameMonth(time: Long): Boolean {
        val targetDate = Date(time)
        // No locale or zone is passed, so both sides use the defaults; comparing year-month
        // strings means the same month of another year does not match.
        val monthFormat = SimpleDateFormat("yyyy-MM")
        val targetMonth = monthFormat.format(targetDate)
        val currentMonth = monthFormat.format(Date())
        return targetMonth == currentMonth
    }

    @JvmStatic
    public fun now(): Long {
        return System.currentTimeMillis()
    }

    @JvmStatic
    public fun nowIsoTime(): String? {
        return DateUtils2
            .formatIsoTime(DateUtils2.now())
    }

    // Accepts "infinite", "<n>y" (default 1) or "<n>m" (default 12)
    @JvmStatic
    public fun parseDuration(duration: String?): Duration2? {
        var result: Duration2?
        if (duration == null) {
            result = null
        } else {
            // Lowercasing first makes every check case-insensitive, so INFINITE and 3Y are
            // accepted.
            val lowercaseDuration = duration.lowercase()

            result = when {
                lowercaseDuration == "infinite" -> Duration2(1, PeriodUnit.Infinite)
                lowercaseDuration.endsWith("y") -> {
                    // Strips the trailing unit letter; an empty or non-numeric remainder, as with
                    // a bare y, falls back to a count of 1.
                    val text = lowercaseDuration.substring(0, lowercaseDuration.lastIndex)
                    val years = text.toIntOrNull() ?: 1

                    Duration2(years, PeriodUnit.YEAR)
                }

                else -> {
                    val monthDuration: Duration2?
                    if (lowercaseDuration.endsWith("m")) {
                        // Same stripping as the year branch with 12 as the fallback, so a bare m
                        // gives twelve months.
                        val text = lowercaseDuration.substring(0, lowercaseDuration.lastIndex)
                        val months = text.toIntOrNull() ?: 12
                        monthDuration = Duration2(months, PeriodUnit.MONTH)
                    } else {
                        // Any other suffix, such as 5d, yields null.
                        monthDuration = null
                    }

                    monthDuration
                }
            }
        }

        return result
    }

    @JvmStatic
    public fun parseIsoToMillis(utc: String): Long {
        val utcFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

        // Text that fails to parse returns 0L, the same value as the epoch instant itself, so a
        // caller cannot tell the two apart.
        return try {
            utcFormat.parse(utc).time
        } catch (e: ParseException) {
            return 0L
        }
    }
}
