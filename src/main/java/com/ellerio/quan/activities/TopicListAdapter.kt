/*
 * Adapts the presenter's topic items to a RecyclerView and keeps no copy of its own. It asks the
 * presenter for the size, the type code and the item on every call. getItemViewType supplies a
 * code, onCreateViewHolder maps that code to a wrapped custom view or an inflated layout, and
 * onBindViewHolder hands the item's data to that holder.
 */
package com.ellerio.quan.activities

import app.topics.adapter.Item as AdapterItem
import app.topics.adapter.TopicViewHolder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkin.CheckinTopicsView
import com.ellerio.quan.R
import com.ellerio.quan.views.InReviewTopicViewImplK
import com.ellerio.quan.views.TopicViewImpl
import com.ellerio.quan.views.VideoTopicProcessingView
import app.topic.holder.LayoutHolder
import app.topic.holder.WrappedViewHolder

class TopicListAdapter(private val presenter: CheckinTopicsView) :
    RecyclerView.Adapter<TopicViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            TopicViewHolder {
        // Any code not listed falls through to the empty square layout, so every type the
        // presenter returns gets a holder.
        return when (viewType) {
            13 ->
                WrappedViewHolder(InReviewTopicViewImplK(parent.context))
            17 ->
                WrappedViewHolder(VideoTopicProcessingView(parent.context))
            10 ->
                WrappedViewHolder(TopicViewImpl(parent.context))
            21 ->
                LayoutHolder(
                    R.layout.item_header,
                    parent,
                )
            23 ->
                LayoutHolder(
                    R.layout.empty_check_in_missed_question,
                    parent,
                ).apply {
                    // The listener is set once at creation, so it stays on recycled holders of
                    // this type.
                    itemView.setOnClickListener {
                        presenter.setupAllCheckinDateFragment()
                    }
                }
            else ->
                LayoutHolder(
                    R.layout.layout_square_item_empty,
                    parent,
                )
        }
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Each item must be an AdapterItem or the cast throws. When data is null, the method
        // returns without calling bind.
        holder.bind((presenter.getTopicItems()[position] as AdapterItem).data ?: return)
    }

    override fun getItemCount(): Int {
        return presenter.getTopicItems().size
    }

    override fun getItemViewType(position: Int): Int {
        return presenter.getCheckinTopicType(position)
    }
}
