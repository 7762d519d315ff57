package api.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 仅仅携带一个 "源数据" 信息的事件。
 */
@StabilityInferred(parameters = 0)
abstract class SourceEvent(val source: Any?)
