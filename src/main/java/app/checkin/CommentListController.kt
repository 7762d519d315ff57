package app.checkin

import com.ellerio.quan.topic.comment.CommentAdapter

/**
 * Drives a topic's comment list: redraws [adapter] from [model]'s lists and reports the loaded
 * count to [view].
 */
interface CommentListController {

    val model: TopicCommentsPresenter

    var view: TopicCommentCountListener?

    val adapter: CommentAdapter

    fun refreshComments()

    fun detachView()

    fun loadMore()

    fun loadLatest()
}
