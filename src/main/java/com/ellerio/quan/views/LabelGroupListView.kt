/*
 * Vertical list of label groups built on XmqRecyclerView. Groups are held in labelGroups, which
 * the inner GroupAdapter reads directly. A non-empty list gets one extra footer row, and its
 * layout depends on the base class's isHasMore flag. Row taps go through one shared
 * ItemClickListener, which reads the Group stored in the row's tag and forwards it to
 * onGroupClick. The base class's load-more callback is forwarded as onAddClick. Callers use
 * setLabelGroups to replace the data and addLabelGroups to append to it.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Group

@StabilityInferred(parameters = 0)
class LabelGroupListView : XmqRecyclerView {

    companion object {

        /**
         * View type ids must stay distinct, because getItemViewType and onCreateViewHolder both
         * dispatch on them.
         */
        private const val GROUP_LIST_ITEM_GROUP = 3
        private const val GROUP_LIST_ITEM_FOOTER_MORE = 1
        private const val GROUP_LIST_ITEM_FOOTER_NO_MORE = 2
    }

    /**
     * Backing list shared with the adapter; every change to it is followed by notifyDataSetChanged
     * so the rows match.
     */
    private val labelGroups = ArrayList<Group>()
    /**
     * A single instance serves all group rows; it identifies the tapped group only through the
     * view's tag.
     */
    private val onClickListener = ItemClickListener()
    private val adapter = GroupAdapter()
    private lateinit var layoutManager: LinearLayoutManager

    private var listener: OnLabelGroupActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    /**
     * Called from both constructors: it sets a vertical linear layout, attaches the adapter and
     * registers the load-more callback.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        setLayoutManager(layoutManager)

        setAdapter(adapter)

        // The load-more callback is passed to the listener as onAddClick; the 1 is passed through
        // to the base class unchanged.
        setLoadMoreListener({ notifyListener() }, 1)
    }

    fun addLabelGroups(groups: List<Group>?) {
        // A null list adds nothing but still triggers a refresh.
        groups?.let { labelGroups.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    fun setLabelGroups(groups: List<Group>?) {
        // A null or empty argument leaves the list empty, which gives zero rows and no footer.
        labelGroups.clear()
        groups?.let {
            labelGroups += it
            if (labelGroups.size > 0) {
                // Returns to the top only when there is new content to show.
                scrollToPosition(0)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun notifyListener() {
        // With no listener set, load-more events are dropped.
        listener?.onAddClick(this)
    }

    fun setOnActionListener(listener: OnLabelGroupActionListener?) {
        this.listener = listener
    }

    private inner class GroupViewHolder internal constructor(itemView: LabelGroupView) : RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is attached once when the holder is created, while bind only updates
            // the tag, so recycled holders keep reporting the right group.
            itemView.setOnClickListener(onClickListener)
        }

        fun bind(group: Group) {
            // ItemClickListener reads this tag to find the tapped group, so bind must set it
            // before any tap.
            itemView.tag = group
            val labelGroupView = itemView as? LabelGroupView
            labelGroupView?.setGroup(group)
        }
    }

    private inner class FooterViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class EmptyViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ItemClickListener : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            val tag = v?.tag
            // Views without a Group tag are still tracked but are not reported to the listener.
            if (tag !is Group) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return
            }

            listener?.onGroupClick(this@LabelGroupListView, tag)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    private inner class GroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The position just past the last group is the footer. For example, with 4 groups,
            // positions 0 to 3 are groups and position 4 is the footer, which uses the load-more
            // or no-more layout according to isHasMore at that moment.
            if (position == labelGroups.size) {
                return if (isHasMore) {
                    GROUP_LIST_ITEM_FOOTER_MORE
                } else {
                    GROUP_LIST_ITEM_FOOTER_NO_MORE
                }
            } else {
                return GROUP_LIST_ITEM_GROUP
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = holder.itemViewType
            // Footer rows show static layouts and need no binding.
            if (type == GROUP_LIST_ITEM_GROUP) {
                val group = labelGroups[position]
                val groupViewHolder = holder as GroupViewHolder
                groupViewHolder.bind(group)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {
                GROUP_LIST_ITEM_FOOTER_MORE -> return FooterViewHolder(
                        inflater.inflate(
                                R.layout.list_item_loadmore,
                                parent,
                                false
                        )
                )
                GROUP_LIST_ITEM_FOOTER_NO_MORE -> return FooterViewHolder(
                        inflater.inflate(
                                R.layout.list_item_footer_no_more,
                                parent,
                                false
                        )
                )
                GROUP_LIST_ITEM_GROUP -> return GroupViewHolder(LabelGroupView(parent.context))
            }
            // Fallback for an unexpected view type: a blank view.
            return EmptyViewHolder(View(parent.context))
        }

        override fun getItemCount(): Int {
            // For example, 0 groups give 0 rows and 4 groups give 5 rows, the extra row being the
            // footer.
            return if (labelGroups.size == 0) 0 else labelGroups.size + 1
        }
    }

    interface OnLabelGroupActionListener {
        fun onAddClick(view: LabelGroupListView)
        fun onGroupClick(view: LabelGroupListView, group: Group)
    }

}
