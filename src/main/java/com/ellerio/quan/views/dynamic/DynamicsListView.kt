/*
 * Wraps a load-more list inside a swipe-refresh layout and a multi-state container, and shows a
 * deduplicated, sorted list of DynamicSummary items. Callers feed items through setData,
 * prependData or appendData; each path collapses duplicates, re-sorts and notifies the inner
 * adapter. The adapter picks one of two row views per item and tags each row with its item. Row
 * events are read back from that tag and forwarded to the OnActionListener, as are
 * pull-to-refresh, load-more and error-view taps. The adapter is installed only by attachAdapter,
 * so no rows appear until it is called.
 */
package com.ellerio.quan.views.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.data.dynamic.DynamicAction
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.databinding.SubviewDynamicsListBinding
import com.ellerio.quan.network.apireq.request.GetDynamicsRequest
import com.ellerio.quan.views.MultiStateView

class DynamicsListView : FrameLayout {
    /**
     * ListView requires getItemViewType to return values from 0 up to this count minus one, so the
     * two type constants below must stay within that range.
     */
    private val viewTypeCount = 2
    // 普通动态
    private var itemViewType = 0
    // 话题
    private val topicViewType = 1
    /**
     * Assigned in both constructors, since a val must be set on every construction path; each one
     * inflates the same layout and attaches it to this view.
     */
    private val binding: SubviewDynamicsListBinding
    /**
     * Backing list for the adapter, kept deduplicated and sorted by every method that adds items.
     */
    private val data = ArrayList<DynamicSummary>()
    private val adapter = DynamicsListAdapter()
    internal var onActionListener: OnActionListener? = null
    private var dataProvideCallback: DataProvideCallback? = null
    /**
     * Used only to toggle its empty view in setData; hasHeaderView reads the list's own header
     * count, not this field.
     */
    private var headerView: DynamicHeaderGroupView? = null
    private val itemListener = TopicItemListenerAdapter(this)
    /**
     * Null until setScopeType is called; while it is null or not GENERAL, every row uses the
     * normal item view.
     */
    private var scopeType: GetDynamicsRequest.DynamicScope? = null

    interface OnActionListener {
        fun onItemReport(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemTopicClick(v: DynamicsListView, dynamic: DynamicSummary)

        fun onTopicItemLongClick(v: DynamicsListView, dynamic: DynamicSummary, itemView: DynamicTopicItemView)

        fun onTopicItemClick(v: DynamicsListView, dynamic: DynamicSummary, itemView: DynamicTopicItemView)

        fun onItemCommentClick(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemAvatarClick(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemPraise(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemDelete(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemBodyClick(list: DynamicsListView, dynamic: DynamicSummary)

        fun onItemMoreClick(v: DynamicsListView, dynamic: DynamicSummary)

        fun onItemLongPress(v: DynamicsListView, dynamic: DynamicSummary)

        /** 加载更多.  */
        fun onLoadMore(list: DynamicsListView)

        /** 下拉刷新.  */
        fun onRefresh(list: DynamicsListView)

        fun onItemClick(v: DynamicsListView, dynamic: DynamicSummary)

        /** 点击状态View.  */
        fun onStateViewClick(list: DynamicsListView)
    }

    interface DataProvideCallback {
        /**
         * The row binders receive this result; a missing callback is treated as false.
         */
        fun interceptItemClick(list: DynamicsListView, dynamic: DynamicSummary): Boolean
    }

    /**
     * Wires refresh and load-more gestures to the listener and starts in the content state; the
     * second constructor repeats the same steps.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = SubviewDynamicsListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vList.setOnLoadMoreListener { dispatchLoadMore() }
        binding.vSwipeRefreshLayout.setOnRefreshListener { dispatchRefresh() }
        binding.vSwipeRefreshLayout.setTargetScrollView(binding.vList)
        // 1: 错误状态的视图
        binding.msvContainer.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener { v ->
            onActionListener?.onStateViewClick(this)
            // Reports the tap to the Sensors Data analytics SDK after forwarding it to the
            // listener.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = SubviewDynamicsListBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vList.setOnLoadMoreListener { dispatchLoadMore() }
        binding.vSwipeRefreshLayout.setOnRefreshListener { dispatchRefresh() }
        binding.vSwipeRefreshLayout.setTargetScrollView(binding.vList)
        // 1: 错误状态的视图
        binding.msvContainer.getView(MultiStateView.VIEW_STATE_ERROR)?.setOnClickListener { v ->
            onActionListener?.onStateViewClick(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    /**
     * A HashSet merges duplicates using DynamicSummary's equals and hashCode, and the sort then
     * uses its compareTo, because the set loses list order. On a duplicate, the copy that comes
     * first in the list survives, since adding an equal element to the set keeps the existing one.
     * Example: data [B, A] with [A2, C] prepended gives [A2, C, B, A], the set {A2, B, C}, then
     * the sorted list.
     */
    private fun sortAndDedupeData() {
        //去重
        val processed = HashSet(data)
        data.clear()
        data += processed
        //重新排序
        data.sort()
    }

    private fun dispatchLoadMore() {
        onActionListener?.onLoadMore(this)
    }

    private fun dispatchRefresh() {
        onActionListener?.onRefresh(this)
    }

    /** 往头部插入数据列表.  */
    fun prependData(items: List<DynamicSummary>?) {
        items?.let {
            data.addAll(0, it)
            sortAndDedupeData()
            adapter.notifyDataSetChanged()
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    /** 往尾部追加数据列表.  */
    fun appendData(items: List<DynamicSummary>?) {
        items?.let {
            data.addAll(it)
            sortAndDedupeData()
            adapter.notifyDataSetChanged()
        }
        setViewState(MultiStateView.VIEW_STATE_CONTENT)
    }

    /** 添加Header。  */
    fun addHeaderView(view: DynamicHeaderGroupView) {
        headerView = view
        binding.vList.addHeaderView(view)
    }

    /** 设置数据列表.  */
    fun setData(items: List<DynamicSummary>?) {
        // Cleared before the null check, so passing null empties the list.
        data.clear()
        items?.let {
            data.addAll(it)
            sortAndDedupeData()
        }
        if (dataSize == 0) {
            // With a header, the content state keeps the list, and so the header, on screen, and the
            // header shows the empty view itself. Without one, the empty state replaces the list.
            if (hasHeaderView()) {
                // 有 HeaderView 则由 HeaderView 显示空视图
                headerView?.setShowDynamicEmptyView(true)
                setViewState(MultiStateView.VIEW_STATE_CONTENT)
            } else {
                // 没有 HeaderView 则显示空视图
                headerView?.setShowDynamicEmptyView(false)
                setViewState(MultiStateView.VIEW_STATE_EMPTY)
            }
        } else {
            headerView?.setShowDynamicEmptyView(false)
            setViewState(MultiStateView.VIEW_STATE_CONTENT)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Installs the adapter on the list; until this runs, data changes update only the backing list
     * and no rows are shown.
     */
    fun attachAdapter() {
        binding.vList.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    /**
     * Counts items only, never header views.
     */
    val dataSize: Int
        get() = data.size

    /** 完成加载更多。  */
    fun finishLoadMore() {
        binding.vList.finishLoadMore()
    }

    /** 完成刷新。  */
    fun finishRefresh() {
        // Stops the pull-to-refresh indicator that was started by the gesture behind onRefresh.
        binding.vSwipeRefreshLayout.isRefreshing = false
    }

    fun setDataProvideCallback(callback: DataProvideCallback?) {
        this.dataProvideCallback = callback
    }

    fun setLoadMoreEnable(enable: Boolean) {
        binding.vList.setLoadMoreEnable(enable)
    }

    /** 设置事件。传入null以清除事件监听。  */
    fun setOnActionListener(mOnActionListener: OnActionListener?) {
        onActionListener = mOnActionListener
    }

    fun setViewState(state: Int) {
        // Switches which child the multi-state container shows; setData uses this to choose
        // between the list and the empty view.
        binding.msvContainer.viewState = state
    }

    /**
     * Indexes the backing list, so header views are not counted; an index outside 0 until dataSize
     * throws.
     */
    fun getDynamicAt(index: Int): DynamicSummary {
        return data[index]
    }

    /**
     * Maps each callback from a normal item row to a list callback, reading the item from the
     * row's tag; a row whose tag is not a DynamicSummary drops the event.
     */
    private inner class ItemEventListener : DynamicItemView.OnActionListener {
        override fun onLinkLongClick(v: DynamicItemView) {
            val dynamic = v.tag as? DynamicSummary ?: return
            onActionListener?.onItemLongPress(this@DynamicsListView, dynamic)
        }

        override fun onAvatarClick(v: DynamicItemView) {
            val dynamic = v.tag as? DynamicSummary ?: return
            onActionListener?.onItemClick(this@DynamicsListView, dynamic)
        }

        override fun onAvatarLongClick(v: DynamicItemView) {
            val dynamic = v.tag as? DynamicSummary ?: return
            onActionListener?.onItemBodyClick(this@DynamicsListView, dynamic)
        }

        override fun onLinkClick(v: DynamicItemView) {
            val dynamic = v.tag as? DynamicSummary ?: return
            onActionListener?.onItemMoreClick(this@DynamicsListView, dynamic)
        }

        override fun onItemClick(v: DynamicItemView) {
            val dynamic = v.tag as? DynamicSummary ?: return
            onActionListener?.onItemTopicClick(this@DynamicsListView, dynamic)
        }
    }

    fun setScopeType(scope: GetDynamicsRequest.DynamicScope) {
        this.scopeType = scope
    }

    inner class DynamicsListAdapter : BaseAdapter() {
        private val itemEventListener = ItemEventListener()

        override fun getViewTypeCount() = this@DynamicsListView.viewTypeCount
        /**
         * Example: with scope GENERAL, a CREATE_NOTE item gets type 1 and a topic row; the same
         * item under any other scope, or with the scope unset, gets type 0.
         */
        override fun getItemViewType(position: Int): Int {
            val item = data[position]
            return if (scopeType == GetDynamicsRequest.DynamicScope.GENERAL &&
                (DynamicAction.CREATE_TOPIC == item.action || DynamicAction.STARRY_SKY_CREATE_ANSWER == item.action || DynamicAction.CREATE_NOTE == item.action)) {
                this@DynamicsListView.topicViewType
            } else {
                this@DynamicsListView.itemViewType
            }
        }
        override fun getCount() = data.size
        override fun getItem(position: Int) = data[position]
        /**
         * Ids are positions, so an item's id shifts whenever sorting or deduplication moves it.
         */
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val viewType = getItemViewType(position)
            val item = data[position]
            var itemView = convertView
            // ListView hands back a recycled view only of the same type, so a non-null convertView
            // already matches; a new view is built only when none is given.
            if (itemView == null && viewType == this@DynamicsListView.topicViewType) {
                itemView = DynamicTopicItemView(parent.context)
            } else if (itemView == null && viewType == this@DynamicsListView.itemViewType) {
                itemView = DynamicItemView(parent.context)
            }
            if (itemView is DynamicTopicItemView) {
                // Layout params, listener and tag are reset on every bind, because a recycled row
                // still carries the previous item's state.
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //事件监听
                itemView.setOnActionListener(itemListener)
                // The tag is how the listeners find the item when this row reports an event.
                itemView.tag = item
                DynamicTopicItemView.bind(
                    itemView = itemView,
                    dynamic = item,
                    prominentedNeedLimitLines = false,
                    dataProvideCallback = object : DynamicTopicItemView.Companion.DataProvideCallback {
                        override fun check(target: DynamicTopicItemView?, dynamic: DynamicSummary?): Boolean {
                            // A null item or a missing host callback counts as not intercepted.
                            return dynamic != null && dataProvideCallback?.interceptItemClick(this@DynamicsListView, dynamic) == true
                        }
                    }
                )
            } else if (itemView is DynamicItemView) {
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                itemView.setOnActionListener(itemEventListener)
                itemView.tag = item
                // process binding
                DynamicItemView.Binder.bind(
                    view = itemView,
                    dynamic = item,
                    prominentedNeedLimitLines = false,
                    dataProvideCallback = object : DynamicItemView.Binder.DataProvideCallback {
                        override fun provide(itemView: DynamicItemView, dynamic: DynamicSummary): Boolean {
                            // Only a true from the host callback counts; with no callback set, the
                            // result is false.
                            return dataProvideCallback?.interceptItemClick(this@DynamicsListView, dynamic) == true
                        }
                    }
                )
            }

            return itemView!!
        }
    }

    fun hasHeaderView(): Boolean {
        // Reads the list's own header count, so it reflects headers added through addHeaderView;
        // setData uses it to pick the empty-view path.
        return binding.vList.headerViewsCount > 0
    }

    /** 通知数据变化，刷新列表。  */
    fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    /** 滚动到顶部。  */
    fun scrollToTop() {
        binding.vList.smoothScrollToPosition(0)
    }
}
