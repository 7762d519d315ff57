/*
 * ListView that calls a LoadMoreListener when scrolling reaches the last item, and shows a footer
 * while loading more is enabled. The view registers itself as its own scroll listener. Any
 * listener set through setOnScrollListener is kept as a delegate and still receives every event
 * first. A loading flag blocks repeat calls until the caller signals finishLoadMore.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellerio.quan.R;

public class ListLoadMoreView extends ListView implements AbsListView.OnScrollListener {

    private View footerView = null;
    /**
     * Set to true when onLoadMore fires; set back to false by finishLoadMore or by enabling
     * loading.
     */
    private boolean loading = false;
    private boolean loadMoreEnabled = false;
    private AbsListView.OnScrollListener scrollListener = null;
    private LoadMoreListener loadMoreListener;

    public ListLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ListLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLoadMoreEnable(false);
        // A fully transparent cache colour hint.
        setCacheColorHint(Color.parseColor("#00000000"));
        // Calls super because the override below only stores a delegate; this makes the view
        // itself receive the scroll events.
        super.setOnScrollListener(this);
    }

    /**
     * Must be called after each load, whether it succeeds or fails, or onLoadMore will never fire
     * again.
     */
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (!loadMoreEnabled) return;

        if (loadMoreListener == null) return;

        if (loading) return;

        // An empty list never triggers a load.
        if (totalItemCount == 0) return;

        // For example, first 15, visible 5 and total 20 gives 20 >= 20, so it triggers; the footer
        // counts in the total, so bringing it into view triggers the load.
        final boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        if (loadMore) {
            loading = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean removeFooterView(View child) {
        // Any exception from the framework removal is printed and reported as false.
        try {
            return super.removeFooterView(child);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setLoadMoreEnable(boolean enable) {
        // Does nothing when the state is unchanged.
        if (this.loadMoreEnabled == enable) return;

        this.loadMoreEnabled = enable;

        if (enable) {
            // Enabling clears the loading flag, so a flag left from before cannot block new loads.
            loading = false;
            if (footerView == null) {
                // The footer is inflated once and reused across toggles; attachToRoot is false
                // because addFooterView attaches it.
                footerView = LayoutInflater.from(getContext()).inflate(
                        R.layout.view_list_load_more, this, false);
            }
            if (getFooterViewsCount() == 0) {
                addFooterView(footerView);
            }
        } else {
            // The footer is removed only when exactly one footer is present.
            if (getFooterViewsCount() == 1) {
                removeFooterView(footerView);
            }
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // Stores a delegate only; the internal listener registered in init stays in place.
        this.scrollListener = l;
    }


    public interface LoadMoreListener {
        void onLoadMore(ListLoadMoreView lstLoadMore);
    }
}
