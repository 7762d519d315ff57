package api.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 标志事件b。
 */
@StabilityInferred(parameters = 0)
class MarkerEventB
