/*
 * Renders a topic as a read-only preview card. It is a FrameLayout that inflates one generated
 * binding and fills it from a TopicViewAttributes in showUser. showUser fills, in order, the
 * questioner badge, check-in, user header, question text, images, answer text, hashtag chip,
 * files, marks, audio and video cover, and it hides every interactive section. The answer text is
 * measured for its line count, either at once or after its next layout. The result is posted to
 * llExpand as one of five small Runnables, each setting all three fold/expand/more buttons
 * together. Every touch is intercepted, so no child view reacts to input.
 */
package com.ellerio.quan.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.SubviewConsKTopicBinding
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.utils.span.HashtagUrlSpan
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.image.TopicHeaderBinder
import app.image.TopicVideoViews
import adapter.FilesAdapter
import decoration.DividerDecoration
import strings.StringUtils
import topic.text.ContentResult

/**
 * Besides drawing the card, the class only keeps a nullable presenter reference; none of its shown
 * code calls that presenter.
 */
class PreviewTopicViewImpl(context: Context) : FrameLayout(context), TopicPageView,
    TopicVideoViews, TopicHeaderBinder {

    /**
     * Inflated with attachToParent true, so the layout root becomes this FrameLayout's child. It
     * is declared above init because property initializers and init blocks run in source order,
     * and setup() reads binding.
     */
    private val binding = SubviewConsKTopicBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    init {
        setup()
    }

    /**
     * Shows a chip for the first HashtagUrlSpan found anywhere in text; any further hashtag spans
     * are ignored. A null text, no span, or hideSpecTagViews hides the chip and clears its tag, so
     * a recycled chip never keeps an old GroupTag.
     */
    private fun updateSpecTag(text: SpannableStringBuilder?, attributes: TopicViewAttributes) {
        var tagSpan: HashtagUrlSpan? = null
        text?.run {
            tagSpan = getSpans(0, length, HashtagUrlSpan::class.java).firstOrNull()
        }

        if (attributes.hideSpecTagViews || tagSpan == null) {
            binding.specTagLayout.visibility = View.GONE
            binding.specTagLayout.tag = null
        } else {
            binding.specTagLayout.visibility = View.VISIBLE
            // The view tag carries the span's group id, tag id and name as a GroupTag, while the
            // label shows only the name passed through ensurePrefix with "#".
            binding.specTagLayout.tag = tagSpan?.let { targetSpan ->
                GroupTag(
                    targetSpan.groupId,
                    targetSpan.tagId,
                    targetSpan.tagName
                )
            }
            binding.tvSpecTag.text = StringUtils.ensurePrefix(tagSpan?.tagName, "#")
        }
    }

    /**
     * Set and cleared only through bindPresenter/unbindPresenter; it starts null and nothing else
     * in this class reads it.
     */
    private var presenter: TopicDetailView2? = null

    override fun getPresenter(): TopicDetailView2? = presenter

    override fun bindPresenter(presenter: TopicDetailView2?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    /**
     * Posted when the answer runs past twice DEFAULT_LINE_LIMIT, e.g. 40 lines against a limit of
     * 30: only "more" is shown, since fold/expand apply only between 16 and 30 lines.
     */
    private class ShowMoreRunnable(
        private val owner: PreviewTopicViewImpl
    ) : Runnable {

        override fun run() {
            owner.setMoreButtonVisible(true)
            owner.setExpandButtonVisible(false)
            owner.setFoldButtonVisible(false)
        }

    }

    /**
     * Posted for 16 to 30 lines when expandType is TEXT_STATE_EXPAND: the full text is shown, so
     * only the fold button is offered.
     */
    private class ShowFoldRunnable(
        private val owner: PreviewTopicViewImpl
    ) : Runnable {

        override fun run() {
            owner.setMoreButtonVisible(false)
            owner.setExpandButtonVisible(false)
            owner.setFoldButtonVisible(true)
        }

    }

    /**
     * Posted for 16 to 30 lines when expandType is TEXT_STATE_UNEXPAND: text is capped at 15 lines
     * and the expand button is offered.
     */
    private class ShowExpandRunnable(
        private val owner: PreviewTopicViewImpl
    ) : Runnable {

        override fun run() {
            owner.setMoreButtonVisible(false)
            owner.setExpandButtonVisible(true)
            owner.setFoldButtonVisible(false)
        }

    }


    /**
     * Posted when the answer fits within DEFAULT_LINE_LIMIT lines, so no button is needed.
     */
    private class ClearButtonsRunnable(
        private val owner: PreviewTopicViewImpl
    ) : Runnable {

        override fun run() {
            owner.setMoreButtonVisible(false)
            owner.setExpandButtonVisible(false)
            owner.setFoldButtonVisible(false)
        }

    }

    /**
     * Same effect as ClearButtonsRunnable, but posted for 16 to 30 lines when expandType is
     * neither 0 nor 1.
     */
    private class HideAllButtonsRunnable(
        private val owner: PreviewTopicViewImpl
    ) : Runnable {
        override fun run() {
            owner.setMoreButtonVisible(false)
            owner.setExpandButtonVisible(false)
            owner.setFoldButtonVisible(false)
        }
    }


    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in llExpand.
     */
    private fun setExpandButtonVisible(visible: Boolean) {
        binding.expandTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setFoldButtonVisible(visible: Boolean) {
        binding.foldTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setMoreButtonVisible(visible: Boolean) {
        binding.moreTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setup() {
        // FrameLayout.LayoutParams with full width and wrapped height, assigned in the constructor
        // before any parent adds the view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupPlaceholder()
        setupFilesList()
    }

    private lateinit var filesAdapter: FilesAdapter

    /**
     * Runs once from init; filesAdapter is lateinit and only assigned here, so updateFiles relies
     * on setup having run.
     */
    private fun setupFilesList() {
        val layoutManager = LinearLayoutManager(context)
        binding.filesRecyclerView.layoutManager = layoutManager
        binding.filesRecyclerView.addItemDecoration(
            DividerDecoration.Builder(context).apply {
                // 3dp divider in ThemeColors.themeColorC between file rows. Nested scrolling is
                // turned off below so the list does not scroll on its own inside an outer
                // scroller.
                setWidth(DensityUtils.dpToPxInt(context, 3f))
                setColor(ThemeColors.themeColorC)
            }.build()
        )
        filesAdapter = FilesAdapter(false)
        binding.filesRecyclerView.adapter = filesAdapter
        binding.filesRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Sets the answer text and decides its cap and buttons with DEFAULT_LINE_LIMIT 15. Traced: 10
     * lines clears all buttons; 40 lines shows "more" with maxLines 15; 20 lines with expandType 1
     * shows fold and maxLines 20; 20 lines with expandType 0 shows expand and maxLines 15.
     */
    private fun updateAnswer(pair: ContentResult?, expandType: Int) {
        if (pair != null) {
            // set text
            binding.answerTextView.text = pair.spannable
            binding.answerTextView.tag = pair.text
            // Reads textView visibility set by updateTextPart, so showUser must call
            // updateTextPart before this method.
            val hasTextAbove = binding.textView.visibility == View.VISIBLE
            val hasImageAbove = binding.imagesRecyclerView.visibility == View.VISIBLE

            var topMargin = 0
            if (hasTextAbove) {
                // 11dp gap only when question text sits above; otherwise the top margin is reset
                // to 0, so a recycled margin does not linger.
                topMargin = DensityUtils.dpToPxInt(context, 11f)
            } else if (hasImageAbove) {}
            binding.answerTextView.layoutParams =
                (binding.answerTextView.layoutParams as ConstraintLayout.LayoutParams)
                    .apply {
                        this.topMargin = topMargin
                    }

            // 太长了展开/收起处理
            if (ViewCompat.isLaidOut(binding.answerTextView) && !binding.answerTextView.isLayoutRequested) {
                // Trusted only when the view is laid out with no layout request pending; otherwise
                // lineCount may still describe the old text, and the listener below waits for the
                // next layout instead.
                val lineCount: Int = binding.answerTextView.lineCount
                if (lineCount <=DEFAULT_LINE_LIMIT) {
                    // Button changes are posted to llExpand's queue rather than applied at once,
                    // so they run after the current layout or bind pass.
                    binding.llExpand.post(ClearButtonsRunnable(this))
                } else if (lineCount > DEFAULT_LINE_LIMIT * 2) {
                    binding.llExpand.post(ShowMoreRunnable(this))
                } else if (expandType == TEXT_STATE_EXPAND) {
                    binding.llExpand.post(ShowFoldRunnable(this))
                } else if (expandType == TEXT_STATE_UNEXPAND) {
                    binding.llExpand.post(ShowExpandRunnable(this))
                } else {
                    binding.llExpand.post(HideAllButtonsRunnable(this))
                }
            } else {
                binding.answerTextView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // One-shot listener: it removes itself first so later layouts, possibly
                        // for other text, do not rerun this logic with a stale expandType.
                        v.removeOnLayoutChangeListener(this)
                        val lineCount: Int = binding.answerTextView.lineCount
                        if (lineCount > DEFAULT_LINE_LIMIT && lineCount <= DEFAULT_LINE_LIMIT * 2 &&
                            expandType == TEXT_STATE_EXPAND
                        ) {
                            // Lets the expanded 16 to 30 line text show in full once the real
                            // count is known; the synchronous block below may already have capped
                            // it at 15.
                            binding.answerTextView.maxLines = lineCount
                        }
                        if (lineCount <= DEFAULT_LINE_LIMIT) {
                            binding.llExpand.post(ClearButtonsRunnable(this@PreviewTopicViewImpl))
                        } else if (lineCount > DEFAULT_LINE_LIMIT * 2) {
                            binding.llExpand.post(ShowMoreRunnable(this@PreviewTopicViewImpl))
                        } else if (expandType == TEXT_STATE_EXPAND) {
                            binding.llExpand.post(ShowFoldRunnable(this@PreviewTopicViewImpl))
                        } else if (expandType == TEXT_STATE_UNEXPAND) {
                            binding.llExpand.post(ShowExpandRunnable(this@PreviewTopicViewImpl))
                        } else {
                            binding.llExpand.post(HideAllButtonsRunnable(this@PreviewTopicViewImpl))
                        }
                    }
                })
            }
            // Runs at once on both paths, so on the listener path it uses whatever count the view
            // has before relayout; the listener may later raise maxLines.
            val lineCount = binding.answerTextView.lineCount
            binding.answerTextView.maxLines = if (lineCount > DEFAULT_LINE_LIMIT &&
                lineCount <= DEFAULT_LINE_LIMIT * 2 && expandType == TEXT_STATE_EXPAND
            ) {
                lineCount
            } else {
                DEFAULT_LINE_LIMIT
            }
            ViewUtils.setVisibilityIfChanged(binding.answerTextView, View.VISIBLE)
        } else {
            // With no answer, the text and all three buttons are hidden directly, without posting.
            ViewUtils.setVisibilityIfChanged(binding.answerTextView, View.GONE)
            setMoreButtonVisible(false)
            setExpandButtonVisible(false)
            setFoldButtonVisible(false)
        }
    }

    /**
     * Null and empty lists both hide the list, yet the adapter still receives the value;
     * notifyDataSetChanged rebinds every row.
     */
    private fun updateFiles(fileAttributes: List<LabeledIcon>?) {
        binding.filesRecyclerView.visibility =
            if ((fileAttributes?.isNotEmpty() == true)) View.VISIBLE else View.GONE
        filesAdapter.setItems(fileAttributes)
        filesAdapter.notifyDataSetChanged()
    }

    /**
     * The view shows the spannable while its tag keeps the plain text; null clears both and hides
     * the view.
     */
    private fun updateTextPart(pair: ContentResult?) {
        binding.textView.visibility = if (pair != null) View.VISIBLE else View.GONE
        binding.textView.text = pair?.spannable
        binding.textView.tag = pair?.text
    }

    override fun getAudioPlayView(): AudioPlayView = binding.mAudioView

    private fun setupPlaceholder() {
    }

    // 预览模式下拦截所有触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true routes every event, from ACTION_DOWN onward, to this view's own
        // onTouchEvent, so buttons, audio and image children never receive gestures.
        return true
    }

    private fun updateQuestionerInfo(topic: Topic) {
        val qaTopic = topic as? QATopic
        // Shown only for an unanswered QATopic whose questionee id equals Session.userId; other
        // topic types and answered questions hide it.
        if (qaTopic == null || qaTopic.isAnswered || Session.userId != qaTopic.question.questionee.id) {
            binding.llQuestionerInfo.visibility = View.GONE
        } else {
            binding.llQuestionerInfo.visibility = View.VISIBLE
            // The label string and the owner's question count are joined with no separator.
            binding.tvQuestionerAskTimes.text =
                context.getString(R.string.ask_times) + qaTopic.question.getOwnerDetailQuestionsCount()
            binding.tvQuestionerJoinTime.text = qaTopic.readableQuestionOwnerJoinTime
        }
    }

    /**
     * Binding entry point; it may run again for a new attr, so each section is set explicitly,
     * either shown or GONE, rather than left as it was.
     */
    override fun showUser(attr: TopicViewAttributes) {
        // 提问者角标
        updateQuestionerInfo(attr.topic)
        // 签到
        val checkin = (attr.topic as? TalkTopic)?.checkin
        // Needs both a TalkTopic with a non-null checkin and isShowCheckin; the title is set even
        // when hidden, possibly to null.
        binding.checkinDetail.visibility = if (checkin != null && attr.isShowCheckin) View.VISIBLE else View.GONE
        binding.checkinDetail.setText(checkin?.title)
        // 作业
        bindActionViews(
            attr,
            binding.homeworkContainer,
            binding.homeworkDetail,
            binding.viewSolutions
        )

        // 头像、name
        bindUser(attr, binding.avatarView, binding.userNameView)
        // 文本
        updateTextPart(attr.questionText)
        // QA topics split images: question images go to the top list and answer images to the
        // answer list. Other topics clear the top list and put content images in the answer list.
        if (attr.topic is QATopic) {
            // 问题的图片
            binding.imagesRecyclerView.setImages(
                (attr.topic as? QATopic)?.question?.images
            )
            // 回答的图片
            binding.mAnswerImagesRecyclerView.showImages(
                (attr.topic as? QATopic)?.answer?.images
            )
        } else {
            binding.imagesRecyclerView.setImages(null)
            binding.mAnswerImagesRecyclerView.showImages(attr.topic.contentImages)
        }
        // 我的回答
        updateAnswer(attr.answerText ?: attr.text, attr.textExpandType)

        // 话题标签
        (attr.answerText?.spannable ?: attr.text?.spannable).let {
            // Uses the same source as updateAnswer, answerText before text, so the chip matches
            // the shown text; a null spannable passes through let and hides the chip.
            updateSpecTag(it, attr)
        }
        // 文件
        updateFiles(attr.filesAttributes)

        // 精华帖子标记
        binding.ivDigestedMark.visibility = if (attr.isDigested && !attr.isSticky) View.VISIBLE else View.GONE
        // 问题区域分割线
        binding.mQuestionDivider.visibility = if (attr.isShowQuestionDivider) View.VISIBLE else View.GONE
        // 时间
        binding.timeView.text = attr.createTime
        // 语音
        binding.mAudioView.visibility = if (attr.voiceAttributes == null) View.GONE else View.VISIBLE
        // 暂停播放中的语音
        binding.mAudioView.pausePlayback()
        // 表情皇冠
        bindCrown(attr, binding.crownView)
        // 圈主/助教标记
        bindGroupMarks(
            attr,
            binding.groupOwnerMark,
            binding.guestMark
        )
        // 置顶标
        binding.stickyMark.visibility = View.GONE
        // 关闭区域
        binding.closeContainer.visibility = View.GONE
        // 编辑删除
        binding.operationBtn.visibility = View.GONE
        // Local-send, retry, edit and delete controls are always hidden in preview, whatever attr
        // holds.
        binding.mLocalPart.visibility = View.GONE
        binding.deleteView.visibility = View.GONE
        binding.mRetryTextView.visibility = View.GONE
        binding.mEditTextView.visibility = View.GONE
        binding.mSendingLinearLayout.visibility = View.GONE
        // 回复点赞区域
        binding.extrasButtonsLayout.visibility = View.GONE
        // 回复(评论列表) 部分
        binding.moreCommentsView.visibility = View.GONE
        // Comment count, comment list, likes, rewards and reading count are hidden
        // unconditionally, so the preview shows no engagement data.
        binding.tvCommentCount.visibility = View.GONE
        binding.commentsRecyclerView.visibility = View.GONE
        // 点赞（点赞列表）区域
        binding.tvLikesCount.visibility = View.GONE
        binding.likeMembersView.visibility = View.GONE
        // 打赏
        binding.rewardsView.visibility = View.GONE
        // 阅读数量
        binding.readingCountView.visibility = View.GONE
        // 视频
        bindVideoCover(
            attr.topic,
            binding.videoThumbnailContainer.root,
            binding.videoThumbnailContainer.landVideoImage,
            binding.videoThumbnailContainer.proVideoImage,
            binding.videoThumbnailContainer.tvVideoDuration,
            binding.videoThumbnailContainer.tvProVideoDuration,
            binding.videoThumbnailContainer.ivProPlay,
            binding.videoThumbnailContainer.ivLandPlay
        )
        // 引用帖子区域
        binding.referencedTopicView.bindTopic(attr.topic)
    }

    companion object {
        /**
         * Collapsed answer height in lines; twice this, 30, is the point above which only "more"
         * is shown.
         */
        const val DEFAULT_LINE_LIMIT = 15
        /**
         * Compared with attr.textExpandType; any value other than 0 or 1 leads to
         * HideAllButtonsRunnable for 16 to 30 line answers.
         */
        const val TEXT_STATE_EXPAND = 1
        const val TEXT_STATE_UNEXPAND = 0
    }
}
