package com.ellerio.quan.activities

import android.content.Context

/**
 * Opens a comment from a dynamic: the comments live on their topic's page, so this opens
 * TopicActivity for the topic, scrolled to its comments.
 */
object CommentActivity {

    /**
     * @param firstCommentId the comment the thread starts at (the parent of a reply)
     * @param targetCommentId the comment the dynamic is about
     */
    @JvmStatic
    fun launch(context: Context?, firstCommentId: Long, targetCommentId: Long, topicId: Long, groupId: Long?) {
        val param = TopicActivity.TopicParam(topicId).apply {
            this.groupId = groupId
            scrollToComment = true
            showComment = true
        }
        TopicActivity.start(context, param)
    }

    @JvmStatic
    fun start(context: Context?, firstCommentId: Long, targetCommentId: Long, topicId: Long, groupId: Long?) =
        launch(context, firstCommentId, targetCommentId, topicId, groupId)
}
