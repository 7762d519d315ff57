/*
 * Shows and edits a group's posting rules: who may create topics and comments, silencing new
 * members, anonymous questions and a free-question limit. onCreate reads the Group from the launch
 * argument and finishes if there is none. It then sets the toolbar, enables controls and click
 * handlers only for the group owner, and fills the labels from mGroup. Each edit goes through an
 * update method that skips unchanged values, shows a mask progress and sends one
 * UpdateGroupDelegate request. ChangeGroupCallback replaces mGroup on success and redraws the
 * labels on either outcome.
 */
package com.ellerio.quan.activities

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.ActivityTopicPrivilegeSettingBinding
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.ListDialog
import com.ellerio.quan.views.ListSelectorView
import account.session.UpdateGroupDelegate
import app.checkin3.MemberRoleFilter

class TopicPrivilegeSettingActivity : BaseActivity() {
    private lateinit var mGroup: Group
    /**
     * Set when the question-limit item got its new-marker icon on this visit; onDestroy then
     * records in AppPrefs that the current user has seen it, so the icon is not shown on later
     * visits.
     */
    private var limitAppliedLocally = false
    private lateinit var views: ActivityTopicPrivilegeSettingBinding

    /**
     * Launch argument built by start; the group may be null, in which case onCreate finishes at
     * once.
     */
    class GroupArgs(
        private val group: Group?
    ) {
        fun getGroup(): Group? {
            return group
        }
    }

    private inner class ChangeGroupCallback : UpdateGroupDelegate.UpdateGroupCallback() {
        override fun onFailure(error: String) {
            if (!TextUtils.isEmpty(error)) {
                ToastUtils2.postShort(error)
            }
            // Redrawing from the unchanged mGroup puts a switch the user just toggled back to the
            // stored state when the request fails.
            refreshPrivilegeLabels()
        }

        override fun onSuccess(group: Group) {
            // The server's group replaces the local copy, so later no-change checks in the update
            // methods compare against the new values.
            this@TopicPrivilegeSettingActivity.mGroup = group
            refreshPrivilegeLabels()
        }

        override fun cleanup() {
            hideMaskProgress()
        }

        override fun readyForResult(): Boolean {
            return !isFinishing
        }
    }

    /**
     * Returns false when param is not a GroupArgs or holds a null group; mGroup then stays
     * uninitialized, so the caller must stop before anything reads it.
     */
    private fun loadGroupFromArgs(): Boolean {
        val args = param as? GroupArgs ?: return false
        mGroup = args.getGroup() ?: return false
        return true
    }

    private fun initToolbar() {
        val resId = if (CurrentUserUtils.isGroupOwner(mGroup)) {
            R.string.group_privilege_setting_title_v2
        } else {
            R.string.topic_setting_title
        }
        views.toolbar.title = getString(resId)
        views.toolbar.setOnBackClickListener { closeActivity() }
    }

    /**
     * Non-owners get disabled controls and no click handlers, because bindClickListeners is only
     * called for owners.
     */
    private fun updatePrivilegeViews() {
        val isOwner = CurrentUserUtils.isGroupOwner(mGroup)
        views.ltvCreateTopicPrivilege.isEnabled = isOwner
        views.mSilenceNewMemberSwitchView.isEnabled = isOwner
        views.ltvCreateCommentPrivilege.isEnabled = isOwner
        views.mAllowAnonymousQuestionSwitchView.isEnabled = isOwner
        views.ltvAllowActionAfterReward.visibility = if (mGroup.isFreeGroup && isOwner) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isOwner) {
            // Mark the question limit item as new until the owner has seen this page once
            limitAppliedLocally = !AppPrefs.getInstance().isShowedQuestionLimitSetting(Session.userId)
            views.mLivQuestionLimit.setIconVisible(limitAppliedLocally)
            bindClickListeners()
        }
    }

    /**
     * Builds a single-choice list whose values are -1 for no limit, then MAX_FREE_QUESTION_LIMIT
     * down to MIN_FREE_QUESTION_LIMIT, and preselects the entry matching the group's current
     * limit.
     */
    private fun showQuestionLimitDialog() {
        val selectorView = ListSelectorView(this)
        selectorView.setTitle(getString(R.string.group_free_questions_limit_title))

        val labels = ArrayList<String>()
        val values = ArrayList<Any>()
        var checkedIndex = 0
        val currentLimit = mGroup.policies.freeQuestionsLimitCount.toInt()

        labels.add(getString(R.string.not_limit))
        values.add(-1L)
        // The checked position is worked out from the value. For example, a limit of 30 gives
        // index 1 and a limit of 1 gives index 30. A limit of -1, or one outside 1..30, keeps
        // index 0.
        for (value in MAX_FREE_QUESTION_LIMIT downTo MIN_FREE_QUESTION_LIMIT) {
            labels.add(value.toString())
            values.add(value.toLong())
            if (currentLimit == value) {
                // Index 0 is the "no limit" entry
                checkedIndex = MAX_FREE_QUESTION_LIMIT - value + 1
            }
        }

        selectorView.setItemsAndValues(labels, values)

        val dialog = AlertDialog.Builder(this)
            .setView(selectorView)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER_VERTICAL)
        selectorView.setOnClickCancelListener { dialog.dismiss() }
        selectorView.setOnClickConfirmListener { _, _, value ->
            val selectedValue = (value as? Long) ?: -1L
            dialog.dismiss()
            updateFreeQuestionsLimit(selectedValue)
        }
        dialog.show()
        selectorView.setCheckItem(checkedIndex)
    }

    /**
     * Rebuilds every label and switch from mGroup. It runs at startup and after each update,
     * whether the update succeeded or failed.
     */
    private fun refreshPrivilegeLabels() {
        val topicPrivilege = mGroup.createTopicPrivileges
        val commentPrivilege = mGroup.createCommentPrivileges
        when (topicPrivilege) {
            // MemberRoleFilter values other than the three listed leave the label unchanged.
            MemberRoleFilter.OWNER -> views.ltvCreateTopicPrivilege.label = ownerLabel
            MemberRoleFilter.ADMINS -> views.ltvCreateTopicPrivilege.label = privateLabel
            MemberRoleFilter.ALL -> views.ltvCreateTopicPrivilege.label = allLabel
            else -> {}
        }
        views.mSilenceNewMemberSwitchView.apply {
            isChecked = mGroup.isSilenceNewMember
            // The silence-new-members switch is only offered while anyone may create topics.
            visibility = if (topicPrivilege == MemberRoleFilter.ALL) View.VISIBLE else View.GONE
        }
        when (commentPrivilege) {
            MemberRoleFilter.OWNER -> views.ltvCreateCommentPrivilege.label = ownerLabel
            MemberRoleFilter.ADMINS -> views.ltvCreateCommentPrivilege.label = privateLabel
            MemberRoleFilter.ALL -> views.ltvCreateCommentPrivilege.label = allLabel
            else -> {}
        }
        views.mAllowAnonymousQuestionSwitchView.isChecked = mGroup.allowAnonymousQuestion()
        // Because this runs after updatePrivilegeViews, this rule for the reward item wins: it is
        // hidden for payment groups and for non-owners.
        views.ltvAllowActionAfterReward.visibility = if (mGroup.isPaymentGroup || !CurrentUserUtils.isGroupOwner(mGroup)) View.GONE else View.VISIBLE
        showFreeQuestionLimit(mGroup.policies.freeQuestionsLimitCount)
    }

    private fun updateAnonymousQuestion(enabled: Boolean) {
        // Skipping an unchanged value avoids a request when refreshPrivilegeLabels sets a switch
        // to its current state.
        if (enabled == mGroup.allowAnonymousQuestion()) {
            return
        }
        showMaskProgress()
        // A fresh delegate is made per request, and only the one field being changed is set on it.
        val delegate = UpdateGroupDelegate.create(this, TAG2, this)
        delegate.request.setAllowAnonymousQuestion(enabled)
        delegate.updateGroup(mGroup.id.toLong(), ChangeGroupCallback())
    }

    private fun updateCreateCommentPrivilege(memberRole: MemberRoleFilter) {
        if (memberRole == mGroup.createCommentPrivileges) {
            return
        }
        showMaskProgress()
        val delegate = UpdateGroupDelegate.create(this, TAG2, this)
        delegate.request.setCreateCommentPrivileges(memberRole)
        delegate.updateGroup(mGroup.id.toLong(), ChangeGroupCallback())
    }

    private fun updateCreateTopicPrivilege(memberRole: MemberRoleFilter) {
        if (memberRole == mGroup.createTopicPrivileges) {
            return
        }
        showMaskProgress()
        val delegate = UpdateGroupDelegate.create(this, TAG2, this)
        delegate.request.setCreateTopicPrivileges(memberRole)
        delegate.updateGroup(mGroup.id.toLong(), ChangeGroupCallback())
    }

    private fun updateFreeQuestionsLimit(limit: Long) {
        // -1 is the no-limit value, the same one the dialog and showFreeQuestionLimit use.
        if (limit == mGroup.policies.freeQuestionsLimitCount) {
            return
        }
        showMaskProgress()
        val delegate = UpdateGroupDelegate.create(this, TAG2, this)
        delegate.request.setFreeQuestionsLimitCount(limit)
        delegate.updateGroup(mGroup.id.toLong(), ChangeGroupCallback())
    }

    private fun bindClickListeners() {
        views.ltvCreateTopicPrivilege.setOnClickListener { showTopicPrivilegeMenu() }
        views.mSilenceNewMemberSwitchView.setListener { _, checked -> updateSilenceNewMember(checked) }
        views.ltvCreateCommentPrivilege.setOnClickListener { showCommentPrivilegeMenu() }
        views.mAllowAnonymousQuestionSwitchView.setListener { _, checked -> updateAnonymousQuestion(checked) }
        // The icon is hidden on the first tap, but limitAppliedLocally stays true, so the seen
        // flag is still saved in onDestroy.
        views.mLivQuestionLimit.setOnClickListener {
            showQuestionLimitDialog()
            views.mLivQuestionLimit.setIconVisible(false)
        }
        // This opens a separate screen for the group's id rather than sending an update from here.
        views.ltvAllowActionAfterReward.setOnClickListener {
            ManageRewardedActionsActivity.launch(this, mGroup.id.toLong())
        }
    }

    private fun updateSilenceNewMember(enabled: Boolean) {
        if (enabled == mGroup.isSilenceNewMember) {
            return
        }
        showMaskProgress()
        val delegate = UpdateGroupDelegate.create(this, TAG2, this)
        delegate.request.setSilenceNewMember(enabled)
        delegate.updateGroup(mGroup.id.toLong(), ChangeGroupCallback())
    }

    private fun showFreeQuestionLimit(limit: Long) {
        // -1 shows the no-limit text; any other count is shown as its number.
        views.mLivQuestionLimit.label = if (limit == -1L) {
            getString(R.string.not_limit)
        } else {
            limit.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stopping before the binding is inflated keeps later code from touching uninitialized
        // mGroup or views; onDestroy still runs, but limitAppliedLocally is false then.
        if (!loadGroupFromArgs()) {
            finish()
            return
        }
        views = ActivityTopicPrivilegeSettingBinding.inflate(layoutInflater)
        setContentView(views.root)
        initToolbar()
        // This must run before refreshPrivilegeLabels so that the later visibility rule for the
        // reward item is the one that stays.
        updatePrivilegeViews()
        refreshPrivilegeLabels()
    }

    override fun onDestroy() {
        if (limitAppliedLocally) {
            AppPrefs.getInstance().setShowedQuestionLimitSetting(Session.userId)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Passed as the tag to every UpdateGroupDelegate.create call in this class.
         */
        private const val TAG2 = "CreateTopicPrivilegeActivity"
        /**
         * Bounds of the numeric choices in the question-limit dialog, listed from largest to
         * smallest.
         */
        const val MAX_FREE_QUESTION_LIMIT = 30
        const val MIN_FREE_QUESTION_LIMIT = 1

        /**
         * Read from the app context on each access. The menus and labels share these strings, and
         * this one stands for MemberRoleFilter.ADMINS.
         */
        val privateLabel: String
            get() = App.getAppContext().getString(R.string.p_man)

        val allLabel: String
            get() = App.getAppContext().getString(R.string.all_man)

        val ownerLabel: String
            get() = App.getAppContext().getString(R.string.owner_man)

        /**
         * Wraps the group in GroupArgs; a null group makes the activity finish as soon as it is
         * created.
         */
        fun start(context: Context, group: Group?) {
            BaseActivity.startWithContext(context, TopicPrivilegeSettingActivity::class.java, GroupArgs(group))
        }
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * The menu order is all, owner, then admins, and each item sends the matching MemberRoleFilter
     * through updateCreateTopicPrivilege.
     */
    private fun showTopicPrivilegeMenu() {
        val dialog = ListDialog(this)
        dialog.addItem(allLabel) { setTopicAllowAll() }
        dialog.addItem(ownerLabel) { setTopicAllowOwner() }
        dialog.addItem(privateLabel) { setTopicAllowAdmins() }
        dialog.show()
    }

    /**
     * Same layout as the topic menu, but the choice goes to updateCreateCommentPrivilege.
     */
    private fun showCommentPrivilegeMenu() {
        val dialog = ListDialog(this)
        dialog.addItem(allLabel) { setCommentAllowAll() }
        dialog.addItem(ownerLabel) { setCommentAllowOwner() }
        dialog.addItem(privateLabel) { setCommentAllowAdmins() }
        dialog.show()
    }

    private fun setCommentAllowAll() {
        updateCreateCommentPrivilege(MemberRoleFilter.ALL)
    }

    private fun setCommentAllowOwner() {
        updateCreateCommentPrivilege(MemberRoleFilter.OWNER)
    }

    private fun setCommentAllowAdmins() {
        updateCreateCommentPrivilege(MemberRoleFilter.ADMINS)
    }

    private fun setTopicAllowAll() {
        updateCreateTopicPrivilege(MemberRoleFilter.ALL)
    }

    private fun setTopicAllowOwner() {
        updateCreateTopicPrivilege(MemberRoleFilter.OWNER)
    }

    private fun setTopicAllowAdmins() {
        updateCreateTopicPrivilege(MemberRoleFilter.ADMINS)
    }
}
