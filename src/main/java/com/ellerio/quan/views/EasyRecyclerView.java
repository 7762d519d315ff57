/*
 * Extends RecyclerView with two behaviours: an optional empty view that swaps visibility with the
 * list whenever the adapter's item count reaches or leaves zero, and a load-more callback fired
 * from onScrolled when the last visible item comes within a threshold of the end. An internal
 * AdapterDataObserver is moved from the old adapter to the new one in setAdapter, and its
 * callbacks recompute the empty state. Load-more is gated by flags the caller drives: canLoadMore,
 * hasMore, loadingMore and the presence of a listener. After onLoadMore fires, loadingMore stays
 * true until the caller resets it with setLoadingMore(false), so one request is issued per batch.
 */
package com.ellerio.quan.views;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EasyRecyclerView extends RecyclerView
{
    /**
     * OnLoadMoreListener
     */
    public interface OnLoadMoreListener
    {
        void onLoadMore();
    }

    /**
     * 加载更多的监听
     */
    private OnLoadMoreListener loadMoreListener;

    /**
     * 空白显示
     */
    private View emptyView;

    /**
     * 是否已经在加载更多
     */
    private boolean loadingMore;

    /**
     * 加载更多的阈值 <= loadMoreThreshold被触发
     */
    private int loadMoreThreshold = 1;

    /**
     * 是否可以加载更多，默认是可以
     */
    private boolean canLoadMore = true;

    /**
     * 是否还可以加载更多
     */
    private boolean hasMore;

    /**
     * Each overridden callback routes to updateEmptyState, so the empty view follows inserts,
     * removals, range changes and full data-set changes.
     */
    private AdapterDataObserver adapterObserver = new AdapterDataObserver()
    {
        @Override
        public void onChanged()
        {
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)
        {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            updateEmptyState();
        }
    };

    public EasyRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * The threshold counts items from the end: with 20 items and threshold 1, onLoadMore fires
     * once the last visible position reaches 19, since 20 - 19 = 1.
     */
    public void setLoadMoreListener(OnLoadMoreListener listener, int loadMoreThreshold)
    {
        loadMoreListener = listener;
        this.loadMoreThreshold = loadMoreThreshold;
    }

    public boolean isHasMore()
    {
        return hasMore;
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        // 移除上个adapter的监听
        if (getAdapter() != null)
        {
            // Must run before super.setAdapter, because afterwards getAdapter() returns the new
            // adapter and the old one would keep notifying this observer.
            getAdapter().unregisterAdapterDataObserver(adapterObserver);
        }

        // 添加新Adapter的监听
        if (adapter != null)
        {
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(adapter);

        // Applies the empty state at once, since registering the observer does not by itself
        // report items already in the adapter.
        updateEmptyState();
    }

    @Override
    public void onScrolled(int dx, int dy)
    {
        super.onScrolled(dx, dy);
        if (!canLoadMore)
        {
            return;
        }

        if (loadMoreListener == null)
        {
            return;
        }

        if (loadingMore)
        {
            return;
        }

        // hasMore starts false, so nothing is loaded until the caller calls setHasMore(true).
        if (!hasMore)
        {
            return;
        }

        if (getAdapter() == null)
        {
            return;
        }

        // 检查是否需要加载更多
        int lastVisiblePosition;
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so both branches call the same findLastVisibleItemPosition(). Other
        // layout managers never trigger load-more.
        if (layoutManager instanceof GridLayoutManager)
        {
            lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof LinearLayoutManager)
        {
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        else
        {
            return;
        }

        if (getAdapter().getItemCount() - lastVisiblePosition > loadMoreThreshold)
        {
            return;
        }

        // 准备加载更多数据
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    private void updateEmptyState()
    {
        if (emptyView == null)
        {
            return;
        }

        if (getAdapter() == null)
        {
            return;
        }

        boolean isEmpty = (getAdapter().getItemCount() == 0);

        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The list itself is hidden while empty, so the two views take the same slot in turn.
        setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public View getEmptyView()
    {
        return emptyView;
    }

    /**
     * Does not refresh visibility; the new view is updated on the next adapter notification or
     * setAdapter call.
     */
    public void setEmptyView(View emptyView)
    {
        this.emptyView = emptyView;
    }

    public boolean isLoadingMore()
    {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore)
    {
        this.loadingMore = loadingMore;
    }

    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
    }

    public void setCanLoadMore(boolean canLoadMore)
    {
        this.canLoadMore = canLoadMore;
    }
}
