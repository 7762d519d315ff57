/*
 * A FrameLayout that shows one topic which is either waiting for review or rejected, inflating its
 * layout once in init and filling it on each showUser call. showUser reads a TopicViewAttributes
 * and fills the author, question and answer text, images, files, audio, video cover and marks. It
 * then wires different input per state: rejected topics open the compose dialog on tap, while
 * topics still in review use long-press menus and an info dialog. The presenter is held from
 * bindPresenter until unbindPresenter and is reached only through safe calls.
 */
package com.ellerio.quan.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.image.TopicHeaderBinder
import app.image.TopicVideoViews
import app.manager.FileCacheManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.SubviewConsKTopicInReviewBinding
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import app.text.StringUtils
import adapter.FilesAdapter
import decoration.DividerDecoration
import topic.text.ContentResult
import androidx.recyclerview.widget.LinearLayoutManager

/**
 *
 * Description 成员版 待审核的NoteView
 *
 */
class InReviewNoteViewImplK @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TopicPageView, View.OnLongClickListener,
    TopicVideoViews, TopicHeaderBinder {
    /**
     * Every use goes through ?., so menus and the rejected-topic toast do nothing while no
     * presenter is bound.
     */
    private var presenter: TopicDetailView2? = null
    /**
     * Assigned only in setupFilesList, which init calls, so updateFiles is safe only once
     * construction has finished.
     */
    private lateinit var mFilesAdapter: FilesAdapter
    private val views: SubviewConsKTopicInReviewBinding
    /**
     * A null answer hides both the answer text and the more button; otherwise the styled text is
     * shown and its plain text is kept in the view's tag.
     */
    private fun updateAnswer(pair: ContentResult?) {
        if (pair == null) {
            ViewUtils.setVisibilityIfChanged(views.answerTextView, View.GONE)
            setMoreButtonVisible(hasMoreToShow = false)
        } else {
            views.answerTextView.text = pair.spannable
            views.answerTextView.tag = pair.text
            ViewUtils.setVisibilityIfChanged(views.answerTextView, View.VISIBLE)
            // Posted because lineCount reflects the new text only after the TextView has laid it
            // out; reading it at once could use the previous text's lines.
            views.answerTextView.post { refreshMoreButton() }
        }
    }

    /**
     * Uses the same 15-line limit that limitAnswerLines sets; for example, 16 laid-out lines show
     * the more button and 15 hide it.
     */
    private fun refreshMoreButton() {
        val tv = views.answerTextView
        val maxLines = 15
        val exceedsMaxLines = tv.lineCount > maxLines
        if (exceedsMaxLines) {
            setMoreButtonVisible(hasMoreToShow = true)
        } else {
            setMoreButtonVisible(hasMoreToShow = false)
        }
    }

    /**
     * A null list counts as empty and hides the files list. The adapter still receives the list
     * exactly as passed and is then refreshed in full.
     */
    private fun updateFiles(fileAttributes: List<LabeledIcon>?) {
        val files = fileAttributes ?: emptyList()
        views.filesRecyclerView.visibility = if (files.isNotEmpty()) View.VISIBLE else View.GONE
        this.mFilesAdapter.setItems(fileAttributes)
        this.mFilesAdapter.notifyDataSetChanged()
    }

    /**
     * Same handling as updateAnswer for the question text, but with no more-button check.
     */
    private fun updateText(pair: ContentResult?) {
        if (pair == null) {
            ViewUtils.setVisibilityIfChanged(views.textView, View.GONE)
        } else {
            views.textView.text = pair.spannable
            views.textView.tag = pair.text
            ViewUtils.setVisibilityIfChanged(views.textView, View.VISIBLE)
        }
    }

    private fun updateUserName(attribute: TopicViewAttributes.OwnerNameAttribute) {
        views.userNameView.text = StringUtils.formatName(attribute.name)
        views.userNameView.setTextColor(attribute.color)
    }

    /**
     * isAppend is true only for a TalkTopic whose talk has an article, and then the dialog opens
     * with empty text. In every other case the text is taken from the topic and run through
     * RichTextCodec with the current Session user id before launch. The dialog uses noteView's
     * context.
     */
    private fun openComposeDialog(attributes: TopicViewAttributes, noteView: InReviewNoteViewImplK) {
        val isAppend: Boolean
        val isReply = attributes.topic is TalkTopic
        if (isReply) {
            val talkTopic: TalkTopic = attributes.topic as TalkTopic
            val talk = talkTopic.getTalk()
            isAppend = talk?.getArticle() != null
        } else {
            isAppend = false
        }
        var text = ""
        if (!isAppend) {
            // Answer text is preferred, then the body text, then the question text; a missing
            // entry or a null plain text leaves the text empty.
            val pairResult = attributes.answerText ?: attributes.text ?: attributes.questionText
            if (pairResult != null) {
                val t = pairResult.text
                if (t != null) {
                    text = t
                }
            }
            text = RichTextCodec.resolveEditableText(text, Session.userId)
        }
        ComposeDialogActivity.launchViolationTopicTips(
            noteView.context, isAppend, text
        )
    }

    /**
     * This must match the threshold in refreshMoreButton, or the more button would no longer track
     * the clipped text.
     */
    private fun limitAnswerLines() {
        views.answerTextView.maxLines = 15
    }

    /**
     * Each handler does its own work first and then reports the click through the SensorsData
     * auto-track helper.
     */
    private fun bindListeners() {
        views.moreTextView.setOnClickListener { this.onDeletedTipClick(it) }
        views.deleteView.setOnClickListener { this.onDeleteClick(it) }
        views.tvInReview.setOnClickListener { this.onInReviewClick(it) }
    }


    @SensorsDataInstrumented
    private fun onDeletedTipClick(view: View) {
        // The toast appears only when a presenter is bound and its topic is rejected; the click is
        // tracked in either case.
        val topic = presenter?.getTopic()
        if ((topic?.rejected == true)) {
            ToastUtils2.postShort("该内容已被删除")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onInReviewClick(view: View) {
        // Purely informational: the positive button has no listener and only closes the dialog,
        // and cancelable lets back or an outside tap close it too.
        val dialog = AlertDialogPlus(this.context)
        dialog.setMessage(dialog.context.getString(R.string.dialog_content_in_review))
        dialog.setCancelable(true)
        dialog.setPositiveButton(R.string.known, null)
        dialog.show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A vertical list with 3dp dividers in the theme color. Nested scrolling is off, so the list
     * moves with its scrolling parent rather than scrolling by itself.
     */
    private fun setupFilesList() {
        val layoutManager = LinearLayoutManager(this.context)
        views.filesRecyclerView.layoutManager = layoutManager
        val builder: DividerDecoration.Builder = DividerDecoration.Builder(this.context)
        builder.setSize(DensityUtils.dpToPxInt(this.context, 3f))
        builder.setColor(ThemeColors.themeColorC)
        views.filesRecyclerView.addItemDecoration(builder.build())
        this.mFilesAdapter = FilesAdapter(false)
        views.filesRecyclerView.setAdapter(this.mFilesAdapter)
        views.filesRecyclerView.setNestedScrollingEnabled(false)
    }

    /**
     * Both branches of each check set the view state, so visibility, images and listeners left by
     * an earlier call are replaced.
     */
    override fun showUser(attributes: TopicViewAttributes) {
        updateAvatar(attributes.ownerAvatarUri)
        updateUserName(attributes.ownerNameAttribute)
        views.mQuestionDivider.visibility =
            if (attributes.isShowQuestionDivider) View.VISIBLE else View.GONE
        updateText(attributes.questionText)
        // The fallback from answer to body text follows the same order that openComposeDialog uses
        // for its text.
        updateAnswer(if (attributes.answerText != null) attributes.answerText else attributes.text)
        updateFiles(attributes.filesAttributes)
        // QA topics put question images in the upper list and answer images in the lower one;
        // other topics clear the upper list and show their content images below.
        val isQATopic = attributes.topic is QATopic
        if (isQATopic) {
            views.imagesRecyclerView.setImages(
                (attributes.topic as? QATopic)?.getQuestion()?.images,
                clickable = false
            )
            views.mAnswerImagesRecyclerView.showImages(
                (attributes.topic as? QATopic)?.getAnswer()?.images,
                clickable = false
            )
        } else {
            views.imagesRecyclerView.setImages(null, clickable = false)
            views.mAnswerImagesRecyclerView.showImages(
                attributes.topic.contentImages,
                clickable = false
            )
        }
        views.timeView.text = attributes.createTime
        views.mAudioView.visibility =
            if (attributes.voiceAttributes != null) View.VISIBLE else View.GONE
        // Any playback is paused on every bind. When voice data exists, FileCacheManager is asked
        // to cache it by its url and voice id.
        views.mAudioView.pausePlayback()
        if (attributes.voiceAttributes != null) {
            FileCacheManager.getInstance()
                .cacheUrl(attributes.voiceAttributes!!.url, attributes.voiceAttributes!!.voiceId)
        }

        bindCrown(attributes, views.crownView)
        bindGroupMarks(attributes, views.groupOwnerMark, views.guestMark)

        bindVideoCover(
            attributes.topic,
            views.videoThumbnailContainer.root,
            views.videoThumbnailContainer.landVideoImage,
            views.videoThumbnailContainer.proVideoImage,
            views.videoThumbnailContainer.tvVideoDuration,
            views.videoThumbnailContainer.tvProVideoDuration,
            views.videoThumbnailContainer.ivProPlay,
            views.videoThumbnailContainer.ivLandPlay
        );

        // isInReview is the inverse of rejected. Rejected topics get tap handlers that open the
        // compose dialog and also bind the referenced topic view. Topics in review lose those
        // handlers and get long presses handled by onLongClick.
        val isInReview = !attributes.topic.rejected
        if (!isInReview) {
            views.textView.setOnLongClickListener(null)
            views.answerTextView.setOnLongClickListener(null)
            views.textView.setOnClickListener { this.onTextClick(attributes, it) }
            views.answerTextView.setOnClickListener { this.onAnswerClick(attributes, it) }
            views.referencedTopicView.bindTopic(attributes.topic)
            views.referencedTopicView
                .setOnClickListener { this.onReferenceClick(attributes, it) }
        } else {
            views.textView.setOnClickListener(null)
            views.answerTextView.setOnClickListener(null)
            views.referencedTopicView.setOnClickListener(null)
            views.textView.setOnLongClickListener(this)
            views.answerTextView.setOnLongClickListener(this)
        }


        // Hidden on every bind, whatever the topic's state.
        views.deleteView.visibility = View.GONE

        views.tvInReview.visibility = if (isInReview) View.VISIBLE else View.GONE

        // Shown only for a topic in review that is a CommonTopic with a video.
        views.tvVideoCoverInfo.visibility = if (isInReview && (attributes.topic as? CommonTopic)?.video != null) View.VISIBLE else View.GONE

        if (views.tvVideoCoverInfo.visibility == View.VISIBLE) {
            // With no cover the method returns and leaves the width as it is; this is the last
            // step, so nothing else is skipped.
            val cover = (attributes.topic as? CommonTopic)?.video?.cover ?: return
            val layoutParams = views.tvVideoCoverInfo.layoutParams
            // A landscape or square cover gets width 0 and a portrait one gets 160dp; for example,
            // 1280x720 gives 0 and 720x1280 gives 160dp.
            if (cover.width >= cover.height) {
                layoutParams.width = 0
            } else {
                layoutParams.width = DensityUtils.dpToPx(160f).toInt()
            }

            views.tvVideoCoverInfo.layoutParams = layoutParams
        }
    }


    /**
     * Long press on the answer opens the copy menu and on the question opens the more menu. It
     * always returns true, so the press is consumed even for other views or with no presenter.
     */
    override fun onLongClick(v: View): Boolean {
        when (v.id) {
            R.id.answerTextView -> presenter?.showTextCopyMenu(v)
            R.id.textView -> presenter?.showMoreMenu(v)
            else -> {}
        }
        return true
    }

    private fun updateAvatar(avatarUri: Uri) {
        views.avatarView.setImageURI(avatarUri)
    }

    @SensorsDataInstrumented
    private fun onTextClick(attributes: TopicViewAttributes, view: View) {
        openComposeDialog(attributes, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAnswerClick(attributes: TopicViewAttributes, view: View) {
        openComposeDialog(attributes, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onReferenceClick(attributes: TopicViewAttributes, view: View) {
        openComposeDialog(attributes, this)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Goes through setVisibilityIfChanged, so calling it again with the same state does not change
     * the view.
     */
    private fun setMoreButtonVisible(hasMoreToShow: Boolean) {
        ViewUtils.setVisibilityIfChanged(
            views.moreTextView,
            if (hasMoreToShow) View.VISIBLE else View.GONE
        )
    }

    /**
     * Asks the presenter to hide the audio view; with no presenter bound only the tracking call
     * runs.
     */
    @SensorsDataInstrumented
    private fun onDeleteClick(view: View) {
        presenter?.hideAudioView()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns the same audio view that showUser pauses on each bind.
     */
    override fun getAudioPlayView(): AudioPlayView {
        return views.mAudioView
    }

    override fun getPresenter(): TopicDetailView2? {
        return this.presenter
    }

    override fun bindPresenter(presenter: TopicDetailView2?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    companion object {}

    /**
     * The binding is inflated and attached first because every helper reads views. setupFilesList
     * then creates the adapter before showUser can call updateFiles. The view fills its parent's
     * width and wraps its height.
     */
    init {
        val inflater = LayoutInflater.from(context)
        views = SubviewConsKTopicInReviewBinding.inflate(inflater, this, true)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        limitAnswerLines()
        setupFilesList()
        bindListeners()
    }
}
