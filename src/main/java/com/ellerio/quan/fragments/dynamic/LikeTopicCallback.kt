/*
 * Handles a topic like on failure only. It toasts a reason chosen from the error code and then
 * passes the pre-like state back to the fragment; a successful result does nothing.
 */
package com.ellerio.quan.fragments.dynamic

import api.ApiResult
import com.ellerio.quan.data.dynamic.DynamicSummary
import com.ellerio.quan.network.apireq.request.TopicLikeRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.ToastUtils2

class LikeTopicCallback(private val fragment: ScopeDynamicsFragment, private val summary: DynamicSummary,
                        private val oldLiked: Boolean, private val oldLikesCount: Long) : TopicLikeRequest.TopicLikeRequestBase() {
    override fun onResult(result: ApiResult, respData: TopicLikeRequest.TopicLikeResult?) {
        if (!result.isFailed) {
            return
        }

        // Six codes share the deleted or not viewable text, such as 15001; any other code, such as
        // 500, gets the generic failure text.
        val tips: String = when (result.code) {
            // topic deleted or currently not viewable
            1011L, 1007L, 1049L, 15001L,
            15102L, 15501L -> "点赞失效，该主题已被删除或暂无法查看"
            else -> "点赞失败"

        }
        ToastUtils2.postShort(tips)

        // The toast is posted first, so it shows even when the fragment's context is gone; only
        // the fragment update is skipped.
        if (!ActivityUtils.isContextAlive(fragment.context)) {
            return
        }
        fragment.topicLikeInfoUpdated(summary.topicId, oldLiked, oldLikesCount)
    }
}
