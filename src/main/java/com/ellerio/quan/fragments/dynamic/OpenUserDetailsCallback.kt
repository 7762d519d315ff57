/*
 * Opens a user's profile once the group delegate finishes, deciding from the group's privileges
 * whether the profile is hidden. Both paths return without opening when the fragment has no
 * context.
 */
package com.ellerio.quan.fragments.dynamic

import android.content.Context
import com.ellerio.quan.activities.UserDetailsActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import app.checkin3.RestrictedAction
import app.group.UserProfilePresenter

class OpenUserDetailsCallback(
    private val userId: Long,
    private val groupId: Long?,
    private val fragment: ScopeDynamicsFragment
) : FullGroupDelegate.Callback() {
    override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
        val params = UserProfilePresenter.Params(userId)
        // Without group data, the profile is always hidden and no group id is set.
        params.hidden = true

        val context = fragment.context ?: return
        UserDetailsActivity.open(context, params)
    }

    override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
        val params = UserProfilePresenter.Params(userId)
        params.groupId = groupId

        // Hidden only when private chat is among the actions that need a reward in this group.
        val hidden = group.privileges.needRewardForInteractions.contains(RestrictedAction.PRIVATE_CHAT)
        params.hidden = hidden

        val context = fragment.context ?: return
        UserDetailsActivity.open(context, params)
    }

}
