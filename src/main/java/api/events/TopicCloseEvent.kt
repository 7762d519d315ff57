package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after the user closed (hid) a topic from the list.
 */
class TopicCloseEvent(val topic: Topic)
