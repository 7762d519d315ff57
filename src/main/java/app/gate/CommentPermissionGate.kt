/*
 * Decides from the cached full group record whether the current user may write a comment in that
 * group, and posts a short toast when not. With no cached record it refuses.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.utils.ToastUtil

class CommentPermissionGate(context: Context, private val groupId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        val fullGroup = FullGroupManager.getFullGroup(groupId) ?: return false

        val groupOwner = CurrentUserUtils.isGroupOwner(fullGroup)

        val groupPartner = CurrentUserUtils.isGroupPartner(fullGroup)

        val groupManagerOrGuest: Boolean = CurrentUserUtils.isGroupManager(fullGroup) || CurrentUserUtils.isGroupGuests(fullGroup)

        // Owners and partners pass outright. Managers and guests pass when comments are open to
        // admins. Everyone else, including a manager while the admin option is off, passes only
        // when comments are open to all.
        return if (groupOwner || groupPartner) {
            true
        } else if (fullGroup.isCreateCommentPrivilegesAdmins && groupManagerOrGuest) {
            true
        } else {
            fullGroup.isCreateCommentPrivilegesAll
        }
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.comment_permission_is_not_open))
    }
}
