/*
 * Suspends while opening a group. When the target is the academy group, it first makes sure the
 * user has joined it, then toasts the upgrade tip, and always opens the target afterwards.
 */
package com.ellerio.quan.fragments.dynamic

import com.ellerio.quan.R
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import app.manager.SettingManager

internal suspend fun ScopeDynamicsFragment.openGroupCoroutine(targetGroupId: Long?) {
    val academyGroupId = SettingManager.getInstance().settings.guidance_support.academy_group_id
    // A null target never matches, so it skips the join and the toast but is still opened below.
    val isGroupUpgradedSuccess = (null != targetGroupId && targetGroupId == academyGroupId)

    var isJoinedGroup = (null != SimpleGroupListManager.getInstance().get(academyGroupId))

    Logger2.info("ScopeDynamicsFragment", "isGroupUpgradedSuccess=$isGroupUpgradedSuccess, isJoinedGroup=$isJoinedGroup")

    if (!isJoinedGroup && isGroupUpgradedSuccess) {
        // Runs only when the academy group is missing from the local list, and suspends until
        // tryJoinGroup returns.
        isJoinedGroup = tryJoinGroup(academyGroupId)
    }

    if (isJoinedGroup && isGroupUpgradedSuccess) {
        ToastUtils2.postShort(getString(R.string.group_upgraded_tips))
    }

    openGroupActivity(targetGroupId, false, false, true)
}
