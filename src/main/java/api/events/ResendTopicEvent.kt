/*
 * Data event carrying one job id; equal events share that id.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ResendTopicEvent(val jobId: Long)
