/*
 * Passes only when the cached group record exists and the user has no trial end time. Anyone on a
 * trial, whether current or expired, is refused with the trial-expired toast.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.utils.ToastUtil

class TrialGate(context: Context, private val groupId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(groupId)
        fullGroup ?: return false
        return fullGroup.userSpecific.trialEndTime == null
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.toast_trial_out_of_date))
    }
}
