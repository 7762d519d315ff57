package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after the columns of a topic changed; [topic] carries the new columns.
 */
class TopicColumnsChangedEvent(val topic: Topic)
