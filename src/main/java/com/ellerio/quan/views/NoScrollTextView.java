/*
 * A text view that never scrolls: it reports no vertical or horizontal scroll range, ignores
 * scrollTo and scrollBy, skips scroller updates, and does not claim to be a scroll container, so
 * its content stays at the origin.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.appcompat.widget.AppCompatTextView;

public class NoScrollTextView extends AppCompatTextView {

    public NoScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    /**
     * An empty body drops every scroll request, including ones the text view itself makes while
     * moving the cursor or selection.
     */
    @Override
    public void scrollTo(@Px int x, @Px int y) {
    }

    @Override
    public void scrollBy(@Px int x, @Px int y) {
    }

    @Override
    public void computeScroll() {
    }

    @Override
    public boolean isScrollContainer() {
        return false;
    }
}
