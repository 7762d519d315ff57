package loadmore

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.multitype.BaseGroupAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import loadmore.listener.LoadMoreListener
import loadmore.view.LoadMoreState
import loadmore.view.LoadMoreView

/**
 * A helper that contains all loadmore functions.
 *
 *
 * Note: One instance must be used by only one adapter
 */
open class LoadMoreHelper(baseQuickAdapter: BaseGroupAdapter<out Any, *>) {

    private val adapter = baseQuickAdapter

    // loadMore listener, notified when more data should be loaded
    private var listener: LoadMoreListener? = null

    // whether the load more view is removed after [loadMoreEnd]
    private var loadMoreModel = false

    // whether a click on the end view loads more again
    var isLoadMoreEndAllowed = false
        private set

    // load more switch, see [setEnableLoadMore]
    private var loadMoreEnabled = false

    /**
     * Gets canLoadMore
     *
     * @return Whether the current can trigger load more
     */
    val canLoadMore: Boolean
        get() {
            // Without a listener or while switched off, no load can ever start.
            if (listener == null || !loadMoreEnabled) return false
            // Once ended with the view removed, loading stays off until the state leaves End.
            if (loadState == LoadMoreState.End && loadMoreModel) return false
            // An empty list never shows or triggers load more.
            return adapter.data.isNotEmpty()
        }

    // control the LoadMore .avoid onLoadMoreRequested executed many times
    var loadState: LoadMoreState = LoadMoreState.Complete
        private set

    // view shown at the load more position
    var loadMoreView: LoadMoreView = LoadMoreDefaults.defaultLoadMoreView

    // auto loadMore when scroll to bottom
    private var autoLoadMore = true

    // whether scrolling may trigger load more
    private var loadable = true

    // skips the check in [checkLoadMoreOnDataChanged]
    private var isPaused = true

    // the number of items left to trigger loadMore
    private var preLoadNumber = 1

    /**
     * Returns -1 for a null or empty array, e.g. [3, 7, 5] gives 7.
     */
    private fun findMaxValue(positions: IntArray?): Int {
        var maxValue = -1
        positions ?: return maxValue

        for (value in positions) {
            if (value > maxValue) maxValue = value
        }
        return maxValue
    }

    private fun scheduleLoad() {
        // Set before posting so a second scroll event in the same frame stops at the Complete
        // check.
        loadState = LoadMoreState.Loading
        // notify through the RecyclerView when attached, otherwise right away
        adapter.recyclerView?.post {
            listener?.onLoadMore()
        } ?: listener?.onLoadMore()
    }

    /**
     * check and call scheduleLoad when scrolling  execute in  scroll listener
     *
     * @param lastVisibleItemPosition the current position
     */
    fun checkLoadMore(lastVisibleItemPosition: Int) {
        // if auto loadMore
        if (!autoLoadMore) return
        if (!canLoadMore) return
        // don't load until the position is within preLoadNumber items of the end
        if (lastVisibleItemPosition < adapter.itemCount - preLoadNumber) return
        // Only Complete starts a load; Fail and End wait for a click.
        if (loadState != LoadMoreState.Complete) return
        // if loading cancel
        if (loadState == LoadMoreState.Loading) return
        // Stays false after a data change until the list no longer fits on screen.
        if (!loadable) return
        scheduleLoad()
    }

    /**
     * After a data change, allows load more again once the list no longer fits completely on screen
     */
    fun checkLoadMoreOnDataChanged() {
        // While paused, loadable keeps its current value.
        if (isPaused) return
        // Cleared first, so without a RecyclerView, a layout manager or a matching type, scrolling
        // cannot load.
        loadable = false
        val recyclerView = adapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        when (layoutManager) {
            is LinearLayoutManager -> {
                // The delay lets the new data lay out before visible positions are read.
                recyclerView.postDelayed({
                    if (isNotFullyVisible(layoutManager)) loadable = true
                }, 50)
            }

            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed({
                    val positions = IntArray(layoutManager.spanCount)
                    layoutManager.findLastCompletelyVisibleItemPositions(positions)
                    // For last visible positions [8, 9] this gives 10; with itemCount 10 the list
                    // fits, so loading stays off.
                    val pos = findMaxValue(positions) + 1
                    if (pos != adapter.itemCount) loadable = true
                }, 50)
            }
        }
    }

    /**
     * Gets loadMoreView position
     *
     * @return -1  has no loadMoreView
     */
    val loadMorePosition: Int
        get() {
            // With an empty view shown there is no load more item.
            return if (adapter.hasEmptyView()) {
                -1
            } else {
                // The item sits after headers, data and footers, e.g. 1 + 10 + 0 gives 11.
                adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
            }
        }

    /**
     * Switches to [LoadMoreState.Loading] and loads more, unless already loading
     */
    fun notifyLoadMoreToLoading() {
        // Ignores repeated clicks while a load is running.
        if (loadState == LoadMoreState.Loading) return
        loadState = LoadMoreState.Loading
        // Redraws the item in its loading state before the listener runs.
        adapter.notifyItemChanged(loadMorePosition)
        scheduleLoad()
    }

    /**
     * LoadMore complete. its status is [LoadMoreState.Complete]
     */
    fun loadMoreComplete() {
        // Ignored after an end with a removed view or while disabled.
        if (!canLoadMore) {
            return
        }
        loadState = LoadMoreState.Complete
        adapter.notifyItemChanged(loadMorePosition)
        // Re-checks whether the new data fills the screen.
        checkLoadMoreOnDataChanged()
    }

    /**
     * load end
     * its status is [LoadMoreState.End]
     *
     * @param gone if true gone the load more views
     */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!canLoadMore) {
            return
        }
        // Stored before the state change, so canLoadMore turns false right away when gone is true.
        loadMoreModel = gone
        loadState = LoadMoreState.End
        if (gone) {
            adapter.notifyItemRemoved(loadMorePosition)
        } else {
            adapter.notifyItemChanged(loadMorePosition)
        }
    }

    // restart to load more
    fun restartToLoadMore() {
        // Without a listener nothing is re-enabled.
        if (listener != null) {
            setEnableLoadMore(true)
            loadState = LoadMoreState.Complete
        }
    }

    fun setEnableLoadMore(enable: Boolean) {
        // The adapter hears of an insert or removal only when canLoadMore actually flips.
        val oldEnable = canLoadMore
        loadMoreEnabled = enable
        val newEnable = canLoadMore
        if (oldEnable) { //old state is true
            if (!newEnable) { //new state is false
                adapter.notifyItemRemoved(loadMorePosition)
            }
        } else {
            if (newEnable) { //new state is true
                loadState = LoadMoreState.Complete
                adapter.notifyItemInserted(loadMorePosition)
            }
        }
    }

    /**
     * Sets loadMore listener.
     *
     * @param loadMoreListener loadMore listener
     */
    open fun setLoadMoreListener(loadMoreListener: LoadMoreListener?) {
        this.listener = loadMoreListener
        // Setting a listener also switches load more on.
        setEnableLoadMore(true)
    }

    fun bindRetryClick(viewHolder: BaseViewHolder) {

        // Retries from Fail and loads from Complete; End loads only when allowed; Loading ignores
        // the click.
        viewHolder.itemView.setOnClickListener { v: View ->
            // retry
            if (loadState == LoadMoreState.Fail) {
                notifyLoadMoreToLoading()
            } else if (loadState == LoadMoreState.Complete) {
                notifyLoadMoreToLoading()
            } else if (isLoadMoreEndAllowed && loadState == LoadMoreState.End) {
                notifyLoadMoreToLoading()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private fun isNotFullyVisible(llm: LinearLayoutManager): Boolean {
        val lastCompletelyVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition()
        val firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition()
        // True when the last or the first item is cut off; -1 for none fully shown counts as cut
        // off.
        return lastCompletelyVisibleItemPosition + 1 != adapter.itemCount || firstCompletelyVisibleItemPosition != 0
    }
}
