package adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkin.TopicDetailView2
import app.file.TopicViewAttributes
import app.image.BaseChildView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * The few comments shown under a topic in a list. Each row shows the comment's built text; a tap
 * asks the topic's presenter to reply to that comment.
 */
class CommentsAdapter : RecyclerView.Adapter<CommentsAdapter.CommentHolder>() {

    private var items: List<TopicViewAttributes.CommentAttributes> = emptyList()

    /** A null list shows no comments. */
    fun setItems(items: List<TopicViewAttributes.CommentAttributes>?) {
        this.items = items ?: emptyList()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The text holds clickable spans (names, links).
        textView.movementMethod = LinkMovementMethod.getInstance()
        return CommentHolder(textView)
    }

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.text
        holder.textView.setOnClickListener { v ->
            v.topicPresenter()?.showReplyTo(item.comment)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    class CommentHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}

/**
 * The presenter of the topic view that holds this view: the nearest parent that is a child view of
 * a [TopicDetailView2]. Null when the view is not inside one or no presenter is bound.
 */
internal fun View.topicPresenter(): TopicDetailView2? {
    var parent = this.parent
    while (parent != null) {
        if (parent is BaseChildView<*>) {
            (parent.presenter as? TopicDetailView2)?.let { return it }
        }
        parent = parent.parent
    }
    return null
}
