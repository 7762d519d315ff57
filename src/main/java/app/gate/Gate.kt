/*
 * Links permission checks into a singly linked chain where each link tests one condition and
 * reacts to the result. A chain is built once with then, which appends to the tail, and is run by
 * calling check on its head. Links are tested in order, and each passing link runs onPass before
 * the next one is tested. The first failing link runs onFail and ends the run. The companion's
 * factories assemble a fixed chain for each user action, after first requesting the full group
 * record.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.activities.EditorActivity
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager

abstract class Gate(val context: Context) {
    /**
     * 返回值代表是否满足
     */
    open fun isSatisfied(): Boolean {
        return true
    }

    open fun onPass() {

    }

    open fun onFail() {

    }

    /**
     * Returning true makes check stop right after this link's onPass, even when later links are
     * attached.
     */
    open fun isFinal(): Boolean {
        return false
    }

    /**
     * Next link, or null at the tail. Only then writes it.
     */
    private var next: Gate? = null

    /**
     * 返回代表是否通过
     */
    fun check(): Boolean {
        if (isSatisfied()) {
            onPass()
            if (isFinal() || next == null) {
                return true
            } else {
                return next!!.check()
            }
        } else {
            onFail()
            return false
        }
    }

    /**
     * Recurses to the tail and attaches the link there, then returns this. So A.then(B).then(C)
     * starts at A each time and yields A→B→C.
     */
    fun then(next: Gate): Gate {
        if (this.next == null || this.next!!.then(next) == null) {
            this.next = next
        }
        return this
    }

    companion object {
        /**
         * Requests the full group record only when the group is in the joined-group list, so later
         * links that read FullGroupManager can find it. The returned value is discarded.
         */
        private fun ensureGroupLoaded(groupId: Long) {
            if (SimpleGroupListManager.getInstance().get(groupId) != null) {
                FullGroupDelegate.getFullGroup(groupId, null, false)
            }
        }

        fun forGroup(context: Context, groupId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(PhoneBindingGate(context))
        }

        /**
         * Builds the same chain as forGroup, with the editor launch appended as the last link.
         */
        fun forGroupWithParam(context: Context, groupId: Long, param: EditorActivity.StartEditorParam): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(PhoneBindingGate(context))
                    .then(EditorLaunchAction(context, param))
        }


        fun forChat(context: Context, groupId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(TrialGate(context, groupId))
                    .then(GroupRewardAction(context, groupId, GroupRewardAction.InteractionType.CHAT))
        }

        /**
         * LikeGate is last and is final. The reward and renew links run their onPass before the
         * like is applied.
         */
        fun forLike(context: Context, topic: Topic, like: Boolean): Gate {
            val groupId = topic.groupId
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(TrialGate(context, groupId))
                    .then(GroupRewardAction(context, groupId, GroupRewardAction.InteractionType.LIKE))
                    .then(RenewGate(context, groupId))
                    .then(LikeGate(context, like, topic))
        }

        /**
         * The comment permission check comes before the reward link, so the reward link is reached
         * only by users allowed to comment. The editor launch is last, after phone binding.
         */
        fun forComment(context: Context, groupId: Long, param: EditorActivity.StartEditorParam): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(TrialGate(context, groupId))
                    .then(CommentPermissionGate(context, groupId))
                    .then(GroupRewardAction(context, groupId, GroupRewardAction.InteractionType.CREATE_COMMENT))
                    .then(RenewGate(context, groupId))
                    .then(PhoneBindingGate(context))
                    .then(EditorLaunchAction(context, param))
        }

        /**
         * Builds the same chain as forGroupBrowse.
         */
        fun forGroupRead(context: Context, groupId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(SilenceGate(context, groupId))
                    .then(TrialGate(context, groupId))
                    .then(RenewGate(context, groupId))
                    .then(PhoneBindingGate(context))
        }

        /**
         * The self-question check runs before the payment deadline check, which is the last link.
         */
        fun forQuestionee(context: Context, groupId: Long, questioneeId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(TrialGate(context, groupId))
                    .then(RenewGate(context, groupId))
                    .then(PhoneBindingGate(context))
                    .then(QuesteeGate(context, questioneeId))
                    .then(PaymentGate(context, groupId))
        }

        fun forGroupBrowse(context: Context, groupId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(SilenceGate(context, groupId))
                    .then(TrialGate(context, groupId))
                    .then(RenewGate(context, groupId))
                    .then(PhoneBindingGate(context))
        }

        fun forTopic(context: Context, groupId: Long): Gate {
            ensureGroupLoaded(groupId)
            return GroupMemberGate(context, groupId)
                    .then(SilenceGate(context, groupId))
                    .then(TrialGate(context, groupId))
                    .then(GroupRewardAction(context, groupId, GroupRewardAction.InteractionType.CREATE_TOPIC))
                    .then(RenewGate(context, groupId))
                    .then(PhoneBindingGate(context))
        }

        // Solutions and check-ins are topics too and pass the same gates.
        fun forSolution(context: Context, groupId: Long): Gate {
            return forTopic(context, groupId)
        }

        fun forCheckin(context: Context, groupId: Long): Gate {
            return forTopic(context, groupId)
        }


        /**
         * Starts with InviteGate instead of GroupMemberGate. A non-member therefore gets a dialog
         * leading to the group preview rather than a toast.
         */
        fun forInvite(context: Context, groupId: Long, inviterId: Long?): Gate {
            ensureGroupLoaded(groupId)
            return InviteGate(context, groupId, inviterId)
                    .then(RenewGate(context, groupId))
        }
    }
}
