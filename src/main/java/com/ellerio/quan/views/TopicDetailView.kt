/*
 * Renders a single topic's detail page: author header, marks, question and answer text, inline
 * article, images, audio, video cover, attached files, check-in, spec tag and reading count. The
 * owning presenter is attached through bindPresenter or tPresenter, and showUser then pushes a
 * TopicViewAttributes snapshot into the inflated binding in a fixed order. Clicks and the custom
 * text-selection menu call back into that presenter, and every callback does nothing while no
 * presenter is bound. The question and answer each have a selectable view and a non-selectable
 * twin, and copy permission decides which one is shown.
 */
package com.ellerio.quan.views

import android.content.Context
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.FilesAdapter
import app.cache.RankingCache
import app.checkin.AudioPlayView
import app.checkin.TopicDetailView2
import app.checkin.TopicPageView
import app.comment.TopicActions
import topic.text.ContentResult
import decoration.DividerDecoration
import org.greenrobot.eventbus.EventBus
import app.file.LabeledIcon
import app.file.TopicViewAttributes
import app.image.RankAvatarsView
import app.image.TopicHeaderBinder
import app.image.TopicVideoViews
import app.image.ShareCaptureHelper
import app.manager.FileCacheManager
import app.text.StringUtils
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.ThemeColors
import com.ellerio.quan.activities.NoteEditorActivity
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.TopicArticle
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.SubivewTopicDetailBinding
import com.ellerio.quan.utils.ClickableLinkMovementMethod
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.CustomLinkMovementMethod
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.DeviceVibrationHelper
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.span.HashtagUrlSpan
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopicDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TopicPageView, TopicVideoViews, RankAvatarsView,
    TopicHeaderBinder {
    /**
     * Inflated with this view as parent and attached at once, so every child view exists before
     * the init block runs.
     */
    private val views: SubivewTopicDetailBinding =
        SubivewTopicDetailBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created on first access only. bindReadingCountAndStar sets its message and OK action while
     * the reading count is visible, and the reading count click shows it.
     */
    private val readCountDialog:AlertDialogPlus by lazy {
        AlertDialogPlus(context).apply {
            tvMessage.movementMethod = ClickableLinkMovementMethod()
        }
    }

    private val filesAdapter = FilesAdapter(true)
    /**
     * Shared by bindPresenter, tPresenter, getPresenter and unbindPresenter. It is null until one
     * of them binds a presenter.
     */
    private var mPresenter: TopicDetailView2? = null
    /**
     * Becomes true after the first bindAnswer and is never reset here. Focus is therefore
     * requested only on the first answer bind of this view instance.
     */
    private var isFocus:Boolean = false

    /**
     * Wires the movement methods, selection menus and the file list, then routes each click to a
     * presenter call. Each of those calls is skipped while mPresenter is null.
     */
    init {
        views.tvQuestion.movementMethod = CustomLinkMovementMethod()
        views.tvAnswer.movementMethod = CustomLinkMovementMethod()
        views.unSelTvAnswer.movementMethod = ClickableLinkMovementMethod()
        views.unSelTvQuestion.movementMethod = ClickableLinkMovementMethod()
        // The selection callback takes an EditText, so tvQuestion and tvAnswer must be EditText
        // instances for this to compile.
        views.tvQuestion.customSelectionActionModeCallback = SelectionActionModeCallback(views.tvQuestion)
        views.tvAnswer.customSelectionActionModeCallback = SelectionActionModeCallback(views.tvAnswer)
        val b_ =
            DividerDecoration.Builder(context).setSize(DensityUtils.dpToPxInt(context, 3f))
                .setColor(ThemeColors.themeColorC).build()
        views.filesView.addItemDecoration(b_)
        views.filesView.layoutManager = LinearLayoutManager(context)
        views.filesView.adapter = filesAdapter
        // Turning off nested scrolling leaves scrolling to the enclosing container, and the list
        // lays out inside it.
        views.filesView.isNestedScrollingEnabled = false
        views.checkinDetail.setOnClickListener {
            mPresenter?.hideProgress()
        }

        // Shows a new informational dialog on each click. Its positive button has no listener, so
        // it only closes the dialog.
        views.tvPrivateAnswer.setOnClickListener {
            val dialog = AlertDialogPlus(it.context)
            dialog.setTitle(context.getString(R.string.private_answer))
            dialog.setMessage(context.getString(R.string.dialog_private_answer))
            dialog.setPositiveButton(
                StringResUtils.getString(R.string.btn_ok_cn), null
            )
            dialog.show()
        }
        views.avatarView.setOnClickListener {
            mPresenter?.showFollowButton()
        }
        views.tvUserName.setOnClickListener {
            mPresenter?.showFollowButton()
        }
        views.operationBtn.setOnClickListener {
            mPresenter?.showImage(captureScreenshot())
        }

        views.tvSetDigest.setOnClickListener {
            mPresenter?.setDigest()
        }

        views.homeworkDetailBtn.setOnClickListener {
            mPresenter?.showLikeButton()
        }
        views.videoThumbnailContainer.root.setOnClickListener {
            mPresenter?.showCommentList()
        }

        // The tag is written by bindSpecTag. A null or foreign tag makes the click a no-op.
        views.specTagLayout.setOnClickListener {
            val tag = (it.tag as? GroupTag)?:return@setOnClickListener
            mPresenter?.showTopicInfo(tag.groupId, tag.tagId, tag.tagString)
        }
        views.readingCountView.setOnClickListener {
            readCountDialog.show()
        }
    }

    override fun bindPresenter(presenter: TopicDetailView2) {
        mPresenter = presenter
    }

    /**
     * A second accessor for the same mPresenter field that bindPresenter and unbindPresenter
     * change. SelectionActionModeCallback reads it.
     */
    var tPresenter: TopicDetailView2?
        get() = mPresenter
        set(value) {
            mPresenter = value
        }

    override fun getPresenter(): TopicDetailView2? = mPresenter

    override fun unbindPresenter() {
        mPresenter = null
    }

    /**
     * Passes this whole view to ShareCaptureHelper.captureBytes. The result may be null, and the
     * operation button forwards it unchanged to the presenter.
     */
    private fun captureScreenshot(): ByteArray? {
        return ShareCaptureHelper.captureBytes(
            this, 350, null, 280, true
        )
    }

    /**
     * Only the first HashtagUrlSpan in the text counts. The row is hidden when the attributes ask
     * for that, when no such span exists, or when the topic has any columns. Clearing the tag in
     * the hidden case stops a later click from opening a stale tag.
     */
    private fun bindSpecTag(text: SpannableStringBuilder?, attributes: TopicViewAttributes) {
        val specTag = text?.getSpans(0, text.length, HashtagUrlSpan::class.java)?.firstOrNull()

        if (attributes.hideSpecTagViews || specTag == null || attributes.topic.columns.orEmpty()
                .isNotEmpty()
        ) {
            views.specTagLayout.visibility = View.GONE
            views.specTagLayout.tag = null
        } else {
            views.specTagLayout.visibility = View.VISIBLE
            views.specTagLayout.tag = GroupTag(specTag.groupId, specTag.tagId, specTag.tagName)
            views.tvSpecTag.text = StringUtils.trimChars(specTag.tagName, "#")
        }
    }

    /**
     * The web container is shown only for a non-blank URL, yet loadUrl runs for any non-null URL.
     * The tags composable is set on every call, and its tag clicks go to the presenter's
     * showTopicInfo.
     */
    private fun bindInlineArticle(
        article: TopicArticle?,
        topic: Topic,
        annotation: String?
    ) {
        val inlineArticleUrl = article?.inline_article_url
        views.webView.isVisible = inlineArticleUrl?.isNotBlank() == true
        inlineArticleUrl?.let { views.webViewInside.loadUrl(it) }

        views.webViewTags.setContent {
            TagsComposable(annotation, topic) { group, tagId, tag ->
                mPresenter?.showTopicInfo(group, tagId, tag)
            }
        }
    }

    /**
     * Uses answerText, or falls back to text when that is null. When both are null, both answer
     * views are hidden and isFocus stays unchanged.
     */
    private fun bindAnswer(attr: TopicViewAttributes) {
        val contentText =
            if (attr.answerText != null) attr.answerText else attr.text
        if (contentText == null) {
            views.tvAnswer.visibility = View.GONE
            views.unSelTvAnswer.visibility = View.GONE
            return
        }

        val group = FullGroupManager.getFullGroup(attr.groupId)
        // Copying is allowed for the topic owner or when the group permits it. Only a non-copyable
        // topic on a device where isXiaomi() is true switches to the non-selectable view.
        val canCopyContent = attr.topicOwnerId == Session.userId ||
                GroupUtils.allowCopy(group)

        views.unSelTvAnswer.visibility =
                if (!canCopyContent && DeviceVibrationHelper.isXiaomi()) View.VISIBLE else View.GONE
        // Exactly one of the two answer views is visible. tvAnswer is the inverse of
        // unSelTvAnswer.
        views.tvAnswer.visibility =
            if (views.unSelTvAnswer.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        if (views.unSelTvAnswer.visibility == View.VISIBLE) {
            // The long-click listener is only ever set, never cleared. It stays on unSelTvAnswer
            // after a later bind hides that view.
            views.unSelTvAnswer.setOnLongClickListener(::onAnswerLongClick)
        }
        if (views.unSelTvAnswer.visibility == View.VISIBLE) {
            bindText(views.unSelTvAnswer, contentText)
        }
        if (views.tvAnswer.visibility == View.VISIBLE) {
            bindText(views.tvAnswer, contentText)
        }

        // Focus is requested and an EmptyMarker is posted on the default EventBus once the visible
        // answer view is laid out. If a layout is still pending, the work waits for the next
        // layout pass.
        if (!isFocus) {
            if (views.tvAnswer.visibility == View.VISIBLE) {
                views.tvAnswer.apply {
                    val callback = {
                        this.requestFocus()
                        EventBus.getDefault().post(EmptyMarker())
                    }
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        callback.invoke()
                    } else {
                        doOnNextLayout { callback.invoke() }
                    }
                }
            }
            if (views.unSelTvAnswer.visibility == View.VISIBLE) {
                views.unSelTvAnswer.apply {
                    val callback = {
                        this.requestFocus()
                        EventBus.getDefault().post(EmptyMarker())
                    }
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        callback.invoke()
                    } else {
                        doOnNextLayout { callback.invoke() }
                    }
                }
            }
        }

        isFocus = true
    }

    /**
     * Mirrors the copy rule in bindAnswer, but without a fallback text and without touching focus.
     */
    private fun bindQuestion(attr: TopicViewAttributes) {
        if (attr.questionText == null) {
            views.tvQuestion.visibility = View.GONE
            views.unSelTvQuestion.visibility = View.GONE
            return
        }

        val group = FullGroupManager.getFullGroup(attr.groupId)
        val canCopyContent = attr.topicOwnerId == Session.userId ||
                GroupUtils.allowCopy(group)

        views.unSelTvQuestion.visibility =
            if (!canCopyContent && DeviceVibrationHelper.isXiaomi()) View.VISIBLE else View.GONE
        views.tvQuestion.visibility =
            if (views.unSelTvQuestion.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        if (views.unSelTvQuestion.visibility == View.VISIBLE) {
            views.unSelTvQuestion.setOnLongClickListener(::onQuestionLongClick)
        }
        if (views.tvQuestion.visibility == View.VISIBLE) {
            bindText(views.tvQuestion, attr.questionText)
        }
        if (views.unSelTvQuestion.visibility == View.VISIBLE) {
            bindText(views.unSelTvQuestion, attr.questionText)
        }
    }

    /**
     * Talk topics with an article hide all four text views and skip question and answer binding.
     * For such topics isFocus is not set by this call.
     */
    private fun bindContent(attr: TopicViewAttributes) {
        val article = (attr.topic as? TalkTopic)?.talk?.article

        if (article != null) {
            views.tvQuestion.visibility = View.GONE
            views.tvAnswer.visibility = View.GONE
            views.unSelTvAnswer.visibility = View.GONE
            views.unSelTvQuestion.visibility = View.GONE
            return
        }

        bindQuestion(attr)
        bindAnswer(attr)
    }

    /**
     * The view's tag caches the last ContentResult.text, so rebinding the same text skips
     * resetting the spannable. A null pair on a view with a null tag returns early and leaves the
     * old text in place.
     */
    private fun bindText(textView: TextView, pair: ContentResult?) {
        val tag = textView.tag
        if (tag == pair?.text) {
            return
        }
        textView.text = pair?.spannable
        textView.tag = pair?.text
    }

    /**
     * Null attributes are ignored. The steps run in order, because the active-member badge reads
     * the owner and guest marks that bindGroupMarks has just set.
     */
    override fun showUser(mAttributes: TopicViewAttributes?) {
        if (mAttributes == null) {
            return
        }
        // avatar and name
        bindUser(mAttributes, views.avatarView, views.tvUserName)

        // bind time and location
        views.tvTime.text = mAttributes.createTime
        // Worked example for the user name's maximum width, assuming the dp helpers scale by a
        // density of 3 on a 1080 px screen: 1080 − 318 − 201 = 561. Sticky takes off 81 more,
        // giving 480, and a non-zero crownState takes off 111, giving 369.
        views.tvLocation.text = mAttributes.topic.owner.location

        // crown
        bindCrown(mAttributes, views.ivCrown)

        // group owner mark
        bindGroupMarks(mAttributes, views.groupOwnerMark, views.guestMark)

        // sticky mark
        views.stickyMark.isVisible = mAttributes.isSticky


        if (views.groupOwnerMark.isVisible || views.guestMark.isVisible) {
            //owner or guest
            views.groupActiveMember.visibility = View.GONE
        } else {
            views.groupActiveMember.visibility =
                if (RankingCache.hasUserInRanking(
                        mAttributes.groupId, mAttributes.topic.ownerUserId.toLong()
                    )
                ) View.VISIBLE else View.GONE
        }

        // maxWidth for user name
        views.tvUserName.maxWidth = (
                DeviceInfo.getScreenWidth(context) -
                        DensityUtils.dpToPx(106f) - DensityUtils.dpToPx(67f) -
                        (if (mAttributes.isSticky) DensityUtils.dpToPxInt(context, 27f) else 0) -
                        (if (mAttributes.crownState != 0) DensityUtils.dpToPxInt(context, 37f) else 0)
                )
            .roundToInt()

        // digest mark
        views.ivDigestedMark.isVisible = mAttributes.isDigested
        // The set-digest action appears only for undigested topics whose power check with value
        // 128 passes through TopicActions.hasPower.
        views.tvSetDigest.isVisible =
            !mAttributes.isDigested && TopicActions.hasPower(mAttributes.topic, 128)

        // operation btn
        views.operationBtn.isVisible = mAttributes.isShowOperationBtn

        //for homework
        bindActionViews(mAttributes, null, views.homeworkDetail, null)
        //for column
        bindColumns(mAttributes, views.columnDetail, views.columnDetailBtn)

        // binding rich content
        bindInlineArticle(
            (mAttributes.topic as? TalkTopic)?.talk?.article,
            mAttributes.topic,
            mAttributes.topic.annotation
        )

        // Content Divider
        val showContentDivider = mAttributes.isShowQuestionDivider
        // The question images follow the divider flag too, so they are hidden whenever the divider
        // is hidden, even after setImages has run.
        listOf(
            views.vDividerQuestion,
            views.questionImages,
            views.questionBottomDivider
        ).forEach { it.isVisible = showContentDivider }

        bindContent(mAttributes)

        // Playback is paused on every bind, so rebinding with new attributes stops any audio still
        // playing from the previous topic.
        views.audioView.apply {
            visibility = if (mAttributes.voiceAttributes != null) View.VISIBLE else View.GONE
            pausePlayback()
        }
        //pre-cache the audio file
        mAttributes.voiceAttributes?.let {
            // Starts caching the voice file keyed by voiceId before the user presses play.
            FileCacheManager.getInstance().cacheUrl(it.url, it.voiceId)
        }

        views.tvPrivateAnswer.isVisible = (mAttributes.topic as? QATopic)?.isSilenced == true
        //show images
        if (mAttributes.topic is QATopic) {
            // QA topics split images between the question and answer areas. Other topics clear the
            // question images and show their content images in the answer area.
            val question = (mAttributes.topic as? QATopic)?.question
            views.questionImages.setImages(question?.images)
            val answer = (mAttributes.topic as? QATopic)?.answer
            views.answerImages.setImages(answer?.images)
        }else{
            views.questionImages.setImages(null)
            views.answerImages.setImages(mAttributes.topic.contentImages)
        }

        // last modify time
        views.tvLastModifyTime.text = mAttributes.lastModifyTime
        views.tvLastModifyTime.isVisible = !mAttributes.lastModifyTime.isNullOrBlank()

        // Spec Tag
        val text = mAttributes.answerText?.spannable ?: mAttributes.text?.spannable
        bindSpecTag(text, mAttributes)

        // Attach Files
        bindFiles(mAttributes.filesAttributes)

        // Checkin
        bindCheckin(mAttributes)

        // Reading Count
        bindReadingCountAndStar(mAttributes)

        views.referencedTopicView.bindTopic(mAttributes.topic)

        //for videos
        val videoThumbnailContainer = views.videoThumbnailContainer
        bindVideoCover(
            mAttributes.topic,
            videoThumbnailContainer.root,
            videoThumbnailContainer.landVideoImage,
            videoThumbnailContainer.proVideoImage,
            videoThumbnailContainer.tvVideoDuration,
            videoThumbnailContainer.tvProVideoDuration,
            videoThumbnailContainer.ivProPlay,
            videoThumbnailContainer.ivLandPlay
        )
    }

    /**
     * The check-in count view is always hidden here, whatever the topic holds.
     */
    private fun bindCheckin(mAttributes: TopicViewAttributes) {
        val checkin = (mAttributes.topic as? TalkTopic)?.checkin
        views.checkinDetail.isVisible = checkin != null
        views.checkinDetail.setText(checkin?.title)
        views.checkinCountView.isVisible = false
    }

    /**
     * A null or empty list hides the view. The adapter still receives the value and is fully
     * refreshed.
     */
    private fun bindFiles(fileAttributes: List<LabeledIcon>?) {
        views.filesView.isVisible = fileAttributes.orEmpty().isNotEmpty()
        filesAdapter.setItems(fileAttributes)
        filesAdapter.notifyDataSetChanged()
    }

    /**
     * The dialog is set up only while the count is visible, which is also the only time its click
     * can fire. A readersCount above zero selects the message that readers can be viewed, and zero
     * or less selects the other one.
     */
    private fun bindReadingCountAndStar(mAttributes: TopicViewAttributes) {
        val tvReadingCount = views.readingCountView
        tvReadingCount.isVisible = mAttributes.readingCount != null
        tvReadingCount.text = mAttributes.readingCount
        if (tvReadingCount.isVisible) {
            if (mAttributes.topic.readersCount > 0) {
                readCountDialog.setMessage(tvReadingCount.context.getString(R.string.dialog_toast_can_view_reading_user))
                readCountDialog.setPositiveButton(
                    tvReadingCount.context.getString(R.string.btn_ok_cn)
                ) { _ -> onReadersDialogOk() }
            } else {
                readCountDialog.setMessage(tvReadingCount.context.getString(R.string.dialog_toast_cannot_view_reading_user))
                readCountDialog.setPositiveButton(
                    tvReadingCount.context.getString(R.string.btn_ok_cn)
                ) { _ -> onNoReadersDialogOk() }
            }
        }
    }

    /**
     * Consumes the long click and shows a toast that copying is not allowed. Returning true stops
     * the default long-press handling.
     */
    private fun onAnswerLongClick(v: View): Boolean {
        ToastUtils2.postShortRes(R.string.msg_cannot_copy_content)
        return true
    }

    private fun onQuestionLongClick(v: View): Boolean {
        ToastUtils2.postShortRes(R.string.msg_cannot_copy_content)
        return true
    }

    private fun onReadersDialogOk() {
        readCountDialog.dismiss()
    }

    private fun onNoReadersDialogOk() {
        readCountDialog.dismiss()
    }

    /**
     * Builds the text-selection menu for tvQuestion and tvAnswer. Items are matched back by title
     * string, so each label function must return the same text when the menu is built and when an
     * item is clicked.
     */
    inner class SelectionActionModeCallback(private val editText: EditText) :
        ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Nudges the text one pixel vertically as the mode starts. Returning true lets the
            // action mode open.
            editText.scrollBy(0, 1)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // The menu is cleared and rebuilt on each prepare, so entries follow the current
            // selection and group state. Example: in a 10-character text with selection 2..7,
            // selectedText is characters 2 to 6. Either index at -1 gives an empty string.
            menu.clear()
            val text = editText.text
            val selectedText = if (editText.selectionStart != -1 && editText.selectionEnd != -1) {
                text.substring(
                    editText.selectionStart.coerceIn(0, text.length),
                    editText.selectionEnd.coerceIn(0, text.length)
                )
            } else {
                ""
            }

            // A missing presenter, topic or group makes group null, which leaves out the
            // take-notes and gold-card entries. Copy and select-all can still be offered.
            val group = FullGroupManager.getFullGroup(tPresenter?.topic?.groupId)

            if (selectedText.isNotEmpty()) {
                menu.add(copyLabel())
            }
            // Take notes needs a non-empty selection, a group that allows sharing, and a group
            // that is not locked. Gold card needs only sharing to be allowed.
            if (group?.allowShareTopic() == true && !group.isLocked && hasText(selectedText)) {
                menu.add(takeNotesLabel())
            }

            if (group?.allowShareTopic() == true) {
                menu.add(goldCardLabel())
            }

            menu.add(selectAllLabel())
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // The return is always true, so the click is treated as handled for every title and
            // the action mode is not closed here.
            val title = item.title.toString()

            when (title) {
                copyLabel() -> {
                    // At click time copying is allowed for the topic owner or by the group
                    // setting, although the menu offers Copy for any non-empty selection.
                    val group = FullGroupManager.getFullGroup(presenter?.topic?.groupId)
                    val canCopyContent =
                        presenter?.topic?.ownerUserId?.toString() == Session.userId.toString() ||
                                GroupUtils.allowCopy(group)
                    if (canCopyContent) {
                        val text = editText.text
                        val selectedText = text.subSequence(
                            editText.selectionStart, editText.selectionEnd
                        ).toString()
                        ClipboardUtils.copyToClipboard(selectedText)
                        ToastUtils2.postShort(context.getString(R.string.copy_to_clipboard))
                    } else {
                        ToastUtils2.postShort(context.getString(R.string.msg_cannot_copy_content))
                    }
                }

                selectAllLabel() -> {
                    // Runs on the main dispatcher. When isMeizu() is true, it waits 10 ms,
                    // performs a long click, waits 10 ms again, then dispatches a synthetic
                    // ACTION_UP at (1,1) whose event time is 100 ms after its down time, and
                    // recycles the event after dispatch.
                    GlobalScope.launch(Dispatchers.Main) {
                        editText.selectAll()
                        if (DeviceVibrationHelper.isMeizu()) {
                            delay(10)
                            editText.performLongClick()
                            delay(10)
                            val beginTime: Long = SystemClock.uptimeMillis() + 100
                            val event = MotionEvent.obtain(
                                SystemClock.uptimeMillis(),
                                beginTime,
                                MotionEvent.ACTION_UP,
                                1.0f,
                                1.0f,
                                0
                            )
                            editText.dispatchTouchEvent(event)
                            event.recycle()
                        }
                    }
                }

                // Shares the selected range through TopicActions.shareSpecialTopic. Without a
                // presenter topic the click is consumed and nothing happens.
                goldCardLabel() -> {
                    val text = editText.text
                    val selectedText = text.subSequence(
                        editText.selectionStart, editText.selectionEnd
                    ).toString()
                    val topic = tPresenter?.topic ?: return true
                    TopicActions.shareSpecialTopic(editText.context, topic, selectedText)
                }

                // Opens the note editor with the selected text and the current topic. Without a
                // presenter topic the click is consumed and nothing happens.
                takeNotesLabel() -> {
                    val topic = tPresenter?.topic ?: return true
                    val text = editText.text
                    val selectedText = text.subSequence(
                        editText.selectionStart, editText.selectionEnd
                    ).toString()
                    NoteEditorActivity.startNewNote(context, selectedText, topic)
                }
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) = Unit

        private fun hasText(selectedText: String): Boolean {
            return !StringUtils.isEmpty(selectedText)
        }

        /**
         * Resolved from the application context, while the other labels use this view's context.
         * Both places must give the same string for the title match to work.
         */
        fun copyLabel(): String {
            return App.getAppContext().getString(R.string.copy)
        }

        fun takeNotesLabel(): String {
            return context.getString(R.string.take_notes)
        }

        fun goldCardLabel(): String {
            return context.getString(R.string.gold_card)
        }

        fun selectAllLabel(): String {
            return context.getString(R.string.sel_all)
        }
    }

    /**
     * Exposes the binding's audio view, the same one that showUser pauses and shows or hides.
     */
    override fun getAudioPlayView(): AudioPlayView? = views.audioView
}
