/*
 * Watches scrolling to report when one tracked adapter position enters or leaves the visible
 * range. Every scroll and scroll-state change calls notifyVisibility, which compares current
 * visibility with the last reported one and calls the listener only on a change. Visibility is
 * worked out only for LinearLayoutManager.
 */
package com.ellerio.quan.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;

public class TopicRecyclerView extends EasyRecyclerView {

    /**
     * A negative value means no position is tracked, and notifyVisibility returns at once.
     */
    private int trackedPosition = -1;
    private VisibilityListener visibilityListener;
    /**
     * Last reported state; it starts false, so a tracked position first seen on screen is reported
     * as true.
     */
    private boolean visible;

    private final ArrayList<Object> items = new ArrayList<>();

    public TopicRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        addOnScrollListener(new ScrollListener());
    }

    private void notifyVisibility() {
        if (trackedPosition < 0) {
            return;
        }

        if (visibilityListener != null) {
            boolean isVisible = isPositionVisible(trackedPosition);
            if (isVisible != visible) {
                visible = isVisible;
                visibilityListener.onVisibilityChanged(this, trackedPosition, visible);
            }
        }
    }

    private boolean isPositionVisible(int position) {
        boolean isVisible = false;

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            // Any other layout manager yields false. An empty list gives first and last of -1, so
            // no non-negative position counts as visible.
            isVisible = position >= first && position <= last;
        }

        return isVisible;
    }

    public interface VisibilityListener {
        void onVisibilityChanged(RecyclerView recyclerView, int position, boolean visible);
    }

    /**
     * Both callbacks run the same check; repeated calls are harmless because only changes reach
     * the listener.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            notifyVisibility();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            notifyVisibility();
        }
    }

}
