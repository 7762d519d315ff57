/*
 * A popup step for an owner of a group that is not in trial and whose identity is neither verified
 * nor in review. It asks the user to verify now or later. Either choice finishes the hosting
 * activity, and "verify" first opens the identity editor.
 */
package app.dialog

import com.ellerio.quan.R
import com.ellerio.quan.activities.IdentityEditorActivity
import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.views.AlertDialogPlus
import app.manager.IdentityManager

class IdentityPromptTask(private val group: Group, activity: PopupDialogActivity) : PopupStep(activity) {
    override suspend fun show() {
        val wrapper = AlertDialogPlus(activity)
        wrapper.setMessage(R.string.unions_ui_identity_verification_message)
        wrapper.setPositiveButton(R.string.unions_ui_go_to_verify) { onEditIdentityClick(it) }
        wrapper.setNegativeButton(R.string.unions_ui_base_later) { onCancelClick(it) }
        wrapper.setPositiveButtonColor(0xFF16B998.toInt())
        wrapper.setNegativeButtonColor(0xFF16B998.toInt())
        // Back and outside taps are disabled, so the step only ends through one of the two
        // buttons, and both finish the activity.
        wrapper.setCancelable(false)
        wrapper.show()
    }

    override suspend fun shouldShow(): Boolean {
        // All three conditions must hold; the owner check runs last.
        return !IdentityManager.getInstance().isVerifiedOrInReview &&
                !group.isTrialed && GroupUtils.isOwner(group, Session.userId)
    }

    private fun onEditIdentityClick(dialog: AlertDialogPlus) {
        IdentityEditorActivity.start(activity)
        // The editor is started before finishing, so it opens on top of whatever lies below the
        // popup activity.
        activity.finish()
    }

    private fun onCancelClick(dialog: AlertDialogPlus) {
        activity.finish()
    }
}
