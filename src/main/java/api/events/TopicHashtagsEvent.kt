package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted after the hashtags of the topic [topicId] were set; [topic] is the updated topic from the
 * server, if it sent one.
 */
class TopicHashtagsEvent(val topicId: Long, val topic: Topic?)
