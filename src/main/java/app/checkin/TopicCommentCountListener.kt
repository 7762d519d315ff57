/*
 * Told of comment counts, as an Int loaded count and a Long topic count.
 */
package app.checkin

interface TopicCommentCountListener {

    fun loadedCommentsCountChanged(commentsCount: Int)

    fun setTopicCommentCount(commentsCount: Long)

}
