/*
 * Draws each day cell of a month grid for check-in records through the calendar library's
 * MonthView hooks. onPreviewHook prepares the paints and sizes before drawing. For each cell, the
 * schemes attached to the date decide whether it gets a filled circle for today, a ring for a
 * checked-in day, or a start or end label in place of the day number. The text paints are shared
 * across cells, so onDrawText sets their size on every call.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.CheckinState;
import com.ellerio.quan.utils.DensityUtils;

import java.util.List;

@Keep
public class CheckinRecordMonthView extends MonthView {

    private Context context;

    /**
     * Radius of every marker circle, set in onPreviewHook to half of 28dp, that is 14dp.
     */
    private float mRadius;

    private float defaultDayTextSize;// 默认字体的大小
    private float startAndEndTextSize;// 开始和结束字体的大小

    private Paint mCurrentDayBgPaint = new Paint();

    public CheckinRecordMonthView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onPreviewHook() {
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(DensityUtils.dpToPx(1));
        mCurrentDayBgPaint.setStyle(Paint.Style.FILL);
        mCurrentDayBgPaint.setColor(getResources().getColor(R.color.green66));
        mRadius = DensityUtils.dpToPx(28) / 2;
        // Captures the normal day size before onDrawText starts changing the shared paint sizes,
        // so that size can be restored.
        defaultDayTextSize = mCurDayTextPaint.getTextSize();
        startAndEndTextSize = DensityUtils.dpToPx(11);
    }

    // 绘制打卡标记
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        List<Calendar.Scheme> schemeList = calendar.getSchemes();
        // Days with no schemes get no marker.
        if (schemeList == null || schemeList.size() == 0) {
            return;
        }
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        //如果是今天
        if (calendar.isCurrentDay()) {
            // Today gets only the filled circle, even when it also has a checked-in scheme.
            canvas.drawCircle(cx, y + mItemHeight / 2, mRadius, mCurrentDayBgPaint);
        } else {
            for (Calendar.Scheme scheme : schemeList) {
                // Each CHECKINED scheme draws the same 1dp ring; other scheme types draw no ring
                // here.
                if (scheme.getType() == CheckinState.CHECKINED.getType()) {
                    canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
                }
            }
        }
    }

    //选中日期
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The selected day gets a circle in the library's selected paint, the same size as the
        // other markers.
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    /**
     * 绘制日期
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar,
                              int x, int y, boolean hasScheme, boolean isSelected) {

        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;

        boolean isStart = false;
        boolean isEnd = false;

        List<Calendar.Scheme> schemeList = calendar.getSchemes();
        if (schemeList != null) {
            // The loop stops at the first START or END scheme, so a day carrying both is labeled
            // by whichever comes first in the list.
            for (Calendar.Scheme scheme : schemeList) {
                if (scheme.getType() == CheckinState.START.getType()) {
                    isStart = true;
                    break;
                } else if (scheme.getType() == CheckinState.END.getType()) {
                    isEnd = true;
                    break;
                }
            }
        }

        // All five paints are set on every call because every cell shares them; without the else
        // branch, the 11dp size from a start or end day would carry over to later days.
        if (isStart || isEnd) {
            mSelectTextPaint.setTextSize(startAndEndTextSize);
            mCurDayTextPaint.setTextSize(startAndEndTextSize);
            mSchemeTextPaint.setTextSize(startAndEndTextSize);
            mCurMonthTextPaint.setTextSize(startAndEndTextSize);
            mOtherMonthTextPaint.setTextSize(startAndEndTextSize);
        } else {
            mSelectTextPaint.setTextSize(defaultDayTextSize);
            mCurDayTextPaint.setTextSize(defaultDayTextSize);
            mSchemeTextPaint.setTextSize(defaultDayTextSize);
            mCurMonthTextPaint.setTextSize(defaultDayTextSize);
            mOtherMonthTextPaint.setTextSize(defaultDayTextSize);
        }

        String showText = "";
        if (isStart) {
            showText = context.getString(R.string.start);
        } else if (isEnd) {
            showText = context.getString(R.string.end);
        } else {
            showText = String.valueOf(calendar.getDay());
        }

        // Selected cells use the selected paint; scheme cells use today's, this month's scheme or
        // the other-month paint; plain cells draw today's circle first so the text lands on top.
        if (isSelected) {
            canvas.drawText(showText,
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(showText,
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            // 绘制今天的背景色
            if (calendar.isCurrentDay()) {
                canvas.drawCircle(cx, y + mItemHeight / 2, mRadius, mCurrentDayBgPaint);
            }

            canvas.drawText(showText,
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }
}
