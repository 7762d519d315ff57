/*
 * Handles the member lookup that comes before editing a guest description. It clears the
 * fragment's progress mask, then either shows the parsed error or opens the editor for the group
 * with the returned member.
 */
package com.ellerio.quan.fragments.dynamic

import androidx.fragment.app.FragmentActivity
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.activities.GuestDescEditorActivity
import com.ellerio.quan.network.apireq.request.GetMemberRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ToastUtils2

class GuestDescEditCallback(private val activity: FragmentActivity, private val fragment: ScopeDynamicsFragment,
                            private val groupId: Long) : GetMemberRequest.GetMemberRequestBase() {
    override fun onResult(result: ApiResult, respData: GetMemberRequest.GetMemberResponse?) {
        // Once the activity is gone, nothing is touched: neither the mask nor a new screen is
        // handled for a dead host.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }

        fragment.hideMaskProgress()
        if (result.isFailed) {
            ToastUtils2.postLong(ErrorParser.getResultMessage(result))
        } else {
            GuestDescEditorActivity.start(activity, groupId, respData!!.member)
        }
    }
}
