/*
 * Shows a short, one-line-style preview of a referenced topic: owner name, an answer badge,
 * attachment icons and emoji-rendered text. setTopic() fills every part from a Topic in one call.
 * The individual setters can also be called one by one. Both constructors inflate the binding and
 * then reset all parts to their empty state.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.SubviewReferencedTopicShortBinding
import com.ellerio.quan.utils.CollectionUtils

/**
 * 引用了主题的简短视图
 */
class ReferencedTopicShortView : FrameLayout {
    /**
     * This is a val with no initializer, so each constructor must assign it before calling
     * reset(), which reads it.
     */
    private val views: SubviewReferencedTopicShortBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        views = SubviewReferencedTopicShortBinding.inflate(LayoutInflater.from(context), this, true)
        reset(context, attrs)
    }

    private fun reset(context: Context, attrs: AttributeSet?) {
        setTopicOwner(null)
        setShowAnswerTopic(false)
        setAttachmentIcons(false, false, false)
        setTopicText(null)
    }

    /**
     * 主题显示的成员昵称（主题发布者）
     *
     * @param topicOwner 主题发布者昵称
     */
    fun setTopicOwner(topicOwner: String?) {
        views.tvTopicOwner.text = topicOwner
        // The colon after the name is shown only when there is a non-empty owner, so a null or ""
        // owner leaves no stray colon.
        views.tvColon.visibility = if (!TextUtils.isEmpty(topicOwner)) View.VISIBLE else View.GONE
    }

    /**
     * 设置主题内容文字
     *
     * @param topicText 主题内容
     */
    fun setTopicText(topicText: CharSequence?) {
        // Null text becomes an empty string. Emoji icons are sized to the text's pixel size
        // truncated to an int, so 42.7 px gives 42 px icons.
        val response: Spannable = SpannableMaker.newInstance()
                .setIconSize(views.tvTopicText.textSize.toInt())
                .buildWithEmojis((topicText ?: "").toString())
        views.tvTopicText.text = response
    }

    /**
     * 设置是否要显示“答”标志（引用的主题为解答主题时显示）
     *
     * @param show 是否要显示答标志
     */
    fun setShowAnswerTopic(show: Boolean) {
        views.tvAnswer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 设置附件图标显示
     */
    fun setAttachmentIcons(showIconImage: Boolean, showIconFile: Boolean, showIconVideo: Boolean) {
        views.ivIconImage.visibility = if (showIconImage) View.VISIBLE else View.GONE
        views.ivIconFile.visibility = if (showIconFile) View.VISIBLE else View.GONE
        views.ivIconVideo.visibility = if (showIconVideo) View.VISIBLE else View.GONE
    }

    /**
     * 设置引用的主题信息
     */
    fun setTopic(topic: Topic?) {
        setTopicOwner(MemberUtils.getDisplayName(topic?.owner))
        // The answer badge is tied to the runtime type: it shows only for SolutionTopic instances.
        setShowAnswerTopic(topic is SolutionTopic)
        setAttachmentIcons(!CollectionUtils.isEmptyOrNull(topic?.contentImages),
                           !CollectionUtils.isEmptyOrNull(topic?.contentFiles),
                           topic?.video != null)
        setTopicText(topic?.contentText)
    }

    /**
     * This is the text view's size in pixels, the same value used to size the emoji icons.
     */
    val contentTextSize: Float
        get() = views.tvTopicText.textSize

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        views = SubviewReferencedTopicShortBinding.inflate(LayoutInflater.from(context), this, true)
        reset(context, attrs)
    }


}
