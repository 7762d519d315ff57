/*
 * Hosts a full-screen editor for comments on a topic, replies to a comment, new answers and edits
 * of an existing answer, all driven by a StartEditorParam built through the nested factory.
 * parseStartParam picks the mode and the allowed attachment kinds, onCreate wires clicks and the
 * hashtag panel, and onPostCreate restores any draft into the text field and the image and file
 * lists. Picker and viewer screens return through onActivityResult, which updates the shared
 * imageUris, selectedImages and filePaths lists, and updateViews recomputes which buttons are
 * visible and whether sending is enabled. On send, back or an outside tap, the state is packed
 * into an AnswerDraft2 or CommentDraft2 and handed to DraftManager: updateDraft when sending,
 * putDraft2 when only saving.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Hashtag
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityEditorBinding
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.DeleteSelfGroupHashtagsRequest
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.SelectedFileUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.HashtagsSelectPanelView
import com.ellerio.quan.views.emotion.EmotionGalleryView
import api.ApiResult
import api.ErrorParser
import app.cache.RankingCache
import api.events.GroupOwnerHashtagsChangedEvent
import api.events.TopicIdHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.manager.RandomTips
import app.manager.SettingManager
import app.draft.DraftManager
import text.SimpleTextWatcher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class EditorActivity : BaseActivity(), View.OnClickListener {
    /**
     * Binds against the activity's content view, so it relies on setContentView having run before
     * the first access.
     */
    private val views: ActivityEditorBinding by ViewBindingDelegate { activity: ComponentActivity ->
        ActivityEditorBinding.bind(ActivityViewUtils.getContentView(activity))
    }
    /**
     * Set only by parseStartParam; onCreate closes the activity when it stays uninitialized, so
     * every later method may read it.
     */
    lateinit var mStartParam: StartEditorParam
    lateinit var mSceneSwitcher: TopicActionHelper

    /**
     * Filled by parseStartParam from the mode: both replies allow files and images, both answer
     * modes allow images only.
     */
    private var canAttachFile: Boolean = false
    private var canAttachImage: Boolean = false
    /**
     * Taken from the answer or comment settings in setupTextWatcher; updateViews disables sending
     * once the counted length exceeds it.
     */
    private var maxTextLength: Long = 0
    /**
     * Set at the start of onPostCreate; the text watcher ignores single typed '@' or '#'
     * characters for 2000 ms after this moment.
     */
    private var openTime: Long = 0
    /**
     * Filled asynchronously by FullGroupDelegate; while null, mentions are refused and the hashtag
     * panel gets 0 as owner id.
     */
    private var group: Group? = null

    /**
     * Holds the remote Image objects of an answer being edited; it is kept in step with the remote
     * URLs in imageUris so they can be written back as remoteImages.
     */
    private val selectedImages: MutableList<Image> = mutableListOf()
    private val imageUris: MutableList<String> = mutableListOf<String>() // 可能包含本地Uri

    /**
     * After updateFileView it holds at most one path, the first of those passed in; it is empty
     * whenever images are attached.
     */
    private var filePaths: MutableList<String> = mutableListOf()

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    /**
     * Returns without assigning mStartParam when topicId is 0 or a reply-to-comment param has no
     * commentId, which makes onCreate log and close the screen.
     */
    private fun parseStartParam() {
        (param as? StartEditorParam)?.let {
            if (it.topicId == 0L) return
            if (it.type == TYPE_REPLY_COMMENT && it.commentId == null) return

            mStartParam = it
            when (mStartParam.type) {
                TYPE_REPLY_COMMENT -> {
                    canAttachFile = true
                    canAttachImage = true
                }
                TYPE_ANSWER -> {
                    canAttachFile = false
                    canAttachImage = true
                }
                TYPE_REPLY_TOPIC -> {
                    canAttachFile = true
                    canAttachImage = true
                }
                TYPE_EDIT_ANSWER -> {
                    canAttachFile = false
                    canAttachImage = true
                }
            }
            // The group is loaded only for canMention and the owner id given to the hashtag panel;
            // a failure leaves group null and is otherwise ignored.
            FullGroupDelegate.getFullGroup(mStartParam.groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    this@EditorActivity.group = group
                }
                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {}
            })
        }
    }

    override fun onDestroy() {
        // Unregisters the subscriber added in onCreate so the event handler below can no longer
        // reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: GroupOwnerHashtagsChangedEvent?) {
        // Refreshes the hashtag panel whenever the group owner's hashtags change; the event
        // content is not used, only the current ids.
        views.hashTagSelect.updateGroup(mStartParam.groupId, Session.userId, group?.owner?.id ?: 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSceneSwitcher = TopicActionHelper.fromActivity(this)
        parseStartParam()
        // A lateinit check: the property stays unset when parseStartParam rejected the param, and
        // every later step needs it.
        if (!::mStartParam.isInitialized) {
            Logger2.log("EditorActivity", "无效的启动参数")
            closeActivity()
            return
        }
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.vision_white_5)
        }
        // Must come before any access to views, because the binding delegate binds against this
        // content view.
        setContentView(R.layout.activity_editor)
        // Registered only after the param check, so an invalid start never subscribes.
        EventBus.getDefault().register(this)

        views.btnCreate.setOnClickListener(this)
        views.vFace.setOnClickListener(this)
        views.vAddFile.setOnClickListener(this)
        views.vAddImage.setOnClickListener(this)
        views.etTextContainer.setOnClickListener(this)
        views.etText.setOnClickListener(this)
        views.fvFile.setOnClickListener(this)
        views.ivImage.setOnClickListener(this)
        views.flContainer.setOnClickListener(this)
        views.btnLabel.setOnClickListener(this)
        views.hashTagSelect.updateGroup(mStartParam.groupId, Session.userId, group?.owner?.id ?: 0L)

        views.hashTagSelect.setOnActionListener(object : HashtagsSelectPanelView.Listener {
            override fun onHashtagSelected(view: HashtagsSelectPanelView, hashtag: Hashtag) {
                // A tapped hashtag is formatted, followed by a space and inserted via
                // insertHashtag, which also swallows a '#' typed just before the cursor.
                insertHashtag(SpannableMaker.getDefault().withHashtags(
                    RichTextCodec.formatHashtag(hashtag) + " "
                ))
            }

            override fun onAddClick(view: HashtagsSelectPanelView) {
                // The selector's result comes back in onActivityResult under request code 106, the
                // same code used when '#' is typed.
                HashTagsSelectorActivity.startForGroup(
                    this@EditorActivity,
                    mStartParam.groupId,
                    106, null
                )
            }

            override fun onPanelClick(view: HashtagsSelectPanelView) {
                // Sends a delete request for the user's own group hashtags; the callback below
                // runs only if the activity is not finishing.
                RequestTagHandler.sendRequest(this@EditorActivity, DeleteSelfGroupHashtagsRequest.Builder(
                    mStartParam.groupId,
                    object : DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsRequestOptions() {
                        override fun onResult(
                            result: ApiResult,
                            respData: DeleteSelfGroupHashtagsRequest.DeleteSelfGroupHashtagsResponse?
                        ) {
                            if (isFinishing) return
                            if (result.isFailed) {
                                // A failed request shows the parsed error message as a long toast
                                // and leaves the panel untouched.
                                ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                            } else {
                                views.hashTagSelect.also {
                                    it.setCompleteClearLastHashtags(result.isFailed)
                                }
                            }
                        }
                    }
                ).execute())
            }

            override fun onManageClick(view: HashtagsSelectPanelView) {
                // Opens hashtag management under request code 107.
                HashtagManagerActivity2.startForResult(this@EditorActivity, mStartParam.groupId, 107)
            }
        })
    }

    /**
     * The order matters: openTime is set first so the watcher's 2000 ms guard counts from here,
     * and the watcher is attached before initText so restoring draft text fires afterTextChanged
     * and fills the counter; the last updateViews then also counts the restored attachments.
     */
    public override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        openTime = DateUtils2.now()
        setupTextWatcher()
        setupEmoticonView()
        updateHint()
        updateDescription()
        setupKeyboardListener()
        initText()
        updateViews()
    }

    private fun setupEmoticonView() {
        views.vEmoticonView.setEmotionClickListener(object : EmotionGalleryView.EmotionClickListener {
            override fun onEmotionClick(emotionString: String) {
                // The emoji span is inserted at selectionStart, so with a selection it is placed
                // before the selected text rather than replacing it.
                val cursor = views.etText.selectionStart
                views.etText.editableText.insert(cursor, SpannableMaker.newInstance()
                    .setIconSizeDp(views.etText.textSize)
                    .emojify(emotionString))
            }

            override fun onDeleteClick() {
                // Deletion is simulated with a single ACTION_DOWN delete key event, so the edit
                // text removes one character or span as if the key were pressed.
                views.etText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
        })
    }

    private fun setupKeyboardListener() {
        // Watches layout passes until a keyboard height is measured, then sizes the emoticon panel
        // to it so switching between keyboard and panel keeps the same height.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val keyboardHeight = KeyboardUtils.getKeyboardHeight(this@EditorActivity)
                // Only a height above 200 is taken as a real keyboard height
                if (keyboardHeight > 200) {
                    // The listener removes itself after the first accepted height, so later
                    // keyboard size changes do not resize the panel.
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setEmoticonViewHeight(keyboardHeight)
                }
            }
        })
    }

    /**
     * Builds the label above the editor from a mode-specific prefix plus the replied member's
     * display name; an unknown type gets the reply prefix alone.
     */
    private fun updateDescription() {
        val description: String = when (mStartParam.type) {
            TYPE_REPLY_COMMENT -> getString(R.string.reply_to) + MemberUtils.getDisplayName(mStartParam.replyMember)
            TYPE_REPLY_TOPIC -> getString(R.string.comment_to) + MemberUtils.getDisplayName(mStartParam.replyMember)
            TYPE_ANSWER -> getString(R.string.answer_reply) + MemberUtils.getDisplayName(mStartParam.replyMember)
            TYPE_EDIT_ANSWER -> getString(R.string.answer_reply) + MemberUtils.getDisplayName(mStartParam.replyMember)
            else -> getString(R.string.reply_to)
        }
        views.tvDescription.text = description
    }

    /**
     * Keeps only the first path; null or empty input clears the file selection, and an empty
     * string or a path that is not an existing file hides the file view while the path stays
     * stored.
     */
    private fun updateFileView(paths: List<String>?) {
        if (paths.isNullOrEmpty()) {
            clearFileSelection()
            return
        }
        filePaths.apply {
            clear()
            add(paths.first())
        }
        if (TextUtils.isEmpty(filePaths[0])) {
            ViewUtils.setVisibilityIfChanged(views.fvFile, View.GONE)
            return
        }
        val file = File(filePaths[0])
        if (!file.isFile) {
            ViewUtils.setVisibilityIfChanged(views.fvFile, View.GONE)
            return
        }

        ViewUtils.setVisibilityIfChanged(views.fvFile, View.VISIBLE)
        views.fvFile.setFileName(file.name)
    }

    private fun updateImageView() {
        // Only the first URI is previewed; with no images the view is hidden and given an empty
        // URI.
        views.ivImage.isVisible = imageUris.isNotEmpty()
        views.ivImage.setImageURI(imageUris.firstOrNull().orEmpty())
    }

    /**
     * Replaces the whole list; null or empty input leaves it empty.
     */
    private fun setImageUris(uris: List<String>?) {
        imageUris.clear()

        if (uris.isNullOrEmpty()) {
            return
        }
        imageUris.addAll(uris)
    }

    /**
     * Reply-to-comment hints name the replied member, topic comments show a random tip, and both
     * answer modes share one fixed hint.
     */
    private fun updateHint() {
        val text: String = when (mStartParam.type) {
            TYPE_REPLY_COMMENT -> getString(R.string.reply) + MemberUtils.getDisplayName(mStartParam.replyMember)
            TYPE_REPLY_TOPIC -> RandomTips.getRandomTip()
            TYPE_ANSWER -> StringResUtils.getString(R.string.aply_answer)
            TYPE_EDIT_ANSWER -> StringResUtils.getString(R.string.aply_answer)
            else -> getString(R.string.comment)
        }
        views.etText.hint = text
    }

    /**
     * Passing 0 for both animations ends the screen without a transition, matching startEditor.
     */
    private fun closeActivity() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The local lists shadow the fields of the same name; they reach the fields only through
     * setImageUris and updateFileView at the end.
     */
    private fun initText() {
        var text: CharSequence = ""
        val filePaths: MutableList<String> = ArrayList()
        val imageUris: MutableList<String> = ArrayList()
        when (mStartParam.type) {
            TYPE_REPLY_COMMENT -> {
                // Comment draft text is rebuilt as spans with links, icon size taken from the edit
                // text's text size; saved image paths become file URIs and file paths are copied.
                mStartParam.commentDraft?.let { store ->
                    if (!TextUtils.isEmpty(store.text)) {
                        text = SpannableMaker.newInstance().setGroupId(mStartParam.groupId)
                            .setIconSizeDp(views.etText.textSize).withLinks(store.text)
                    }
                    val imagePaths = store.imagePaths
                    if (!imagePaths.isNullOrEmpty()) {
                        imageUris.addAll(SelectedFileUtils.toFileUris(imagePaths))
                    }
                    val files = store.filePaths
                    if (!files.isNullOrEmpty()) {
                        filePaths.addAll(files)
                    }
                }
            }
            TYPE_REPLY_TOPIC -> {
                mStartParam.commentDraft?.let { store ->
                    if (!TextUtils.isEmpty(store.text)) {
                        text = SpannableMaker.newInstance().setGroupId(mStartParam.groupId)
                            .setIconSizeDp(views.etText.textSize).withLinks(store.text)
                    }
                    val imagePaths = store.imagePaths
                    if (!imagePaths.isNullOrEmpty()) {
                        imageUris.addAll(SelectedFileUtils.toFileUris(imagePaths))
                    }
                    val files = store.filePaths
                    if (!files.isNullOrEmpty()) {
                        filePaths.addAll(files)
                    }
                }
            }
            TYPE_ANSWER -> {
                // Answer drafts restore text and local images only; files are never restored since
                // answers cannot attach them.
                mStartParam.answerDraft?.let { store ->
                    if (!TextUtils.isEmpty(store.text)) {
                        text = SpannableMaker.newInstance().setGroupId(mStartParam.groupId).withLinks(store.text)
                    }
                    val imagePaths = store.imagePaths
                    if (!imagePaths.isNullOrEmpty()) {
                        imageUris.addAll(SelectedFileUtils.toFileUris(imagePaths))
                    }
                }
            }
            TYPE_EDIT_ANSWER -> {
                mStartParam.answerDraft?.let { draft ->
                    if (!TextUtils.isEmpty(draft.text)) {
                        // For an edit, web links in the stored text are first replaced by their
                        // plain href or title through replaceWebUrl before spans are built.
                        val answerText = replaceWebUrl(draft.text)
                        text = (SpannableMaker
                            .newInstance()
                            .setGroupId(mStartParam.groupId)
                            .withLinks(answerText))
                    }
                    val topicImages = draft.remoteImages
                    if (!topicImages.isNullOrEmpty()) {
                        // Remote images are shown by URL and also kept as Image objects in
                        // selectedImages so they can be written back as remoteImages.
                        imageUris.addAll(SelectedFileUtils.extractImageUrls(topicImages))
                        selectedImages.addAll(topicImages)
                    }
                }
            }
        }

        setText(text)
        setImageUris(imageUris)
        updateImageView()
        updateFileView(filePaths)
    }

    /**
     * Saves without publishing; nothing is stored when the builder returns null because the editor
     * holds no content.
     */
    private fun saveDraft() {
        val isEditAnswer: Boolean = mStartParam.type == TYPE_EDIT_ANSWER
        val isAnswer: Boolean = mStartParam.type == TYPE_ANSWER
        if (isEditAnswer || isAnswer) {
            val share = buildAnswerDraft() ?: return
            DraftManager.getInstance().putDraft2(share, false)
        } else {
            val share = buildCommentDraft() ?: return
            DraftManager.getInstance().putDraft2(share, false)
        }
    }

    private fun setText(text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            views.etText.setText(null)
        } else {
            views.etText.setText(text)
            // Puts the cursor at the end of restored text, for example 12 characters gives a
            // selection at 12.
            views.etText.setSelection(text?.length ?: 0)
        }
    }

    private fun setupTextWatcher() {
        val settings = SettingManager.getInstance().settings
        // Answer limits come from the topic answer settings and are widened to Long; both comment
        // modes use the comment limit.
        maxTextLength = if (mStartParam.type == TYPE_ANSWER || mStartParam.type == TYPE_EDIT_ANSWER) {
            settings.topic.answer.max_text_length.toLong()
        } else {
            settings.comment.max_text_length
        }
        views.etText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                updateViews()
                val text = s.toString()
                // The length is counted by RichTextCodec for the group, not by String.length; with
                // 12 counted characters and a limit of 500 the counter shows (12/500).
                val textLength: Int = RichTextCodec.getTextLength(text, mStartParam.groupId)
                views.tvRemainCount.text = String.format("(%s/%s)", textLength, maxTextLength)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only single-character insertions can open a selector, so pasted or restored text
                // containing '@' or '#' never triggers one.
                if (count != 1) return
                // Example: an '@' typed 1500 ms after openTime is ignored, one typed at 2500 ms
                // opens the mention selector if canMention allows it.
                if (DateUtils2.now() - openTime < 2000) {
                    return
                }
                val char = s[start]
                if (char == '@' && canMention()) {
                    openMentionSelector()
                }
                if (char == '#') {
                    // Opens the hashtag selector under request code 106; insertHashtag later
                    // replaces the typed '#' with the chosen tags.
                    HashTagsSelectorActivity.startForGroup(this@EditorActivity, mStartParam.groupId, 106, null)
                }
            }
        })
        // Back pressed while the IME is open is routed to onBackPressed on key up, so the first
        // back hides the keyboard instead of closing the screen.
        views.etText.setOnKeyPreImeListener { keyCode, event ->
            if (KeyEvent.ACTION_UP == event.action && KeyEvent.KEYCODE_BACK == keyCode) {
                onBackPressed()
            }
        }
        views.etText.requestFocus()
    }

    private fun openMentionSelector() {
        // The chosen members come back in onActivityResult, where request code 1 is handled by
        // handleMentionResult.
        mSceneSwitcher.openMention(mStartParam.groupId, 1)
    }

    /**
     * False until the group has loaded, and false when the current user may not view the group's
     * members.
     */
    private fun canMention(): Boolean {
        val group = group
        return group != null && CurrentUserUtils.isAllowViewGroupMember(group)
    }

    fun getTextSelectionRange(): IntArray {
        return intArrayOf(views.etText.selectionStart, views.etText.selectionEnd)
    }

    /**
     * Does nothing when the edit text has no editable text.
     */
    fun replaceText(start: Int, end: Int, text: CharSequence?) {
        val editable: Editable? = views.etText.editableText
        editable?.replace(start, end, text)
    }

    fun setHint(hint: String?) {
        views.etText.hint = hint
    }

    private fun insertMention(mention: CharSequence) {
        val editable: CharSequence = views.etText.text ?: ""
        val selections: IntArray = getTextSelectionRange()
        // If the cursor is collapsed and the character just before it is the '@' that opened the
        // selector, the start moves back one so the mention replaces it. Example: "hi @" with the
        // cursor at 4 replaces range 3..4. A selection is replaced as it is.
        if (selections[0] == selections[1] && selections[1] > 0 && editable.toString()[selections[1] - 1] == '@') {
            selections[0] -= 1
        }
        replaceText(selections[0], selections[1], mention)
    }

    /**
     * activated means the emoticon panel is open: a tap then closes it and brings the keyboard
     * back, otherwise it opens the panel and collapses the hashtag panel.
     */
    private fun onFaceButtonClick(activated: Boolean) {
        if (activated) {
            hideEmoticonPanel(true)
        } else {
            showEmoticonPanel()
            hintLabel()
        }
    }

    /**
     * Also collapses the hashtag panel; showKeyboard is false when the user tapped the edit text
     * itself, since that tap already brings up the keyboard.
     */
    private fun hideEmoticonPanel(showKeyboard: Boolean) {
        views.vFace.isActivated = false
        ViewUtils.setVisibilityIfChanged(views.vEmoticonView, View.GONE)
        hintLabel()
        if (showKeyboard) {
            KeyboardUtils.showSoftInput(this, views.etText)
        }
    }

    /**
     * The keyboard is hidden before the panel is shown so both do not take space at once.
     */
    private fun showEmoticonPanel() {
        KeyboardUtils.hideKeyboard(this)
        views.vFace.isActivated = true
        ViewUtils.setVisibilityIfChanged(views.vEmoticonView, View.VISIBLE)
    }

    fun setEmoticonViewHeight(height: Int) {
        // Returns when the view has no layout params yet, and reassigns them only when the height
        // changes so no extra layout pass is requested.
        val params = views.vEmoticonView.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            views.vEmoticonView.layoutParams = params
        }
    }

    private fun selectFile() {
        // The result arrives in onActivityResult under request code 3.
        SelectFileActivity.startForResult(this, 1, 3)
    }

    private fun viewSelectedFiles() {
        if (CollectionUtils.isEmptyOrNull(filePaths)) return
        // Does nothing with no file; the viewer's result arrives under request code 4.
        ViewSelectedFileActivity.startForResult(this, SelectedFileUtils.toSelectedPaths(filePaths), 4)
    }

    private fun pickImages() {
        // Limits come from the comment settings in every mode, including answers; the result
        // arrives under request code 2.
        val settings = SettingManager.getInstance().settings
        val commentSettings = settings.comment
        val maxImageCount = commentSettings.max_image_count.toInt()
        ImagesSelectorActivity.start(
            this,
            maxImageCount,
            commentSettings.max_image_size,
            2
        )
    }

    private fun viewSelectedImages() {
        // Opens the viewer on the first image with index 0 marked as selected and the current
        // image count as the limit; the result arrives under request code 5.
        if (CollectionUtils.isEmptyOrNull(imageUris)) return
        val settings = SettingManager.getInstance().settings
        val commentSettings = settings.comment
        val maxImageSize = commentSettings.max_image_size
        ViewSelectedImageActivity.startForResult(this, imageUris, 0, setOf<Int>(0), maxImageSize, imageUris.size.toLong(), 5)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped for every request code, including 106.
        if (resultCode != RESULT_OK) return

        if (1 == requestCode) {
            handleMentionResult(resultCode, takeParam(data))
        } else if (2 == requestCode) {
            // A new image pick replaces everything: files and previous images, remote ones
            // included, are cleared before the picked images are set as file URIs.
            val imageList = ImagesSelectorActivity.getResult(this@EditorActivity, data)
            val fileUris = SelectedFileUtils.toFileUris(imageList.getImageList())
            clearFileSelection()
            clearImageSelection()
            setImageUris(fileUris)
            updateImageView()
            updateViews()
        } else if (5 == requestCode) {
            // The viewer's returned paths are split into local paths and http URLs; the file
            // selection is cleared first in every case.
            clearFileSelection()
            val selectedPaths = ViewSelectedImageActivity.exportResult(this, data)
            val localPaths = SelectedFileUtils.filterLocalUris(selectedPaths.paths)
            val remoteImageUris = SelectedFileUtils.filterHttpUrls(selectedPaths.paths)
            val localImageUris = SelectedFileUtils.toFileUris(localPaths)

            // When the returned remote URLs are non-empty and match selectedImages in count, no
            // image was removed and nothing changes; otherwise selectedImages is cut down to the
            // returned URLs. Example: three remote images, two returned, leaves two Image objects
            // and their URLs.
            if (!(remoteImageUris.isNotEmpty() && remoteImageUris.size == selectedImages.size)) {
                SelectedFileUtils.retainSelectedImages(selectedImages, remoteImageUris)
                when {
                    (selectedImages.isNotEmpty()) -> setImageUris(SelectedFileUtils.extractImageUrls(selectedImages))
                    localImageUris.isNotEmpty() -> setImageUris(localImageUris)
                    else -> setImageUris(null)
                }
                updateImageView()
                updateViews()
            }
        } else if (3 == requestCode || 4 == requestCode) {
            val any: Any? = takeParam(data)
            // Request 3 returns SelectFileActivity.SelectedFiles and request 4 returns
            // ViewSelectedFileActivity.SelectedFiles; whichever type matches supplies the paths.
            var paths: List<String>? = (any as? SelectFileActivity.SelectedFiles)?.filePaths
            (any as? ViewSelectedFileActivity.SelectedFiles)?.let { ii ->
                paths = SelectedFileUtils.extractPaths(ii.files)
            }

            // Files and images exclude each other, so attaching a file drops any images.
            clearImageSelection()
            updateImageView()
            updateFileView(paths)
            updateViews()
        }
        // Checked separately from the chain above; an empty or missing selection changes nothing.
        if (106 == requestCode) {
            val result = takeParam(data)
            if (result !is HashTagsSelectorActivity.ResultData) return
            val selectedHashtags = result.selectedHashtags
            if (CollectionUtils.isEmptyOrNull(selectedHashtags)) {
                return
            }
            hintLabel()
            // All selected hashtags are formatted together with one trailing space and inserted at
            // the cursor.
            val spanned = SpannableMaker.getDefault().withHashtags(
                RichTextCodec.formatHashtags(selectedHashtags) + " "
            )
            insertHashtag(spanned)
        }
    }

    private fun handleMentionResult(resultCode: Int, data: Any?) {
        if (resultCode != RESULT_OK || data == null || data !is MentionActivity.SelectedMembersHolder) {
            return
        }
        val members = data.members
        if (CollectionUtils.isEmptyOrNull(members)) return
        // Mentions are formatted with a trailing space and inserted by insertMention, which
        // replaces the '@' that opened the selector.
        insertMention(SpannableMaker.newInstance()
            .setGroupId(mStartParam.groupId)
            .withLinksAndHashtags(RichTextCodec.formatMentions(members) + " "))
    }

    /**
     * Keeps files and images mutually exclusive in the UI: the image button shows only when images
     * are allowed and no file is attached, the file button only when files are allowed and no
     * image is attached.
     */
    private fun updateViews() {
        if (canAttachImage && filePaths.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(views.vAddImage, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityIfChanged(views.vAddImage, View.GONE)
        }
        if (canAttachFile && imageUris.isEmpty()) {
            ViewUtils.setVisibilityIfChanged(views.vAddFile, View.VISIBLE)
        } else {
            ViewUtils.setVisibilityIfChanged(views.vAddFile, View.GONE)
        }

        val text = views.etText.text?.toString().orEmpty()
        // Despite the name, this tracks whether the content is empty; for answers only blank text
        // counts.
        var imageEmpty = text.trim().isEmpty()

        if (!mStartParam.isAnswer) {
            // For comments an attachment alone is enough content: blank text with one image still
            // enables sending.
            imageEmpty = imageEmpty && CollectionUtils.isEmptyOrNull(imageUris) && CollectionUtils.isEmptyOrNull(filePaths)
        }
        val textLength = RichTextCodec.getTextLength(text, mStartParam.groupId)
        // Example: a limit of 500 and a counted length of 501 disables sending even with other
        // content.
        val textOverflow = textLength > maxTextLength
        views.btnCreate.isEnabled = !imageEmpty && !textOverflow
    }

    private fun clearFileSelection() {
        filePaths.clear()
        ViewUtils.setVisibilityIfChanged(views.fvFile, View.GONE)
    }

    private fun clearImageSelection() {
        selectedImages.clear()
        imageUris.clear()
    }

    /**
     * Clears the editor before closing after a send, so nothing remains in the views.
     */
    private fun resetEditor() {
        views.etText.setText("")
        clearImageSelection()
        updateImageView()
        clearFileSelection()
    }

    private fun buildAnswerDraft(): AnswerDraft2? {
        // Null is returned when there is no content: blank text, no local file URIs among
        // imageUris and no remote images.
        val text: String = views.etText.text?.toString() ?: return null
        val fileUris = SelectedFileUtils.filterFileUris(imageUris)
        if (text.isBlank() && fileUris.isNullOrEmpty() && selectedImages.isEmpty()) {
            return null
        }

        val draft: AnswerDraft2 = mStartParam.answerDraft
            ?: AnswerDraft2.createDraft(mStartParam.groupId, "", mStartParam.topicId)
        draft.apply {
            // The !! requires qaTopic to be set in both answer modes; a param built with a null
            // qaTopic throws here.
            saveTopic(mStartParam.qaTopic!!)
            this.text = text
            isModify = mStartParam.type == TYPE_EDIT_ANSWER
            silenced = mStartParam.silenced
            freeAnswer = mStartParam.freeAnswer
            // Remote images take precedence; local file URIs are stored only when no remote image
            // remains.
            if (!CollectionUtils.isEmptyOrNull(selectedImages)) {
                remoteImages = ArrayList(selectedImages)
            } else if (!CollectionUtils.isEmptyOrNull(fileUris)) {
                imagePaths = ArrayList(fileUris)
            }
        }
        return draft
    }

    /**
     * commentId is used only for replies to a comment; topic comments create drafts without one.
     */
    private fun buildCommentDraft(): CommentDraft2? {
        val commentId: Long? = if (mStartParam.type == TYPE_REPLY_COMMENT) mStartParam.commentId else null
        val text: String = views.etText.text?.toString() ?: ""
        // When a file is attached and the text is empty, the text becomes a fixed file placeholder
        // string so the draft has text.
        val textToUse = if (!CollectionUtils.isEmptyOrNull(filePaths) && TextUtils.isEmpty(text)) {
            StringResUtils.getString(R.string.file_with_brackets)
        } else {
            text
        }
        val fileUris = SelectedFileUtils.filterFileUris(imageUris)
        // Null is returned only when the text is blank and there are no local image URIs and no
        // files.
        if (textToUse.isBlank() && fileUris.isNullOrEmpty() && filePaths.isEmpty()) {
            return null
        }

        // A draft passed in the start param is updated in place; otherwise a new one is created
        // with an empty group name.
        val draft: CommentDraft2 = mStartParam.commentDraft ?:
                CommentDraft2.createDraft(mStartParam.groupId, "",
                                                 mStartParam.topicId, commentId)
        draft.apply {
            this.text = textToUse
            imagePaths = ArrayList(fileUris)
            this.filePaths = ArrayList(this@EditorActivity.filePaths)
            member = mStartParam.replyMember
        }
        return draft
    }

    /**
     * Collapses the hashtag panel and resets the label button to its inactive state.
     */
    fun hintLabel() {
        views.btnLabel.isActivated = false
        views.hashTagSelect.visibility = View.GONE
    }

    fun insertHashtag(tag: CharSequence) {
        val selectionEnd = views.etText.selectionEnd
        var start = selectionEnd
        // If the character just before the cursor is '#', the tag replaces it. Example: "abc #"
        // with the cursor at 5 replaces range 4..5; otherwise the tag is inserted at the cursor.
        if (selectionEnd > 0 && views.etText.text?.get(selectionEnd - 1) == '#') {
            start = selectionEnd - 1
        }
        views.etText.editableText.replace(start, selectionEnd, tag)
    }

    fun handleCreateButtonClick() {
        val isEditAnswer: Boolean = mStartParam.type == TYPE_EDIT_ANSWER
        val isAnswer: Boolean = mStartParam.type == TYPE_ANSWER
        if (!isEditAnswer && !isAnswer) {
            val draft = buildCommentDraft() ?: return
            DraftManager.getInstance().updateDraft(draft)
            // The reply score is reported in a background coroutine not tied to this activity; a
            // missing topic id is reported as 0.
            GlobalScope.launch {
                RankingCache.notifyReplyScore(
                    mStartParam.groupId,
                    mStartParam.replyMember?.id,
                    draft.topicId ?: 0L
                )
            }
            resetEditor()
            closeActivity()
        } else {
            val draft = buildAnswerDraft()
            if (draft == null) {
                return
            }
            DraftManager.getInstance().updateDraft(draft)
            // Posted for both answer modes so subscribers can refresh that topic.
            EventBus.getDefault().post(TopicIdHolder(mStartParam.topicId))
            // Only a new answer reports a publish score; an edit does not.
            if (isAnswer) {
                RankingCache.notifyPublishScore(mStartParam.groupId)
            }
            resetEditor()
            closeActivity()
        }
    }

    override fun onBackPressed() {
        // With the keyboard open, back only hides it; a second back saves the draft and closes the
        // screen.
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideSoftInput(this, views.etText)
        } else {
            saveDraft()
            closeActivity()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap on the outer container saves the draft and closes, the same as back with the
            // keyboard hidden.
            R.id.flContainer -> {
                saveDraft()
                closeActivity()
            }
            R.id.btnCreate -> {
                val text = views.etText.text
                // An empty editor with no images and no files does nothing; the click is still
                // tracked before returning.
                if (TextUtils.isEmpty(text?.toString()) && CollectionUtils.isEmptyOrNull(imageUris) && CollectionUtils.isEmptyOrNull(filePaths)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                handleCreateButtonClick()
            }
            R.id.vFace -> {
                onFaceButtonClick(views.vFace.isActivated)
            }
            R.id.etText -> {
                hideEmoticonPanel(false)
            }
            R.id.etTextContainer -> {
                hideEmoticonPanel(true)
            }
            R.id.vAddImage -> {
                pickImages()
            }
            R.id.vAddFile -> {
                selectFile()
            }
            R.id.ivImage -> {
                viewSelectedImages()
            }
            R.id.fvFile -> {
                viewSelectedFiles()
            }
            R.id.btnLabel -> {
                hideEmoticonPanel(false)
                // The label button toggles the hashtag panel: closing it brings the keyboard back,
                // opening it hides the keyboard first.
                if (views.btnLabel.isActivated) {
                    views.btnLabel.isActivated = false
                    views.hashTagSelect.visibility = View.GONE
                    KeyboardUtils.showSoftInput(this, views.etText)
                } else {
                    views.btnLabel.isActivated = true
                    KeyboardUtils.hideKeyboard(this)
                    // If the keyboard still reports as showing right after being hidden, the panel
                    // is shown 70 ms later; otherwise it appears at once.
                    if (KeyboardUtils.isKeyboardShowing(this)) {
                        views.hashTagSelect.postDelayed({
                            views.hashTagSelect.visibility = View.VISIBLE
                        }, 70)
                    } else views.hashTagSelect.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
        // Every click except the empty create case reaches this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Suppress("UNUSED")
    class StartEditorParam private constructor() {
        var replyMember: Member? = null
        var commentId: Long? = null
        var topicId: Long = 0
        var groupId: Long = 0
        var type = 0
            private set
        /**
         * True for both answer modes; updateViews uses it to decide whether attachments count as
         * content.
         */
        var isAnswer = false
        var freeAnswer = false
        var silenced = false
        var answerDraft: AnswerDraft2? = null
        var commentDraft: CommentDraft2? = null
        var qaTopic: QATopic? = null

        companion object StartEditorParamFactory {

            /**
             * A draft without a topic id yields null; a draft with a replied comment id reopens as
             * a reply to that comment, otherwise as a topic comment.
             */
            fun fromCommentDraft(draft: CommentDraft2): StartEditorParam? {
                val repliedCommentId = draft.repliedCommentId
                val topicId = draft.topicId
                if (topicId == null) {
                    Logger2.log("EditorActivity", "缺少主题id")
                    return null
                }
                return if (repliedCommentId != null) {
                    createReplyTopic(topicId, draft.groupId, repliedCommentId, draft.member, draft)
                } else createComment(topicId, draft.groupId, draft.member, draft)
            }

            fun fromAnswerDraft(draft: AnswerDraft2): StartEditorParam? {
                // Drafts with a voice recording cannot be opened here: a toast is posted and null
                // returned.
                if (draft.voicePath != null) {
                    ToastUtils2.postShortRes(R.string.editor_voice_not_support_create_new_answer)
                    return null
                }
                val topicId = draft.topicId ?: return null.also {
                    Logger2.log("EditorActivity", "缺少主题id")
                }
                val topic = draft.loadTopic() ?: return null.also {
                    Logger2.log("EditorActivity", "缺少主题")
                }
                val question = topic.question
                // Only isModify == true reopens as an edit; false or null starts a new answer,
                // with the question owner as replied member in both cases.
                return if (draft.isModify == true) {
                    createEditAnswer(topicId, draft.groupId,
                                     question.owner, topic, draft)
                } else createAnswer(topicId, draft.groupId,
                                    draft.freeAnswer, draft.silenced,
                                    question.owner, topic, draft)
            }

            /**
             * Returns the first unpublished answer draft of the group that is an edit of this
             * topic, or null.
             */
            private fun findAnswerDraft(groupId: Long, topicId: Long): AnswerDraft2? {
                val drafts = DraftManager.getInstance().queryDrafts(groupId = groupId)
                    .filterIsInstance<AnswerDraft2>()
                return drafts.filter {
                    isUnpublished(it)
                }.filter {
                    it.isModify == true
                }
                  .find {
                    it.topicId == topicId
                }
            }

            /**
             * Seeds an edit draft from the published answer: its text is converted through spans
             * to a plain string, its images become remoteImages, and the draft is stored so
             * findAnswerDraft can find it.
             */
            private fun saveAnswerDraft(qaTopic: QATopic?, groupId: Long, topicId: Long) {
                val spannable: Spannable = SpannableMaker.newInstance()
                    .setGroupId(qaTopic?.groupId)
                    .setIconSizeDp(14F)
                    .withLinks(qaTopic?.answer?.text)
                val group = SimpleGroupListManager.getInstance().get(groupId)
                val draft = AnswerDraft2.createDraft(groupId, group?.name, topicId)
                draft.apply {
                    this.text = spannable.toString()
                    isModify = true
                    remoteImages = qaTopic?.answer?.images
                }
                DraftManager.getInstance().putDraft2(draft)
            }

            /**
             * A draft counts as unpublished when it was never published or its publish failed.
             */
            private fun isUnpublished(it: Draft<*>) = it.status.statusType == Draft.StatusType.NO_PUBLISH
                                                   || it.status.statusType == Draft.StatusType.PUBLISH_FAILED

            @JvmStatic
            @JvmOverloads
            fun createAnswer(
                topicId: Long,
                groupId: Long,
                freeAnswer: Boolean,
                silenced: Boolean,
                replyMember: Member?,
                qaTopic: QATopic?,
                answerDraft: AnswerDraft2? = null,
            ): StartEditorParam {
                // Reuses the first unpublished answer draft for this topic in the group when no
                // draft is passed in, whatever its isModify value.
                val drafts = DraftManager.getInstance().queryDrafts(groupId = groupId)
                    .filterIsInstance<AnswerDraft2>()
                    .filter {
                        isUnpublished(it)
                    }
                    .find {
                        it.topicId == topicId
                    }
                return StartEditorParam().also {
                    it.isAnswer = true
                    it.topicId = topicId
                    it.groupId = groupId
                    it.freeAnswer = freeAnswer
                    it.silenced = silenced
                    it.type = TYPE_ANSWER
                    it.replyMember = replyMember
                    it.answerDraft = answerDraft ?: drafts
                    it.qaTopic = qaTopic
                }
            }

            @JvmStatic
            @JvmOverloads
            fun createEditAnswer(
                topicId: Long,
                groupId: Long,
                replyMember: Member?,
                qaTopic: QATopic?,
                answerDraft: AnswerDraft2? = null,
            ): StartEditorParam {
                // An explicit draft wins; otherwise an existing edit draft is searched, and when
                // none exists one is seeded from the published answer and searched again.
                var draft: AnswerDraft2? = answerDraft
                if (draft == null) {
                    draft = findAnswerDraft(groupId, topicId)
                }
                if (draft == null) {
                    saveAnswerDraft(qaTopic, groupId, topicId)
                    draft = findAnswerDraft(groupId, topicId)
                }
                return StartEditorParam().also {
                    it.isAnswer = true
                    it.topicId = topicId
                    it.groupId = groupId
                    it.type = TYPE_EDIT_ANSWER
                    it.replyMember = replyMember
                    it.qaTopic = qaTopic
                    it.answerDraft = draft
                }
            }

            @JvmStatic
            @JvmOverloads
            fun createReplyTopic(
                topicId: Long,
                groupId: Long,
                commentId: Long,
                replyMember: Member?,
                commentDraft: CommentDraft2? = null,
            ): StartEditorParam {
                // Matches an unpublished comment draft of the group by both topic id and replied
                // comment id, so each replied comment has its own draft.
                val drafts = DraftManager.getInstance().queryDrafts(groupId = groupId)
                    .filterIsInstance<CommentDraft2>()
                    .filter {
                        isUnpublished(it)
                    }
                    .filter {
                        it.topicId == topicId
                    }
                    .find {
                        it.repliedCommentId == commentId
                    }
                return StartEditorParam()
                    .also {
                        it.topicId = topicId
                        it.groupId = groupId
                        it.isAnswer = false
                        // This factory yields the reply-to-comment type, despite its name.
                        it.type = TYPE_REPLY_COMMENT
                        it.replyMember = replyMember
                        it.commentId = commentId
                        it.commentDraft = commentDraft ?: drafts
                    }
            }

            @JvmStatic
            @JvmOverloads
            fun createComment(
                topicId: Long,
                groupId: Long,
                replyMember: Member?,
                commentDraft: CommentDraft2? = null,
            ): StartEditorParam {
                // Only drafts with no replied comment id qualify, so reply drafts never reopen as
                // topic comments.
                val drafts = DraftManager.getInstance().queryDrafts(groupId = groupId)
                    .filterIsInstance<CommentDraft2>()
                    .filter {
                        it.repliedCommentId == null
                    }
                    .filter {
                        isUnpublished(it)
                    }
                    .find {
                        it.topicId == topicId
                    }

                return StartEditorParam()
                    .also {
                        it.topicId = topicId
                        it.groupId = groupId
                        it.isAnswer = false
                        // This factory yields the topic-comment type, despite its name.
                        it.type = TYPE_REPLY_TOPIC
                        it.replyMember = replyMember
                        it.commentDraft = commentDraft ?: drafts
                    }
            }
        }
    }

    companion object {
        /**
         * The four editor modes; parseStartParam and every when on mStartParam.type switch over
         * these values.
         */
        const val TYPE_REPLY_COMMENT: Int = 0
        const val TYPE_ANSWER: Int = 1
        const val TYPE_REPLY_TOPIC: Int = 2
        const val TYPE_EDIT_ANSWER: Int = 3

        @JvmStatic
        fun replaceWebUrl(contentIn: String?): String {
            if (contentIn == null) {
                return ""
            }
            var content: String = contentIn
            val webLinks: List<RichTextCodec.WebLinkInfo> = RichTextCodec.parseWebLinks(contentIn)
            if (webLinks.size > 0) {
                for (h in webLinks) {
                    // Each link's raw text, passed through HtmlUtils.toUnicodeEscapes, is used as
                    // the regex pattern, and every match is replaced by the href, or by the title
                    // for book links.
                    content = if (!h.isBook) {
                        val elemRawText = h.raw
                        val url = h.href
                        val regex = Regex(HtmlUtils.toUnicodeEscapes(elemRawText))
                        regex.replace(content) { url }
                    } else {
                        val elemRawText = h.raw
                        val title = h.title
                        val regex = Regex(HtmlUtils.toUnicodeEscapes(elemRawText))
                        regex.replace(content) { title }
                    }
                }
            }

            return content
        }

        fun startEditor(context: Context?, param: StartEditorParam?) {
            // A null context or param does nothing; otherwise the param is handed over through
            // BaseActivity and, for an Activity context, the open transition is disabled.
            if (context == null || param == null) {
                return
            }
            BaseActivity.startWithContext(context, EditorActivity::class.java, param)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
