/*
 * Flattens a topic's comments into RecyclerView rows, each top-level comment followed by its
 * replies. Comments use a detail layout and replies use a smaller one. updateComments only stores
 * the three source lists and does not notify the adapter. The flat items list is rebuilt inside
 * getItemCount, and getItemViewType and onBindViewHolder index into whatever that last rebuild
 * produced.
 */
package com.ellerio.quan.topic.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellerio.quan.R
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Topic

class CommentAdapter(private var topic: Topic, private var highlightCommentId: Long?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * type 0 marks a top-level comment and type 1 a reply; the same value is returned as the view
     * type.
     */
    class CommentItem(val type: Int, val data: Comment)

    private val stickyComments = ArrayList<Comment>()
    private val comments = ArrayList<Comment>()
    private val selfComments = ArrayList<Comment>()


    // Rebuilt on demand.
    private val items = ArrayList<CommentItem>()

    fun updateComments(
        comments: List<Comment>,
        selfComments: List<Comment>,
        inStickyComments: MutableList<Comment>
    ) {
        this.comments.clear()
        this.comments.addAll(comments)

        this.selfComments.clear()
        this.selfComments.addAll(selfComments)

        stickyComments.clear()
        stickyComments.addAll(inStickyComments)
    }

    override fun getItemCount(): Int {
        // Cleared and refilled on every call, so positions match the current lists: sticky
        // comments first, then normal comments, then self comments, each followed by its replies.
        items.clear()

        // Add sticky items.
        stickyComments.forEach {
            items.add(CommentItem(0, it))
            it.repliedComments.forEach {
                items.add(CommentItem(1, it))
            }
        }

        // Handle normal comments.
        comments.filter { !it.isSticky }.forEach {
            items.add(CommentItem(0, it))
            it.repliedComments.forEach {
                items.add(CommentItem(1, it))
            }
        }

        // Handle self comments.
        selfComments.filter { !it.isSticky }.forEach {
            items.add(CommentItem(0, it))
            it.repliedComments.forEach {
                items.add(CommentItem(1, it))
            }
        }

        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val commentItem = items[position]

        val comment = commentItem.data
        if (holder is CommentDetailViewHolder) {
            holder.bind(comment)
            // Only the row whose comment id equals highlightCommentId is marked.
            holder.setHighlighted(comment.id == highlightCommentId)

            // Show or hide divider.
            val nextItem = items.getOrNull(position + 1)
            holder.mDivider.visibility =
                if (nextItem != null && nextItem.type == 0) View.VISIBLE else View.GONE
        }
        if (holder is LittleCommentViewHolder) {
            holder.bind(comment)
            holder.setHighlighted(comment.id == highlightCommentId)

            // Show or hide divider.
            val nextItem = items.getOrNull(position + 1)
            holder.mDivider.visibility =
                if (nextItem != null && nextItem.type == 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 gets the reply layout.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_comment_detail, parent, false)
            CommentDetailViewHolder(view, topic)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.li_little_comment_detail, parent, false)
            LittleCommentViewHolder(view, topic)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Returns the adapter's own list rather than a copy, so its contents change on the next
     * getItemCount call.
     */
    fun getItems(): List<CommentItem> = items
}
