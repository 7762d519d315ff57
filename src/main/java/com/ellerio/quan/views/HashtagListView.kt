/*
 * Shows an editable vertical list of hashtags backed by the `hashtags` list, with an extra "add"
 * row after the last tag. `HashtagAdapter` maps positions onto that list. `HashtagTouchCallback`
 * lets rows be dragged up and down, reordering the list in place. The public mutators change the
 * list first and then send the matching adapter notification, so list and adapter stay in step.
 * The `moving` flag is shared by binding and item counting: while it is set, the add row is
 * dropped and each tag row is drawn in its moving state.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.utils.ViewGroupUtils

class HashtagListView : XmqRecyclerView {
    /**
     * Row kinds returned by getItemViewType and matched again in onCreateViewHolder to choose the
     * row view.
     */
    private enum class ViewType(val mValue: Int) {
        HASHTAG_ITEM(0), ADD_ITEM(1)
    }

    interface HashtagActionListener {
        fun onAddClick(view: HashtagListView)
        fun onHashtagClick(view: HashtagListView, tag: Hashtag)
        fun onHashtagDragged(view: HashtagListView, tag: Hashtag, position: Int)
    }

    private inner class HashtagAddViewHolder(itemView: HashtagAddItemView) : RecyclerView.ViewHolder(itemView)

    private inner class HashtagItemViewHolder(itemView: HashtagItemView2) : RecyclerView.ViewHolder(itemView) {
        private val hashtagItemView = itemView

        /**
         * Redraws a recycled row for one tag and stores that Hashtag as the row view's tag.
         */
        fun bind(hashtag: Hashtag) {
            hashtagItemView.setMoving(moving)
            hashtagItemView.setTitle(hashtag.noFlagTitle)
            hashtagItemView.updatePrivilegeDesc(hashtag.properties?.show_on_timeline, hashtag.properties?.privileged)
            hashtagItemView.tag = hashtag
        }
    }

    private inner class HashtagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Positions 0 until hashtags.size are tag rows and any later position is the add row; with
         * two tags, positions 0 and 1 are tags and position 2 is the add row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position in 0 until hashtags.size) {
                ViewType.HASHTAG_ITEM.mValue
            } else {
                ViewType.ADD_ITEM.mValue
            }
        }

        /**
         * The add row has no data, so only tag holders whose position is inside the list are
         * bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HashtagItemViewHolder) {
                // holder 中的 type 是自定义 view，这块不仅要判断对象类型，还要判断下标
                if (position in 0 until hashtags.size) {
                    holder.bind(hashtags[position])
                }
            }
        }

        /**
         * Tag rows receive the shared itemListener and the add row receives clickListener; all
         * rows fill the width and wrap their height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var target: View
            if (viewType == ViewType.ADD_ITEM.mValue) {
                target = HashtagAddItemView(parent.context)
            } else {
                target = HashtagItemView2(parent.context)
            }

            val params = ViewGroupUtils.createDefaultLayoutParams(parent)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            target.layoutParams = params
            target.isClickable = true
            target.isFocusable = true
            if (target is HashtagItemView2) {
                target.setOnActionListener(itemListener)
            } else {
                target.setOnClickListener(clickListener)
            }
            return if (target is HashtagAddItemView) HashtagAddViewHolder(target) else HashtagItemViewHolder(target as HashtagItemView2)
        }

        /**
         * While moving, the add row is left out, so the count equals the number of tags.
         */
        override fun getItemCount(): Int {
            return if (moving) hashtags.size else (hashtags.size + 1)
        }
    }

    private inner class HashtagTouchCallback : ItemTouchHelper.Callback() {
        /**
         * Allows vertical drags only; no swipe directions are given.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }

        /**
         * With long-press drag off, a drag begins only when something calls startDrag on
         * touchHelper.
         */
        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        /**
         * Moves the tag in the backing list before notifying, so the positions in later callbacks
         * match the list; for [a,b,c], from 0 to 2 gives [b,c,a].
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition

            val tag = hashtags.removeAt(from)
            hashtags.add(to, tag)

            adapter.notifyItemMoved(from, to)
            return true
        }

        /**
         * Marks the row picked up for dragging with the dragging colour; clearView restores the
         * normal background when the drag ends.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder!!.itemView.setBackgroundColor(
                    context.resources.getColor(R.color.list_item_dragging)
                )
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(
                context.resources.getColor(R.color.list_item_background)
            )
        }
    }

    /**
     * Read by bind and getItemCount; change it only through setMoving, which refreshes the
     * adapter.
     */
    private var moving = false
    internal var listener: HashtagActionListener? = null
    internal val touchHelper = ItemTouchHelper(HashtagTouchCallback())
    private val layoutManager = LinearLayoutManager(context)
    private val adapter = HashtagAdapter()
    /**
     * Backing list for every adapter position below its size; getHashtags hands out a copy.
     */
    internal val hashtags = ArrayList<Hashtag>()

    private val itemListener = HashtagItemEventForwarder(this)

    private val clickListener = OnClickListener {
        onAddClick(it)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        setLayoutManager(layoutManager)
        setAdapter(adapter)
        touchHelper.attachToRecyclerView(this)
    }

    /**
     * Returns a snapshot, so callers cannot change the list behind the adapter.
     */
    fun getHashtags(): List<Hashtag> {
        return ArrayList(hashtags)
    }

    /**
     * Tags are matched by noFlagTitle. A match is replaced at the same index so it keeps its
     * place; otherwise the tag is appended. With the add row shown, itemCount - 2 is the new last
     * tag index, e.g. four tags give itemCount 5 and index 3.
     */
    fun addOrUpdateHashtag(hashtag: Hashtag?) {
        hashtag ?: return
        val index = hashtags.indexOfFirst { hashtag.noFlagTitle == it.noFlagTitle }
        if (index >= 0) {
            // 最后一层覆盖之前的
            hashtags.removeAt(index)
            hashtags.add(index, hashtag)
            adapter.notifyItemChanged(index)
        } else {
            // 没有同名的项，直接添加
            hashtags.add(hashtag)
            adapter.notifyItemInserted(adapter.itemCount - 2)
        }
    }

    fun removeHashtag(title: String?) {
        // The given title is normalised with Hashtag.getNoFlagTitle before comparing; an absent
        // title leaves the list unchanged.
        val index = hashtags.indexOfFirst { Hashtag.getNoFlagTitle(title) == it.noFlagTitle }
        if (index >= 0) {
            hashtags.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    /**
     * A null list leaves the view empty apart from the add row.
     */
    fun setHashtags(hashtags: List<Hashtag>?) {
        this.hashtags.clear()
        hashtags?.apply {
            this@HashtagListView.hashtags.addAll(hashtags)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * A full refresh is needed because the item count changes by one and every bound row must
     * redraw its moving state.
     */
    fun setMoving(moving: Boolean) {
        this.moving = moving
        adapter.notifyDataSetChanged()
    }

    fun setOnActionListener(listener: HashtagActionListener?) {
        this.listener = listener
    }

    @SensorsDataInstrumented
    private fun onAddClick(view: View) {
        listener?.onAddClick(this@HashtagListView)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
