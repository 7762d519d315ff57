/*
 * Its group id is private but still counts in the generated equals and toString.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class GroupOwnerHashtagsChangedEvent(
    private val mGroupId: Long
)
