/*
 * Shows a member's profile card for one group as an overlay, opened and closed without a
 * transition animation. onCreate reads StartArgs and closes at once if the arguments or the cached
 * group are missing. It then sends a user-info request and a member-summary request, whose results
 * land in liveUserData and liveMemberData. headerData merges both into the name and avatar, and
 * the liveMemberData observer fills in the stats, role marks, payment text and the question, chat
 * and remove buttons according to the roles of the viewer and the viewed user. A deleted user,
 * flagged by the user-info response, swaps the card to a greyed deleted state and stops both
 * observers from redrawing it.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.User
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityUserCardBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupMemberSummaryRequest
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest
import com.ellerio.quan.network.apireq.request.RemoveMemberRequest
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.views.AlertDialogPlus
import app.group.UserProfilePresenter
import api.events.GroupEventType
import api.events.MemberChangedEvent
import org.greenrobot.eventbus.EventBus
import app.im.ChatLauncher
import app.checkin3.MembershipState
import app.checkin3.RestrictedAction
import api.ApiResult
import api.ErrorParser
import util.StringUtils

class UserCardActivity : BaseActivity() {

    companion object {
        /**
         * 启动该页面
         */
        @JvmStatic
        fun start(ctx: Context, userId: Long, groupId: Long) {
            // startWithContext carries StartArgs as the page parameter, which onCreate reads back
            // through param. The transition is only overridden when ctx is an Activity.
            BaseActivity.startWithContext(ctx, UserCardActivity::class.java, StartArgs(userId, groupId))
            val activity = ctx as? Activity
            if (null != activity) {
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Passed as the activity's param. onCreate has no other source for these two ids.
     */
    class StartArgs(val userId: Long, val groupId: Long)

    /**
     * Zero until onCreate copies them from StartArgs, so group and both requests depend on
     * onCreate getting past the argument check.
     */
    var userId = 0L
    var groupId = 0L

    /**
     * Snapshot of one successful summary response. member and paid may be null, and the observer
     * then hides or skips the views that depend on them.
     */
    class MemberData(
        val joinDaysCount: Long,
        val topicsCount: Long,
        val likedCount: Long,
        val member: Member?,
        val paid: Boolean?,
    )

    class NameAvatar(
        val name: String,
        val avatarUrl: String
    )

    val liveUserData = MutableLiveData<User?>()
    val liveMemberData = MutableLiveData<MemberData?>()

    /**
     * Member data takes priority for the header. The member source always posts, while the user
     * source posts only when the member display name at that moment is null or empty. Example:
     * user info arrives first while no member data exists and that name is empty, so the header
     * shows the user's name; a later member response then overwrites it. If member data arrives
     * first with a non-empty name, the user response leaves the header untouched.
     */
    private val headerData: MediatorLiveData<NameAvatar> = MediatorLiveData<NameAvatar>().apply {
        val userObserver = Observer<User?> {
            if (it == null) {
                return@Observer
            }
            // 只在成员名字为空时，用用户数据填充头像和名字
            val memberName = MemberUtils.getDisplayName(liveMemberData.value?.member)
            if (memberName.isNullOrEmpty()) {
                postValue(NameAvatar(it.name ?: "", it.avatarUrl ?: ""))
            }
        }
        addSource(liveUserData) { userObserver.onChanged(it) }

        val memberObserver = Observer<MemberData?> {
            if (it == null) {
                return@Observer
            }
            // The avatar falls back to an empty string when member is null; the name still comes
            // from getDisplayName.
            postValue(NameAvatar(MemberUtils.getDisplayName(it.member),it.member?.avatarUrl ?: ""))
        }
        addSource(liveMemberData) { memberObserver.onChanged(it) }
    }

    private lateinit var binding: ActivityUserCardBinding
    /**
     * Set from the user-info response. Once true, both LiveData observers return early, so late
     * summary data cannot repaint over the deleted state.
     */
    var isDeletedModel = false

    /**
     * Looked up in FullGroupManager on every read, so it can turn null after onCreate; the member
     * observer checks it again.
     */
    val group: Group?
        get() = FullGroupManager.getFullGroup(groupId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears translucent status and lets the window draw the bar in transparent, so the card's
        // dimmed container extends behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.transparent)

        binding = ActivityUserCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without StartArgs there is no user or group to show, so the card closes before any
        // request is sent.
        val startArgs = param as? StartArgs
        if (null == startArgs) {
            close()
            return
        }

        userId = startArgs.userId
        groupId = startArgs.groupId
        // 圈子数据为空时直接关闭
        if (null == group) {
            close()
            return
        }

        // Only the dimmed container fades in now. vMain stays invisible until a member summary
        // succeeds and showMain slides it in.
        binding.vMain.visibility = View.INVISIBLE
        ViewAnimations.fadeIn(binding.container, 300)

        // The requests are sent before the observers are attached. That is fine, because LiveData
        // hands its latest value to an observer once it is attached and active.
        loadData()
        observeLiveData()
        updateFootprintText()
        setClickListeners()
    }

    /**
     * Back closes the card the same way as the other exits, with no animation.
     */
    override fun onBackPressed() {
        close()
    }

    private fun setClickListeners() {
        // Tapping the dimmed area around the card dismisses it.
        binding.container.setOnClickListener { close() }
        binding.tvFootprint.setOnClickListener {
            // Opens the detail page scoped to this group. The card itself stays open.
            UserDetailsActivity.open(
                it.context,
                UserProfilePresenter.Params(userId).also { params ->
                    params.groupId = groupId
                },
                true
            )
        }
        // 仅消费点击事件
        binding.tvUserExited.setOnClickListener { }
    }

    private fun updateFootprintText() {
        // The viewer is the logged-in user when the ids match Session.userId.
        val text = if (userId == Session.userId) {
            // 查看自己
            getString(R.string.my_footprint_text)
        } else {
            // 查看他人
            getString(R.string.other_footprint_text)
        }
        binding.tvFootprint.text = text
    }

    private fun observeLiveData() {
        // Drops header updates once the user is known to be deleted, so showDeletedState's name
        // and grey avatar stay in place.
        headerData.observe(this) { nameAvatar ->
            if (isDeletedModel) {
                return@observe
            }
            if (nameAvatar == null) {
                return@observe
            }
            binding.userName.text = nameAvatar.name
            binding.avatarView.setImageURI(nameAvatar.avatarUrl)
        }

        liveMemberData.observe(this) { memberData ->
            if (isDeletedModel) {
                return@observe
            }
            if (memberData == null) {
                return@observe
            }
            // Captures the group once per emission. The click listeners below use this snapshot,
            // not a fresh lookup.
            val group = group ?: return@observe

            binding.dtvJoinGroupDaysCount.setFirstText(memberData.joinDaysCount.toString())
            binding.dtvLikedCount.setFirstText(memberData.likedCount.toString())
            binding.dtvTopicsCount.setFirstText(memberData.topicsCount.toString())

            val member = memberData.member

            // also returns the view, so the visibility is set first and the text is then assigned
            // even when the view is hidden.
            binding.tvUserDescription.also {
                if (!member?.introduction.isNullOrBlank()) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }.text = member?.introduction

            binding.tvGroupNumber.also {
                if (null != member?.number) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }.text = getString(R.string.user_details_group_number_hint).plus(member?.number?.toString() ?: "")

            binding.tvZsxqId.also {
                if (StringUtils.isEmpty(member?.uniqueId).not()) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }.text = getString(R.string.user_details_zsxq_id_hint).plus(member?.uniqueId ?: "")

            // The row is visible if either child is visible, so it must run after both
            // tvGroupNumber and tvZsxqId are set.
            binding.llUserGroupInfo.also {
                if (binding.tvGroupNumber.isVisible || binding.tvZsxqId.isVisible) {
                    it.visibility = View.VISIBLE
                } else {
                    it.visibility = View.GONE
                }
            }

            // These marks are only ever switched on here, never off. Because the partner check
            // runs after the owner check, a user who matches both gets the admin hint text.
            if (GroupUtils.isGuest(group, userId)) {
                binding.guestMark.visibility = View.VISIBLE
            }
            if (GroupUtils.isOwner(group, userId)) {
                binding.groupOwnerMark.visibility = View.VISIBLE
                binding.groupOwnerMark.setText(R.string.user_details_owner_hint)
            }
            if (GroupUtils.isPartner(group, userId)) {
                binding.groupOwnerMark.visibility = View.VISIBLE
                binding.groupOwnerMark.setText(R.string.user_details_admin_hint)
            }

            val policies = group.policies.payment
            val paidDescTextView = binding.tvUserPaidDesc
            // Shown only when paid is known, the group is not free, and a payment policy exists.
            // Example: a paid, privileged member gives the paid text, then the separator, then the
            // free hint. A non-privileged member with expiredTime 0 gives the paid or not-paid
            // text followed by the separator alone.
            if (memberData.paid != null && !group.isFreeGroup && policies != null){
                paidDescTextView.visibility = View.VISIBLE
                var paidDesc = ""
                paidDesc += getString(if (memberData.paid) R.string.paid_group_user_paid_desc
                else R.string.paid_group_user_not_paid_desc)
                paidDesc += getString(R.string.member_expired_time_decr_separator)

                // Counts as free assignment when the group is a valid payment group and its
                // duration payment is infinite. Every member then gets the free hint instead of an
                // expiry date.
                val assigningFree = GroupUtils.isValidPaymentGroup(group)
                        && GroupUtils.isDurationPayInfinite(policies)

                if (GroupUtils.isPrivilegedMember(group, userId) || assigningFree) {
                    val text = getString(R.string.user_details_free_user_hint)
                    paidDesc += text
                } else {
                    // A null or zero expiredTime adds nothing after the separator.
                    memberData.member?.expiredTime?.let {
                        if (it != 0L){
                            val expiredDateStr = getString(R.string.member_expired_time_decr_prefix) +
                                DateUtils2.formatSlashDate(it)
                            paidDesc += expiredDateStr
                        }
                    }
                }
                paidDescTextView.text = paidDesc
            } else {
                paidDescTextView.visibility = View.GONE
            }

            if (userId == Session.userId) {
                // 用户资料页是查看自己时，隐藏底部操作按钮区域
                binding.llAction.visibility = View.GONE
                binding.vDivider.visibility = View.GONE
            } else {
                // The question button only offers itself when the viewed user is a guest or the
                // owner of the group.
                val userIsGuestOrOwner = GroupUtils.isGuest(group, userId)
                        || GroupUtils.isOwner(group, userId)
                binding.tvQuestion.visibility = if (userIsGuestOrOwner) View.VISIBLE else View.GONE
                binding.tvQuestion.setOnClickListener {
                    QuestionEditorActivity.startForResult(
                        this,
                        null,
                        groupId,
                        group.name,
                        userId,
                        MemberUtils.getDisplayName(memberData.member),
                        MemberUtils.getDisplayAvatar(memberData.member),
                        null,
                        null,
                        1
                    )
                    // The card closes as soon as the editor is launched.
                    close()
                }

                // A manager viewer can always chat. Anyone else can chat only if the group policy
                // allows private chat. The listener is bound only when member is non-null.
                var canChat = GroupUtils.isManager(group, Session.userId)

                if (!canChat) {
                    canChat = group.policies.isAllowPrivateChat
                }

                binding.tvChat.visibility = if (canChat) View.VISIBLE else View.GONE
                if (member != null) {
                    bindChatButton(member)
                }

                val currentUserIsOwner = GroupUtils.isOwner(group, Session.userId)
                val currentUserIsAdmin = GroupUtils.isAdmin(group, Session.userId)
                // Example: the owner viewing a non-privileged member gets true. An admin viewing
                // the same member in a payment group gets false, as does anyone viewing a
                // privileged member.
                val allowDelete = when {
                    // 当前用户是圈主，可以移除非特权用户
                    currentUserIsOwner
                            && !GroupUtils.isPrivilegedMember(group, userId)
                    -> {
                        true
                    }
                    // 当前用户是管理员，可以移除非付费圈内的非特权用户
                    currentUserIsAdmin
                            && !group.isPaymentGroup
                            && !GroupUtils.isPrivilegedMember(group, userId)
                    -> {
                        true
                    }
                    // 其他情况均不可以移除其他用户
                    else -> false
                }
                binding.tvDelete.visibility = if (allowDelete) View.VISIBLE else View.GONE
                binding.tvDelete.setOnClickListener {
                    // The last argument is true when paid is false or null. In a free group with a
                    // null member, the tap does nothing.
                    if (group.isPaymentGroup) {
                        // 付费群情况下，进入单独的移除页面
                        MemberRemoveActivity.start(
                            this@UserCardActivity,
                            groupId, memberData.member,
                            memberData.paid != true
                        )
                        close()
                    } else {
                        // 非付费群情况下，弹出移除确认框
                        showIsolateDialog(memberData.member ?: return@setOnClickListener)
                    }
                }

                // The action row and its divider appear only if at least one of the three buttons
                // can be shown.
                if (userIsGuestOrOwner || canChat || allowDelete) {
                    binding.llAction.visibility = View.VISIBLE
                    binding.vDivider.visibility = View.VISIBLE
                } else {
                    binding.llAction.visibility = View.GONE
                    binding.vDivider.visibility = View.GONE
                }
            }
        }
    }

    private fun bindChatButton(member: Member) {
        binding.tvChat.setOnClickListener {
            // chatIdentifier stays null until the user-info callback runs, and that callback sets
            // it to an empty string when the response has none. So null means the info has not
            // loaded yet and shows a hint, while an empty or blank value closes the card.
            val identifier = chatIdentifier
            if (null == identifier) {
                ToastUtils2.postShortRes(R.string.chat_init_account_hint)
                return@setOnClickListener
            }
            if (identifier.isNullOrBlank()) {
                // 直接关闭页面
                close()
                return@setOnClickListener
            }

            // Blocks the chat when the viewed user is the owner and is not privileged, the group
            // requires a reward for private chat, and userSpecific.isRewardedOwner is false. If
            // the group is no longer cached, this check is skipped.
            FullGroupManager.getFullGroup(groupId)?.let { group ->
                val isOwner = group.owner.id == userId
                val isAdmin = GroupUtils.isPrivilegedMember(group, userId)
                val isNeedMoneyToChat = group.privileges.needRewardForInteractions
                    .contains(RestrictedAction.PRIVATE_CHAT)
                val userSpecific = group.userSpecific
                val isPayToChat = userSpecific.isRewardedOwner
                if (!isPayToChat && !isAdmin && isOwner && isNeedMoneyToChat) {
                    ToastUtils2.postShort(getString(R.string.group_enable_private_msg_error_hint))
                    return@setOnClickListener
                }
            }

            // The conversation uses the member's display name and avatar, and the card closes once
            // it is launched.
            ChatLauncher.createConversationWithGroup(
                this@UserCardActivity,
                identifier,
                userId,
                MemberUtils.getDisplayName(member),
                member.avatarUrl,
                groupId
            )
            close()
        }
    }

    private fun loadData() {
        requestUserDetails()
        requestUserCard()
    }

    private fun requestUserCard() {
        val request = GetGroupMemberSummaryRequest.GetGroupMemberSummaryBuilder(
            groupId,
            userId,
            object : GetGroupMemberSummaryRequest.GetGroupMemberSummaryRequestBuilder() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetGroupMemberSummaryRequest.GetGroupMemberSummaryResponse?
                ) {
                    // Results that arrive after the card began finishing are ignored.
                    if (isFinishing) {
                        return
                    }

                    if (result.isSucceed && respData != null) {
                        showMain()
                        // For a member who has exited, liveMemberData is never posted. The header
                        // keeps the user-info name, and the stats and action views keep their
                        // layout defaults apart from those hidden here.
                        if (respData.member.status == MembershipState.EXITED) {
                            // 已退群：只展示退群提示，不展示统计信息
                            binding.tvUserExited.visibility = View.VISIBLE
                            binding.llStats.visibility = View.GONE
                        } else {
                            liveMemberData.postValue(
                                MemberData(
                                    respData.joinedDays,
                                    respData.topicsCount,
                                    respData.likedCount,
                                    respData.member,
                                    respData.paid
                                )
                            )
                        }
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        ToastUtils2.postShort(
                            ErrorParser.getResultMessage(result)
                        )
                        close()
                    }
                }
            })
            .build()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    var chatIdentifier: String? = null

    private fun requestUserDetails() {
        val request = GetUserInfoRequest.GetUserInfoBuilder(
            userId,
            object : GetUserInfoRequest.BuilderBase() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetUserInfoRequest.GetUserInfoResponse?
                ) {
                    // The callback does not check result.isSucceed. A missing response or user
                    // counts as not deleted, and a missing identifier becomes an empty string, so
                    // the chat button would then close the card.
                    isDeletedModel = respData?.user?.isDeleted() ?: false
                    if (isDeletedModel) showDeletedState()
                    chatIdentifier = respData?.identifier ?: ""
                    // A null user is posted as-is. The headerData user source ignores nulls, so
                    // the header stays as it was.
                    liveUserData.postValue(respData?.user)
                }
            })
            .build()
        RequestTagHandler.instance.sendRequest(this, request)
    }

    /**
     * Overwrites the header and hides the stats, role marks, payment text, actions and footprint.
     * isDeletedModel keeps the observers from undoing this.
     */
    private fun showDeletedState() {
        binding.userName.text = getString(
            R.string.tv_user_status_deleted
        )
        binding.avatarView.setActualImageResource(R.drawable.default_avatar_gray)
        binding.groupOwnerMark.visibility = View.GONE
        binding.guestMark.visibility = View.GONE
        binding.llUserGroupInfo.visibility = View.GONE
        binding.tvUserPaidDesc.visibility = View.GONE
        binding.llStats.visibility = View.GONE
        binding.vDivider.visibility = View.GONE
        binding.llAction.visibility = View.GONE
        binding.tvUserExited.visibility = View.GONE
        binding.tvFootprint.visibility = View.GONE
    }

    /**
     * 移除用户
     */
    private fun removeMember(member: Member, clearContent: Boolean, forbidJoin: Boolean) {
        // Inside this object, this refers to the callback, not the activity, and that callback is
        // what the event carries as its first argument. On success the REMOVE event goes to the
        // default EventBus for any subscriber.
        val callback = object : RemoveMemberRequest.RemoveMemberCallback() {
            override fun onResult(result: ApiResult, respData: RemoveMemberRequest.RemoveMemberResponse?) {
                if (result.isFailed) {
                    ToastUtils2.postShort(
                        ErrorParser.formatWithResult(R.string.remove_member_success_hint, result)
                    )
                } else {
                    EventBus.getDefault().post(
                        MemberChangedEvent(
                            this,
                            GroupEventType.REMOVE,
                            groupId,
                            member
                        )
                    )
                }
            }
        }
        val builder = RemoveMemberRequest.RemoveMemberRequestBuilder(callback, groupId)
        builder.memberId(member.id)
        builder.clearContent(clearContent)
        builder.forbidJoin(forbidJoin)
        // Tagged with a fixed string rather than with this activity like the other two requests.
        // The activity finishes right after the confirm tap.
        RequestTagHandler.instance.sendRequest("UserCard", builder.execute())
    }

    private fun showIsolateDialog(member: Member) {
        // Uses the overload that takes the group id, unlike the other getDisplayName calls here.
        val displayName = MemberUtils.getDisplayName(groupId, member)
        val dialog = AlertDialogPlus(this)
        dialog.setTitle(
            StringResUtils.getFormattedString(
                R.string.user_card_isolate_confirm_title,
                displayName
            )
        )
        val content = LayoutInflater.from(this)
            .inflate(R.layout.user_card_remove, dialog.getContentContainer(), false)
        val removeCheckbox = content.findViewById<CheckBox>(R.id.cb_remove)
        val forbidCheckbox = content.findViewById<CheckBox>(R.id.cb_forbid)
        // For an isolated member the remove box starts checked and cannot be unchecked. Unchecking
        // it re-checks it and shows a toast explaining why.
        removeCheckbox.isChecked = member.isIsolated()
        removeCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked && member.isIsolated()) {
                removeCheckbox.isChecked = true
                ToastUtils2.postShort(getString(R.string.tag_isolated_by_rebuild_group))
            }
        }
        dialog.setCustomView(content)
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.confirm) {
            // The checkbox states are read when confirm is tapped. Since the card closes right
            // away, the request's result only surfaces as a toast or an event.
            removeMember(member, forbidCheckbox.isChecked, removeCheckbox.isChecked)
            close()
        }
        dialog.show()
    }

    private fun showMain() {
        binding.vMain.visibility = View.VISIBLE
        // Makes the main card visible and then slides it up from the bottom.
        ViewAnimations.showBottom(this, binding.vMain)
    }

    /**
     * Every exit path goes through here, so finishing always happens without an animation.
     */
    fun close() {
        finish()
        overridePendingTransition(0, 0)
    }
}
