// Stand-in for CalendarView (com.haibin.calendarview, not served by a registry): one day of the
// month grid, with the schemes (marks) put on it.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Two objects for the same day are not equal here because equals is not overridden; the library's
 * Calendar compares year, month and day.
 */
public class Calendar {
    private int year, month, day;
    private boolean currentDay, currentMonth;
    private List<Scheme> schemes;

    public static class Scheme {
        private final int type;
        private final String scheme;

        public Scheme(int type, String scheme) {
            this.type = type;
            this.scheme = scheme;
        }

        public int getType() {
            return type;
        }

        public String getScheme() {
            return scheme;
        }
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    public void addScheme(int type, String scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(new Scheme(type, scheme));
    }

    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /** The key of this day in the map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
