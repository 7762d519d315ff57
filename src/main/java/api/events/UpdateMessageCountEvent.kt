package api.events

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 全局消息数量更新事件。
 */
@StabilityInferred(parameters = 0)
class UpdateMessageCountEvent(source: Any?, val needUpdateNewMessageCount: Boolean) :
    SourceEvent(source = source)
