/*
 * A year/month/day wheel picker that offers dates from beginDate onward, covering beginDate's year
 * plus the next 50. Months use Calendar's zero-based values and are labelled one higher. When a
 * higher wheel changes, the wheels below it are rebuilt: a year change rebuilds months and days,
 * and a month change rebuilds days. When the chosen year and month equal beginDate's, the month
 * and day wheels start at beginDate's month and day; otherwise they start at the first.
 * selectedDate is scratch state shared by syncSelectedDate and getCalendar.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.ellerio.quan.R;

import java.util.Calendar;

public class XMQDatePicker extends LinearLayout {
    /**
     * The year wheel spans yearRange + 1 values. A begin year Y gives Y through Y + 50, which is
     * 51 labels.
     */
    private final int yearRange = 50;

    private XMQNumberPicker yearPicker;
    private XMQNumberPicker monthPicker;
    private XMQNumberPicker dayPicker;

    /**
     * Reused rather than reallocated. getCalendar hands out this same instance, and each later
     * sync or getCalendar call overwrites it.
     */
    private Calendar selectedDate;
    private Calendar beginDate;

    public XMQDatePicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XMQDatePicker(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_date_picker, this);

        // 年
        yearPicker = findViewById(R.id.datePickerYear);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setInputTextColor(R.color.date_picker_text, true);
        yearPicker.setDividerColor(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.setSelectionDividerHeight(0);
        }
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onYearChanged(picker, oldVal, newVal));

        // 月
        monthPicker = findViewById(R.id.datePickerMonth);
        monthPicker.setWrapSelectorWheel(false);
        monthPicker.setInputTextColor(R.color.date_picker_text, true);
        monthPicker.setDividerColor(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            monthPicker.setSelectionDividerHeight(0);
        }
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMonthChanged(picker, oldVal, newVal));

        // 天
        dayPicker = findViewById(R.id.datePickerDay);
        dayPicker.setWrapSelectorWheel(false);
        dayPicker.setInputTextColor(R.color.date_picker_text, true);
        dayPicker.setDividerColor(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dayPicker.setSelectionDividerHeight(0);
        }
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDayChanged(picker, oldVal, newVal));

        // The begin date is a copy, so syncSelectedDate and getCalendar, which rewrite
        // selectedDate, leave it in place.
        selectedDate = Calendar.getInstance();
        // The begin date starts as the current moment, so by default no earlier day can be chosen.
        setBeginDate((Calendar) selectedDate.clone());
    }

    private void onYearChanged(NumberPicker picker, int oldVal, int newVal) {
        updateMonthRange();
    }

    private void onMonthChanged(NumberPicker picker, int oldVal, int newVal) {
        updateDayRange();
    }

    /**
     * A day change constrains no other wheel, so nothing is rebuilt.
     */
    private static void onDayChanged(NumberPicker picker, int oldVal, int newVal) {
    }

    private void syncSelectedDate() {
        // clear() drops every field, including the time of day. The day is pinned to 1 so
        // getActualMaximum gives the length of the chosen month, for example 29 for month value 1
        // (February) in a leap year.
        selectedDate.clear();
        selectedDate.set(Calendar.YEAR, yearPicker.getValue());
        selectedDate.set(Calendar.MONTH, monthPicker.getValue());
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
    }

    private void setupDayPicker(int from, int to) {
        // Displayed values are removed before min and max change, so the old label array is never
        // held against the new range.
        dayPicker.setDisplayedValues(null);
        dayPicker.setMinValue(from);
        dayPicker.setMaxValue(to);
        // For from 20 and to 31, size is 12 and the labels run from 20 to 31, each followed by the
        // day string.
        int size = dayPicker.getMaxValue() - dayPicker.getMinValue() + 1;
        String[] array = new String[size];
        int min = dayPicker.getMinValue();
        for (int i = 0; i < size; i++, min++) {
            array[i] = min + getResources().getString(R.string.day);
        }
        dayPicker.setDisplayedValues(array);
    }

    private void setupYearPicker() {
        yearPicker.setDisplayedValues(null);
        yearPicker.setMinValue(beginDate.get(Calendar.YEAR));
        // The year wheel always starts at beginDate's year. Values below it are impossible.
        yearPicker.setMaxValue(yearPicker.getMinValue() + yearRange);
        int size = yearPicker.getMaxValue() - yearPicker.getMinValue() + 1;
        String[] array = new String[size];
        int min = yearPicker.getMinValue();
        for (int i = 0; i < size; i++, min++) {
            array[i] = min + getResources().getString(R.string.year);
        }

        yearPicker.setDisplayedValues(array);
    }

    private void updateDayRange() {
        // beginDate.getActualMaximum can be used directly here because beginDate lies in the
        // chosen month.
        if ((yearPicker.getValue() == beginDate.get(Calendar.YEAR)) && (monthPicker.getValue() == beginDate.get(Calendar.MONTH))) {
            setupDayPicker(beginDate.get(Calendar.DAY_OF_MONTH), beginDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else {
            syncSelectedDate();
            setupDayPicker(1, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private void updateMonthRange() {
        if (yearPicker.getValue() == beginDate.get(Calendar.YEAR)) {
            // In the begin year, months before beginDate's month are cut off. The current month
            // value is then re-read to decide whether days start at beginDate's day or at 1.
            setupPickerMonth(beginDate.get(Calendar.MONTH));
            if (monthPicker.getValue() == beginDate.get(Calendar.MONTH)) {
                setupDayPicker(beginDate.get(Calendar.DAY_OF_MONTH), beginDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                syncSelectedDate();
                setupDayPicker(1, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        } else {
            // Any later year offers all twelve months, so days always start at 1 there.
            setupPickerMonth(0);
            syncSelectedDate();
            setupDayPicker(1, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private void setupPickerMonth(int from) {
        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(from);
        monthPicker.setMaxValue(Calendar.DECEMBER);
        int size = monthPicker.getMaxValue() - monthPicker.getMinValue() + 1;
        String[] array = new String[size];
        int min = monthPicker.getMinValue();
        for (int i = 0; i < size; i++, min++) {
            // Calendar months are zero-based, so value 0 is labelled 1 with the month string and
            // value 11 is labelled 12.
            array[i] = (min + 1) + getResources().getString(R.string.month);
        }
        monthPicker.setDisplayedValues(array);
    }


    /**
     * Reads the three wheels into the shared selectedDate with the time of day cleared to zero,
     * and returns that instance rather than a copy.
     */
    public Calendar getCalendar() {
        selectedDate.clear();
        selectedDate.set(Calendar.YEAR, yearPicker.getValue());
        selectedDate.set(Calendar.MONTH, monthPicker.getValue());
        selectedDate.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        return selectedDate;
    }

    /**
     * The reference is stored, not copied. The ranges are built before any setValue because
     * NumberPicker keeps values inside its current range. All three wheels start at their minimum,
     * which is beginDate's date.
     */
    public void setBeginDate(final Calendar beginDate) {
        this.beginDate = beginDate;
        setupYearPicker();
        setupPickerMonth(beginDate.get(Calendar.MONTH));
        setupDayPicker(beginDate.get(Calendar.DAY_OF_MONTH), beginDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        yearPicker.setValue(yearPicker.getMinValue());
        monthPicker.setValue(monthPicker.getMinValue());
        dayPicker.setValue(dayPicker.getMinValue());
    }

    public void setDefaultChooseDate(Calendar chooseDate) {
        // maxDate is beginDate plus 50 years. A chooseDate before beginDate or after maxDate is
        // ignored entirely and leaves the wheels unchanged.
        Calendar maxDate = Calendar.getInstance();
        maxDate.setTimeInMillis(beginDate.getTimeInMillis());
        maxDate.add(Calendar.YEAR, yearRange);
        if (chooseDate.before(beginDate) || chooseDate.after(maxDate)) {
            return;
        }
        // Calling setValue in code does not fire OnValueChangedListener, so each lower range is
        // rebuilt explicitly. That rebuild must come before the lower wheel's setValue, or the
        // value would be checked against the previous year's or month's range.
        yearPicker.setValue(chooseDate.get(Calendar.YEAR));
        updateMonthRange();
        monthPicker.setValue(chooseDate.get(Calendar.MONTH));
        updateDayRange();
        dayPicker.setValue(chooseDate.get(Calendar.DAY_OF_MONTH));
    }

    public void setEnable(boolean enable) {
        // The three wheels are enabled or disabled together.
        yearPicker.setEnabled(enable);
        monthPicker.setEnabled(enable);
        dayPicker.setEnabled(enable);
        yearPicker.performClick();
        monthPicker.performClick();
        dayPicker.performClick();
    }
}
