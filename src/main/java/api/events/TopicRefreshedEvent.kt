package api.events

import com.ellerio.quan.data.Topic

/**
 * Carries [topic] in its new state; a screen showing the topic with the same id shows it anew.
 */
class TopicRefreshedEvent(val topic: Topic)
