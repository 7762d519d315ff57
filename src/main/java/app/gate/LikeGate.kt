/*
 * Applies a like or unlike to a topic locally first. It updates the count, flag and latest-likes
 * list, adjusts the ranking cache and posts an EventBus event. Only then does it fire the network
 * request, whose result is ignored. Because isFinal is true, check returns right after this
 * onPass.
 */
package app.gate

import android.content.Context
import app.cache.RankingCache
import api.events.TopicLikeChangedEvent
import com.ellerio.quan.data.Like
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.network.retrofit.ApiRetrofit
import com.ellerio.quan.network.retrofit.IgnoredCallback
import com.ellerio.quan.network.retrofit.service.LikeService
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.DateUtils2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LikeGate(context: Context, private val like: Boolean, val topic: Topic) : Gate(context) {

    override fun isFinal(): Boolean {
        return true
    }

    override fun onPass() {
        // Only a real change proceeds. A like on an unliked topic adds one (4 becomes 5), and an
        // unlike on a liked topic removes one. A repeated like or unlike is logged and returns
        // before any other step.
        if (like && !topic.isLiked) {
            topic.setLikesCount(topic.likesCount + 1)
            // Runs in a GlobalScope coroutine that is not tied to any screen's lifecycle.
            GlobalScope.launch {
                RankingCache.notifyLikeScore(topic.groupId, topic.ownerUserId, topic.id)
            }
        } else if (!like && topic.isLiked) {
            topic.setLikesCount(topic.likesCount - 1)
            RankingCache.revokeScore(topic.groupId)
        } else {
            AppLogger.error("LikeTopic", "点赞操作错误, 操作前主题是否已点赞: ${topic.isLiked} , 尝试点赞操作: $like")
            return
        }
        topic.setLiked(like)

        // Removes the user's own entries before possibly adding a fresh one, so liking replaces
        // the user's entry rather than adding a second.
        topic.latestLikes?.removeAll(OwnLikeFilter)
        if (like) {
            topic.addLatestLike(Like.Builder()
                    .setOwner(CurrentUserUtils.currentUserToMember())
                    .setTime(DateUtils2.now())
                    .build())
        }

        if (like) {
            org.greenrobot.eventbus.EventBus.getDefault().post(TopicLikeChangedEvent.Liked(topic))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(TopicLikeChangedEvent.Unliked(topic))
        }
        val likeService = ApiRetrofit.getRetrofit().create(LikeService::class.java)
        if (like) {
            likeService.likeTopic(topic.id).enqueue(IgnoredCallback())
        } else {
            likeService.unlikeTopic(topic.id).enqueue(IgnoredCallback())
        }
    }
}
