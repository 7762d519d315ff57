package api.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 标志事件c。
 */
@StabilityInferred(parameters = 0)
class MarkerEventC
