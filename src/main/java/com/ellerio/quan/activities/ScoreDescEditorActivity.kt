/*
 * Edits a group's score description, limited to 100 characters counted after trimming, with the
 * group id and current text passed in as Param. setupWindow styles the status bar, fills the
 * editor, wires clicks and opens the keyboard after a short delay. Saving an empty text submits it
 * at once; any other text first goes through a dialog offering save only, or save plus posting the
 * text as a talk topic once the group's Gate passes. A successful DescriptionRequest posts
 * DescriptionChangedEvent on EventBus and finishes the screen.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityScoreDescEditorBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateTopicRequest
import com.ellerio.quan.network.apireq.request.DescriptionRequest
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.views.AlertDialogPlus
import android.text.TextUtils
import app.checkin3.DraftTopicType
import app.gate.Gate
import api.events.DescriptionChangedEvent
import api.ApiResult
import api.ErrorParser
import org.greenrobot.eventbus.EventBus

class ScoreDescEditorActivity : BaseActivity(), View.OnClickListener {

    private lateinit var views: ActivityScoreDescEditorBinding
    /**
     * Set by parseParam before any view work; onCreate finishes and returns when that fails, so no
     * later method reads it uninitialised.
     */
    private lateinit var mParam: Param

    companion object {
        fun launch(context: Context, groupId: Long, description: String?) {
            startWithContext(context, ScoreDescEditorActivity::class.java, Param(groupId, description))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!parseParam()) {
            finish()
            return
        }

        views = ActivityScoreDescEditorBinding.inflate(layoutInflater)
        setContentView(views.root)

        setupWindow()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Recomputes the save state after onCreate, so it reflects the prefilled text rather than
        // only the false set in setupWindow.
        updateSaveEnabled()
    }

    private fun parseParam(): Boolean {
        val p = param as? Param
        if (p == null) {
            AppLogger.log("ScoreDescEditorActivity", "parseParam() failed, param:$p")
            return false
        }

        mParam = p
        return true
    }

    private fun setupWindow() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.score_desc_status_bar, null)

        disableSaveButton()
        setupEditText()
        bindClickListeners()

        // Shows the keyboard 250 ms later, and not at all if the screen is finishing by then.
        MainHandler.postDelayed({
            if (!isFinishing) {
                KeyboardUtils.showKeyboard(this, views.etContent)
            }
        }, 250)
    }

    private fun bindClickListeners() {
        views.vRoot.setOnClickListener(this)
        views.tvCancel.setOnClickListener(this)
        views.tvSave.setOnClickListener(this)
    }

    private fun setupEditText() {
        views.etContent.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSaveEnabled()
                updateRemainCount()
            }
        })
        // The watcher is added before setText, so prefilling runs afterTextChanged and updates
        // both the save state and the counter; the cursor then goes to the end, or to 0 for a null
        // description.
        views.etContent.requestFocus()
        views.etContent.setText(mParam.description)
        views.etContent.setSelection(mParam.description?.length ?: 0)
    }

    private fun updateRemainCount() {
        // The counter and the save check both measure trimmed text: "  abc  " shows (3/100).
        val len = views.etContent.text.toString().trim().length
        views.tvRemainCount.text = "(%d/%d)".format(len, 100)
    }

    private fun updateSaveEnabled() {
        val input = views.etContent.text.toString().trim()
        // Only the upper bound is checked, so blank text still enables save, while 101 trimmed
        // characters disable it.
        val enable = input.length <= 100
        views.tvSave.isEnabled = enable
    }

    private fun disableSaveButton() {
        views.tvSave.isEnabled = false
    }

    private fun onSaveClicked() {
        // Emptiness is tested on the untrimmed text, so whitespace alone goes through the dialog
        // path and is submitted as typed.
        val text = views.etContent.text.toString()

        if (TextUtils.isEmpty(text)) {
            submitDescription(mParam.groupId, "")
            return
        }

        val activity = this
        val dialog = AlertDialogPlus(this)
        dialog.setCancelable(true)
        dialog.setTitle(R.string.score_desc_share_title)
        dialog.setNegativeButton(R.string.score_desc_save_only) { onConfirmSave(activity, text, it) }
        dialog.setPositiveButton(R.string.score_desc_save_and_share) { onConfirmSaveAndShare(activity, text, it) }
        dialog.show()
    }

    private fun onConfirmSave(activity: ScoreDescEditorActivity, text: String, dialog: AlertDialogPlus) {
        activity.submitDescription(mParam.groupId, text)
    }

    // Saves the description and also shares it as a talk
    private fun onConfirmSaveAndShare(activity: ScoreDescEditorActivity, text: String, dialog: AlertDialogPlus) {
        // The share does not wait for the save result; the save's success finishes the screen
        // independently of the topic request.
        activity.submitDescription(mParam.groupId, text)
        activity.shareToTalk(mParam.groupId, text)
    }

    private fun shareToTalk(groupId: Long, description: String) {
        // The Gate given to then receives onPass; it is registered before check() starts the
        // evaluation.
        val checker = Gate.forGroup(this, groupId)
        checker.then(object : Gate(this@ScoreDescEditorActivity) {

            override fun onPass() {
                val callback = object : CreateTopicRequest.CreateTopicBuilderBase() {

                    override fun onResult(result: ApiResult, respData: CreateTopicRequest.CreateTopicResponse?) {
                        // Only failures are reported here; a successful share shows nothing of its
                        // own.
                        if (result.isFailed()) {
                            ToastUtils.showText(ErrorParser.getResultMessage(result))
                        }
                    }
                }
                val builder = CreateTopicRequest.CreateTopicRequestBuilder(groupId, callback)
                builder.setTopicType(DraftTopicType.talk)
                // The talk text is HTML-escaped, while submitDescription sends the same
                // description unescaped.
                builder.setText(HtmlUtils.escapeHtml(description))
                RequestTagHandler.sendRequest(this@ScoreDescEditorActivity, builder.build())
            }
        })
        checker.check()
    }

    private fun submitDescription(groupId: Long, description: String) {
        // The mask stays up until a response arrives and is hidden only while the screen is not
        // finishing.
        showMaskProgress()

        val callback = object : DescriptionRequest.Callback() {

            override fun onResponse(result: ApiResult, respData: DescriptionRequest.Response?) {
                // A response that arrives after the screen started closing is ignored, so no
                // toast, event or second finish follows.
                if (isFinishing) {
                    return
                }

                hideMaskProgress()
                if (result.isFailed()) {
                    ToastUtils.showText(ErrorParser.getResultMessage(result))
                } else {
                    ToastUtils.show(R.string.settings_save_success)
                    // Listeners get the group id and the exact text sent, including an empty
                    // string when the description was cleared.
                    EventBus.getDefault().post(DescriptionChangedEvent(groupId, description))
                    finish()
                }
            }
        }

        val builder = DescriptionRequest.Builder(groupId, callback)
        builder.setDescription(description)
        RequestTagHandler.sendRequest(this, builder.build())
    }

    override fun onBackPressed() {
        // Back always closes the editor, with no discard prompt; the keyboard is hidden first if
        // it is showing.
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(this, views.etContent)
        }
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping the root view behaves like cancel and closes without saving.
            R.id.v_root, R.id.tv_cancel -> finish()
            R.id.tv_save -> onSaveClicked()
        }
    }

    /**
     * A null description is accepted; setupEditText then places the cursor at 0.
     */
    private data class Param(val groupId: Long, var description: String?)
}
