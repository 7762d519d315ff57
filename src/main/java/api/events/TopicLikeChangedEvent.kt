package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted when the user likes or unlikes a topic; topic already carries the new like state.
 */
sealed class TopicLikeChangedEvent(val topic: Topic) {
    class Liked(topic: Topic) : TopicLikeChangedEvent(topic)
    class Unliked(topic: Topic) : TopicLikeChangedEvent(topic)
}
