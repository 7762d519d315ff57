/*
 * Enforces a one-day posting silence for new members. Owners, admins, guests and partners pass,
 * and so does anyone when the group does not silence new members. Everyone else passes only once a
 * full day has passed since joining.
 */
package app.gate

import android.content.Context
import com.ellerio.quan.R
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.ToastUtil

class SilenceGate(context: Context, private val groupId: Long) : Gate(context) {

    override fun isSatisfied(): Boolean {
        val group = FullGroupManager.getFullGroup(groupId) ?: return false
        val groupOwner = CurrentUserUtils.isGroupOwner(group)
        val groupManagerOrPartner: Boolean = CurrentUserUtils.isGroupAdmin(group) || CurrentUserUtils.isGroupGuests(group) || CurrentUserUtils.isGroupPartner(group)
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A member who joined 23 hours ago has 82,800,000 ms
        // elapsed and fails. A missing cached group fails earlier.
        return groupOwner || groupManagerOrPartner || !group.isSilenceNewMember || DateUtils2.now() - group.userSpecific.joinTime >= 24 * 60 * 60 * 1000L
    }

    override fun onFail() {
        ToastUtil.postShort(context.getString(R.string.you_is_forbiddened_post_content_to_group))
    }
}
