/*
 * Shows a list of data objects as one scrollable row. The constructors read size, padding, spacing
 * and divider attributes, then place a horizontal LinearLayout inside the scroll view. setObjects
 * asks the ViewCreator for one view per object, so a ViewCreator must be set before setObjects is
 * called. Every item is childEdgeHeight tall, and its width is that height times the creator's
 * weight. Margins add start and end padding at the two ends of the row and itemSpacing between
 * items.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.DensityUtils;

import java.util.List;

public class HorizontalScrollLayout extends HorizontalScrollView {

    /**
     * Holds every item view and is the scroll view's only direct child; getRoot exposes it.
     */
    protected LinearLayout container;
    /**
     * Item height in pixels and also the unit for item width.
     */
    private int childEdgeHeight;
    private ViewCreator viewCreator;

    private int startPadding;
    private int endPadding;
    private int itemSpacing;

    /**
     * Builds item views for setObjects; getItemWeight scales width relative to childEdgeHeight, so
     * the default 1.0 gives square items.
     */
    public abstract static class ViewCreator {
        public abstract View createView(int position, Object data, View convertView);
        public float getItemWeight(int position, Object data) { return 1.0f; }
    }

    private void initContainer(Drawable divider) {
        container = new LinearLayout(getContext());
        // The divider is drawn only between items (SHOW_DIVIDER_MIDDLE), in addition to the
        // itemSpacing margins.
        container.setDividerDrawable(divider);
        container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        container.setBaselineAligned(false);
        container.setGravity(Gravity.CENTER_VERTICAL);

        // WRAP_CONTENT width lets the row grow wider than the viewport so it can scroll;
        // MATCH_PARENT height with CENTER_VERTICAL keeps the items vertically centered.
        LayoutParams layoutParams = new LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(container, layoutParams);
    }

    /**
     * Returns the default, 75 dp converted by DensityUtils, when there are no attrs or the
     * attribute is absent, and otherwise the attribute in pixels. The paddings and spacing below
     * follow the same pattern, with defaults of 12 dp for each padding and 0 for spacing.
     */
    private int readChildEdgeHeight(Context context, AttributeSet attrs) {
        int defaultHeight = DensityUtils.dpToPxInt(getContext(), 75f);
        if (attrs == null) {
            return defaultHeight;
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollLayout, 0, 0);

        int height;
        if (!ta.hasValue(R.styleable.HorizontalScrollLayout_childEdgeHeight)) {
            height = defaultHeight;
        } else {
            height = ta.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_childEdgeHeight, defaultHeight);
        }
        ta.recycle();
        return height;
    }

    private int readStartPadding(Context context, AttributeSet attrs) {
        int defaultPadding = DensityUtils.dpToPxInt(getContext(), 12);
        if (attrs == null) {
            return defaultPadding;
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollLayout, 0, 0);

        int padding;
        if (!ta.hasValue(R.styleable.HorizontalScrollLayout_startPadding)) {
            padding = defaultPadding;
        } else {
            padding = ta.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_startPadding, defaultPadding);
        }
        ta.recycle();
        return padding;
    }

    private int readEndPadding(Context context, AttributeSet attrs) {
        int defaultPadding = DensityUtils.dpToPxInt(getContext(), 12);
        if (attrs == null) {
            return defaultPadding;
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollLayout, 0, 0);

        int padding;
        if (!ta.hasValue(R.styleable.HorizontalScrollLayout_endPadding)) {
            padding = defaultPadding;
        } else {
            padding = ta.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_endPadding, defaultPadding);
        }
        ta.recycle();
        return padding;
    }

    private int readItemSpacing(Context context, AttributeSet attrs) {
        int defaultSpacing = DensityUtils.dpToPxInt(getContext(), 0);
        if (attrs == null) {
            return defaultSpacing;
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollLayout, 0, 0);

        int spacing;
        if (!ta.hasValue(R.styleable.HorizontalScrollLayout_itemSpacing)) {
            spacing = defaultSpacing;
        } else {
            spacing = ta.getDimensionPixelSize(R.styleable.HorizontalScrollLayout_itemSpacing, defaultSpacing);
        }
        ta.recycle();
        return spacing;
    }

    /**
     * Falls back to the bundled card divider drawable both when no attrs are given and when the
     * divider attribute is absent.
     */
    private Drawable readDivider(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return getResources().getDrawable(R.drawable.feed_horizontal_scroll_card_divider);
        }

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HorizontalScrollLayout, 0, 0);
        Drawable divider;
        if (!ta.hasValue(R.styleable.HorizontalScrollLayout_divider)) {
            //noinspection deprecation
            divider = getResources().getDrawable(R.drawable.feed_horizontal_scroll_card_divider);
        } else {
            divider = ta.getDrawable(R.styleable.HorizontalScrollLayout_divider);
        }
        ta.recycle();
        return divider;
    }

    /**
     * Fills the size fields before building the container; initContainer adds a new container to
     * the scroll view, so the constructors call this once before any items are set.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
        childEdgeHeight = readChildEdgeHeight(context, attrs);
        startPadding = readStartPadding(context, attrs);
        endPadding = readEndPadding(context, attrs);
        itemSpacing = readItemSpacing(context, attrs);

        Drawable divider = readDivider(context, attrs);
        initContainer(divider);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public HorizontalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    public int getChildEdgeHeight() {
        return childEdgeHeight;
    }

    /**
     * Clears only the items; the container stays attached, so later setObjects calls still have a
     * row to add views to.
     */
    @Override
    public void removeAllViews() {
        container.removeAllViews();
    }

    public ViewGroup getRoot() {
        return container;
    }

    public void setViewCreator(@NonNull ViewCreator viewCreator) {
        this.viewCreator = viewCreator;
    }

    /**
     * Rebuilds the row from scratch: existing items are dropped, then each object gets a fresh
     * view from the ViewCreator.
     */
    public void setObjects(@NonNull List<? extends Object> objects) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        for (int i=0; i<objects.size(); i++) {
            // Objects for which the creator returns null are skipped, but position i still counts
            // them, so margins follow the position in the list rather than the number of views
            // added.
            View view = viewCreator.createView(i, objects.get(i), this);
            if (null != view) {
                // Example: weight 1.5 with childEdgeHeight 200 px gives a 300 x 200 px item; the
                // float product is truncated toward zero.
                int width = (int) (viewCreator.getItemWeight(i, objects.get(i)) * childEdgeHeight);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, childEdgeHeight);
                // The first item gets startPadding on its left; the last gets endPadding on its
                // right, and every other item gets itemSpacing there. With a single object, both
                // ends apply to the same view.
                int left = (i == 0) ? startPadding : 0;
                int right = (i == objects.size() - 1) ? endPadding : itemSpacing;
                lp.setMargins(left, 0, right, 0);
                container.addView(view, lp);
            }
        }
    }
}
