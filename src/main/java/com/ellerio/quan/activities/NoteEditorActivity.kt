/*
 * Lets the user write a note on a piece of referenced text in a topic, or edit an existing note,
 * and keeps the unsent text as a draft. The companion start methods look up a reusable draft in
 * DraftManager and pass it, with the caller's input, in a Param. onCreate validates that Param,
 * builds the views and registers with EventBus. onPostCreate then fills the editor from the draft
 * or note text and starts a one-minute autosave loop. Back, cancel or a tap on the root view saves
 * a draft and closes; send hands the draft to DraftManager.updateDraft and shows a progress mask
 * until a status event for the same topic reports failure or success.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.data.Topic
import com.ellerio.quan.databinding.ActivityNoteEditorBinding
import com.ellerio.quan.draft2.Draft.StatusType
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.emotion.EmotionGalleryView
import app.draft.DraftManager
import app.draft.DraftStatusChangeEvent
import app.draft.DraftType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import strings.StringUtils

class NoteEditorActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in parseParam. When parsing fails, onCreate returns before views is inflated,
     * so every member reading mParam or views relies on a successful start.
     */
    private lateinit var mParam: Param
    private lateinit var views: ActivityNoteEditorBinding

    companion object {

        /**
         * Reuses the first matching draft for the topic, or passes null when none matches, so
         * reopening the editor on a topic brings back earlier unsent text.
         */
        fun startNewNote(context: Context, referencedText: String, referencedTopic: Topic) {
            val topicId = referencedTopic.id
            val referenceOwnerName = referencedTopic.owner.name
            val draftManager = DraftManager.getInstance()
            // 能编辑的草稿一定是没开始发送和发送失败了的，草稿必须是新建的（isModify 不为 true），
            // 并且草稿还没有笔记ID。
            val existingDraft = draftManager.queryDrafts(DraftType.NoteDraft, topicId = topicId)
                .filterIsInstance<NoteDraft>()
                .filter {
                    (it.status.statusType == StatusType.NO_PUBLISH || it.status.statusType == StatusType.PUBLISH_FAILED)
                            && (it.isModify != true)
                }.firstOrNull { it.noteId == null }
            // noteText and noteId stay null, which makes parseParam apply the new-note rules and
            // makes buildDraft mark the draft as not a modification.
            val param = Param(referencedText, referenceOwnerName, topicId, noteDraft = existingDraft)
            BaseActivity.startWithContext(context, NoteEditorActivity::class.java, param)
        }

        /**
         * The nullable arguments are checked only later, in parseParam, which closes the screen if
         * noteText is blank or topicId is null.
         */
        fun startEditNote(context: Context, noteId: Long, noteText: String?, referencedText: String?,
                referencedOwnerName: String?, topicId: Long?) {
            val draftManager = DraftManager.getInstance()
            // 能编辑的草稿一定是没开始发送和发送失败了的，草稿必须是更新笔记，并且草稿的笔记ID要与当前正在编辑的ID相同。
            val existingDraft = draftManager.queryDrafts(DraftType.NoteDraft, topicId = topicId)
                .filterIsInstance<NoteDraft>()
                .filter {
                    (it.status.statusType == StatusType.NO_PUBLISH || it.status.statusType == StatusType.PUBLISH_FAILED)
                            && (it.isModify == true)
                }.firstOrNull { it.noteId == noteId }
            // A non-null noteId turns this Param into an edit: parseParam applies the edit rules
            // and buildDraft sets isModify to true, so a later startEditNote for the same noteId
            // can find the draft.
            val param =
                Param(referencedText, referencedOwnerName, topicId, noteText, noteId, existingDraft)
            BaseActivity.startWithContext(context, NoteEditorActivity::class.java, param)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Validation runs before setContentView, so bad input closes the screen without inflating
        // the layout.
        if (!parseParam()) {
            finish()
            return // 参数错误
        }

        views = ActivityNoteEditorBinding.inflate(layoutInflater)
        setContentView(views.root)
        initViews()

        // Registration comes after initViews so onCreateNoteEvent can rely on views being set.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Cancelling here keeps the self-reposting autosave runnable from being queued again after
        // the activity is destroyed.
        MainHandler.cancel(autoSaveTask)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        addLayoutListener()
        // Text is filled before updateSendButton so restored draft or note text can enable
        // sending, and scheduleAutoSave queues the first one-minute save.
        fillContentFromParam()
        updateSendButton()
        scheduleAutoSave()
    }

    override fun onBackPressed() {
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideSoftInput(this, views.etContent)
        }
        // buildDraft returns null for blank text, so leaving an empty editor stores nothing.
        saveDraft()
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel and a tap on the root view both act like back: save a draft, then close.
            R.id.tv_cancel, R.id.v_root -> {
                saveDraft()
                finish()
            }
            R.id.tv_send -> {
                // Empty text is ignored here, and whitespace-only text passes this check but then
                // stops in publishNote because buildDraft returns null for it.
                if (TextUtils.isEmpty(views.etContent.text.toString())) return
                publishNote()
            }
            R.id.iv_close_tips_btn -> dismissTips()
            // ibFace.isActivated is set to true only by showEmoticonPanel and to false only by
            // hideEmoticonPanel, so it tells which way to toggle.
            R.id.ib_face -> toggleEmoticonPanel(views.ibFace.isActivated)
            // Hides the panel without calling showSoftInput.
            R.id.et_content -> hideEmoticonPanel(launchKeyboard = false)
        }
    }

    private fun fillContentFromParam() {
        // Draft text wins over noteText, so unsent changes to an existing note replace its
        // published text in the editor.
        if (mParam.noteDraft?.text != null) {
            setContentText(mParam.noteDraft!!.text!!)
        } else {
            mParam.noteText?.let {
                setContentText(it)
            }
        }

    }

    /**
     * When Param carried a draft, that same object is updated; otherwise NoteDraft.createDraft is
     * called with topicId, which parseParam has already checked is non-null. isModify follows
     * noteId: noteId 42 gives true, matching startEditNote's filter, and a null noteId gives
     * false, matching startNewNote's.
     */
    private fun buildDraft(): NoteDraft? {
        val text = views.etContent.text.toString()
        if (StringUtils.isBlank(text)) return null // 内容为空没必要保存
        val draft = mParam.noteDraft ?: NoteDraft.createDraft(mParam.topicId!!)
        draft.text = text
        draft.referencedText = mParam.referencedText
        draft.noteId = mParam.noteId
        draft.isModify = mParam.noteId != null
        return draft
    }

    private fun saveDraft() {
        val draft = buildDraft() ?: return
        DraftManager.getInstance().putDraft2(draft, false)
    }

    private fun hideEmoticonPanel(launchKeyboard: Boolean) {
        views.ibFace.isActivated = false
        ViewUtils.setVisibilityIfChanged(views.vEmoticonView, View.GONE)
        if (!launchKeyboard) return

        KeyboardUtils.showSoftInput(this, views.etContent)
    }

    /**
     * @param panelIsVisible 表情面板是否正在显示。
     */
    private fun toggleEmoticonPanel(panelIsVisible: Boolean) {
        if (panelIsVisible) hideEmoticonPanel(launchKeyboard = true) else showEmoticonPanel()
    }

    private fun publishNote() {
        val draft = buildDraft() ?: return
        // The mask is shown before the draft goes to DraftManager and is removed only in
        // onCreateNoteEvent on PUBLISH_FAILED or PUBLISH_SUCCEED; blank text returns earlier
        // without showing it.
        showMaskProgress()
        DraftManager.getInstance().updateDraft(draft)
    }

    private fun setContentText(text: CharSequence) {
        if (TextUtils.isEmpty(text)) {
            views.etContent.setText(null)
        } else {
            val content: Spannable = SpannableMaker.newInstance()
                .setIconSizeDp(views.etContent.textSize)
                .withLinks(text.toString())
            views.etContent.setText(content)
            // The cursor is placed after the last character so typing continues at the end.
            views.etContent.setSelection(content.length)
        }
    }

    private fun dismissTips() {
        ViewUtils.setVisibilityIfChanged(views.vTips, View.GONE)
        // The flag is saved so that updateTips hides the tips on later openings.
        AppPrefs.getInstance().isNoteTipsShown = true
    }

    private fun setEmoticonViewHeight(height: Int) {
        val layoutParams = views.vEmoticonView.layoutParams ?: return
        // Assigning layoutParams triggers another layout pass, so it happens only when the height
        // actually differs.
        if (layoutParams.height != height) {
            layoutParams.height = height
            views.vEmoticonView.layoutParams = layoutParams
        }
    }

    private fun showEmoticonPanel() {
        // The keyboard is hidden first so the panel takes its place rather than showing under it.
        KeyboardUtils.hideSoftInput(this, views.etContent)
        views.ibFace.isActivated = true
        ViewUtils.setVisibilityIfChanged(views.vEmoticonView, View.VISIBLE)
    }

    private fun bindClickListeners() {
        views.vRoot.setOnClickListener(this)
        views.tvCancel.setOnClickListener(this)
        views.tvSend.setOnClickListener(this)
        views.ivCloseTipsBtn.setOnClickListener(this)
        views.etContent.setOnClickListener(this)
        views.ibFace.setOnClickListener(this)
    }

    private fun bindReferencedText() {
        if (TextUtils.isEmpty(mParam.referencedText)) {
            views.tvReferencedText.text = resources.getString(R.string.default_note_referencedText)
        } else {
            val content = SpannableMaker.newInstance()
                .setIconSizeDp(views.tvReferencedText.textSize)
                .withLinks(mParam.referencedText)
            views.tvReferencedText.text = content

            val referenceOwnerName = mParam.referencedOwnerName + "："
            val ownerName = SpannableMaker.newInstance()
                .setIconSizeDp(views.tvOwnerName.textSize)
                .withLinks(referenceOwnerName)
            views.tvOwnerName.text = ownerName
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    fun onCreateNoteEvent(event: DraftStatusChangeEvent) {
        // Matching is by topicId only, so any NoteDraft status event for this topic reaches the
        // checks below.
        val draft = event.draft as? NoteDraft ?: return // 不是笔记草稿就不是此页面要管的草稿。
        // 只处理同一主题的草稿的事件
        if (draft.topicId != mParam.topicId) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return

        // On failure only the mask is removed; the screen stays open with its text so the user can
        // send again.
        if (draft.status.statusType == StatusType.PUBLISH_FAILED) {
            hideMaskProgress()
            return
        }
        // 发布成功后关闭页面
        if (draft.status.statusType == StatusType.PUBLISH_SUCCEED) {
            hideMaskProgress()
            if (KeyboardUtils.isKeyboardShowing(this)) {
                KeyboardUtils.hideSoftInput(this, views.etContent)
            }
            finish()
        }
    }

    private fun addLayoutListener() {
        views.vEmoticonView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val height = KeyboardUtils.getKeyboardHeight(this@NoteEditorActivity)
                // A reading of 150 is ignored and the listener waits for the next layout. A
                // reading of 800 sets the panel height to 800 and removes the listener, so later
                // keyboard height changes are not followed.
                if (height > 200) {
                    // 只取合理的键盘高度
                    views.vEmoticonView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    setEmoticonViewHeight(height)
                }
            }
        })
    }

    private fun setEmotionListener() {
        views.vEmoticonView.setEmotionClickListener(object : EmotionGalleryView.EmotionClickListener {
            override fun onEmotionClick(emotionString: String) {
                // Editable.insert adds at selectionStart and does not replace selected text; the
                // emoji lands before any selection.
                val index = views.etContent.selectionStart
                val content = views.etContent.editableText
                val emotion = SpannableMaker.newInstance()
                    .setIconSizeDp(views.etContent.textSize)
                    .emojify(emotionString)
                content.insert(index, emotion)
            }

            override fun onDeleteClick() {
                // Deletion sends only a DEL key-down, so the EditText's own key handling removes
                // what lies before the cursor.
                views.etContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
        })
    }

    /**
     * Each run saves and queues the next, making a loop every 60 seconds that stops once the
     * activity is finishing or when onDestroy cancels it.
     */
    private val autoSaveTask = Runnable {
        if (!isFinishing) {
            saveDraft()
            scheduleAutoSave()
        }
    }

    private fun scheduleAutoSave() {
        MainHandler.postDelayed(autoSaveTask, 60_000L) // 1分钟自动保存一次草稿
    }

    /** 更新剩余字数统计 */
    private fun updateRemainCount() {
        val it = views.etContent.text.toString().trim()
        // Counts trimmed text, so "  hi " shows "(2/10000)", using the same limit as
        // updateSendButton.
        views.tvRemainCount.text = String.format("(%d/%d)", it.length, 10000)
    }

    /** 发送按钮是否可点击 */
    private fun updateSendButton() {
        val it = views.etContent.text.toString().trim()
        // For example, "   " trims to empty and disables send, and 10001 characters also disables
        // it.
        views.tvSend.isEnabled = it.isNotEmpty() && it.length <= 10000
    }

    private fun initViews() {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // statusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.statusBarColor, null)
        // Send starts disabled; onPostCreate and the text watcher recompute it from the editor
        // text.
        disableSend()
        updateTips()
        addTextWatcher()
        setEmotionListener()
        bindReferencedText()
        bindClickListeners()
        // The keyboard is shown after 250 ms and skipped if the activity is finishing by then.
        MainHandler.postDelayed({
            if (!isFinishing) KeyboardUtils.showSoftInput(this@NoteEditorActivity, views.etContent)
        }, 250L)
    }

    private fun addTextWatcher() {
        views.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
                updateRemainCount()
            }
        })
        // Focus moves to the editor so typed text and the delayed showSoftInput go to it.
        views.etContent.requestFocus()
    }

    /**
     * 解析参数。
     * @return 如果参数有效则返回true，否则返回false。
     */
    private fun parseParam(): Boolean {
        // Any value that is not a Param is treated as null and fails validation.
        val param = if (param2 is Param) param2 as Param else null
        // 1. 参数是非null对象
        // 2. 新增笔记：选中文本、被选中人、所属游乐场的ID不能为空，ID也不能为0
        // 3. 编辑笔记：笔记正文、所属游乐场的ID不能为空
        if ((param == null)
            || (param.noteId == null && (StringUtils.isBlank(param.referencedText) ||
                    TextUtils.isEmpty(param.referencedOwnerName) ||
                    param.topicId == null || param.topicId == 0L))
            || (param.noteId != null && (StringUtils.isBlank(param.noteText) || param.topicId == null))) {
            Logger2.error("NoteEditorActivity", "parseParam() failed, param:$param")
            return false // 参数不符合特定条件
        }

        this.mParam = param
        return true
    }

    private fun updateTips() {
        if (AppPrefs.getInstance().isNoteTipsShown) {
            // This only hides the tips; when the flag is false, the layout's own visibility is
            // kept.
            views.vTips.visibility = View.GONE
        }
    }

    private fun disableSend() {
        views.tvSend.isEnabled = false
    }

    /**
     * noteDraft is the reusable draft found by the start methods. When it is present, buildDraft
     * writes into it and fillContentFromParam prefers its text over noteText.
     */
    private data class Param (
        /**
         * 被选中的文本。
         */
        var referencedText: String? = null,
        /**
         * 被选中人的名字。
         */
        val referencedOwnerName: String? = null,
        /**
         * 所属游乐场的ID。
         */
        val topicId: Long? = null,
        /**
         * 笔记的正文内容。对于新建笔记，该字段为null。
         */
        var noteText: String? = null,
        /**
         * 笔记ID。不为null时表示编辑已有笔记。
         */
        val noteId: Long? = null,
        val noteDraft: NoteDraft? = null
    )
}
