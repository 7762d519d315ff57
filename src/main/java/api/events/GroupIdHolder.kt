/*
 * Plain holder of one group id; instances compare by identity.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GroupIdHolder(val groupId: Long)
