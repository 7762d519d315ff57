/*
 * A preview card for a topic that fills itself from a TopicViewAttributes snapshot. Construction
 * inflates the binding into this layout and sets up the files list once. After that, showUser
 * pushes one topic's data into every subview: owner avatar and name, text, cover, first file,
 * images, time, crown badge, video thumbnail and referenced topic. The presenter comes only from
 * bindPresenter, which click handling reads; unbindPresenter drops it and empties the files
 * adapter so the view can be reused for another topic.
 */
package com.ellerio.quan.views

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.activities.UserDetailsActivity
import com.ellerio.quan.databinding.SubviewRelativeTopicPreviewBinding
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.foreground.ForegroundLinearLayout
import decoration.DividerDecoration
import adapter.FilesAdapter
import app.group.UserProfilePresenter
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.checkin.AudioPlayView
import app.checkin.TopicPageView
import app.checkin.TopicDetailView2
import app.image.TopicVideoViews

@StabilityInferred(parameters = 0)
class TopicPreviewImpl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ForegroundLinearLayout(context, attrs, defStyleAttr), TopicPageView, TopicVideoViews {
    private var presenter: TopicDetailView2? = null

    /**
     * One adapter instance lives for the whole view; updateFiles swaps its items on each bind
     * instead of creating a new adapter.
     */
    private val filesAdapter: FilesAdapter = FilesAdapter(false)

    private val views: SubviewRelativeTopicPreviewBinding

    init {
        // Passing this as parent attaches the inflated layout directly to this view; it must run
        // before setupFilesList, which reads views.llFiles.
        views = SubviewRelativeTopicPreviewBinding.inflate(LayoutInflater.from(context), this)

        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        init()

        setupFilesList()
    }

    @OnClick(R.id.tv_user_name, R.id.sdv_avatar)
    fun onClick(view: View) {
        // With no presenter bound, clicks on the name or avatar do nothing.
        presenter?.let {
            when (view.id) {
                R.id.tv_user_name, R.id.sdv_avatar -> it.showFollowButton()
            }
        }
    }

    private fun init() {

    }

    /**
     * Gives the files list a vertical linear layout and a 3dp divider in the theme colour, and
     * turns off its nested scrolling so the list moves with its parent instead of scrolling on its
     * own.
     */
    private fun setupFilesList() {
        val linearLayoutManager = LinearLayoutManager(context)
        views.llFiles.run {
            layoutManager = linearLayoutManager

            val divider = DividerDecoration.Builder(context)
                .setSize(DensityUtils.dpToPxInt(context, 3.0f))
                .setColor(ThemeColors.themeColorC)
                .build()

            addItemDecoration(divider)
            adapter = filesAdapter
            isNestedScrollingEnabled = false
        }
    }

    override fun bindPresenter(presenter: TopicDetailView2) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        // Empties the files list before dropping the presenter, so a reused view shows none of the
        // previous topic's files.
        filesAdapter.setItems(null)
        presenter = null
    }

    override fun getPresenter(): TopicDetailView2? {
        return presenter
    }

    /**
     * Has no audio playback view, so callers always get null here.
     */
    override fun getAudioPlayView(): AudioPlayView? {

        return null
    }

    private fun setAvatar(uri: Uri) {
        views.sdvAvatar.setImageURI(uri)
    }

    private fun setContentCover(show: Boolean) {
        ViewUtils.setVisibilityIfChanged(views.vContentCover, if (show) View.VISIBLE else View.GONE)
    }

    /**
     * A null builder hides the text view but leaves its old text in place; it only becomes visible
     * again on the next non-null bind.
     */
    private fun setTextContent(builder: SpannableStringBuilder?) {
        if (builder != null) {
            views.tvText.setText(builder)
            ViewUtils.setVisibilityIfChanged(views.tvText, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityIfChanged(views.tvText, View.GONE)
        }
    }

    private fun setTime(formattedTime: String) {
        views.tvTime.setText(formattedTime)
    }

    private fun setCrownOne() {
        views.ivCrown.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_hh_leader)
        }
    }

    private fun setCrownTwo() {
        views.ivCrown.run {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_hh_guest)
        }
    }

    private fun hideCrown() {
        views.ivCrown.visibility = View.GONE
    }

    private fun setQuestionDividerVisible(visible: Boolean) {
        views.vDividerQuestion.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindUserName(attribute: TopicViewAttributes.OwnerNameAttribute) {
        views.tvUserName.setText(attribute.name)
        views.tvUserName.setTextColor(attribute.color)
    }

    private fun updateFiles(fAttrs: List<LabeledIcon>?) {
        // Hidden for both a null and an empty list.
        views.llFiles.run { visibility = if (fAttrs.isNullOrEmpty()) View.GONE else View.VISIBLE }
        // Only the first file is shown in the preview
        filesAdapter.setItems(fAttrs?.take(1))
        // Full refresh, because setItems alone replaced the data without a change notification.
        filesAdapter.notifyDataSetChanged()
    }

    override fun showUser(attributes: TopicViewAttributes) {
        // Listeners are set again on every bind, so each one opens the details of the owner of the
        // topic bound last.
        views.sdvAvatar.setOnClickListener {
            UserDetailsActivity.start(it.context, UserProfilePresenter.Params(attributes.topic.owner.id))
        }

        views.tvUserName.setOnClickListener {
            UserDetailsActivity.start(it.context, UserProfilePresenter.Params(attributes.topic.owner.id))
        }

        setAvatar(attributes.ownerAvatarUri)

        bindUserName(attributes.ownerNameAttribute)

        // Question text wins. If questionText or its spannable is null, the body text's spannable
        // is used instead, and if that is null too, setTextContent hides the text view.
        val questionText = attributes.questionText
        var spannableStringBuilder = questionText?.spannable
        if (spannableStringBuilder == null) {
            spannableStringBuilder = attributes.text?.spannable
        }
        setTextContent(spannableStringBuilder)

        setContentCover(attributes.isShowPreviewContentCover)

        updateFiles(attributes.filesAttributes)

        views.glImages.setImages(attributes.topic.contentImages, false)

        setQuestionDividerVisible(attributes.isShowQuestionDivider)

        setTime(attributes.createTime)

        // For example, 1 shows the ic_hh_leader icon and 2 shows ic_hh_guest. Any other value,
        // including 0, hides the crown, which also clears a badge left from an earlier bind.
        val crownState: Int = attributes.crownState
        when (crownState) {
            1 -> {
                setCrownOne()
            }

            2 -> {
                setCrownTwo()
            }

            else -> {
                hideCrown()
            }
        }

        // Hands the topic and all of the video thumbnail container's views, both the land and pro
        // image, duration and play views, to the shared TopicVideoViews binding.
        bindVideoCover(
            attributes.topic,
            views.videoThumbnailContainer.root,
            views.videoThumbnailContainer.landVideoImage,
            views.videoThumbnailContainer.proVideoImage,
            views.videoThumbnailContainer.tvVideoDuration,
            views.videoThumbnailContainer.tvProVideoDuration,
            views.videoThumbnailContainer.ivProPlay,
            views.videoThumbnailContainer.ivLandPlay
        )

        views.referencedTopicView.bindTopic(attributes.topic)
    }
}
