/*
 * Edits which of four restricted actions need a reward in one group. onCreate reads the group id,
 * refreshes the group through GroupViewModel and mirrors its four flags onto four switches through
 * the live data observer. Each toggle rebuilds the rewarded set from the group's stored flags,
 * applies that one change and sends the whole list to updateNowActions.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.checkin3.RestrictedAction
import viewmodel.GroupViewModel
import com.ellerio.quan.databinding.ActivityManageRewardedActionsBinding
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.views.SwitchView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ManageRewardedActionsActivity : Hilt_ManageRewardedActionsActivity() {

    /**
     * Hilt fills this in during super.onCreate, and ViewModelFactory dereferences it, so viewModel
     * must not be read before then.
     */
    @Inject
    lateinit var factory: GroupViewModel.Factory2

    /**
     * The factory reads groupId when viewModel is first accessed, so groupId must be assigned
     * before that. onCreate sets it before refreshGroup or the group observer touch viewModel.
     */
    val viewModel: GroupViewModel by viewModels { ViewModelFactory(this) }
    private lateinit var binding: ActivityManageRewardedActionsBinding
    var groupId: Long = 0

    private class ViewModelFactory(private val activity: ManageRewardedActionsActivity) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds the model through Factory2 with the activity's
            // current groupId.
            return activity.factory.create(activity.groupId) as T
        }
    }

    /**
     * 根据群的设置复原当前的已选择的 action 列表.
     */
    private fun collectRewardedActions(group: ObGroup): HashSet<RestrictedAction> {
        // The set starts empty, so an action is included only if its flag is true; for example, a
        // group with only needRewardToLike set gives {LIKE}.
        val rewarded = HashSet<RestrictedAction>()
        if (group.needRewardToCreateTopic) rewarded.add(RestrictedAction.CREATE_TOPIC)
        if (group.needRewardToCreateComment) rewarded.add(RestrictedAction.CREATE_COMMENT)
        if (group.needRewardToLike) rewarded.add(RestrictedAction.LIKE)
        if (group.needRewardToChat) rewarded.add(RestrictedAction.PRIVATE_CHAT)

        return rewarded
    }

    private fun bindGroupState(group: ObGroup?) {
        if (group == null) return
        binding.svCreateTopic.isChecked = group.needRewardToCreateTopic
        binding.svCreateComment.isChecked = group.needRewardToCreateComment
        binding.svLike.isChecked = group.needRewardToLike
        binding.svChat.isChecked = group.needRewardToChat
    }

    private fun onActionToggled(view: SwitchView, checked: Boolean) {
        val group = viewModel.groupLiveData.value ?: return
        // The base set comes from the group's stored flags, not from the other switches, so only
        // this one change is applied on top of the loaded group.
        val rewarded = collectRewardedActions(group)

        // Switches are matched by identity against the four bound views, and any other view
        // throws.
        val action = when (view) {
            binding.svCreateTopic -> RestrictedAction.CREATE_TOPIC
            binding.svCreateComment -> RestrictedAction.CREATE_COMMENT
            binding.svLike -> RestrictedAction.LIKE
            binding.svChat -> RestrictedAction.PRIVATE_CHAT
            else -> throw Exception("Action -> null")
        }

        // Because the set is a HashSet, repeats are harmless; for example, with only the LIKE flag
        // set, checking svChat sends LIKE and PRIVATE_CHAT in unspecified order.
        if (checked) {
            // update
            rewarded.add(action)
        } else {
            // remove
            rewarded.remove(action)
        }

        viewModel.updateNowActions(rewarded.toList())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageRewardedActionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        groupId = param2 as? Long ?: 0
        // Returning here means viewModel is never accessed, so the factory never receives 0.
        if (groupId == 0L) {
            finish()
            return
        }

        // 重置 GroupViewModel 的 group
        lifecycleScope.launch { viewModel.refreshGroup() }

        // 同步当前修饰的群的各个 action 的 rewarded state
        viewModel.groupLiveData.observe(this, this::bindGroupState)

        binding.toolbar.setOnBackClickListener { goBack() }

        // All four switches share one handler that tells them apart by identity, so the order of
        // this array does not matter.
        arrayOf(binding.svCreateTopic, binding.svLike, binding.svChat, binding.svCreateComment).forEach {
            it.setListener(this::onActionToggled)
        }
    }

    private fun goBack() {
        onBackPressed()
    }

    companion object {

        fun launch(context: Context, groupId: Long) {
            BaseActivity.startWithContext(context, ManageRewardedActionsActivity::class.java, groupId)
        }
    }
}
