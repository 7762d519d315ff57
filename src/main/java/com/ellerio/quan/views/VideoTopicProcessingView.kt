/*
 * A TopicPageView whose layout is inflated once in init, where the avatar, name, time and text
 * views are looked up by id. The presenter is only stored between bindPresenter and
 * unbindPresenter and returned by getPresenter, and getAudioPlayView always answers null. showUser
 * copies the owner's avatar, formatted name, name colour and creation time from the attributes
 * into those views.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.file.TopicViewAttributes
import app.text.StringUtils
import com.ellerio.quan.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A topic whose video is still being processed by the server: shows the owner, time and text with
 * a processing notice instead of the video. It has no audio view.
 */
class VideoTopicProcessingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TopicPageView {

    private var presenter: TopicDetailView2? = null
    private val avatarView: SimpleDraweeView
    private val userNameView: TextView
    private val timeView: TextView
    private val textView: TextView

    init {
        // The view gives itself match-parent width and wrap-content height params before inflating
        // its layout.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.view_video_topic_processing, this, true)
        avatarView = findViewById(R.id.processing_avatar)
        userNameView = findViewById(R.id.processing_user_name)
        timeView = findViewById(R.id.processing_time)
        textView = findViewById(R.id.processing_text)
    }

    override fun bindPresenter(presenter: TopicDetailView2?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun getPresenter(): TopicDetailView2? = presenter

    override fun getAudioPlayView(): AudioPlayView? = null

    override fun showUser(attributes: TopicViewAttributes) {
        avatarView.setImageURI(attributes.ownerAvatarUri)
        userNameView.text = StringUtils.formatName(attributes.ownerNameAttribute.name)
        userNameView.setTextColor(attributes.ownerNameAttribute.color)
        timeView.text = attributes.createTime
        // An answer text, when present, takes precedence over the topic text. The text view is
        // hidden when the chosen text is null or its spannable is empty.
        val text = attributes.answerText ?: attributes.text
        textView.text = text?.spannable
        textView.visibility = if (text?.spannable.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
