// Stand-in for CalendarView (com.haibin.calendarview, not served by a registry): the grid of one
// month (6 weeks from Sunday) that subclasses paint day by day through the hooks below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.Map;

public abstract class MonthView extends View {
    /**
     * Colors and the 14sp text size are fixed in this stub, whereas the library takes them from
     * the CalendarView's XML attributes.
     */
    protected Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFBBBBBB);
    protected Paint mCurDayTextPaint = textPaint(0xFF000000);
    protected Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemePaint = fillPaint(0xFF66CC99);
    protected Paint mSelectedPaint = fillPaint(0xFF66CC99);
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;

    private int year, month;
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private Calendar selected;
    private boolean hooked;
    private OnDaySelectedListener listener;

    interface OnDaySelectedListener {
        void onDaySelected(Calendar day);
    }

    public MonthView(Context context) {
        super(context);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(size);
        }
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    void setup(int year, int month, Map<String, Calendar> schemes, Calendar selected, OnDaySelectedListener listener) {
        this.year = year;
        this.month = month;
        this.schemes = schemes;
        this.selected = selected;
        this.listener = listener;
        invalidate();
    }

    /** Called once before the first drawing, when the paints may be adjusted. */
    protected void onPreviewHook() {
    }

    protected abstract void onLoopStart(int x, int y);

    /** Returns true when the scheme is still to be drawn over the selection. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    private Calendar dayAt(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Weeks always start on Sunday here, whereas the library lets the CalendarView start them
        // on Sunday, Monday or Saturday.
        c.add(java.util.Calendar.DAY_OF_MONTH, index - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        day.setCurrentMonth(day.getMonth() == month);
        java.util.Calendar now = java.util.Calendar.getInstance();
        day.setCurrentDay(day.getYear() == now.get(java.util.Calendar.YEAR)
                && day.getMonth() == now.get(java.util.Calendar.MONTH) + 1
                && day.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH));
        Calendar marked = schemes.get(day.toString());
        if (marked != null) {
            day.setSchemes(marked.getSchemes());
        }
        return day;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (year == 0) {
            return;
        }
        if (!hooked) {
            hooked = true;
            onPreviewHook();
        }
        mItemWidth = getWidth() / 7;
        // Rows take a sixth of the view's height in this stub, whereas the library sizes them from
        // the CalendarView's calendar_height attribute.
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < 42; i++) {
            int x = (i % 7) * mItemWidth, y = (i / 7) * mItemHeight;
            Calendar day = dayAt(i);
            boolean hasScheme = day.hasScheme();
            boolean isSelected = selected != null && selected.toString().equals(day.toString());
            onLoopStart(x, y);
            if (isSelected) {
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int col = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            Calendar day = dayAt(row * 7 + col);
            if (day.isCurrentMonth() && listener != null) {
                listener.onDaySelected(day);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
