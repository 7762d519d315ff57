/*
 * Shows a vertical, scrolling list of Group items and forwards taps on them to a single
 * OnActionListener. The view keeps its own list of groups: setLabelGroups replaces it and
 * appendLabelGroups extends it, and both then make the inner adapter rebind every row. Each row is
 * a LabelGroupView whose tag holds its bound Group, so one shared click listener can find which
 * item was tapped. Shortly after construction, onReady is posted to the listener, so the listener
 * must be set before that callback runs.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.ViewGroupUtils

/**
 * 标签组列表.
 */
class LabelGroupsListView : XmqRecyclerView {

    /**
     * Callbacks for the host: onReady fires once from the runnable posted at construction, and
     * onGroupClick fires for each tap on a row whose tag is a Group.
     */
    interface OnActionListener {
        fun onReady(v: LabelGroupsListView)
        fun onGroupClick(listView: LabelGroupsListView, labelGroup: Group?)
    }

    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Backing data for the adapter; items are copied in with addAll, so later changes to the
     * caller's list are not shown until set or append is called again.
     */
    private val labelGroups: MutableList<Group> = ArrayList()
    /**
     * One listener instance is shared by every row view.
     */
    private val onClickListener = OnClickListenerImpl()
    private var onActionListener: OnActionListener? = null
    private val mAdapter = LabelGroupsAdapter()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        layoutManager = mLayoutManager

        adapter = mAdapter

        // Posted with a 1 ms delay so onReady runs after the constructor returns, which gives
        // inflating code time to call setOnActionListener; a listener set later misses this
        // callback.
        postDelayed({ notifyReady(this@LabelGroupsListView) }, 1)
    }

    /**
     * Adds items to the end; a null argument adds nothing but still triggers a full rebind.
     */
    fun appendLabelGroups(data: List<Group>?) {
        data?.let {
            this.labelGroups.addAll(it)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the list, and null or empty input leaves it empty; it scrolls to the first row only
     * when items were added.
     */
    fun setLabelGroups(data: List<Group>?) {
        this.labelGroups.clear()
        data?.let {
            this.labelGroups.addAll(it)
            if (this.labelGroups.size > 0) {
                scrollToPosition(0)
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun notifyReady(v: LabelGroupsListView) {
        onActionListener?.onReady(v)
    }

    fun setOnActionListener(listener: OnActionListener?) {
        onActionListener = listener
    }

    private inner class LabelGroupsAdapter: RecyclerView.Adapter<LabelGroupViewHolder>() {

        override fun getItemCount(): Int {
            return labelGroups.size
        }

        override fun onBindViewHolder(holder: LabelGroupViewHolder, position: Int) {
            val labelGroup = labelGroups[position]
            // Storing the Group on the tag lets the shared OnClickListenerImpl map a tapped view
            // back to its item.
            holder.itemView.tag = labelGroup

            (holder.itemView as LabelGroupView).setGroup(labelGroup)
        }

        /**
         * Rows are built in code with full width and content height, and are made clickable and
         * focusable so they receive taps.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelGroupViewHolder {
            val labelGroupView = LabelGroupView(parent.context)
            labelGroupView.isClickable = true
            labelGroupView.isFocusable = true
            val defaultLayoutParams = ViewGroupUtils.createDefaultLayoutParams(parent)
            defaultLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            defaultLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            labelGroupView.layoutParams = defaultLayoutParams
            labelGroupView.setOnClickListener(onClickListener)

            return LabelGroupViewHolder(labelGroupView)
        }
    }

    private inner class LabelGroupViewHolder(itemView: View): ViewHolder(itemView)

    private inner class OnClickListenerImpl: View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // A null view is still reported to the analytics helper before returning.
            if (v == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            val labelGroup = v.tag

            // The type check skips views whose tag is unset or is not a Group.
            if (labelGroup is Group) {
                onActionListener?.onGroupClick(this@LabelGroupsListView, labelGroup)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
