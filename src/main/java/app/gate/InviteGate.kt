/*
 * Uses the same membership test as GroupMemberGate. On failure it shows a dialog whose positive
 * button opens the group preview for the inviter, passing the optional inviter id along. The
 * cancel button has no handler.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupPreviewActivity
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.views.AlertDialogPlus

class InviteGate(context: Context, private val groupId: Long, private val inviterId: Long?) : Gate(context) {

    override fun isSatisfied(): Boolean {
        return SimpleGroupListManager.getInstance().get(groupId) != null
    }

    override fun onFail() {
        val dialog = AlertDialogPlus(context)
        dialog.setMessage(R.string.dialog_message_you_are_not_member_of_the_group)
        dialog.setPositiveButton(R.string.action_go) { clicked -> openInviter(dialog, this@InviteGate, clicked) }
        dialog.setNegativeButton(R.string.action_cancel, null)
        dialog.show()
    }

    /**
     * Reads the context from d and both ids from gate.
     */
    private fun openInviter(d: AlertDialogPlus, gate: InviteGate, dialog: AlertDialogPlus) {
        GroupPreviewActivity.startForInviter(d.context, gate.groupId, gate.inviterId, null, null)
    }
}
