// Stand-in for the divider decorations of yqritc's RecyclerView-FlexibleDivider, which no registry
// serves: a divider of a given colour after each item, its size fixed or given per position.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Size in pixels of the divider after the item at the given adapter position. */
    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    private final SizeProvider sizeProvider;
    private final boolean showLastDivider;
    protected final Paint paint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        final int size = builder.size;
        sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : (position, parent) -> size;
        showLastDivider = builder.showLastDivider;
        paint.setColor(builder.color);
    }

    /** Size of the divider after the item at this position, or 0 when it has none. */
    protected int dividerSize(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return 0;
        }
        if (!showLastDivider && position == adapter.getItemCount() - 1) {
            return 0;
        }
        return sizeProvider.dividerSize(position, parent);
    }

    protected abstract void setItemOffsets(Rect outRect, int size);

    protected abstract void getDividerBound(Rect bound, View child, int size);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setItemOffsets(outRect, dividerSize(parent.getChildAdapterPosition(view), parent));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A transparent divider only spaces the items.
        if (paint.getAlpha() == 0) {
            return;
        }
        Rect bound = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int size = dividerSize(parent.getChildAdapterPosition(child), parent);
            if (size > 0) {
                getDividerBound(bound, child, size);
                c.drawRect(bound, paint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        protected final Context context;
        private SizeProvider sizeProvider;
        private int size = 2;
        private int color = 0xFF888888;
        private boolean showLastDivider;

        protected Builder(Context context) {
            this.context = context;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T size(int size) {
            this.size = size;
            return (T) this;
        }

        public T sizeProvider(SizeProvider provider) {
            this.sizeProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            this.showLastDivider = true;
            return (T) this;
        }
    }
}
