/*
 * Fails when GroupUtils reports that the group needs renewal. On failure with no cached group it
 * does nothing. When the group's policies disallow member renewal it posts a toast; otherwise it
 * shows the renewal dialog.
 */
package app.gate

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.ToastUtil
import com.ellerio.quan.views.GroupRenewalDialog

class RenewGate(context: Context, val groupId: Long) : Gate(context) {


    override fun isSatisfied(): Boolean {
        return !GroupUtils.needsRenew(groupId)
    }

    override fun onFail() {
        val fullGroup = FullGroupManager.getFullGroup(groupId)
        fullGroup ?: return
        val qgroup = fullGroup.policies
        if (qgroup != null && !qgroup.isAllowMemberRenew) {
            ToastUtil.postShort(context.getString(R.string.toast_renewal_doesnt_support_for_group))
        } else {
            // runs the block on the UI thread
            Handler(Looper.getMainLooper()).post {
                val dialog = GroupRenewalDialog(context, groupId)
                dialog.show()
            }
        }
    }
}
