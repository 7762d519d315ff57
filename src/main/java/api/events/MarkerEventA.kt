package api.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 标志事件a。
 */
@StabilityInferred(parameters = 0)
class MarkerEventA
