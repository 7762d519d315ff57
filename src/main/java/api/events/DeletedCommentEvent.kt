package api.events

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.data.Comment

/**
 * 删除评论事件。
 */
@StabilityInferred(parameters = 0)
data class DeletedCommentEvent(
    val topicId: Long,
    val comment: Comment,
    /**
     * 删除评论之后，删除之前所属的话题所拥有的新评论数。
     */
    val newCommentsCount: Long
)
