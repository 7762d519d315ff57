package com.ellerio.quan.interfaces;

/**
 * Keeps the prepared view object of each shown topic, keyed by topic id.
 */
public interface TopicViewCache {

    Object getTopicView(long topicId);

    void putTopicView(long topicId, Object topicView);
}
