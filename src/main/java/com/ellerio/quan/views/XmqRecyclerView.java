/*
 * A RecyclerView that swaps itself with an empty view whenever its adapter has no items, and asks
 * a listener for more data when scrolling gets near the end. An observer registered on the current
 * adapter re-checks emptiness on every change. Loading follows a handshake: the caller sets a
 * listener and calls setHasMore(true), onScrolled sets loadingMore and calls onLoadMore, and the
 * caller calls setLoadingMore(false) when the page arrives. A footer is shown and hidden only
 * through a LoadMoreAdapter. The touch overrides only log each event and its result around the
 * base handling.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.loadmore.LoadMoreAdapter;
import binder.MotionActionMapper;

/**
 * 封装了一些逻辑的RecyclerView实现，
 * <pre>
 *     空View
 *     底部加载更多
 * </pre>
 *
 */
public class XmqRecyclerView extends RecyclerView {

    /**
     * Called at most once per load cycle; no further call happens until setLoadingMore(false)
     * clears the in-progress flag.
     */
    public interface LoadMoreListener {
        public void onLoadMore();
    }

    /**
     * 加载更多相关元素
     */
    private boolean hasMore;
    /**
     * Set true by onScrolled just before onLoadMore; while true, scrolling triggers nothing.
     */
    private boolean loadingMore;
    /**
     * A load is triggered when the count from the last visible position to the end is at most
     * this; replaced by setLoadMoreListener.
     */
    private int loadMoreThreshold = 1;
    /**
     * Lets callers switch scroll-triggered loading off without changing hasMore.
     */
    private boolean canLoadMore = true;
    private LoadMoreListener loadMoreListener;

    /**
     * Created on the first trigger; new Handler() binds to the looper of the thread running
     * onScrolled.
     */
    private Handler handler;

    /**
     * Shown in place of this list while the adapter has zero items; null leaves visibility alone.
     */
    private View emptyView;

    public XmqRecyclerView(Context context) {
        super(context);
    }

    public XmqRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XmqRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the observer from the old adapter to the new one so only the current adapter drives
     * the empty view, then applies the empty state at once.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        updateEmptyView();
    }

    /**
     * Every count-changing or content notification re-checks emptiness; moves are not overridden
     * since they keep the count.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    /**
     * Shows exactly one of this list and the empty view; does nothing until both an empty view and
     * an adapter are set.
     */
    private void updateEmptyView() {
        if (emptyView != null && this.getAdapter() != null) {
            int itemCount = this.getAdapter().getItemCount();
            boolean emptyViewVisible = itemCount == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            this.setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only stores the view; its visibility is first applied on the next setAdapter or adapter
     * notification, so setting it before setAdapter shows the right initial state.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * Example: a threshold of 3 triggers once three or fewer items remain past the last visible
     * position.
     */
    public void setLoadMoreListener(LoadMoreListener listener, int loadMoreTriggerItemCountThreshold) {
        loadMoreListener = listener;
        loadMoreThreshold = loadMoreTriggerItemCountThreshold;
    }

    /**
     * Footer changes only reach a LoadMoreAdapter; any other adapter is left untouched.
     */
    public void updateLoadingFooter(boolean loading) {
        Adapter adapter = getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            LoadMoreAdapter loadMoreAdapter = (LoadMoreAdapter) adapter;
            if (loading) {
                loadMoreAdapter.showFooter();
            } else {
                loadMoreAdapter.hideFooter();
            }
        }
    }

    /**
     * False hides the footer right away; true shows nothing until the next qualifying scroll.
     * hasMore starts false, so this must be set true before any load can trigger.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;

        if (!hasMore) {
            updateLoadingFooter(false);
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Callers pass false when a load finishes, which also hides the footer and re-enables
     * triggering.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;

        if (!loadingMore) {
            updateLoadingFooter(false);
        }
    }

    /**
     * Each guard returns early: loading disabled, no listener, a load in progress, no more data,
     * no adapter, or an unsupported layout manager.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (!canLoadMore) {
            return;
        }

        if (loadMoreListener == null) {
            return;
        }

        // 上次加载判定是否结束
        if (loadingMore) {
            return;
        }

        // 是否还存在数据
        if (!hasMore) {
            return;
        }

        final Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }

        // Items from the last visible position to the end of the adapter.
        int remainingCount = 0;

        final LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so both branches compute the same value;
        // any other layout manager disables loading.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int lastVisibleItemIndex = gridLayoutManager.findLastVisibleItemPosition();
            // Example: 20 items with last visible position 18 leave 2, so the default threshold 1
            // does nothing, while position 19 leaves 1 and triggers. With nothing visible the
            // position is -1 and the count is items plus one.
            remainingCount = adapter.getItemCount() - lastVisibleItemIndex;
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastVisibleItemIndex = linearLayoutManager.findLastVisibleItemPosition();
            remainingCount = adapter.getItemCount() - lastVisibleItemIndex;
        } else {
            return;
        }

        if (remainingCount <= loadMoreThreshold) {
            // 出现加载更多的loading加载页脚
            if (handler == null) {
                handler = new Handler();
            }
            // Posted to run after this scroll callback rather than inside it; showLoadingFooter
            // re-checks the flags, so a load that already ended by then shows no footer.
            handler.post(this::showLoadingFooter);

            // Set before calling the listener so a synchronous setLoadingMore(false) inside
            // onLoadMore is not overwritten.
            loadingMore = true;

            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Runs from the posted callback, so state may have changed since onScrolled.
     */
    private void showLoadingFooter() {
        if (loadingMore && hasMore) {
            updateLoadingFooter(true);
        }
    }

    public static class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /***********************************
     * 触摸事件日志
     *********************************/

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch override logs entry with the event, calls super, logs the returned value, and
        // returns it unchanged.
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", true, "dispatchTouchEvent();Event=" + MotionActionMapper.fromMotionEvent(ev));
        boolean handled = super.dispatchTouchEvent(ev);
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", false, "dispatchTouchEvent() -> " + handled);
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", true, "onTouchEvent();Event=" + MotionActionMapper.fromMotionEvent(e));
        boolean handled = super.onTouchEvent(e);
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", false, "onTouchEvent() -> " + handled);
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", true, "onInterceptTouchEvent();Event=" + MotionActionMapper.fromMotionEvent(e));
        boolean handled = super.onInterceptTouchEvent(e);
        MotionActionMapper.trackFlagEvent("XmqRecyclerView", false, "onInterceptTouchEvent() -> " + handled);
        return handled;
    }

}
