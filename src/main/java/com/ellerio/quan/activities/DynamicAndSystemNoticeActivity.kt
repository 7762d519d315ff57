/*
 * Lists the user's joined groups from SimpleGroupListManager and sends each switch toggle to the
 * server as a group preference request. onCreate fills the list and picks the empty or content
 * state once. setAccept builds one request per toggle, and its callback either updates the group
 * and AcceptDynamicsGroupCache, or redraws the list from the manager. Each request is sent through
 * RequestTagHandler with this activity.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import api.ApiResult
import api.ErrorParser
import app.cache.AcceptDynamicsGroupCache
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.databinding.ActivityDynamicAndSystemNoticeBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SetGroupPreferencesRequest
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.DynamicAndSystemNoticeListView
import com.ellerio.quan.views.MultiStateView

/**
 * The joined groups, each with a switch that turns the receipt of its dynamics and system
 * notices on or off.
 */
class DynamicAndSystemNoticeActivity : BaseActivity() {

    private lateinit var binding: ActivityDynamicAndSystemNoticeBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // No param is passed, because the screen takes its data from SimpleGroupListManager.
            BaseActivity.startWithContext(context, DynamicAndSystemNoticeActivity::class.java, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicAndSystemNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tbBar.setOnBackClickListener { onBackPressed() }

        val groups = SimpleGroupListManager.getInstance().all
        binding.vGroups.setGroups(groups)
        // A null list and an empty list both show the empty state. The state is set only here and
        // is not checked again after toggles.
        binding.msvContainer.setViewState(
            if (groups.isNullOrEmpty()) MultiStateView.VIEW_STATE_EMPTY else MultiStateView.VIEW_STATE_CONTENT
        )
        binding.vGroups.onGroupSwitchListener =
            DynamicAndSystemNoticeListView.OnGroupSwitchListener { group, checked -> setAccept(group, checked) }
    }

    /**
     * The group and the cache take the new state only once the server accepted it; a failure
     * shows the error and puts the list back as it was.
     */
    private fun setAccept(group: Group, accept: Boolean) {
        val callback = object : SetGroupPreferencesRequest.SetGroupPreferencesBuilderBase() {
            override fun onResult(result: ApiResult, respData: SetGroupPreferencesRequest.SetGroupPreferencesResponse?) {
                if (result.isFailed) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    // The group's isAcceptDynamics is written only on success, so at this point it
                    // still holds the value from before the toggle.
                    binding.vGroups.setGroups(SimpleGroupListManager.getInstance().all)
                } else {
                    group.userSpecific.isAcceptDynamics = accept
                    // The cache gets the same value as the group object, keyed by group.id.
                    AcceptDynamicsGroupCache.setAccepted(group.id, accept)
                    ToastUtils2.postShortRes(if (accept) R.string.success_accept_dynamics else R.string.success_cancel_accept_dynamics)
                }
            }
        }
        val builder = SetGroupPreferencesRequest.SetGroupPreferencesRequestBuilder(group.id, callback)
        builder.setAcceptDynamics(accept)
        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }
}
