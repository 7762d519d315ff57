/*
 * Collects the actions a user can take on a topic (share, remove, digest, subscribe, sticky, like,
 * delete or report, member isolation) around one permission bitmask. getTopicPower builds that
 * mask from the current user's role in the topic's cached group and from the topic's kind and
 * answer state. Most actions first test their own bit through hasPower and return quietly if it is
 * missing. Server calls are sent through RequestTagHandler tagged with this object, and their
 * callbacks update the local topic, group or store, post EventBus events and show toasts. Deletion
 * picks a report dialog or a plain confirm, and both lead into reportTopic.
 */
package app.comment

import android.content.Context
import androidx.appcompat.app.AlertDialog
import analytics.ContentView
import api.ApiResult
import api.ErrorParser
import app.cache.PairFlagStore
import app.checkin3.ReportReason
import app.draft.DraftManager
import app.gate.Gate
import app.manager.ObBoxes
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import api.events.TopicDigestEvent
import api.events.TopicRemovedEvent
import api.events.TopicStickyChangedEvent
import api.events.TopicSubscriptionEvent
import com.ellerio.quan.R
import com.ellerio.quan.activities.ActionsActivity
import com.ellerio.quan.activities.BaseActivity
import com.ellerio.quan.activities.EditorActivity
import com.ellerio.quan.activities.ShareSpecialTopicActivity
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.UnknownTopic
import com.ellerio.quan.data.identifier.LocalEditTopicIdentifier
import com.ellerio.quan.data.identifier.LocalTopicIdentifier
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.TopicUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.DeleteTopicRequest
import com.ellerio.quan.network.apireq.request.IgnoredTopicRequest
import com.ellerio.quan.network.apireq.request.IsolatedMemberRequest
import com.ellerio.quan.network.apireq.request.SetTopicRequest
import com.ellerio.quan.network.apireq.request.SubscribeTopicRequest
import com.ellerio.quan.utils.ActionsConfirmHelper
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.DialogDeleteView
import org.greenrobot.eventbus.EventBus
import topic.results.TopicDeletedEvent
import kotlin.jvm.JvmOverloads

object TopicActions {

    /**
     * Returns silently when the context does not resolve to a BaseActivity. A topic counts as
     * certified only when it is a TalkTopic with a non-null checkin, and the third TopicActionData
     * argument is the negation of that. This differs from shareTopic only in setting
     * CustomStyle(true).
     */
    fun shareTopicExtended(topic: Topic, context: Context, isPopupMenuShare: Boolean, viewSource: ContentView?, topicImgThumb: ByteArray?) {
        val act = ActivityUtils.findActivity(context) as? BaseActivity
            ?: return
        val certified = topic is TalkTopic && topic.checkin != null
        val param = ActionsActivity.Param(ActionsActivity.ActionData.TopicActionData(topic, topicImgThumb, !certified))
        param.sensorData = ActionsActivity.SensorData(isPopupMenuShare, viewSource)
        param.customStyle = ActionsActivity.CustomStyle(true)
        showActions(param, act)
    }

    fun shareTopic(topic: Topic, context: Context, isPopupMenuShare: Boolean, viewSource: ContentView?, topicImgThumb: ByteArray?) {
        val act = ActivityUtils.findActivity(context) as? BaseActivity
            ?: return
        // The safe cast gives the same certified result as the explicit type check in
        // shareTopicExtended: any non-TalkTopic yields null and so false.
        val certified = (topic as? TalkTopic)?.checkin != null
        val param = ActionsActivity.Param(ActionsActivity.ActionData.TopicActionData(topic, topicImgThumb, !certified))
        param.sensorData = ActionsActivity.SensorData(isPopupMenuShare, viewSource)
        showActions(param, act)
    }

    /**
     * Both share entry points launch ActionsActivity only through here.
     */
    private fun showActions(param: ActionsActivity.Param, act: BaseActivity) {
        ActionsActivity.start(param, act)
    }

    /**
     * Requires bit 32, which getTopicPower sets only for a question that is unanswered and not
     * written by the current user. Success posts TopicRemovedEvent with the topic id. Failure only
     * shows a formatted toast, and the local topic is never touched.
     */
    fun removeTopic(topic: Topic) {
        if (!hasPower(topic, 32)) return
        val request = IgnoredTopicRequest.IgnoredTopicRequestBuilder(topic.getId().toLong(), object : IgnoredTopicRequest.IgnoredTopicRequestBuilderBase() {
            override fun onResult(result: ApiResult, respData: IgnoredTopicRequest.IgnoredTopicResponse?) {
                if (result.isSucceed) {
                    EventBus.getDefault().post(TopicRemovedEvent(topic.getId().toLong()))
                }
                else {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.remove_topic_failed, result))
                }
            }
        }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Returns 0 when the group is not cached or the topic is an UnknownTopic, and exactly 1 for
     * local topics. Worked example: an ordinary member who is not owner, partner, manager or
     * privileged views someone else's TalkTopic in an unlocked, non-high-risk group that allows
     * sharing. They get 4, 8, 0x10, 0x40, 0x200 and 0x1000, which is 0x125C (4700). They get no 1,
     * 2, 0x400 or 0x4000, since those need authorship or a role.
     */
    fun getTopicPower(topic: Topic): Int {
        val group = FullGroupManager.getFullGroup(topic.getGroupId())
            ?: return 0
        if (topic is UnknownTopic) return 0
        // A topic that only exists locally can just be deleted
        if (topic.identifier is LocalTopicIdentifier) return 1

        // Owner, partner and manager come from CurrentUserUtils, while admin and privilegedAuthor
        // test privileged membership of the current user and of the topic's author respectively.
        val me = CurrentUserUtils.isGroupOwner(group)
        val partner = CurrentUserUtils.isGroupPartner(group)
        val manager = CurrentUserUtils.isGroupManager(group)
        val admin = GroupUtils.isPrivilegedMember(group, Session.userId)
        val privilegedAuthor = GroupUtils.isPrivilegedMember(group, topic.owner.id)
        val self = Session.userId == topic.owner.id
        val task = topic is TaskTopic
        val question = topic is QATopic
        val answered = question && (topic as QATopic).isAnswered
        // Owners and partners can always create topics. Non-privileged users can only when the
        // group allows everyone. Privileged users can when either the admins-only or the everyone
        // setting is on.
        val createTopicPrivilege = when {
            partner || me -> true
            !admin -> group.isCreateTopicPrivilegesAll
            group.isCreateTopicPrivilegesAdmins || group.isCreateTopicPrivilegesAll -> true
            else -> false
        }
        // False only for a question without an answer. This one value gates subscribe (4), like
        // (0x200), digest (0x80), sticky (0x100) and several other bits below.
        val isUndoneOrAnswered = !question || answered
        var flags: Int = 0
        // The condition reduces to "question and not answered", so managers and partners get
        // 0x10000 on every topic except unanswered questions.
        flags = if (manager || partner) {
            if (question && (!question || !(topic as QATopic).isAnswered)) {
                0
            } else {
                65536
            }
        } else {
            0
        }
        // Needs a privileged user who may create topics. A TalkTopic whose referenced topic is
        // marked invisible gets nothing here. A question qualifies only once it is answered and
        // not silenced.
        flags = flags or if (admin && createTopicPrivilege) {
            when {
                !question -> {
                    when {
                        topic is TalkTopic -> if (topic.mReferencedTopic?.mInvisible == true) {
                            0
                        } else {
                            0x4000
                        }
                        else -> 0x4000
                    }
                }
                (topic as QATopic).isAnswered && !topic.isSilenced -> 0x4000
                else -> 0
            }
        } else 0
        flags = flags or if (manager && isUndoneOrAnswered) 0x100 else 0
        flags = flags or if (manager && isUndoneOrAnswered) 0x80 else 0
        flags = flags or if (!question && self) 0x400 else 0
        // For questions, the author gets 0x400 only when an answer exists and that answer has no
        // voice, so an unanswered question never gets it.
        flags = flags or if (question && (topic as QATopic).answer != null && topic.answer?.voice == null && self) 0x400 else 0
        flags = flags or if (manager || partner) 0x8000 else 0
        flags = flags or if (self || manager || partner) 0x20000 else 0
        flags = flags or if (isUndoneOrAnswered) 4 else 0
        flags = flags or if (!self && isUndoneOrAnswered) 8 else 0
        flags = flags or if (manager && task) 0x2000 else 0
        flags = flags or if (question && !(topic as QATopic).isAnswered && !self) 0x20 else 0
        // Managers get bit 2 only when the topic's author is not a privileged member, and not on
        // unanswered questions.
        flags = flags or if (manager && !privilegedAuthor && isUndoneOrAnswered) 2 else 0
        flags = flags or if (!self) 0x40 else 0
        flags = flags or if (!self) 0x1000 else 0
        // && binds tighter than ||, so the author always gets the delete bit, even on unanswered
        // questions, while managers get it only when isUndoneOrAnswered holds.
        flags = flags or if (self || manager && isUndoneOrAnswered) 1 else 0
        // Locked or high-risk groups never get 0x10. When sharing is allowed, every topic gets it
        // except questions that are unanswered or silenced. Otherwise only the group owner gets
        // it.
        flags = flags or if (group.isLocked || group.isHighRisk) {
            0
        } else {
            if (group.allowShareTopic()) {
                if (question && !((topic as QATopic).isAnswered && !topic.isSilenced)) {
                    0
                }
                else {
                    0x10
                }
            }
            else {
                if (me) 0x10 else 0
            }
        }
        flags = flags or if (isUndoneOrAnswered) 0x200 else 0
        return flags
    }

    /**
     * Adds 0x10 from the topic alone, ignoring the group's lock, risk and sharing settings. For
     * example, a TalkTopic in a locked group lacks 0x10 in getTopicPower but has it here.
     */
    fun getSharePower(topic: Topic): Int {
        var power = getTopicPower(topic)
        return power or if (topic !is QATopic || (topic.isAnswered && !topic.isSilenced)) 0x10 else 0
    }

    fun hasPower(topic: Topic, powerFlag: Int): Boolean {
        return hasFlag(getTopicPower(topic), powerFlag)
    }

    /**
     * True when any bit of powerFlag is present, so a multi-bit mask means "any of", not "all of".
     */
    fun hasFlag(topicPower: Int, powerFlag: Int): Boolean {
        return (topicPower and powerFlag) != 0
    }

    /**
     * Needs bit 128 (0x80), which only managers get and never on unanswered questions. Nothing
     * local changes unless the server succeeds. Only un-digesting shows a success toast.
     */
    fun digest(mTopic: Topic, digested: Boolean) {
        if (!hasPower(mTopic, 128)) return
        val request = SetTopicRequest.Builder(mTopic.getId().toLong(), object : SetTopicRequest.SetTopicBuilderBase() {
            override fun onResult(result: ApiResult, respData: SetTopicRequest.SetTopicResponse?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.set_topic_failed_, result))
                    return
                }
                mTopic.isDigested = digested
                val ev: TopicDigestEvent
                if (digested) {
                    ev = TopicDigestEvent.Digested(mTopic)
                }
                else {
                    ToastUtils2.postShortRes(R.string.cancel_digested_succed)
                    ev = TopicDigestEvent.Undigested(mTopic)
                }
                EventBus.getDefault().post(ev)
                val group = FullGroupManager.getFullGroup(mTopic.getGroupId())
                if (group != null) {
                    // Adjusts the shared cached group object by one in either direction, then
                    // announces it with this object as the event source so listeners can refresh
                    // counts.
                    group.topicDigestsCount += if (digested) 1L else -1L
                    EventBus.getDefault().post(GroupChangedEvent2(this, GroupEventType.UPDATE, group))
                }
            }
        })
            .apply { setDigested(digested) }
            .execute()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Needs bit 4, which every topic has except an unanswered question. The local isSubscribed
     * flag and the event follow only a successful response.
     */
    fun setSubscribed(topic: Topic, subscribe: Boolean) {
        if (!hasPower(topic, 4)) return
        val request = SubscribeTopicRequest.Builder(topic.id.toLong(), subscribe, object : SubscribeTopicRequest.SubscribeTopicRequestOptions() {
            override fun onResult(result: ApiResult, respData: SubscribeTopicRequest.SubscribeTopicResponse?) {
                if (result.isSucceed) {
                    ToastUtils2.postShortRes(if (subscribe) R.string.subscribe_topic_succeed else R.string.unsubscribe_topic_succeed)
                    topic.isSubscribed = subscribe
                    val ev: TopicSubscriptionEvent
                    if (subscribe) {
                        ev = TopicSubscriptionEvent.Subscribed(topic)
                    }
                    else {
                        ev = TopicSubscriptionEvent.Unsubscribed(topic)
                    }
                    EventBus.getDefault().post(ev)
                    return
                }
                ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.set_topic_failed_, result))
            }
        }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Needs bit 256 (0x100), held only by managers and never on unanswered questions. On success
     * it updates the topic and the per-group sticky count kept in ObBoxes.
     */
    fun setSticky(topic: Topic, sticky: Boolean) {
        if (!hasPower(topic, 256)) return
        val request = SetTopicRequest.Builder(topic.getId().toLong(), object : SetTopicRequest.SetTopicBuilderBase() {
            override fun onResult(result: ApiResult, respData: SetTopicRequest.SetTopicResponse?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.set_topic_failed_, result))
                    return
                }
                topic.isSticky = sticky
                // Read once before branching so that both paths adjust the same stored value.
                val stickyCount = ObBoxes.getGroupStickyCount(topic.getGroupId().toLong())
                val ev: TopicStickyChangedEvent
                if (sticky) {
                    // The stick time is the local clock at the moment of the response, not a
                    // server value.
                    topic.setStickTime(DateUtils2.now())
                    ev = TopicStickyChangedEvent.StickyTopicEvent(topic)
                    EventBus.getDefault().post(ev)
                    ObBoxes.saveGroupStickyCount(topic.getGroupId().toLong(), stickyCount + 1)
                    ToastUtils2.postShortRes(R.string.set_topic_sticky_succeed)
                }
                else {
                    ev = TopicStickyChangedEvent.UnstickyTopicEvent(topic)
                    EventBus.getDefault().post(ev)
                    // Clamped at zero. A stored count of 0 followed by an unstick would give -1,
                    // and 0 is saved instead.
                    var count = stickyCount - 1
                    if (count < 0) count = 0
                    ObBoxes.saveGroupStickyCount(topic.getGroupId().toLong(), count)
                    // Unsticking also drops any stored close state for this topic id.
                    ObBoxes.removeTopicCloseState(topic.getId().toLong())
                    ToastUtils2.postShortRes(R.string.cancel_topic_sticky_succeed)
                }
            }
        })
            .apply { setSticky(sticky) }
            .execute()
        RequestTagHandler.sendRequest(this, request)
    }

    fun shareSpecialTopic(context: Context, topic: Topic, selText: String) {
        // Navigation uses only the topic id and the selected text.
        ShareSpecialTopicActivity.Companion.navigate(topic.getId().toLong(), selText)
    }

    @JvmOverloads
    fun deleteTopic(topic: Topic, context: Context, confirmAction: Function0<Unit> = {}) {
        if (!hasPower(topic, 1)) {
            ToastUtils2.postShortRes(R.string.permission_denied)
            return
        }
        if (!TopicUtils.isTopicOwner(topic)) {
            showReportDialog(topic, context, confirmAction)
        }
        else showDeleteConfirm(topic, context, confirmAction)
    }

    /**
     * Has no hasPower check of its own. Only on success is the isolation state stored in
     * PairFlagStore, keyed by group id and member id.
     */
    fun setMemberIsolated(owner: Member, groupId: Long, isolate: Boolean) {
        val request = IsolatedMemberRequest.IsolatedMemberBuilder(groupId, owner.id.toLong(), isolate, object : IsolatedMemberRequest.IsolatedMemberBaseBuilder() {

            override fun onResult(result: ApiResult, respData: IsolatedMemberRequest.IsolatedMemberResponse?) {
                if (result.isSucceed) {
                    PairFlagStore.setFlag(groupId, owner.id.toLong(), isolate)
                    ToastUtils2.postShortRes(if (isolate) R.string.set_member_isolated_succeed else R.string.remove_member_isolated_succeed)
                    return
                }
                ToastUtils2.postShort(ErrorParser.getResultMessage(result))
            }
        }).build()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Needs bit 512 (0x200), present for any topic except an unanswered question. Gate.forLike
     * then runs its own checks through check().
     */
    fun likeTopic(context: Context, topic: Topic, like: Boolean) {
        if (!hasPower(topic, 512)) return
        Gate.forLike(context, topic, like)
            .check()
    }

    /**
     * The editor start goes through Gate's check for the group.
     */
    fun openEditor(context: Context, groupId: Long, param: EditorActivity.StartEditorParam) {
        Gate.forGroupWithParam(context, groupId, param)
            .check()
    }

    /**
     * Performs the actual deletion for both the report and the confirm paths, and does nothing if
     * the group is not cached. A local topic only loses its draft and posts status 2 with no
     * request. If it has no draft id, no event is posted at all.
     */
    private fun reportTopic(topic: Topic, reason: ReportReason?, description: String) {
        val group = FullGroupManager.getFullGroup(topic.getGroupId())
            ?: return
        if (topic.identifier is LocalTopicIdentifier) {
            var draftId = (topic.identifier as LocalTopicIdentifier).getDraftId()
                ?: return
            DraftManager.getInstance().removeDraft(draftId)
            EventBus.getDefault().post(TopicDeletedEvent(topic, 2, null))
            return
        }
        // Status 1 is posted before the request, so listeners hear of the deletion before the
        // server answers. Later they get status 2 on success or status 3 with the error message on
        // failure.
        EventBus.getDefault().post(TopicDeletedEvent(topic, 1, null))
        val request = DeleteTopicRequest.DeleteTopicRequestBuilder(topic.getId().toLong(), object : DeleteTopicRequest.DeleteTopicBuilderBase() {
            override fun onResult(result: ApiResult, respData: DeleteTopicRequest.DeleteTopicResponse?) {
                if (!result.isSucceed) {
                    val message = ErrorParser.formatWithResult(R.string.delete_topic_failed, result)
                    EventBus.getDefault().post(TopicDeletedEvent(topic, 3, message))
                    ToastUtils2.postShort(message)
                    return
                }
                EventBus.getDefault().post(TopicDeletedEvent(topic, 2, null))
                // The cached group's digest count is lowered only for a topic that was digested,
                // and only after a successful delete.
                if (topic.isDigested) {
                    group.topicDigestsCount = group.topicDigestsCount - 1L
                    EventBus.getDefault().post(GroupChangedEvent2(null, GroupEventType.UPDATE, group))
                }
                ToastUtils2.postShortRes(R.string.removed_topic)
            }
        }).apply {
            // The reason may be null on the plain-confirm path. A description is attached only
            // when it is not blank, so the confirm path's empty string never sends one.
            setReason(reason)

            if (description.isNotBlank()) setDescription(description)
        }
            .execute()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Choosing delete dismisses the dialog, runs reportTopic with the picked reason and text, and
     * then runs confirmAction. Cancel only dismisses, so confirmAction is not called.
     */
    private fun showReportDialog(topic: Topic, context: Context, confirmAction: Function0<Unit>) {
        val view = DialogDeleteView(context)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()
        dialog.window?.setSoftInputMode(32)
        view.listener = object : DialogDeleteView.OnDeleteListener {
            override fun onDelete(reason: ReportReason, description: String) {
                dialog.dismiss()
                reportTopic(topic, reason, description)
                confirmAction.invoke()
            }

            override fun cancel() {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Returns without showing anything when no activity is found.
     */
    private fun showDeleteConfirm(topic: Topic, context: Context, confirmAction: Function0<Unit>) {
        val act = ActivityUtils.findActivity(context)
            ?: return

        ActionsConfirmHelper.of(act)
            .showConfirm(
                when {
                    // The first matching case wins: a local edit, then a local question whose
                    // answer belongs to the current user, then any unanswered question, and
                    // finally the general message.
                    topic.identifier is LocalEditTopicIdentifier -> R.string.delete_edit_topic_confirm
                    topic is QATopic && TopicUtils.isLocalTopic(topic) && topic.answer != null && Session.userId == topic.answer?.owner?.id -> R.string.delete_answered_topic_confirm
                    topic is QATopic && topic.answer == null -> R.string.delete_unanswered_topic_confirm
                    else -> R.string.delete_topic_confirm
                }
            ) {
                // The confirm path deletes with no reason and an empty description.
                reportTopic(topic, null, "")
                confirmAction.invoke()
            }
    }
}
