/*
 * Renders a quoted topic inside a vertical layout built from a view binding. bindTopic is the
 * single entry point and picks one of three outcomes: hidden, an invisibility notice, or the full
 * quoted content. In the full case it fills the text, hands thumbnail URLs to bindImages and file
 * names to bindFiles, and passes the video container parts to bindVideoCover from TopicVideoViews.
 * The invisible branch clears images and files through the same helpers with empty lists and hides
 * the video, so content from an earlier bind does not stay visible.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.checkin3.InvisibleReason
import app.image.TopicVideoViews
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ItemFileInReferenceBinding
import com.ellerio.quan.databinding.SubviewReferencedTopicBinding

/**
 * The topic that a topic quotes, shown inside it: owner and text, up to nine images (one large
 * image when there is only one), the file names and the video cover. A quoted topic that can no
 * longer be seen shows why instead. Without a quoted topic the view is gone.
 */
class ReferencedTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TopicVideoViews {

    private val views = SubviewReferencedTopicBinding.inflate(LayoutInflater.from(context), this, true)

    private val imageViews = listOf(views.image1, views.image2, views.image3, views.image4, views.image5,
        views.image6, views.image7, views.image8, views.image9)

    init {
        orientation = VERTICAL
        // The view starts gone until bindTopic finds quoted topic info.
        visibility = View.GONE
    }

    /** Shows the topic quoted by [topic] (a TalkTopic); any other topic hides the view. */
    fun bindTopic(topic: Topic?) {
        val info = (topic as? TalkTopic)?.referencedTopicInfo
        if (info == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val quoted = info.mTopic
        // A missing quoted topic is handled as invisible even when mInvisible is false. The
        // message then depends only on mInvisibleReason, and any reason other than DELETED or
        // ISOLATED gives the unknown text.
        if (info.mInvisible || quoted == null) {
            views.tvInvisible.visibility = View.VISIBLE
            views.tvInvisible.setText(when (info.mInvisibleReason) {
                InvisibleReason.DELETED -> R.string.dynamics_referenced_topic_invisible_deleted
                InvisibleReason.ISOLATED -> R.string.dynamics_referenced_topic_invisible_isolated
                else -> R.string.invisible_reason_reference_message_unknown
            })
            views.tvText.visibility = View.GONE
            bindImages(emptyList())
            bindFiles(emptyList())
            views.videoThumbnailContainerRef.root.visibility = View.GONE
            return
        }
        views.tvInvisible.visibility = View.GONE
        views.tvText.visibility = View.VISIBLE
        val owner = MemberUtils.getDisplayName(quoted.owner)
        // The owner prefix is added only when a display name exists: name N with text T gives "N:
        // T", an empty name gives just T, and null text becomes empty.
        val text = if (owner.isNullOrEmpty()) quoted.contentText ?: "" else owner + ": " + (quoted.contentText ?: "")
        // Emoji icons are built at the text view's text size in pixels.
        views.tvText.text = SpannableMaker.newInstance().setIconSize(views.tvText.textSize.toInt()).buildWithEmojis(text)
        // Images without a thumbnail URL are dropped before the count is taken, so one usable
        // thumbnail among several images still takes the single large-image path.
        bindImages(quoted.contentImages?.mapNotNull { it.thumbnailUrl } ?: emptyList())
        bindFiles(quoted.contentFiles?.mapNotNull { it.name } ?: emptyList())
        val video = views.videoThumbnailContainerRef
        bindVideoCover(quoted, video.root, video.landVideoImageRef, video.proVideoImageRef,
            video.tvVideoDurationRef, video.tvProVideoDurationRef, video.ivProPlayRef, video.ivLandPlayRef)
    }

    private fun bindImages(urls: List<String>) {
        // Exactly one URL uses the large image and hides the whole grid. Otherwise grid slot i
        // shows urls[i] and slots past the list are hidden, so four URLs fill image1 to image4.
        // URLs past the ninth are not shown.
        val single = urls.size == 1
        views.onlyOneImage.visibility = if (single) View.VISIBLE else View.GONE
        if (single) {
            views.onlyOneImage.setImageURI(urls[0])
        }
        imageViews.forEachIndexed { i, image ->
            val shown = !single && i < urls.size
            image.visibility = if (shown) View.VISIBLE else View.GONE
            if (shown) {
                image.setImageURI(urls[i])
            }
        }
    }

    private fun bindFiles(names: List<String>) {
        // Rows are rebuilt from scratch on each bind, with one inflated item per name attached to
        // the container.
        views.containerFile.removeAllViews()
        views.containerFile.visibility = if (names.isEmpty()) View.GONE else View.VISIBLE
        for (name in names) {
            val item = ItemFileInReferenceBinding.inflate(LayoutInflater.from(context), views.containerFile, true)
            item.tvFileName.text = name
        }
    }
}
