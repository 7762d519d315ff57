/*
 * Vertical scroll wheel that shows visibleCount rows of text with a translucent band over the
 * middle one. It keeps a pool of visibleCount + 2 rows, one hidden above and one below; onMeasure
 * lays them out around focusIndex and places the band, a drag moves every row and recycles rows
 * from one end to the other, and release snaps the row best covering the band onto it and reports
 * its index to the SelectListener. setItems and setFocusIndex take effect through the next
 * measure.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WheelView extends View {

    private List<String> items = new ArrayList<>();

    private int visibleCount = 3;
    private int padding;
    /**
     * Row height in px, set by onMeasure; recycling and snapping both use it.
     */
    private int itemHeight;

    private float lastTouchY;

    private int focusIndex = 0;
    private SelectListener listener;

    /**
     * Kept in top-to-bottom screen order; recycling moves a row between the ends instead of
     * creating one.
     */
    private List<WheelItem> wheelItems = new ArrayList<>();
    private Indicator indicator = new Indicator(0x33777777);

    private Paint itemPaint;
    private Paint textPaint;

    private static class WheelItem {
        private RectF bounds = new RectF();
        private float y;
        private String text;
        private int height;
        private Paint paint;

        private WheelItem(Paint paint) {
            this.paint = paint;
        }

        /**
         * Moves the row and keeps its bounds in step, so drawing follows y.
         */
        private void offset(float dy) {
            y += dy;
            bounds.top = y;
            bounds.bottom = y + height;
        }

        private float currentY() {
            return y;
        }

        private String currentText() {
            return text;
        }

        private void setText(String text) {
            this.text = text;
        }

        private void setY(float y) {
            this.y = y;
            bounds.top = y;
            bounds.bottom = y + height;
        }

        /**
         * offset(0) just brings the bounds' top and bottom in line with the new y and height.
         */
        private void setup(float y, int r, int height, String text) {
            this.y = y;
            this.height = height;
            this.text = text;
            bounds.left = 0;
            bounds.right = r;
            offset(0);
        }

        private void drawText(Canvas canvas) {
            int textWidth = (int) paint.measureText(text);
            Paint.FontMetrics fm = paint.getFontMetrics();

            // Center point of rectangle can be got by calling .centerY() and .centerX(), though it
            // seems redundant.
            float centerY = bounds.centerY();
            // Puts the middle of the font's top-to-bottom box on the row center: with centerY 150,
            // top -30 and bottom 8, the baseline is 150 + 19 - 8 = 161, and the box spans 131 to
            // 169.
            int baseline = (int) (centerY + (fm.bottom - fm.top) / 2 - fm.bottom);
            float startX = bounds.centerX() - textWidth / 2;
            canvas.drawText(text, startX, baseline, paint);
        }

        /**
         * These static helpers only forward to the instance methods above.
         */
        static void offsetItem(WheelItem wheelItem, float dy) {
            wheelItem.offset(dy);
        }

        static float getY(WheelItem wheelItem) {
            return wheelItem.currentY();
        }

        static String getText(WheelItem wheelItem) {
            return wheelItem.currentText();
        }

        static void setItemText(WheelItem wheelItem, String text) {
            wheelItem.setText(text);
        }

        static void setupItem(WheelItem wheelItem,
                              float y,
                              int r,
                              int h,
                              String text) {
            wheelItem.setup(y, r, h, text);
        }

        static void drawItem(WheelItem wheelItem, Canvas canvas) {
            wheelItem.drawText(canvas);
        }

        static void setItemY(WheelItem wheelItem, float y) {
            wheelItem.setY(y);
        }
    }

    private static class Indicator {
        private Rect rect = new Rect();
        private Paint linePaint;
        private int top;

        private Indicator(int color) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(color);
            linePaint.setStyle(Paint.Style.FILL);
        }

        /**
         * The band covers one full row starting at y.
         */
        private void setBounds(int y, int r, int height) {
            top = y;
            rect.left = 0;
            rect.right = r;
            rect.top = y;
            rect.bottom = y + height;
        }

        private void draw(Canvas canvas) {
            canvas.drawRect(rect, linePaint);
        }

        private int getTop() {
            return top;
        }

        static void setIndicatorBounds(Indicator indicator, int y, int r, int height) {
            indicator.setBounds(y, r, height);
        }

        static void drawIndicator(Indicator indicator, Canvas canvas) {
            indicator.draw(canvas);
        }

        static int getIndicatorTop(Indicator indicator) {
            return indicator.getTop();
        }
    }

    public interface SelectListener {
        void onSelect(int index);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 15 dp rounded to px, e.g. 30 at density 2; the same number also serves as the text size.
        padding = (int) (15 * displayMetrics.density + 0.5f);
        itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemPaint.setTextSize(padding);
        itemPaint.setColor(0xff16b998);
        // Used only for measuring in onMeasure; rows draw with itemPaint, and the setters keep
        // both paints in step.
        textPaint = new Paint();
        textPaint.setTextSize(padding);
        textPaint.setColor(0xff16b998);

        createItems();
    }

    private void createItems() {
        wheelItems.clear();
        // With visibleCount 3 this makes 5 rows.
        for (int i = 0; i < visibleCount + 2; i++) {
            WheelItem wheelItem = new WheelItem(itemPaint);
            wheelItems.add(wheelItem);
        }
    }

    /**
     * 设置focusIdx左右两边指定个数的文字。更新item左上角的y坐标，这里y坐标不是虚拟值，后面会在scroll的
     * 过程中累积更新y坐标。
     */
    private void layoutItems(int r, int height) {
        for (int i = 0; i < wheelItems.size(); i++) {
            WheelItem wheelItem = wheelItems.get(i);
            // i-1使第一个item位于可见区域上方
            int y = (i - 1) * height;
            // The middle row, i = visibleCount / 2 + 1, gets focusIndex. With focus 0 and 10
            // items, rows 0 to 4 get items 8, 9, 0, 1, 2 and sit at y -h, 0, h, 2h, 3h.
            int realIndex = focusIndex - (visibleCount / 2) - 1 + i;
            // Wraps as often as needed, so a list shorter than the rows repeats its items. With no
            // items the rows stay blank.
            WheelItem.setupItem(wheelItem, y, r, height,
                    items.isEmpty() ? "" : items.get(Math.floorMod(realIndex, items.size())));
        }
    }

    /**
     * 每个item的高度为文字高度加上两倍的padding，View的高度为visibleCount个item的高度。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int r = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int wheelHeight = (int) (fm.bottom - fm.top) + 2 * padding;

        layoutItems(r, wheelHeight);

        itemHeight = wheelHeight;
        // 这里有个假设，focusIdx也是(visibleCount / 2)
        Indicator.setIndicatorBounds(indicator, visibleCount / 2 * wheelHeight, r, itemHeight);

        int h = visibleCount * itemHeight;
        // Height is forced to exactly visibleCount rows whatever the parent offers; the width is
        // left to the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<WheelItem> i = wheelItems.iterator();
        while (i.hasNext()) {
            WheelItem item = i.next();
            WheelItem.drawItem(item, canvas);
        }
        // The band is drawn after the rows, so it lies over the focused text.
        if (indicator != null) {
            Indicator.drawIndicator(indicator, canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Returning true on down is what keeps the move and up events coming.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move scrolls by the change since the previous event, not since the down
                // event.
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollBy(dy);
                break;
            case MotionEvent.ACTION_UP:
                snapToItem();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void recycleItems() {
        //first item
        if (WheelItem.getY(wheelItems.get(0)) >= -itemHeight / 2) {
            // Reached when the top row has come down to within half a row of the view top: with
            // itemHeight 100 and the top row at -100, a 60 px drag down puts it at -40, so the
            // bottom row moves to -140 and takes the text before the top row's.
            WheelItem wheelItem = wheelItems.remove(wheelItems.size() - 1);
            WheelItem.setItemY(wheelItem, WheelItem.getY(wheelItems.get(0)) - itemHeight);

            // Rows find their item by text, so with equal strings the first match is used.
            int index = items.indexOf(WheelItem.getText(wheelItems.get(0)));
            if (index == -1) {
                // The row goes back on top unchanged, so the wheel keeps all its rows.
                wheelItems.add(0, wheelItem);
                return;
            }

            // Wraps from the first item to the last.
            int newIndex = index - 1 >= 0 ? index - 1 : items.size() - 1;

            WheelItem.setItemText(wheelItem, items.get(newIndex));
            wheelItems.add(0, wheelItem);
            invalidate();
            return;
        }

        //last item
        if (WheelItem.getY(wheelItems.get(0)) <= (-itemHeight / 2 - itemHeight)) {
            // Reached when the top row has gone up past one and a half rows: a 60 px drag up from
            // -100 leaves it at -160, so it moves below the last row and takes the text after that
            // row's.
            WheelItem wheelItem = wheelItems.remove(0);
            WheelItem.setItemY(wheelItem, WheelItem.getY(wheelItems.get(wheelItems.size() - 1))
                    + itemHeight);

            int index = items
                    .indexOf(WheelItem.getText(wheelItems.get(wheelItems.size() - 1)));
            if (index == -1) {
                wheelItems.add(wheelItem);
                return;
            }

            // Wraps from the last item to the first.
            int newIndex = index + 1 < items.size() ? index + 1 : 0;

            WheelItem.setItemText(wheelItem, items.get(newIndex));
            wheelItems.add(wheelItem);
            invalidate();
        }

    }

    private void scrollBy(float dy) {
        Iterator<WheelItem> i = wheelItems.iterator();
        while (i.hasNext()) {
            WheelItem item = i.next();
            WheelItem.offsetItem(item, dy);
        }
        invalidate();
        // At most one row is recycled per call.
        recycleItems();
    }

    private void snapToItem() {
        int index = -1;
        for (int i = 0; i < wheelItems.size(); i++) {
            WheelItem item = wheelItems.get(i);
            // A row whose top lies in the band's upper half is picked; a top in the lower half
            // picks the row above, which covers more of the band. With the band at 100, itemHeight
            // 100 and rows at 70 and 170, the row at 170 is in the lower half, so index points at
            // the row at 70, which covers 70 of the band's 100 px.
            if (WheelItem.getY(item) > Indicator.getIndicatorTop(indicator)
                    && WheelItem.getY(item)
                    < Indicator.getIndicatorTop(indicator) + itemHeight / 2) {
                // measure of the top area occupation
                index = i;
                break;
            } else if (
                    WheelItem.getY(item) >= Indicator.getIndicatorTop(indicator) + itemHeight / 2) {
                // measure the bottom area occupation
                // item顶部落在indicator的下半部分时，选用它上面的item。
                if (WheelItem.getY(item) < Indicator.getIndicatorTop(indicator) + itemHeight) {
                    index = i - 1;
                    break;
                }
            }
        }

        if (index == -1) {
            return;
        }

        // Shifts every row so the picked row's top meets the band: 100 - 70 = 30 px down in that
        // example.
        float dy = Indicator.getIndicatorTop(indicator)
                - WheelItem.getY(wheelItems.get(index));
        Iterator<WheelItem> iterator = wheelItems.iterator();
        while (iterator.hasNext()) {
            WheelItem item = iterator.next();
            WheelItem.offsetItem(item, dy);
        }
        invalidate();

        recycleItems();

        // Focus follows the picked row's text, so the listener hears of it only when that text is
        // found in the list.
        int i = items.indexOf(WheelItem.getText(wheelItems.get(index)));

        if (i != -1) {
            focusIndex = i;
            if (listener != null) {
                listener.onSelect(i);
            }
        }

    }

    public int getFocusIndex() {
        return focusIndex;
    }

    public void setFocusIndex(int index) {
        this.focusIndex = index;
        // The rows are rebuilt around focusIndex on measure, so ask for one.
        requestLayout();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // Copies the strings, so later edits to the caller's list do not reach the wheel.
        this.items.clear();
        this.items.addAll(items);
        requestLayout();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        itemPaint.setColor(color);
    }

    /**
     * Paint text sizes are in px, so size is taken as px.
     */
    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        itemPaint.setTextSize(size);
    }
}
