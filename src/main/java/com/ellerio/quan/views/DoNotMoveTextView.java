/*
 * Keeps a text view from ever scrolling its content: scroll calls are swallowed and computeScroll
 * does nothing, so no scroll animation advances, and the view reports that it cannot scroll in
 * either direction and is not a scroll container.
 */
package com.ellerio.quan.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 不移动的AppCompatTextView
 */
public class DoNotMoveTextView extends AppCompatTextView {
    public DoNotMoveTextView(Context context) {
        super(context);
    }

    public DoNotMoveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoNotMoveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {

    }

    @Override
    public boolean isScrollContainer() {
        return false;
    }

    /**
     * Empty, so both programmatic scrolling and the text view's own cursor-following scrolls have
     * no effect.
     */
    @Override
    public void scrollTo(int x, int y) {

    }

    @Override
    public void scrollBy(int x, int y) {

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
}
