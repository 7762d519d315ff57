package app.checkin

import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Topic

/**
 * 话题详情页面用于维护评论数据
 */
interface TopicCommentsPresenter {

    /**
     * Hot, all and latest comments are separate nullable lists, so callers handle null for each.
     */
    fun getHotComments(): List<Comment>?

    /**
     * 全部评论
     */
    fun getComments(): List<Comment>?

    fun refreshComments()

    fun loadMoreComments()

    fun getLatestComments(): List<Comment>?

    /**
     * 获取话题对象
     */
    fun getTopic(): Topic?

    /**
     * 获取话题 ID
     */
    fun getTopicId(): Long?

}
