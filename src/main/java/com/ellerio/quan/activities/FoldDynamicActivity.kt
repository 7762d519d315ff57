/*
 * Shows a list of DynamicSummary items that arrives as the activity's launch parameter, in a
 * RecyclerView with a footer that explains the folding. Each child click on an item is routed by
 * view id to one of the navigation helpers, which open a group, topic, note, comment, user
 * profile, card dialog or browser page. Before opening a topic, the helpers often load the full
 * group through FullGroupDelegate or run handleGroupAccess, which may show a join or renew dialog
 * instead. Likes change the item in place and are rolled back if the request fails. The adapter
 * field is created in onCreate, and every use of it is null-safe.
 */
package com.ellerio.quan.activities

import adapter.FoldDynamicAdapter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import api.ApiResult
import api.ErrorParser
import app.dialog.FollowConfirmDialog
import app.gate.Gate
import app.group.UserProfilePresenter
import app.manager.SettingManager
import analytics.DiscoverSection
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.dynamic.DynamicAction
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.data.dynamic.ExaminationDynamic
import com.ellerio.quan.data.dynamic.NoticeDynamicType
import com.ellerio.quan.data.dynamic.SkyQaDynamic
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.ActivityFoldDynamicBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.FolloweeUpdateRequest
import com.ellerio.quan.network.apireq.request.GetGroupPublicInfoRequest
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest
import com.ellerio.quan.network.apireq.request.JoinGroupRequest
import com.ellerio.quan.network.apireq.request.TopicLikeRequest
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.RetrofitCallback
import com.ellerio.quan.network.retrofit.service.NoteService
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ToastUtils
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.DynamicActionDialog
import com.ellerio.quan.views.JoinGroupDialog
import com.ellerio.quan.views.MemberRenewDialog
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 「折叠版本」消息页
 */
class FoldDynamicActivity : BaseActivity() {
    private val binding: ActivityFoldDynamicBinding by ViewBindingDelegate { activity: ComponentActivity ->
        ActivityFoldDynamicBinding.bind(ActivityViewUtils.getContentView(activity))
    }

    /**
     * Used only by toggleNoteLike; topic likes go through TopicLikeRequest instead.
     */
    private val noteService: NoteService = ApiRetrofit.retrofit.create(NoteService::class.java)

    /**
     * Null or non-positive ids are ignored. With needCheckRenew set, a member who needs or can
     * renew is sent to the renewal page instead of the group. If loading fails, the group still
     * opens.
     */
    private fun openGroup(groupId: Long?, needCheckRenew: Boolean, backToMainActivity: Boolean, forceShowTrailDoneDialog: Boolean) {
        if (groupId != null && groupId > 0) {
            // The final needCheckRenew argument is passed straight to getFullGroup, so the renewal
            // check and the group load use the same flag.
            FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    try {
                        if (needCheckRenew) {
                            // Example: if isMembershipNeedRenew is false and isMembershipCanRenew
                            // is true, the renewal page still opens, because either flag is
                            // enough.
                            val membershipNeedRenew: Boolean = group.userSpecific.isMembershipNeedRenew
                            val membershipCanRenew: Boolean = group.userSpecific.isMembershipCanRenew
                            if (membershipNeedRenew || membershipCanRenew) {
                                GroupMemberRenewalActivity.start(this@FoldDynamicActivity, group, null)
                                // Returning here means the group page is not opened on top of the
                                // renewal page.
                                return
                            }
                        }
                        GroupActivity.launch(this@FoldDynamicActivity, groupId, backToMainActivity,
                                forceShowTrailDoneDialog = forceShowTrailDoneDialog)
                    } catch (ex: Exception) {
                        // Any exception while launching is shown as a toast with the exception
                        // text, so a failed launch does not crash the callback.
                        ToastUtils.showText("open group error: $ex")
                    }
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    try {
                        // On failure the renewal check is skipped and the group opens directly
                        // with the same flags.
                        GroupActivity.launch(this@FoldDynamicActivity, groupId, backToMainActivity,
                                forceShowTrailDoneDialog = forceShowTrailDoneDialog)
                    } catch (ex: Exception) {
                        ToastUtils.showText("open group error: $ex")
                    }
                }
            }, needCheckRenew)
        }
    }

    /**
     * Topics whose group is not in the local joined-group list open at once. For a joined group,
     * the full group is loaded first, and the topic opens whether that load succeeds or fails.
     */
    private fun openTopic(topicParam: TopicActivity.TopicParam?) {
        val groupId = topicParam?.groupId
        if (groupId == null || !SimpleGroupListManager.getInstance().contain(groupId)) {
            TopicActivity.start(this, topicParam)
        } else {
            FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    try {
                        TopicActivity.start(this@FoldDynamicActivity, topicParam)
                    } catch (ex: Exception) {
                        ToastUtils.showText("open topic error: $ex")
                    }

                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    try {
                        TopicActivity.start(this@FoldDynamicActivity, topicParam)
                    } catch (ex: Exception) {
                        ToastUtils.showText("open topic error: $ex")
                    }

                }
            }, false)
        }
    }

    private fun openUserDetail(groupId: Long?, userId: Long) {
        // Returns early when ActivityUtils reports the activity is no longer alive, so no profile
        // or dialog is started from it.
        if (!ActivityUtils.isAlive(this)) {
            return
        }

        if (groupId != null && SimpleGroupListManager.getInstance().contain(groupId)) {
            FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    // Both renew flags must be true to block. Example: CanRenew true and NeedRenew
                    // false falls through and opens the profile with the group id.
                    val groupExpired: Boolean = group.userSpecific?.isMembershipCanRenew == true
                    if (groupExpired && group.userSpecific?.isMembershipNeedRenew == true) {
                        // A privileged target user is always opened, even in an expired group;
                        // only other users trigger the renewal prompt.
                        if (!GroupUtils.isPrivilegedMember(group, userId)) {
                            AlertDialogPlus(this@FoldDynamicActivity).let { dialog ->
                                dialog.setMessage(dialog.getContext().getString(R.string.frag_dynamics_after_12rmb_you_can_chat))
                                dialog.setPositiveButton(dialog.getContext().getString(R.string.dlgbtn_continue)) {
                                    // Continue opens the renewal page for this group and closes
                                    // the prompt; Cancel only closes it.
                                    GroupMemberRenewalActivity.start(dialog.getContext(), group, null)
                                    dialog.dismiss()
                                }
                                dialog.setPositiveButtonColor(dialog.getContext().getColor(R.color.dialog_text_color_highlighted))
                                dialog.setNegativeButton(R.string.dlgbtn_cancel) {
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }
                            // Skips opening the profile while the renewal prompt is shown.
                            return
                        }
                    }

                    // The group id is passed on.
                    val userParams = UserProfilePresenter.Params(userId).apply {
                        this.groupId = groupId
                    }
                    UserDetailsActivity.open(this@FoldDynamicActivity, userParams)
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    // Without group data the profile opens with no group id.
                    val userParams = UserProfilePresenter.Params(userId)
                    UserDetailsActivity.open(this@FoldDynamicActivity, userParams)
                }
            })
        } else {
            val userParams = UserProfilePresenter.Params(userId)
            UserDetailsActivity.open(this, userParams)
        }
    }

    /**
     * Note likes skip the group checks. Every other action needs a non-null groupId, since the !!
     * throws on null.
     */
    protected fun toggleLike(dynamic: DynamicSummary, position: Int) {
        val groupId = dynamic.groupId
        if (dynamic.action == DynamicAction.CREATE_NOTE) {
            toggleNoteLike(dynamic, position)
        } else {
            // A true result means a join or renew dialog has taken over, so the like is not sent.
            if (handleGroupAccess(groupId!!)) {
                return
            }
            // The like is sent only when the Gate check for this group passes.
            if (Gate.forGroup(this, groupId).check()) {
                toggleTopicLike(dynamic, position)
            }
        }
    }

    /**
     * Returns true when the caller must stop because this method has started a dialog flow. If the
     * group is not in the local list, it fetches the public info and offers a JoinGroupDialog. If
     * the group is paid and its membership needs renewal, it shows a MemberRenewDialog. Otherwise
     * it returns false.
     */
    private fun handleGroupAccess(groupId: Long): Boolean {
        val group = SimpleGroupListManager.getInstance().get(groupId)
        if (group == null) {
            val reqBuilder = GetGroupPublicInfoRequest.GroupPublicInfoBuilder(groupId, object : GetGroupPublicInfoRequest.GroupPublicInfoBuilderBase() {
                override fun onResult(result: ApiResult, respData: GetGroupPublicInfoRequest.GetGroupPublicInfoResponse?) {
                    // The response can arrive after the activity is gone, so no toast or dialog is
                    // shown then.
                    if (!ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                        return
                    }
                    if (result.isFailed()) {
                        ToastUtils.show(ErrorParser.getResultMessage(result).toString())
                        return
                    }

                    // A successful response with no group shows nothing.
                    val group = respData?.group
                    if (group == null) {
                        return
                    }

                    JoinGroupDialog(this@FoldDynamicActivity, group).apply {
                        show()
                    }
                }
            })
            // The request runs asynchronously, and true is returned before its result is known, so
            // the caller always stops here.
            RequestTagHandler.sendRequest(this, reqBuilder.execute())
            return true
        } else {
            // Free groups and paid groups that do not need renewal return false, and the caller
            // goes on.
            if (group.isPaymentGroup) {
                if (group.userSpecific.isMembershipNeedRenew) {
                    // This overload takes no context; the aliveness check inside onSuccess covers
                    // a finished activity.
                    FullGroupDelegate.getFullGroup(groupId, object : FullGroupDelegate.Callback() {
                        override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                            if (!ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                                return
                            }

                            MemberRenewDialog(this@FoldDynamicActivity, group).apply {
                                show()
                            }
                        }

                        override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                            ToastUtils.showText("" + error)
                        }
                    }, true)
                    return true
                }
            }
        }
        return false
    }

    private fun toggleNoteLike(dynamic: DynamicSummary, position: Int) {
        val wasLiked = dynamic.isLiked
        val oldLikesCount = dynamic.likesCount

        // The like state is updated before the request is sent, and wasLiked and oldLikesCount keep
        // the old values so a failure can restore them. For example, unliked with 3 likes becomes
        // liked with 4, and a failed request puts it back to unliked with 3.
        dynamic.isLiked = !dynamic.isLiked
        dynamic.likesCount = if (dynamic.isLiked) (dynamic.likesCount + 1) else (dynamic.likesCount - 1)
        // The item itself is passed as the payload, so the adapter redraws only that row with the
        // new state.
        adapter?.notifyItemChanged(position, dynamic)

        // The same call is made for both liking and unliking; the request carries only the note
        // id.
        noteService.likeNote(dynamic.noteId.toLong()).enqueue(object : RetrofitCallback<Any>() {
            override fun onSuccess(data: Any?) {
                // nothing todo
            }

            // The old state is restored only when the activity is still alive, so the adapter is
            // not touched after it has gone.
            override fun onFailure(code: Long, info: String) {
                ToastUtils.show(info).apply {
                    if (ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                        dynamic.isLiked = wasLiked
                        dynamic.likesCount = oldLikesCount
                        adapter?.notifyItemChanged(position, dynamic)
                    }
                }
            }
        })
    }

    /**
     * This works like toggleNoteLike, but the new count comes from the saved oldLikesCount instead
     * of the live field. The request carries the new dynamic.isLiked, so a true value asks the
     * server to like the topic and false asks it to remove the like.
     */
    private fun toggleTopicLike(dynamic: DynamicSummary, position: Int) {
        val wasLiked = dynamic.isLiked
        val oldLikesCount = dynamic.likesCount

        dynamic.isLiked = !wasLiked
        // Example: with wasLiked true and 7 likes, the item becomes unliked with 6, and the
        // request asks to remove the like.
        dynamic.likesCount = if (dynamic.isLiked) (oldLikesCount + 1) else (oldLikesCount - 1)
        adapter?.notifyItemChanged(position, dynamic)

        val builder = TopicLikeRequest.TopicLikeBuilder(dynamic.topicId.toLong(), dynamic.isLiked, object : TopicLikeRequest.TopicLikeRequestBase() {
            override fun onResult(result: ApiResult, respData: TopicLikeRequest.TopicLikeResult?) {
                // On success the optimistic state is kept, and nothing is redrawn.
                if (result.isSucceed()) {
                    return
                }

                // These six result codes switch the toast to the message that the topic has been
                // deleted or cannot be viewed; any other failure uses the general failure text.
                val resultCode = result.code
                // 点赞失败了，有可能是主题被删除了，或者私密主题以及无法查看的主题，用户还点了个赞
                var tip = "点赞失败"
                if (resultCode == (1011).toLong() || resultCode == (1007).toLong() || resultCode == (1049).toLong() ||
                    resultCode == (15001).toLong() || resultCode == (15102).toLong() || resultCode == (15501).toLong()
                ) {
                    tip = "点赞失效，该主题已被删除或暂无法查看"
                }

                // The toast is shown first, and the saved state is then restored for the same row
                // position.
                ToastUtils.show(tip).apply {
                    if (ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                        dynamic.isLiked = wasLiked
                        dynamic.likesCount = oldLikesCount
                        adapter?.notifyItemChanged(position, dynamic)
                    }
                }
            }
        })
        // RequestTagHandler sends the request tied to this activity, as in the other request
        // helpers.
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /**
     * The target user is the actor for LIKE actions and the raw dynamic's owner otherwise, or 0
     * when there is no raw dynamic. Example: a non-LIKE item without rawDynamic gives 0, so
     * nothing opens. openOwnerProfile repeats the same check, so both methods act the same.
     */
    protected fun openOwnerProfileIfValid(dynamic: DynamicSummary) {
        var targetUserId = dynamic.rawDynamic?.ownerUserId ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            targetUserId = dynamic.actorId
        }
        if (targetUserId <= 0) return
        openOwnerProfile(dynamic)
    }

    protected fun openOwnerProfile(dynamic: DynamicSummary) {
        // The same target rule as above, but only the id check decides here. The profile then
        // opens through openUserDetail with the item's group.
        var targetUserId = dynamic.rawDynamic?.ownerUserId ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            targetUserId = dynamic.actorId
        }
        if (targetUserId <= 0) return
        openUserDetail(dynamic.groupId, targetUserId)
    }

    protected fun showOwnerCard(dynamic: DynamicSummary) {
        // Same target rule; a valid id shows the follow card instead of the profile page.
        var targetUserId = dynamic.rawDynamic?.ownerUserId ?: 0L
        if (dynamic.action == DynamicAction.LIKE) {
            targetUserId = dynamic.actorId
        }
        if (targetUserId <= 0) return
        showUserCard(targetUserId)
    }

    /**
     * isFollow chooses the direction: setFollow is applied to the builder before execute, and the
     * success toast matches that direction.
     */
    private fun updateFollowState(userId: Long, isFollow: Boolean) {
        val builder = FolloweeUpdateRequest.FolloweeUpdateBuilder(userId, object : FolloweeUpdateRequest.FolloweeUpdateRequestBase() {
            override fun onResult(result: ApiResult, respData: FolloweeUpdateRequest.FolloweeUpdateResult?) {
                if (result.isFailed()) {
                    ToastUtils.show(ErrorParser.getResultMessage(result).toString())
                    return
                }
                if (isFollow) {
                    ToastUtils.showRes(R.string.toast_follow_successful)
                } else {
                    ToastUtils.showRes(R.string.toast_cancel_follow_successful)
                }
            }
        })
        builder.setFollow(isFollow)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    protected fun openReferencedTopic(dynamic: DynamicSummary) {
        // CREATE_TOPIC always opens the referenced topic id. CREATE_NOTE opens it only when the
        // note is marked referenced and the id is positive. Other actions do nothing.
        if (dynamic.action == DynamicAction.CREATE_TOPIC) {
            val topicParam = TopicActivity.TopicParam(dynamic.referencedTopicId.toLong()).apply {
                shareAllowed = true
                groupId = dynamic.groupId
            }
            openTopic(topicParam)
        } else if (dynamic.action == DynamicAction.CREATE_NOTE) {
            if (dynamic.referenced) {
                if (dynamic.referencedTopicId.toLong() > 0L) {
                    val topicParam = TopicActivity.TopicParam(dynamic.referencedTopicId.toLong()).apply {
                        shareAllowed = true
                        groupId = dynamic.groupId
                    }
                    openTopic(topicParam)
                }
            }
        }
    }

    /**
     * Notes open their detail page when noteId is present. Any other action needs a non-null
     * groupId and passes handleGroupAccess before the topic opens.
     */
    protected fun openDynamicTopic(dynamic: DynamicSummary) {
        val groupId = dynamic.groupId
        if (dynamic.action == DynamicAction.CREATE_NOTE) {
            val noteId = dynamic.noteId
            if (noteId != null) {
                NoteDetailActivity.launch(noteId.toLong())
            }
        } else {
            if (handleGroupAccess(groupId!!)) {
                return
            }
            val topicParam = TopicActivity.TopicParam(dynamic.topicId.toLong()).apply {
                shareAllowed = true
                this.groupId = groupId
            }
            openTopic(topicParam)
        }
    }

    /**
     * For notes, this opens the actor's profile instead of a group.
     */
    protected fun openGroupOrPreview(dynamic: DynamicSummary) {
        val groupId = dynamic.groupId
        if (dynamic.action == DynamicAction.CREATE_NOTE) {
            openUserDetail(groupId, dynamic.actorId)
            return
        }
        // The !! throws if a non-note item has a null groupId; non-positive ids are ignored.
        if (groupId!! <= 0) {
            return
        }
        // A joined group opens directly. Any other group gets the preview page, and only
        // FOLLOWEE_JOIN_GROUP items carry a tracking source.
        if (SimpleGroupListManager.getInstance().get(groupId) != null) {
            GroupActivity.launch(this, groupId, false)
        } else {
            val baseTrack = if (dynamic.action == DynamicAction.FOLLOWEE_JOIN_GROUP) {
                GroupPreviewActivity.OpenSource(null, DiscoverSection.DynamicView)
            } else {
                null
            }
            GroupPreviewActivity.start(this, groupId, baseTrack)
        }
    }

    protected fun onEmptyAction(dynamic: DynamicSummary) {
    }

    protected fun showDynamicCard(summary: DynamicSummary, itemView: View) {
        // Starry-sky answers open the compose dialog only when the answer has an id. All other
        // items load the full group first and then show the topic card.
        if (summary.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            val dynamic = summary.rawDynamic as? SkyQaDynamic ?: return
            dynamic.answer.answerId?.also { answerId ->
                ComposeDialogActivity.launchStarryDialog(
                    this, dynamic.answer.shareUrl, answerId.toLong()
                )
            }
            return
        }
        FullGroupDelegate.getFullGroup(
            summary.groupId,
            object : FullGroupDelegate.Callback() {
                override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                    // The card is shown only while the activity is alive, since the group load
                    // finishes later.
                    if (!ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                        return
                    }
                    showTopicCard(summary, itemView)
                }

                override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                    ToastUtils.showText("" + error)
                }
            }, false
        )
    }

    private fun showTopicCard(dynamic: DynamicSummary, itemView: View) {
        // Returns silently when the group is not in the local joined-group list, so no card is
        // shown for such groups.
        val group = SimpleGroupListManager.getInstance().get(dynamic.groupId) ?: return
        val builder = GetTopicInfoRequest.GetTopicInfoBuilder(dynamic.topicId.toLong(), object : GetTopicInfoRequest.GetTopicInfoCallback() {
            override fun onResult(result: ApiResult, respData: GetTopicInfoRequest.GetTopicInfoResponse?) {
                if (!result.isSucceed()) {
                    ToastUtils.show(ErrorParser.getResultMessage(result).toString())
                    return
                }
                // On success, respData is assumed non-null, and the !! throws otherwise.
                var topic = respData!!.topic
                if (topic == null) {
                    // Falls back to the topic preview when the full topic is absent.
                    topic = respData.preview
                }
                // The topic comes from the full topic or the preview, and the !! throws if both
                // are absent.
                DynamicActionDialog(
                    this@FoldDynamicActivity, itemView, group, topic!!
                ).apply {
                    show()
                }
            }
        })
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    private fun showUserCard(userId: Long) {
        val builder = GetUserInfoRequest.GetUserInfoBuilder(userId, object : GetUserInfoRequest.BuilderBase() {
            override fun onResult(result: ApiResult, respData: GetUserInfoRequest.GetUserInfoResponse?) {
                // Skips the dialog once the activity is finishing.
                if (isFinishing) {
                    return
                }

                // A missing response or user data counts as not followed, so the dialog offers
                // Follow.
                val isFollowing = respData?.userSpecific?.isFollowed ?: false

                // The dialog reports the chosen state, which is forwarded to updateFollowState for
                // this user.
                val dealWhenClickFollow: (Boolean) -> Unit = { isFollow ->
                    updateFollowState(userId, isFollow)
                }
                FollowConfirmDialog(
                    this@FoldDynamicActivity, isFollowing,
                    dealWhenClickFollow
                ).apply {
                    show()
                }
            }
        })
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /**
     * Sends a JoinGroupRequest for the group and suspends until its result arrives, then resumes
     * with whether the request succeeded. The coroutine stays suspended until onResult runs.
     */
    private suspend fun checkGroupJoined(groupId: Long): Boolean = suspendCoroutine { cont ->
        val builder = JoinGroupRequest.JoinGroupRequestBuilder(object : JoinGroupRequest.JoinGroupRequestBaseBuilder() {
            override fun onResult(result: ApiResult, respData: JoinGroupRequest.JoinGroupResponse?) {
                cont.resume(result.isSucceed())
            }
        }, groupId)
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    //@param dynamic must NOT be null;
    protected fun dispatchAction(dynamic: DynamicSummary) {
        // Items with no action are ignored. NOTICE items are routed further by noticeType, and the
        // others go straight to their page.
        val action = dynamic.action ?: return
        when (action) {
            DynamicAction.CREATE_NOTE -> {
                val noteId = dynamic.noteId
                if (noteId != null) {
                    NoteDetailActivity.launch(noteId.toLong())
                }
            }
            DynamicAction.NOTICE -> {
                val noticeType = dynamic.noticeType ?: return
                val groupId = dynamic.groupId
                val topicId = dynamic.topicId
                val partnerId = dynamic.partnerId
                val reportId = dynamic.reportId
                val url = dynamic.url
                when (noticeType) {
                    // Both of these notice types open the group without a renewal check.
                    NoticeDynamicType.JOINED_MESSAGE, NoticeDynamicType.PARTNER_DEMOTED -> {
                        openGroup(groupId, false, false, false)
                    }
                    NoticeDynamicType.PARTNER_ACCEPTED -> {
                        if (groupId != null && partnerId != null && partnerId > 0) {
                            // The mask progress stays up until the member request returns. It is
                            // hidden only if the activity is still alive.
                            showMaskProgress()
                            val builder =
                                GetMemberRequest.GetMemberBuilder(groupId.toLong(),
                                    partnerId.toLong(),
                                    object : GetMemberRequest.GetMemberRequestBase() {
                                        override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
                                            if (!ActivityUtils.isAlive(this@FoldDynamicActivity)) {
                                                return
                                            }

                                            hideMaskProgress()
                                            if (result.isFailed()) {
                                                ToastUtils.showText(ErrorParser.getResultMessage(result))
                                                return
                                            }
                                            // respData is assumed non-null on success. The member
                                            // is passed with the group id to the description
                                            // editor.
                                            GuestDescEditorActivity.start(
                                                this@FoldDynamicActivity,
                                                groupId.toLong(),
                                                respData!!.member
                                            )
                                        }
                                    })
                            RequestTagHandler.sendRequest(this, builder.execute())
                        } else {
                            // If the partner id is missing or not positive, the group opens
                            // instead.
                            openGroup(groupId, false, false, false)
                        }
                    }
                    NoticeDynamicType.SERVICE_WILL_EXPIRE, NoticeDynamicType.SERVICE_EXPIRED -> {
                        // Expiry notices turn on the renewal check, so members who can or need to
                        // renew land on the renewal page, and back navigation goes to the main
                        // activity.
                        openGroup(groupId, true, true, false)
                    }
                    NoticeDynamicType.GROUP_UPGRADED -> {
                        // Runs in lifecycleScope because checkGroupJoined suspends, and the launch
                        // is cancelled with the activity's lifecycle.
                        lifecycleScope.launch {
                            val academyGroupId =
                                SettingManager.getInstance().settings.guidance_support.academy_group_id
                            val isAcademy =
                                groupId != null && groupId == academyGroupId
                            var isAcademyJoined =
                                SimpleGroupListManager.getInstance()
                                    .get(academyGroupId) != null
                            // Example: the notice is for the academy group, which is not in the
                            // local list. checkGroupJoined is called, and on success the toast
                            // shows before the group opens. For any other group, isAcademy is
                            // false, so only the group opens.
                            if (isAcademyJoined == false && isAcademy) {
                                isAcademyJoined = checkGroupJoined(academyGroupId)
                            }
                            if (isAcademyJoined == true && isAcademy) {
                                ToastUtils.show(getString(R.string.toast_academy_has_joined_when_group_upgraded))
                            }
                            // The group opens in every case, with forceShowTrailDoneDialog set
                            // only for this notice type.
                            openGroup(groupId, false, false, true)
                        }
                    }
                    NoticeDynamicType.DIGESTED_TOPIC -> {
                        // The !! throws if a digest notice has no topicId.
                        val topicParam = TopicActivity.TopicParam(topicId!!.toLong()).apply {
                            shareAllowed = true
                            this.groupId = groupId
                        }
                        openTopic(topicParam)
                    }
                    NoticeDynamicType.PARTNER_WEEKLY_REPORTS -> {
                        // Null or non-positive report ids open nothing.
                        if (reportId != null && reportId > 0) {
                            PartnerRankingActivity.start(this, reportId)
                        }
                    }
                    NoticeDynamicType.SERVICE_NOTICE -> {
                        // Empty or null URLs open nothing.
                        if (!TextUtils.isEmpty(url)) {
                            TBSX5BrowserActivity.start(this, url, true)
                        }
                    }
                    else -> {
                    }
                }
            }
            DynamicAction.EARN -> {
                TransactionInfoActivity.start(this, dynamic.transactionId.toLong())
            }
            DynamicAction.EXAMINE -> {
                // If the item cannot be converted to an ExaminationDynamic, nothing opens.
                ExaminationDynamic.Builder.toExaminationDynamic(dynamic)?.also {
                    ExaminationDetailsActivity.start(
                            this, it.examination, 0, true
                    )
                }
            }
            // These four actions all open the item's topic, with sharing allowed.
            DynamicAction.LIKE, DynamicAction.CREATE_TOPIC, DynamicAction.REWARD_COMMENT, DynamicAction.REWARD_TOPIC -> {
                val topicParam = TopicActivity.TopicParam(dynamic.topicId.toLong()).apply {
                    shareAllowed = true
                    groupId = dynamic.groupId
                }
                openTopic(topicParam)
            }
            DynamicAction.REWARD_USER -> {
                val groupId = dynamic.groupId
                openGroup(groupId, false, false, false)
            }
            DynamicAction.COMMENT -> {
                val commentId = dynamic.commentId
                val parentCommentId = dynamic.parentCommentId
                val groupId = dynamic.groupId
                // Nothing opens without a group id. The first id is the parent comment when it is
                // positive, and otherwise the comment itself. Example: parentCommentId 0 and
                // commentId 55 pass 55 for both ids.
                if (groupId != null) {
                    CommentActivity.launch(
                        this,
                        if (parentCommentId != null && parentCommentId > 0) parentCommentId.toLong() else commentId!!.toLong(),
                        commentId!!.toLong(),
                        dynamic.topicId.toLong(),
                        groupId
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * The adapter argument is not used; the item is read from this.adapter at the position, and
     * positions with no item are skipped.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val item = this.adapter?.getItemOrNull(position)
        if (item != null) {
            onItemChildClick(v, position, item)
        }
    }

    private fun onItemChildClick(v: View, position: Int, dynamic: DynamicSummary) {
        // Starry-sky answers open their detail URL in the browser for any child view, so the id
        // routing below is bypassed for them.
        if (dynamic.action == DynamicAction.STARRY_SKY_CREATE_ANSWER) {
            (dynamic.rawDynamic as? SkyQaDynamic)?.answer?.detailUrl?.also { detailUrl ->
                TBSX5BrowserActivity.start(this@FoldDynamicActivity, detailUrl)
            }
            return
        }

        // The root and content views run dispatchAction. The other ids go to their own helper, and
        // unlisted ids do nothing.
        when (v.id) {
            R.id.fold_dynamic_root_view,
            R.id.fold_dynamic_content_view -> dispatchAction(dynamic)
            // 进社群
            R.id.fold_dynamic_from_group -> openGroup(dynamic.groupId, false, false, false)
            // 进社群或预览页
            R.id.fold_dynamic_group_avatar -> openGroupOrPreview(dynamic)
            // 点击话题卡片，弹出话题简标
            R.id.fold_dynamic_topic_name -> showDynamicCard(dynamic, v)
            // 点赞、取消赞
            R.id.fold_dynamic_reply_count -> toggleLike(dynamic, position)
            // 进生产人拜访页
            R.id.fold_dynamic_author_avatar,
            R.id.fold_dynamic_author_name -> openOwnerProfile(dynamic)
            // 拜访页
            R.id.fold_dynamic_like_author_avatar,
            R.id.fold_dynamic_like_author_name -> openOwnerProfileIfValid(dynamic)
            R.id.fold_dynamic_only_fee_button -> onEmptyAction(dynamic)

            // 进话题完整页
            R.id.fold_dynamic_referenced_topic_content -> openReferencedTopic(dynamic)
            R.id.fold_dynamic_referenced_note_content -> openDynamicTopic(dynamic)
            R.id.fold_dynamic_referenced_note_root_view -> onEmptyAction(dynamic)

            else -> {}
        }
    }

    private fun setupItemListeners() {
        // Child clicks are forwarded by position, so the item is looked up again at click time.
        adapter?.setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(
                adapter,
                view,
                i
            )
        }
        // Returns true only when a card was shown for an author-name view. Other views and missing
        // items return false, so the long click is not consumed.
        adapter?.setOnItemChildLongClickListener { adapter, view, i ->
            val dynamic = this@FoldDynamicActivity.adapter?.getItemOrNull(i)
            if (dynamic != null) {
                when (view.id) {
                    R.id.fold_dynamic_author_name,
                    R.id.fold_dynamic_like_author_name -> {
                        showOwnerCard(dynamic)
                        return@setOnItemChildLongClickListener true
                    }
                    else -> {}
                }
            }
            false
        }
    }

    /**
     * Null until onCreate creates it. Callbacks use ?. so they do nothing if it is missing.
     */
    var adapter: FoldDynamicAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.global_navigation_color_bg)
        setContentView(R.layout.activity_fold_dynamic)

        binding.foldDynamicBack.setOnClickListener { onBackClicked(this, it) }
        // A vertical linear layout is used, and the adapter is attached before the data is set.
        binding.foldDynamicRecycler.layoutManager = LinearLayoutManager(this)

        adapter = FoldDynamicAdapter()
        binding.foldDynamicRecycler.adapter = adapter

        val dataList: MutableList<DynamicSummary> = mutableListOf()
        // A missing parameter closes the activity. A parameter that is not a List leaves the list
        // empty, and any element that is not a DynamicSummary throws on the cast.
        if (getParam() == null) {
            finish()
            return
        }

        (getParam() as? List<*>)?.forEach { dynamicSummary ->
            dataList.add(dynamicSummary as DynamicSummary)
        }
        adapter?.setList(dataList)

        // The footer is inflated with no parent, so it is attached only through addFooterView.
        val footView = LayoutInflater.from(this)
            .inflate(R.layout.layout_dynamic_list_footer, null, false)
        footView.findViewById<TextView>(R.id.dynamic_list_footer_more).setOnClickListener { onFooterClicked(this, it) }
        adapter?.addFooterView(footView)

        // Called after the adapter exists; otherwise the ?. calls would register nothing.
        setupItemListeners()
    }

    companion object {
        /**
         * Passes the list to BaseActivity.startWithContext as the parameter, and onCreate reads it
         * back as a list of DynamicSummary through getParam.
         */
        fun launch(context: Context, list: List<DynamicSummary>) {
            BaseActivity.startWithContext(context, FoldDynamicActivity::class.java, list)
        }
    }

    @SensorsDataInstrumented
    private fun onBackClicked(activity: FoldDynamicActivity, v: View) {
        // The activity finishes first, and then the click is reported to the Sensors tracker.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onFooterClicked(activity: FoldDynamicActivity, view: View) {
        // The dialog has only a Got It button, which dismisses it through dismissDialog.
        AlertDialogPlus(activity).apply {
            setTitle(activity.getString(R.string.frag_dynamics_folding_dynamic_dialog_title))
            setMessage(activity.getString(R.string.frag_dynamics_folding_dynamic_dialog_content))
            setPositiveButton(activity.getString(R.string.dlgbtn_got_it)) {
                dismissDialog(this, it)
            }
            show()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Only the first argument is dismissed; the second is not used.
     */
    private fun dismissDialog(dialog: AlertDialogPlus, plus: AlertDialogPlus) {
        dialog.dismiss()
    }

}
