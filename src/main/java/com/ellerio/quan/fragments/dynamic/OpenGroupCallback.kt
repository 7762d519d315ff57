/*
 * Opens a group after the group delegate finishes loading it. A failed load still opens the group
 * screen by id. A successful load may go to the membership renewal screen instead when
 * checkRenewal is set. Both paths launch from the fragment's context rather than validContext, and
 * any launch exception becomes a long toast plus an error log.
 */
package com.ellerio.quan.fragments.dynamic

import android.content.Context
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2

class OpenGroupCallback(private val checkRenewal: Boolean, private val fragment: ScopeDynamicsFragment,
                        private val groupId: Long, private val showSolutionTips: Boolean,
                        private val mainBack: Boolean) : FullGroupDelegate.Callback() {
    override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
        try {
            GroupActivity.startGroup(fragment.context, groupId, showSolutionTips, mainBack = mainBack)
        } catch (t: Exception) {
            ToastUtils2.postLong("open group error: $t")
            Logger2.error("ScopeDynamicsFragment", t)
        }
    }

    override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
        try {
            if (checkRenewal) {
                val expired = group.userSpecific.isMembershipNeedRenew
                val renewEnabled = group.userSpecific.isMembershipCanRenew

                // The group opens only when membership neither needs renewal nor can be renewed;
                // for example, expired false with renewEnabled true leads to the renewal screen.
                if (!expired && !renewEnabled) {
                    GroupActivity.startGroup(fragment.context, groupId, showSolutionTips, mainBack = mainBack)
                } else {
                    GroupMemberRenewalActivity.start(fragment.context, group, null)
                }
            } else {
                GroupActivity.startGroup(fragment.context, groupId, showSolutionTips, mainBack = mainBack)
            }
        } catch (t: Exception) {
            ToastUtils2.postLong("open group error: $t")
            Logger2.error("ScopeDynamicsFragment", t)
        }
    }
}
