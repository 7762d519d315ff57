// Stand-in for yqritc's RecyclerView-FlexibleDivider (no registry serves it): a divider at the
// right of each item of a horizontal list or grid.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected void getDividerBound(Rect bound, View child, int size) {
        bound.set(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
