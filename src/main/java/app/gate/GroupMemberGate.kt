/*
 * Passes only when the group id is in the joined-group list held by SimpleGroupListManager.
 * Otherwise it posts a toast, and that failure stops the chain.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.utils.ToastUtil

class GroupMemberGate(context: Context, private val groupId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        return SimpleGroupListManager.getInstance().get(groupId) != null
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.toast_you_are_not_group_member_yet))
    }
}
