/*
 * Shows a pinned topic as one line of text and opens that topic when the row is tapped. bind keeps
 * the TopicDetailView2 in the row's tag, and the click handler reads that tag to get the topic id.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.checkin.TopicDetailView2
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import com.ellerio.quan.R
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.databinding.SubviewStickTopicBinding

class StickTopicHolder(
    private val parent: ViewGroup,
    containerViewBinding: SubviewStickTopicBinding =
        SubviewStickTopicBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
) : TopicViewHolder(containerViewBinding.root) {
    private val binding = containerViewBinding

    init {
        itemView.setOnClickListener { onStickClick(it) }
    }

    private fun onStickClick(view: View) {
        // Taps that happen before a bind with a TopicDetailView2 find no tag and do nothing.
        val stickTopic = view.tag as? TopicDetailView2 ?: return
        val topic = stickTopic.topic ?: return

        TopicActivity.start(view.context, TopicActivity.TopicParam(topic.id.toLong()))
    }

    override fun bind(data: ItemData) {
        val detailView = data.obj as? TopicDetailView2 ?: return
        itemView.tag = detailView
        val topic = detailView.topic
        // A non-blank stick text is shown and ends bind; a blank or null one falls through to the
        // built label.
        topic.stickText?.let {
            if (it.isNotBlank()) {
                (itemView.findViewById<View>(R.id.tv_stickText) as? TextView)?.let { tv -> tv.text = it }
                return
            }
        }
        // Labels are appended in this order: picture, then video, then the first file's name or a
        // generic file label. For example, a topic with images and a file named a.pdf gets the
        // picture label followed by a.pdf, and a topic with none of these gets empty text.
        var shieldText = ""
        if (topic.includeImages()) {
            shieldText += itemView.context.getString(R.string.picture)
        }
        if (topic.includeVideos()) {
            shieldText += itemView.context.getString(R.string.video_short)
        }
        if (topic.includeFiles()) {
            val file = topic.contentFiles.firstOrNull()
            val text = file?.name ?: itemView.context.getString(R.string.file_dot)
            shieldText += text
        }
        (itemView.findViewById<View>(R.id.tv_stickText) as? TextView)?.let {
            it.text = shieldText
        }
    }
}
