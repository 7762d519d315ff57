package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after a topic was pinned to or unpinned from the top of its group.
 */
sealed class TopicStickyChangedEvent(val topic: Topic) {
    class StickyTopicEvent(topic: Topic) : TopicStickyChangedEvent(topic)
    class UnstickyTopicEvent(topic: Topic) : TopicStickyChangedEvent(topic)
}
