/*
 * Decides whether to prompt for renewal of a group's membership, and opens the renewal screen when
 * shown. shouldShow first requires the membership to be both renewable and in need of renewal. It
 * then requires 14 days past membership end, plus either no recorded prompt or none in the current
 * month.
 */
package app.dialog

import com.ellerio.quan.activities.PopupDialogActivity
import com.ellerio.quan.activities.RenewDialogActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2

class RenewPromptTask(
    private val mGroup: Group,
    activity: PopupDialogActivity
) : PopupStep(activity) {
    override suspend fun show() {
        // Storing the time before opening is what makes shouldShow refuse again in the same month.
        AppPrefs.getInstance().setShowRenewTime(System.currentTimeMillis(), mGroup.id)
        RenewDialogActivity.open(activity, mGroup)
    }

    override suspend fun shouldShow(): Boolean {
        var needShow = needShowRenew()
        if (needShow) {
            // 1. 到期14天之后，从未弹出过续费提示；
            // 2. 到期14天之后，当前自然月没有弹出过续费提示。
            val realTime = AppPrefs.getInstance().getShowRenewTime(mGroup.id)
            // 1209600000 ms is 14 days. A stored time of 0 means no prompt was ever recorded.
            if (System.currentTimeMillis() - mGroup.userSpecific.membershipEndTime > 1209600000 && realTime == 0L) {
                needShow = true
            } else if (System.currentTimeMillis() - mGroup.userSpecific.membershipEndTime > 1209600000 && !DateUtils2.isSameMonth(realTime)) {
                needShow = true
            } else {
                needShow = false
            }
        }
        return needShow
    }

    private fun needShowRenew():Boolean {
        val userInfo = mGroup.userSpecific
        val isCanRenew = (userInfo != null)
                && userInfo.isMembershipCanRenew
                && userInfo.isMembershipNeedRenew
        return isCanRenew
    }
}
