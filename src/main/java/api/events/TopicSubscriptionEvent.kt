package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after the user subscribed to or unsubscribed from a topic's updates.
 */
sealed class TopicSubscriptionEvent(val topic: Topic) {
    class Subscribed(topic: Topic) : TopicSubscriptionEvent(topic)
    class Unsubscribed(topic: Topic) : TopicSubscriptionEvent(topic)
}
