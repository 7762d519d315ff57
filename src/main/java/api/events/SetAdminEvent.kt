/*
 * Data event bundling a group, a member and an isAdmin flag; equality compares all three.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member

@StabilityInferred(parameters = 0)
data class SetAdminEvent(
    val group: Group,
    val isAdmin: Boolean,
    val member: Member
)
