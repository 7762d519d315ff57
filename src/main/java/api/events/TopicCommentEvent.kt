/*
 * Sealed pair of comment events on a topic; each subclass redeclares topic id and comment
 * publicly, because the base keeps its copies private.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.data.Comment

/**
 * If UnStickyCommentEvent's comment is reassigned, this base copy keeps the constructor value.
 */
@StabilityInferred(parameters = 0)
sealed class TopicCommentEvent(private val topicId: Long, private val comment: Comment) {
    /**
     * 置顶评论
     */
    @StabilityInferred(parameters = 0)
    data class StickyCommentEvent(val topicId: Long, val comment: Comment) :
        TopicCommentEvent(topicId, comment)

    /**
     * 取消置顶评论。
     */
    @StabilityInferred(parameters = 0)
    data class UnStickyCommentEvent(val topicId: Long, var comment: Comment) :
        TopicCommentEvent(topicId, comment)
}
