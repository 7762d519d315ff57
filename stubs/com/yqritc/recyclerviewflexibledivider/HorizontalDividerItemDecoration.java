// Stand-in for yqritc's RecyclerView-FlexibleDivider (no registry serves it): a divider below each
// item of a vertical list, optionally inset from the left and right by a margin.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final int margin;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        margin = builder.margin;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected void getDividerBound(Rect bound, View child, int size) {
        bound.set(child.getLeft() + margin, child.getBottom(), child.getRight() - margin, child.getBottom() + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private int margin;

        public Builder(Context context) {
            super(context);
        }

        /** Insets the divider by this many pixels from the item's left and right edges. */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
