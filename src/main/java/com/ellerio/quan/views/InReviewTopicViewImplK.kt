/*
 * Shows one topic that is either awaiting review or has been rejected. showUser takes a
 * TopicViewAttributes and, in one pass, fills the avatar, name, title, answer text, file list,
 * images, audio, crown, marks and video cover. The constructor inflates the binding into this
 * layout, and init then sets the answer line limit, the file list and the fixed button listeners,
 * so all of these exist before showUser runs. The presenter from bindPresenter is shared state
 * read by the long-press and button handlers. The topic's rejected flag decides whether tapping
 * the title or answer opens a compose dialog, or long presses go to onLongClick.
 */
package com.ellerio.quan.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.databinding.SubviewConsKTopicInReviewBinding
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import decoration.DividerDecoration
import adapter.FilesAdapter
import topic.text.ContentResult
import app.text.StringUtils
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.image.TopicHeaderBinder
import app.image.TopicVideoViews
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.manager.FileCacheManager

/**
 * 审核中的话题视图(FrameLayout子类)
 */
class InReviewTopicViewImplK @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TopicPageView, View.OnLongClickListener, TopicVideoViews, TopicHeaderBinder {
    companion object {
        /**
         * Same value as View.GONE, used wherever a visibility int is expected.
         */
        private const val GONE = 8
    }

    /**
     * Every use goes through ?., so after unbindPresenter the handlers skip their presenter calls.
     */
    private var presenter: TopicDetailView2? = null
    private val binding: SubviewConsKTopicInReviewBinding =
        SubviewConsKTopicInReviewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in setupFilesRecycler during init, so bindFiles must not run before init finishes.
     */
    private lateinit var filesAdapter: FilesAdapter

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initAnswerText()
        setupFilesRecycler()
        setClickListeners()
    }

    private fun updateMoreButton() {
        // The threshold equals the maxLines set in initAnswerText. lineCount is only meaningful
        // after layout, which is why bindAnswer posts this call instead of calling it directly.
        if (binding.answerTextView.lineCount > 15) {
            setMoreButtonVisible(true)
        } else {
            setMoreButtonVisible(false)
        }
    }

    private fun bindFiles(fileAttributes: List<LabeledIcon>?) {
        // A null list and an empty list both hide the recycler, but the adapter still receives the
        // original value, which may be null.
        binding.filesRecyclerView.visibility = if ((fileAttributes ?: emptyList()).isEmpty()) GONE else View.VISIBLE
        filesAdapter.setItems(fileAttributes)
        filesAdapter.notifyDataSetChanged()
    }

    private fun bindTitle(pair: ContentResult?) {
        // A missing title hides the view and leaves its old text and tag in place.
        if(pair == null) {
            ViewUtils.setVisibilityIfChanged(binding.textView, GONE)
        }else {
            binding.textView.text = pair.spannable
            // The tag keeps the plain text while the view shows the styled spannable.
            binding.textView.tag = pair.text
            ViewUtils.setVisibilityIfChanged(binding.textView, View.VISIBLE)
        }
    }

    private fun bindUserName(attribute: TopicViewAttributes.OwnerNameAttribute) {
        binding.userNameView.text = StringUtils.formatName(attribute.name)
        binding.userNameView.setTextColor(attribute.color)
    }

    private fun bindAnswer(pair: ContentResult?) {
        // With no content at all, the more button is hidden immediately, since no layout pass is
        // needed to decide.
        if(pair == null){
            ViewUtils.setVisibilityIfChanged(binding.answerTextView, GONE)
            setMoreButtonVisible(false)
        } else {
            binding.answerTextView.text = pair.spannable
            binding.answerTextView.tag = pair.text
            ViewUtils.setVisibilityIfChanged(binding.answerTextView, View.VISIBLE)

            // 延迟检测是否显示"更多"按钮, 以确保在布局完成之后
            binding.answerTextView.post { updateMoreButton() }
        }
    }

    override fun bindPresenter(topicContextView: TopicDetailView2?) {
        presenter = topicContextView
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun showUser(attributes: TopicViewAttributes) {
        bindAvatar(attributes.ownerAvatarUri)
        bindUserName(attributes.ownerNameAttribute)
        binding.mQuestionDivider.visibility = if(attributes.isShowQuestionDivider) View.VISIBLE else GONE
        bindTitle(attributes.questionText)
        bindAnswer(attributes.answerText ?: attributes.text) // 如果回答部分为空, 则显示文章内容

        bindFiles(attributes.filesAttributes)

        // 话题图片
        if (attributes.topic is QATopic) {
            // 问答话题
            binding.imagesRecyclerView.setImages((attributes.topic as? QATopic)?.question?.images, false)
            binding.mAnswerImagesRecyclerView.showImages((attributes.topic as? QATopic)?.answer?.images, false)
        } else {
            // 其它话题(隐藏问题图片)
            binding.imagesRecyclerView.setImages(null, false)
            // 展示内容图片
            binding.mAnswerImagesRecyclerView.showImages(attributes.topic.contentImages, false)
        }

        binding.timeView.text = attributes.createTime
        binding.mAudioView.visibility = if(attributes.voiceAttributes == null) GONE else View.VISIBLE
        // Playback is paused on every bind, so audio started for a previously bound topic does not
        // keep playing.
        binding.mAudioView.pausePlayback()
        val voiceAttributes = attributes.voiceAttributes
        if (voiceAttributes != null) {
            // The voice file is cached by its url and id whenever voice data is present, even
            // though playback is not started here.
            FileCacheManager.getInstance().cacheUrl(voiceAttributes.url, voiceAttributes.voiceId)
        }

        // 显示/隐藏皇冠
        bindCrown(attributes, binding.crownView)

        // 显示/隐藏圈主和嘉宾的标记
        bindGroupMarks(attributes, binding.groupOwnerMark, binding.guestMark)

        // 显示视频
        bindVideoCover(
            attributes.topic,
            binding.videoThumbnailContainer.root,
            binding.videoThumbnailContainer.landVideoImage,
            binding.videoThumbnailContainer.proVideoImage,
            binding.videoThumbnailContainer.tvVideoDuration,
            binding.videoThumbnailContainer.tvProVideoDuration,
            binding.videoThumbnailContainer.ivProPlay,
            binding.videoThumbnailContainer.ivLandPlay
        )

        // 话题是否在审核中(未被拒绝)
        val inReview = !attributes.topic.rejected
        // Rejected topics become editable by tap and lose the long-press menu. Topics still in
        // review get the reverse.
        if (!inReview) {
            // 被拒绝的话题, 点击 title || answer 重新编辑
            binding.textView.setOnClickListener { v: View -> onTitleClick(attributes, v) }
            binding.answerTextView.setOnClickListener { v: View -> onAnswerClick(attributes, v) }
            binding.textView.setOnLongClickListener(null)
            binding.answerTextView.setOnLongClickListener(null)
        } else {
            binding.textView.setOnClickListener(null)
            binding.answerTextView.setOnClickListener(null)
            binding.textView.setOnLongClickListener(this)
            binding.answerTextView.setOnLongClickListener(this)
        }
        binding.deleteView.visibility = View.GONE
        binding.tvInReview.visibility = if (inReview) View.VISIBLE else View.GONE
        // The cover tip appears only while the topic is in review and it is a CommonTopic that
        // carries a video.
        binding.tvVideoCoverInfo.visibility = if (inReview && (attributes.topic as? CommonTopic)?.video != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (binding.tvVideoCoverInfo.visibility == View.VISIBLE) {
            ((attributes.topic as? CommonTopic)?.video?.cover)?.let {
                val layoutParams = binding.tvVideoCoverInfo.layoutParams
                // For example, a 720x1280 cover is taller than wide and gets a fixed 160dp width,
                // while a 1280x720 cover gets width 0.
                if (it.width < it.height) { // 如果是竖向视频, view固定宽度
                    layoutParams.width = DensityUtils.dpToPx(160f).toInt()
                } else { // 如果是横向视频, 宽度由约束决定
                    layoutParams.width = 0
                }
                binding.tvVideoCoverInfo.layoutParams = layoutParams
            }
        }
    }

    override fun getAudioPlayView(): AudioPlayView {
        return binding.mAudioView
    }

    override fun getPresenter(): TopicDetailView2? {
        return presenter
    }

    /**
     * Returns true for every view, so the long press is consumed even when no branch matches or
     * the presenter is null.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.answer -> {
                presenter?.showMoreMenu(v)
            }

            R.id.audio_view -> {
                presenter?.showAudioView(v)
            }
        }
        return true
    }

    private fun bindAvatar(avatarUri: Uri) {
        binding.avatarView.setImageURI(avatarUri)
    }

    @SensorsDataInstrumented
    private fun onTitleClick(attributes: TopicViewAttributes, v: View) {
        openComposeDialog(attributes)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onAnswerClick(attributes: TopicViewAttributes, v: View) {
        openComposeDialog(attributes)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun openComposeDialog(attributes: TopicViewAttributes?) {
        // For an article in a TalkTopic, the dialog opens with empty content. Any other topic is
        // prefilled from answerText, then text, then questionText, falling back to "" when all are
        // null. That result then passes through RichTextCodec.resolveEditableText with the group
        // id.
        val isEditingArticle = (attributes?.topic is TalkTopic) && ((attributes.topic as TalkTopic).talk?.article != null)
        var content = ""
        if (!isEditingArticle) {
            content = attributes?.let { it.answerText ?: it.text ?: it.questionText }?.text ?: ""
            content = RichTextCodec.resolveEditableText(content, attributes?.groupId)
        }
        ComposeDialogActivity.launchViolationTopicTips(context, isEditingArticle, content, )
    }

    private fun setClickListeners() {
        binding.moreTextView.setOnClickListener { v: View -> onMoreClick(v) }
        binding.deleteView.setOnClickListener { v: View -> onDeleteClick(v) }
        binding.tvInReview.setOnClickListener { v: View -> onInReviewClick(v) }
    }

    private fun setupFilesRecycler() {
        val layoutManager = LinearLayoutManager(context)
        binding.filesRecyclerView.layoutManager = layoutManager
        val builder: DividerDecoration.Builder =
            DividerDecoration.Builder(context)
        // The dividers between file rows are 3dp thick and use themeColorC.
        builder.let {
            it.setSize(DensityUtils.dpToPxInt(context, 3f))
            it.setColor(ThemeColors.themeColorC)
        }
        binding.filesRecyclerView.addItemDecoration(builder.build())
        filesAdapter = FilesAdapter(false)
        binding.filesRecyclerView.adapter = filesAdapter
        // Keeps the list out of nested scrolling, so it does not scroll separately from its
        // enclosing parent.
        binding.filesRecyclerView.isNestedScrollingEnabled = false
    }

    private fun initAnswerText() {
        val maxTextLine = 15
        // This must stay equal to the threshold in updateMoreButton, or the more button will not
        // match the truncation.
        binding.answerTextView.maxLines = maxTextLine
    }

    private fun setMoreButtonVisible(visible: Boolean) {
        ViewUtils.setVisibilityIfChanged(
            binding.moreTextView,
            if (visible) View.VISIBLE else GONE
        )
    }

    @SensorsDataInstrumented
    private fun onInReviewClick(v: View) {
        val dialog = AlertDialogPlus(context)
        dialog.setMessage(dialog.context.getString(R.string.topic_in_review_tips))
        dialog.setCancelable(true)
        // The OK button has no listener, so it triggers no further action here.
        dialog.setPositiveButton(R.string.ok, null)
        dialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onMoreClick(v: View) {
        // The toast appears only when the presenter's topic is rejected; otherwise the tap is only
        // tracked.
        if (presenter?.topic?.rejected == true) {
            ToastUtils2.postShort(context.getString(R.string.topic_in_review_more_tips))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onDeleteClick(v: View) {
        // Tapping delete hides the presenter's audio view, and the tap is tracked after that.
        presenter?.hideAudioView()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
