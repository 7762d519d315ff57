package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after a topic was marked or unmarked as digest on the server.
 */
sealed class TopicDigestEvent(val topic: Topic) {
    class Digested(topic: Topic) : TopicDigestEvent(topic)
    class Undigested(topic: Topic) : TopicDigestEvent(topic)
}
