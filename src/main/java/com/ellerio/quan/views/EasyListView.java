/*
 * Adds a load-more footer to a ListView and asks a LoadMoreListener for the next page when the
 * list is scrolled to its end. The view registers itself as the real scroll listener and forwards
 * every event to any listener set through setOnScrollListener before checking its own flags.
 * Callers enable the feature with setLoadMoreEnable and mark more data with setHasMore or
 * finishLoad; each request must be followed by finishLoad to clear the loading flag and update the
 * footer.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellerio.quan.utils.ViewUtils;

public class EasyListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreFooterView footerView;
    private boolean loading = false; // 当前是否处于加载状态
    private boolean hasMore = false; // 是否有更多
    private boolean loadMoreEnabled = false;
    private LoadMoreListener loadMoreListener;
    private AbsListView.OnScrollListener scrollListener = null;

    public EasyListView(Context context) {
        super(context);
        init(context);
    }

    public EasyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EasyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.footerView = new LoadMoreFooterView(context);
        this.addFooterView(footerView);
        // Load more starts disabled, so the footer is GONE until it is enabled.
        setLoadMoreEnable(false);
        this.setCacheColorHint(Color.parseColor("#00000000"));
        // The overridden setOnScrollListener only stores an outside listener, so the superclass
        // method is called directly to make this view the one the list notifies.
        super.setOnScrollListener(this); // 注意：此处为，super.
    }

    // ------------------------------------------------------------------------

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnabled = enable;
        // 开启了，才显示出来；否则就压根没有
        ViewUtils.setVisibilityIfChanged(footerView, this.loadMoreEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 加载完成。更新状态信息
     *
     * @param hasDataOfNextPage 是否下一页还有数据
     */
    public void finishLoad(boolean hasDataOfNextPage) {
        this.loading = false;
        this.hasMore = hasDataOfNextPage;
        // The footer switches to its no-more state whenever the next page is reported empty.
        footerView.setNoMore(!this.hasMore);
    }

    public void setHasMore(boolean hasMore) {
        // Unlike finishLoad, this changes neither the loading flag nor the footer.
        this.hasMore = hasMore;
    }

    // ------------------------------------------------------------------------

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The listener is kept here instead of being given to the superclass; onScroll and
        // onScrollStateChanged call it before any load-more checks.
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (!this.loadMoreEnabled) {
            return;
        }
        if (!this.hasMore) { // If there is no more data to load, do nothing.
            return;
        }
        if (this.loadMoreListener == null) {
            return;
        }
        if (this.loading) {
            return;
        }

        // A request fires once per page, because loading stays true until finishLoad. Further
        // scroll events at the bottom are ignored until then, and a total count of 0 never
        // triggers one. loading is set before the call, so a finishLoad made inside it counts.
        if (totalItemCount != 0) {
            // Example: first visible 10, 5 visible and 15 in total give 15 >= 15, so the end is
            // reached and one request fires.
            if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                this.loading = true;
                this.loadMoreListener.onLoadMore(this);
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore(EasyListView listView);
    }
}
