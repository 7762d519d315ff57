/*
 * Lets the user edit a group's description and submit it through UpdateGroupDelegate. onCreate
 * reads the Group from param2, fills the editor with the current description or a placeholder
 * string, and wires the buttons. A delayed call then focuses the editor and opens the keyboard.
 * Submitting sends the text unless it is empty or equals the placeholder. On success it posts a
 * GroupChangedEvent2 of type UPDATE with the returned group and closes. The text watcher uses the
 * same empty-or-placeholder test as the submit handler, so the button's color shows whether a
 * click would send anything.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.databinding.ActivityGroupDescEditorBinding
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import account.session.UpdateGroupDelegate
import org.greenrobot.eventbus.EventBus

class GroupDescEditorActivity : BaseActivity() {

    private val bindingDelegate = ViewBindingDelegate {
        ActivityGroupDescEditorBinding.bind(ActivityViewUtils.getContentView(it))
    }
    private val binding : ActivityGroupDescEditorBinding by bindingDelegate

    /**
     * Set from the launch param by loadGroupFromIntent and stays null if that param is not a
     * Group.
     */
    private var group : Group? = null

    /**
     * The mask progress stays up until the request completes. A failure hides it and shows a toast.
     */
    private fun updateDescription(newDesc : String) {
        showMaskProgress()

        val updateDelegate = UpdateGroupDelegate.create(this, "GroupDescEditorActivity", this)
        updateDelegate.request.desc = newDesc
        // A null group sends id 0L.
        updateDelegate.updateGroup(group?.id ?: 0L, object : UpdateGroupDelegate
        .UpdateGroupCallback() {
            override fun onSuccess(group: Group) {
                // A late result for an activity that is already closing returns here, so it
                // neither touches views nor posts the event.
                if(isFinishing){
                    return
                }

                hideMaskProgress()
                // Listeners on the default EventBus receive the group returned by the request, not
                // the one passed in at launch.
                EventBus.getDefault().post(GroupChangedEvent2(this@GroupDescEditorActivity,
                    GroupEventType.UPDATE, group))
                finish()
            }

            override fun onFailure(errorMsg: String) {
                if(isFinishing){
                    return
                }

                hideMaskProgress()
                // The screen stays open with the typed text, so the user can submit again.
                ToastUtils2.postShort(errorMsg)
            }
        })
    }

    private fun onEditConfigClick(view: View) {
        val currentContent = binding.etContent.text.toString()
        // The placeholder text counts as no input
        if(currentContent != getString(R.string.default_group_desc) && currentContent != ""){
            updateDescription(currentContent)
        }
    }

    private fun onExampleClick(view: View) {
        ComposeDialogActivity.launchGroupDescExampleDialog(this)
    }

    /**
     * Runs 250 ms after onCreate through MainHandler, so the activity may already be finishing by
     * then; the cursor goes to the end of the text before the keyboard opens.
     */
    private fun focusEditor() {
        if(isFinishing){
            return
        }

        binding.etContent.setSelection(binding.etContent.text.length)
        KeyboardUtils.showSoftInput(this, binding.etContent)
    }

    /**
     * Setting "" fires the watcher, which greys the submit button because empty text counts as no
     * input.
     */
    private fun onCleanClick(view: View) {
        binding.etContent.setText("")
        binding.bouncedEditClean.visibility = View.GONE
    }

    /**
     * Returns false for any param2 that is not a Group, including null.
     */
    private fun loadGroupFromIntent() : Boolean{
        val param2 = param2

        if(param2 !is Group){
            return false
        }

        this.group = param2
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_desc_editor)
        setStatusBarColorResource(R.color.white)

        if(!loadGroupFromIntent()){
            finish()
        }

        binding.tbBar.setOnBackClickListener { onBackClick() }
        binding.bouncedEditConfig.setOnClickListener { onEditConfigClick(it) }
        binding.tvContentExample.setOnClickListener { onExampleClick(it) }

        MainHandler.postDelayed({ focusEditor() }, 250)

        // A null description makes the condition null rather than true, so it takes the else
        // branch and sets null text. Only an empty string gets the placeholder and a visible clean
        // button.
        if(group?.description?.isEmpty() == true){
            binding.bouncedEditClean.visibility = View.VISIBLE
            binding.etContent.setText(getString(R.string.default_group_desc))
        } else {
            binding.bouncedEditClean.visibility = View.GONE
            binding.etContent.setText(group?.description)
        }
        binding.etContent.setSelection(binding.etContent.text.length)

        binding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // For example, text equal to the placeholder or "" gives font2, while "abc" gives
            // green1.
            override fun afterTextChanged(p0: Editable?) {
                val currentContent = binding.etContent.text.toString()
                if(currentContent == getString(R.string.default_group_desc) || currentContent == ""){
                    binding.bouncedEditConfig.setTextColor(getColor(R.color.font2))
                } else {
                    binding.bouncedEditConfig.setTextColor(getColor(R.color.green1))
                }
            }
        })
        binding.bouncedEditClean.setOnClickListener { onCleanClick(it) }
    }

    private fun onBackClick() {
        finish()
    }

    companion object {
        fun launch(context: Activity, group: Group?) {
            // The group becomes the param that loadGroupFromIntent reads back;
            // overridePendingTransition(0, 0) turns off the open animation.
            BaseActivity.startWithContext(context, GroupDescEditorActivity::class.java, group)
            context.overridePendingTransition(0, 0)
        }
    }
}
