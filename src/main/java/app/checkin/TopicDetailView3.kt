/*
 * Contract that a topic detail screen implements so that code holding it can push state back to
 * it: liked, subscribed, comment count, liked members, refreshing and rewards. It also closes the
 * screen and plays the share animation, and its context may be null.
 */
package app.checkin

import android.content.Context

import com.ellerio.quan.data.Topic

interface TopicDetailView3 {

    /**
     * 获取 View 的上下文，可能为 null。
     */
    fun getViewContext(): Context?

    /**
     * 关闭话题详情页面
     */
    fun close()

    fun setLiked(liked: Boolean)

    /**
     * 当话题的订阅状态更新时，同步更新 View 以便于显示最新的订阅状态。
     */
    fun setSubscribed(subscribed: Boolean)

    /**
     * 当话题的评论数量更新时，同步更新 Topic 以便于显示最新的话题评论数量。
     */
    fun setCommentCount(commentsCount: Long)

    fun showShareAnimation()

    fun setRefreshing(refreshing: Boolean)

    fun setLikedMembers(likedMembers: CharSequence?)

    /**
     * 获取打赏分成金额
     */
    fun updateDistributionAmount(topic: Topic)

    /**
     * 更新打赏列表
     */
    fun updateRewards()
}
