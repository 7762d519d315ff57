/*
 * Builds and runs the action sheet for a single comment in a topic. showCommentMenu asks
 * permissionFlags for a bit mask based on the cached group and the session user, then adds one
 * label and one Runnable for each granted bit to two parallel lists that TopicActionHelper shows.
 * Handlers copy text, open another screen through the helper, ask for confirmation, or send a
 * request. A request's callback shows a toast and, on success, updates PairFlagStore or posts an
 * EventBus event so other screens can refresh. likeComment and setMemberIsolated are public and
 * can be called without the menu.
 */
package app.comment

import android.content.Context
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.cache.PairFlagStore
import app.cache.RankingCache
import com.ellerio.quan.R
import com.ellerio.quan.RichTextCodec
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.identifier.LocalCommentIdentifier
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CommentReportRequest
import com.ellerio.quan.network.apireq.request.IsolatedMemberRequest
import com.ellerio.quan.network.apireq.request.SetCommentRequest
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.IgnoredCallback
import com.ellerio.quan.network.retrofit.service.LikeService
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.TopicActionHelper
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.DialogDeleteView
import com.ellerio.quan.views.ListDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.draft.DraftManager
import api.events.CommentLikeEvent
import api.events.DeletedCommentEvent
import api.events.TopicCommentEvent
import api.ApiResult
import api.ErrorParser
import org.greenrobot.eventbus.EventBus
import app.checkin3.ReportReason

/**
 * some action to a comment, such as copy, sticky, delete, isolate
 */
object CommentMenu {

    /**
     * Labels and handlers are always appended in pairs, so entry i in the sheet runs handlers[i].
     * The order of the blocks below is the order the user sees.
     */
    fun showCommentMenu(topic: Topic, comment: Comment, context: Context, actionListener: ListDialog.DialogCallbacks?) {
        val commentOwner = comment.owner
        val groupId = topic.groupId
        val commentOwnerId = commentOwner.id // owner of comment

        // Nothing is shown when no activity backs the context, because the sheet helper is
        // obtained from an activity.
        val activity = ActivityUtils.getActivity(context) ?: return

        // If the full group is not cached, the mask is 0 and the sheet is shown with no entries.
        val permission = permissionFlags(topic.groupId, comment)

        val mSceneSwitcher = TopicActionHelper.fromActivity(activity)

        // A null owner id never matches the session user. This flag only decides how the delete
        // action confirms.
        val isOwner = commentOwnerId != null && Session.userId == commentOwnerId

        val actions = ArrayList<CharSequence>()
        val handlers = ArrayList<Runnable>()

        if (hasPower(permission, PERMISSION_COPY)) {
            actions.add(StringResUtils.getString(android.R.string.copy))
            handlers.add(Runnable { copyCommentText(comment) })
        }

        if (hasPower(permission, PERMISSION_STICKY_COMMENT)) {
            // Sticky TO, to sticky or unsticky  it depend on current comment
            val isSticky = !comment.isSticky
            actions.add(context.getString(if (isSticky) R.string.sticky_this_comment else R.string.unstick_this_comment))
            handlers.add(Runnable { toggleSticky(topic, isSticky, context, comment, this) })
        }
        if (hasPower(permission, PERMISSION_ADMIRE)) {
            actions.add(StringResUtils.getString(R.string.admire_to_wall))
            handlers.add(Runnable { moveComment(mSceneSwitcher, topic, comment) })
        }

        // isolate comment's owner
        if (hasPower(permission, PERMISSION_ISOLATE_COMMENT)) {
            // The isolation flag is read when the menu opens. The label offers the reverse action,
            // and isolatedFlag is the state that will be requested.
            val oldIsolateFlag = PairFlagStore.isFlagged(groupId, commentOwnerId)
            val isolatedFlag = !oldIsolateFlag
            actions.add(StringResUtils.getString(if (oldIsolateFlag) R.string.unban_user else R.string.ban_user))
            handlers.add(Runnable {  isolateComment(oldIsolateFlag, mSceneSwitcher, commentOwner, groupId, isolatedFlag) })
        }

        if (hasPower(permission, PERMISSION_FORWARD)) {
            actions.add(StringResUtils.getString(R.string.forward))
            handlers.add(Runnable {  forwardComment(mSceneSwitcher, comment) })
        }

        if (hasPower(permission, PERMISSION_DELETE_COMMENT)) {
            // delete current comment
            actions.add(HtmlUtils.toColoredSpanned(StringResUtils.getString(R.string.delete), 0xff620d))
            // Owners and managers both reach this entry, but they get different confirmation flows
            // in onDeleteClicked.
            handlers.add(Runnable { onDeleteClicked(isOwner,  mSceneSwitcher, topic, comment, context) })
        }

        // actionListener is passed through untouched to the sheet.
        mSceneSwitcher.showTextActionSheet(actions, handlers, actionListener)
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private const val PERMISSION_DELETE_COMMENT = 0x1
    private const val PERMISSION_ISOLATE_COMMENT = 0x2
    private const val PERMISSION_ADMIRE = 0x4
    private const val PERMISSION_COPY = 0x8
    private const val PERMISSION_STICKY_COMMENT = 0x10
    private const val PERMISSION_FORWARD = 0x20

    /***
     * get Permission , groupId : group id,comment,that a comment
     */
    private fun permissionFlags(groupId: Long, comment: Comment): Int {
        // Worked example: a manager viewing another, non-privileged member's top-level comment
        // gets COPY|ADMIRE|FORWARD|DELETE|ISOLATE|STICKY = 0x3F. A plain member viewing their own
        // reply gets COPY|DELETE = 0x9.
        var permission = 0
        val commentOwnerId = comment.owner.id
        // group id ,from topic.groupId  to get id from cache
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return permission

        // user-in-group-level
        val isInGroupManager = CurrentUserUtils.isGroupManager(fullGroup)
        val isInGroupPartner = CurrentUserUtils.isGroupPartner(fullGroup)
        // Privilege is checked for the comment's owner, not the current user, and it only blocks
        // isolation.
        val isPrivilegedMember = GroupUtils.isPrivilegedMember(fullGroup, commentOwnerId)
        val isSelfComment = Session.userId == commentOwnerId

        permission = permission or PERMISSION_COPY
        if (!isSelfComment) {
            // comment of another member
            permission = permission or PERMISSION_ADMIRE
        }
        if (!isSelfComment) {
            permission = permission or PERMISSION_FORWARD
        }

        // own comment, or manager
        if (isSelfComment || isInGroupManager) {
            permission = permission or PERMISSION_DELETE_COMMENT
        }

        // manager isolates the owner, but not a privileged member
        if (isInGroupManager && !isPrivilegedMember) {
            permission = permission or PERMISSION_ISOLATE_COMMENT
        }

        // partner sticky comment
        val isPermittedToStickyComment = isInGroupManager || isInGroupPartner
        // A parentCommentId of 0 marks a top-level comment, so replies are never offered sticky or
        // unsticky.
        val isFirstLevelComment = comment.parentCommentId == 0L
        if (isPermittedToStickyComment && isFirstLevelComment) {
            permission = permission or PERMISSION_STICKY_COMMENT
        }
        return permission
    }

    private fun copyCommentText(comment: Comment) {
        // The stored rich text is resolved through RichTextCodec before it is placed on the
        // clipboard.
        ClipboardUtils.copyToClipboard(RichTextCodec.resolveEditableText(comment.text, null))
    }

    private fun toggleSticky(topic: Topic, toSticky: Boolean, context: Context, comment: Comment, handlerTag: Any) {
        // Only a sticky request made while a sticky comment is already shown needs the override
        // confirmation. Unsticking, or sticking when none is sticky, is sent at once.
        val currentStickyComment = topic.showComments.firstOrNull { it.isSticky }
        val tryStickyComment = toSticky

        // sticky current comment,and has sticked another  comment
        if (currentStickyComment != null && tryStickyComment) {
            //dialog ask sticky or not
            val ticketDialog = AlertDialogPlus(context)
            ticketDialog.setTitle(context.getString(R.string.override_sticky_comment_title))
            ticketDialog.setMessage(context.getString(R.string.override_sticky_comment_message))
            // Override sends the same request as the direct path. Cancel does nothing.
            ticketDialog.setPositiveButton(R.string.override) { setSticky(comment, handlerTag, toSticky, context, topic) }
            ticketDialog.setNegativeButton(R.string.cancel) { }
            ticketDialog.show()
        } else {
            setSticky(comment, handlerTag, toSticky, context, topic)
        }
    }

    // sticky comment lay top
    private fun setSticky(localComment: Comment, tag: Any, sticky: Boolean, context: Context, topic: Topic) {
        // On failure the callback toasts the parsed server message. On success it posts
        // StickyCommentEvent or UnStickyCommentEvent for the topic, but only if the response
        // carries a comment; otherwise it stays silent.
        val builder = SetCommentRequest.SetCommentParams(localComment.id,
                object : SetCommentRequest.SetCommentListener() {
                    override fun onResult(apiResult: ApiResult, resp: SetCommentRequest.SetCommentResponse?) {
                        if (apiResult.isFailed) {
                            ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult).toString())
                        } else if (resp != null) {
                            val comment = resp.comment ?: return
                            if (sticky) {
                                ToastUtils2.postShort(context.getString(R.string.success_sticky_comment))
                                EventBus.getDefault().post(TopicCommentEvent.StickyCommentEvent(topic.id, comment))
                            } else {
                                ToastUtils2.postShort(context.getString(R.string.success_unsticky_comment))
                                EventBus.getDefault().post(TopicCommentEvent.UnStickyCommentEvent(topic.id, comment))
                            }
                        }
                    }
                })
        builder.sticky = sticky

        val request = builder.build()

        // When called from the menu, the tag is the CommentMenu object itself, the same tag the
        // isolate and delete requests use.
        RequestTagHandler.sendRequest(tag, request)
    }


    private fun moveComment(mSceneSwitcher: TopicActionHelper, topic: Topic, comment: Comment) {
        mSceneSwitcher.openAdmireComment(topic, comment)
    }


    private fun forwardComment(mSceneSwitcher: TopicActionHelper, comment: Comment) {
        // The forward entry delegates to the helper's reportComment.
        mSceneSwitcher.reportComment(comment)
    }


    private fun isolateComment(old: Boolean, mSceneSwitcher: TopicActionHelper, owner: Member, groupId: Long, setToIsolate: Boolean) {
        // Only isolating asks for confirmation. Lifting an existing isolation is sent immediately.
        if (!old) {
            // confirm before isolating
            mSceneSwitcher.showConfirm(R.string.post_confirm_ban_member_title
            ) { setMemberIsolated(owner, groupId, setToIsolate) }
        } else {
            setMemberIsolated(owner, groupId, setToIsolate)
        }
    }

    /**
     * The local PairFlagStore flag changes only after the server reports success, so the next menu
     * opened shows the matching ban or unban label.
     */
    fun setMemberIsolated(owner: Member, groupId: Long, isolate: Boolean) {
        val isolatedMemberListener = object : IsolatedMemberRequest.IsolatedMemberBaseBuilder() {
            override fun onResult(apiResult: ApiResult, resp: IsolatedMemberRequest.IsolatedMemberResponse?) {
                if (apiResult.isSucceed) {
                    PairFlagStore.setFlag(groupId, owner.id, isolate)
                    ToastUtils2.postShortRes(if (isolate) R.string.success_ban_member else R.string.success_unban_member)
                } else {
                    ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult))
                }
            }
        }

        val request = IsolatedMemberRequest.IsolatedMemberBuilder(groupId, owner.id, isolate, isolatedMemberListener).build()
        RequestTagHandler.sendRequest(this, request)
    }

    fun likeComment(comment: Comment, like: Boolean, topicId: Long, groupId: Long) {
        // local comments are not on the server yet
        if (comment.identifier is LocalCommentIdentifier) {
            return
        }
        // The like or unlike event is posted before the request goes out, and IgnoredCallback
        // discards the result. The UI shows the change even if the server call fails.
        if (like) {
            EventBus.getDefault().post(CommentLikeEvent.Like(comment))
        } else {
            EventBus.getDefault().post(CommentLikeEvent.Unlike(comment))
        }
        if (like) {
            // The ranking score is only notified on like, never on unlike, and it runs in
            // GlobalScope, which is not tied to any screen's lifecycle.
            GlobalScope.launch {
                RankingCache.notifyLikeScore(groupId, comment.owner.id, topicId)
            }
        }
        val service = ApiRetrofit.getRetrofit().create(LikeService::class.java)
        if (like) {
            service.likeComment(comment.id).enqueue(IgnoredCallback())
        } else {
            service.unlikeComment(comment.id).enqueue(IgnoredCallback())
        }
    }



    private fun hasPower(power: Int, powerFlag: Int): Boolean {
        // Infix and binds tighter than !=, so this reads (power and powerFlag) != 0. For example,
        // 0x9 with 0x8 gives 0x8, which is true, and 0x9 with 0x2 gives 0, which is false.
        return power and powerFlag != 0
    }

    private fun onDeleteClicked(isOwner: Boolean, mSceneSwitcher: TopicActionHelper, topic: Topic, comment: Comment, context: Context) {
        // Owners delete after a plain confirm with no reason. Everyone else picks a reason in the
        // delete dialog. Both paths end in reportComment.
        if (isOwner) {
            // owner confirms the deletion
            mSceneSwitcher.showConfirm(R.string.post_confirm_delete_comment_title) {

                // A null reason and a blank description mean the request carries neither a reason
                // nor a description.
                reportComment(topic, comment, null, "")
            }
        } else {
            showDeleteDialog(topic, comment, context)
        }
    }

    private fun showDeleteDialog(topic: Topic, comment: Comment, context: Context) {

        // report comment dialog
        val deleteView = DialogDeleteView(context)

        val dialog = AlertDialog.Builder(context).setView(deleteView).create()

        val window = dialog.window
        if (window != null) {
            // The window pans instead of resizing when the soft keyboard opens over the dialog.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        deleteView.listener = object : DialogDeleteView.OnDeleteListener {

            override fun cancel() {
                dialog.dismiss()
            }

            override fun onDelete(reason: ReportReason, description: String) {
                // The dialog is dismissed before the request is sent, so the result appears only
                // as a toast.
                dialog.dismiss()

                reportComment(topic, comment, reason, description)
            }
        }
        dialog.show()
    }

    private fun reportComment(topic: Topic, comment: Comment, reason: ReportReason?, description: String) {
        val commentId = comment.identifier

        // A comment that never reached the server is removed locally: the topic count drops by
        // one, floored at 0, and its draft is discarded.
        if (commentId is LocalCommentIdentifier) {
            // Just delete local comment instantly.
            EventBus.getDefault().post(DeletedCommentEvent(topic.id, comment, Math.max(0L, topic.commentsCount - 1L)))
            DraftManager.getInstance().removeDraft(commentId.getDraftId())
            return
        }

        // The count to remove is the comment plus its replies, taking the larger of the server
        // reply count and the loaded list. Example: repliesCount 3 with 5 loaded replies gives 6.
        val clearCommentCount = Math.max(comment.repliesCount + 1L,
                comment.repliedComments.size + 1L)

        val deleteCommentCallback = object : CommentReportRequest.CommentReportCallback() {
            override fun onResult(apiResult: ApiResult, resp: CommentReportRequest.CommentReportResponse?) {
                if (apiResult.isSucceed) {
                    // The new topic count is floored at 0. For example, 10 - 6 gives 4, and 3 - 6
                    // gives 0.
                    EventBus.getDefault().post(DeletedCommentEvent(
                                    topic.id,
                                    comment,
                                    Math.max(0L, topic.commentsCount - clearCommentCount)))
                    ToastUtils2.postShortRes(R.string.success_delete_comment5)
                } else {
                    // Failures are formatted with the topic-deletion failure string.
                    ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.fail_delete_topic, apiResult))
                }
            }
        }
        val builder = CommentReportRequest.CommentReportRequestBuilder(comment.id, deleteCommentCallback)
        builder.setReason(reason)
        // The description is only set when it has non-whitespace text. The reason is always set,
        // even when it is null.
        if (!description.isBlank()) {
            builder.setDescription(description)
        }
        RequestTagHandler.sendRequest(this, builder.build())
    }
}
