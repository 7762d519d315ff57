/*
 * Decides whether the current user may perform an interaction in a group, and if not, offers to
 * reward the group owner. Both isSatisfied and onFail look up the cached full group by id. When
 * the group is missing, the check fails and no dialog is shown.
 */
package app.gate

import android.content.Context
import app.checkin3.RestrictedAction
import com.ellerio.quan.R
import com.ellerio.quan.activities.AdmireActivity
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.views.AlertDialogPlus

class GroupRewardAction(
    context: Context,
    private val groupId: Long,
    private val rewardToAction: GroupRewardAction.InteractionType?
) : Gate(context) {

    override fun isSatisfied(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return false
        // Privileged members pass before any reward rule is looked at.
        if (GroupUtils.isPrivilegedMember(fullGroup, Session.userId)) return true
        val isPay = !GroupUtils.isValidPaymentGroup(fullGroup);
        // Maps each interaction type to its restricted action. CHAT is checked against
        // PRIVATE_CHAT, and a null type needs no reward.
        val needRewardForAction = when (rewardToAction) {
            GroupRewardAction.InteractionType.CREATE_TOPIC -> fullGroup.privileges.needRewardForInteractions.contains(RestrictedAction.CREATE_TOPIC)
            GroupRewardAction.InteractionType.CREATE_COMMENT -> fullGroup.privileges.needRewardForInteractions.contains(RestrictedAction.CREATE_COMMENT)
            GroupRewardAction.InteractionType.LIKE -> fullGroup.privileges.needRewardForInteractions.contains(RestrictedAction.LIKE)
            GroupRewardAction.InteractionType.CHAT -> fullGroup.privileges.needRewardForInteractions.contains(RestrictedAction.PRIVATE_CHAT)
            else -> false
        }
        // Example: a non-payment group lists LIKE and rewardToAction is LIKE, so the check passes
        // only when isRewardedOwner is true. With rewardToAction null, it passes regardless.
        val hasRewardedOwner = fullGroup.userSpecific.isRewardedOwner
        // Only a non-payment group that requires a reward for this interaction is gated
        return if (isPay && needRewardForAction) {
            hasRewardedOwner
        } else {
            true
        }
    }

    override fun onFail() {
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return;
        val userID = fullGroup.owner.id;
        val dialog = AlertDialogPlus(context)
        dialog.setCancelable(true)
        dialog.setTitle(R.string.dialog_title_reward)
        dialog.setMessage(dialog.context.getString(R.string.dialog_message_need_reward_group))
        dialog.setNegativeButton(R.string.cancel, null)
        // The owner id is read before the dialog is built, so the button opens the reward screen
        // for that owner and this group.
        dialog.setPositiveButton(dialog.context.getString(R.string.reward_group_owner)) { _ ->
            AdmireActivity.startRewardUser(dialog.context, userID, groupId)
        }
        dialog.show()
    }


    enum class InteractionType {
        CREATE_TOPIC, CREATE_COMMENT, LIKE, CHAT
    }

}
