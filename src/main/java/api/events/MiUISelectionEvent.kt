/*
 * Data event with optional text, null when built without an argument.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class MiUISelectionEvent(val text: String? = null)
