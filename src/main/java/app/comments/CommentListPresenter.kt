/*
 * Keeps the comment lists for one topic and fills them page by page from TopicCommentsRequest.
 * refreshComments cancels tagged requests, clears the lists and requests the first page with
 * sticky comments. loadMoreComments requests the page that starts after the last loaded comment's
 * time and appends it. Both callbacks notify the CommentListController held in presenter, and all
 * paging state lives in the lists and three flags.
 */
package app.comments

import androidx.compose.runtime.internal.StabilityInferred

import api.ApiResult

import app.checkin.CommentListController
import app.checkin.TopicCommentsPresenter

import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.TopicCommentsRequest

import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class CommentListPresenter(
    override val topic: Topic,
    highlightCommentId: Long?
) : TopicCommentsPresenter {

    /**
     * Must be assigned before refreshComments or loadMoreComments runs; otherwise the first
     * refreshComments call throws.
     */
    lateinit var presenter: CommentListController

    override var highlightCommentId: Long? = highlightCommentId
        private set

    override val latestComments = mutableListOf<Comment>()
    override val hotComments = mutableListOf<Comment>()
    override val comments = mutableListOf<Comment>()

    private var isRefreshing = false
    private var isLoadingMore = false
    /**
     * Becomes false once a page arrives with no comments, which stops loadMoreComments until
     * cancelRequests sets it back to true.
     */
    private var hasMore = true

    private fun clearAll() {
        latestComments.clear()
        hotComments.clear()
        comments.clear()
    }

    // 从 hotComments 中移除与 latestComments 重叠的评论
    private fun trimCommentsOutsideRange() {
        if (latestComments.isEmpty()) return
        // The range is built from the first and last createTime with min and max, so it holds
        // whatever order the list is in; for example 1000 and 400 give 400..1000, which removes a
        // top-level hot comment at 700 and keeps one at 1200.
        val range = LongRange(
            min(latestComments.first().createTime, latestComments.last().createTime),
            max(latestComments.first().createTime, latestComments.last().createTime)
        )
        // 移除创建时间落在 latestComments 时间范围内的主评论
        hotComments.removeAll { it.parentCommentId == 0L && it.createTime in range }
        // 移除父评论已在 latestComments 中的子评论
        hotComments.removeAll { it.parentCommentId > 0L && it.parentCommentId in latestComments.map { it.id } }
    }

    // 重新加载第一页评论（包含置顶评论）
    override fun refreshComments() {
        // Requests tagged with this presenter go to cancelRequests and the paging flags are reset before
        // the lists are cleared.
        cancelRequests()
        // The controller is told once here, while the lists are empty, and again from the callback
        // once the first page has been added.
        clearAll()
        isRefreshing = true
        presenter.refreshComments()

        val builder = TopicCommentsRequest.TopicCommentsBuilder(
            topic.id,
            30L,
            object : TopicCommentsRequest.TopicCommentsRequestBase() {
                override fun onResult(result: ApiResult, respData: TopicCommentsRequest.TopicCommentsResult?) {
                    isRefreshing = false
                    // On failure or a null body the lists stay empty and hasMore stays true, as
                    // cancelRequests left it.
                    if (result.isFailed || respData == null) return
                    comments.addAll(respData.stickyComments)
                    latestComments.addAll(respData.comments)
                    hasMore = respData.comments.isNotEmpty()
                    presenter.refreshComments()
                }
            }
        ).setBeginTime(null)
            .setWithSticky(true)
            .build()

        RequestTagHandler.sendRequest(this, builder)
    }

    // 以最后一条评论的创建时间 + 1 作为起点加载更多
    override fun loadMoreComments() {
        if (isLoadingMore) return
        if (!hasMore) return
        // With no loaded comment there is no start time, so no request is sent; a last createTime
        // of 400 gives a begin time of 401.
        val beforeTime = latestComments.lastOrNull()?.createTime?.plus(1) ?: return

        isLoadingMore = true
        val builder = TopicCommentsRequest.TopicCommentsBuilder(
            topic.id,
            30L,
            object : TopicCommentsRequest.TopicCommentsRequestBase() {
                override fun onResult(result: ApiResult, respData: TopicCommentsRequest.TopicCommentsResult?) {
                    isLoadingMore = false
                    // A failed page leaves the lists unchanged and clears isLoadingMore, so the
                    // same page can be requested again.
                    if (result.isFailed || respData == null) return
                    latestComments.addAll(respData.comments)
                    hasMore = respData.comments.isNotEmpty()
                    trimCommentsOutsideRange()
                    presenter.refreshComments()
                }
            }
        ).setBeginTime(beforeTime)
            .build()

        RequestTagHandler.sendRequest(this, builder)
    }

    fun cancelRequests() {
        RequestTagHandler.cancelRequests(this)
        isLoadingMore = false
        isRefreshing = false
        hasMore = true
    }
}
