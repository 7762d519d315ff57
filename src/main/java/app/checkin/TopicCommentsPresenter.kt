package app.checkin

import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Topic

/**
 * 话题详情页面用于维护评论数据
 */
interface TopicCommentsPresenter {

    /**
     * Hot, all and latest comments are separate lists.
     */
    val hotComments: MutableList<Comment>

    /**
     * 全部评论
     */
    val comments: MutableList<Comment>

    fun refreshComments()

    fun loadMoreComments()

    val latestComments: MutableList<Comment>

    /**
     * 获取话题对象
     */
    val topic: Topic

    /**
     * 获取话题 ID
     */
    val topicId: Long
        get() = topic.id

    /**
     * Comment to bring into view once loaded, or null.
     */
    val highlightCommentId: Long?
}
