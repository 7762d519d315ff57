/*
 * An entry whose badge state lives in two fields, count and showRedDot, which each setter writes
 * before calling update to redraw both badges. setCount keeps the red dot only for a positive
 * count when onlyRedDot is set, while setShowRedDot clears the count so the dot stands alone.
 * updateUnread and hasContent simply forward to setCount and hasUnreadCount.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ellerio.quan.databinding.ItemRelatedTopBinding;

/**
 * One entry of the "related to me" list: an icon and a title (android:src and android:text of the
 * layout) with either an unread count or a red dot.
 */
public class RelatedTopItemView extends FrameLayout {
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final ItemRelatedTopBinding views;
    private int count;
    private boolean showRedDot;

    public RelatedTopItemView(Context context) {
        this(context, null);
    }

    public RelatedTopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelatedTopItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = ItemRelatedTopBinding.inflate(LayoutInflater.from(context), this, true);
        // Indexes 0 and 1 of the TypedArray follow the order of ATTRS, src then text. A missing
        // text leaves the title empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        if (ta.hasValue(0)) {
            views.ivIcon.setImageDrawable(ta.getDrawable(0));
        }
        views.tvTitle.setText(ta.getText(1));
        ta.recycle();
        update();
    }

    /** Shows the count (a red dot instead when onlyRedDot is true). */
    public void setCount(int count, boolean onlyRedDot) {
        this.count = count;
        this.showRedDot = onlyRedDot && count > 0;
        update();
    }

    public void updateUnread(int count, boolean onlyRedDot) {
        setCount(count, onlyRedDot);
    }

    public void setShowRedDot(boolean show) {
        count = 0;
        showRedDot = show;
        update();
    }

    public boolean hasUnreadCount() {
        return count > 0 || showRedDot;
    }

    public boolean hasContent() {
        return hasUnreadCount();
    }

    private void update() {
        // The number shows only when the dot is off. Counts above 99 read "99+", so 150 gives
        // "99+" and 7 gives "7".
        boolean countShown = count > 0 && !showRedDot;
        views.tvUnreadCount.setVisibility(countShown ? VISIBLE : GONE);
        views.tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
        views.vRedDot.setVisibility(showRedDot ? VISIBLE : GONE);
    }
}
