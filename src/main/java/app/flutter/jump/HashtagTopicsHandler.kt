/*
 * Handles the Flutter call JumpHashtagTopics by opening HashtagTopicsActivity for one hashtag
 * within a group.
 */
package app.flutter.jump

import android.app.Activity
import com.ellerio.quan.activities.HashtagTopicsActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "JumpHashtagTopics" 路由处理器：跳转到话题标签下的帖子列表。
 */
class HashtagTopicsHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "JumpHashtagTopics"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        val groupId = call.argument<String?>("GroupId")?.toLongOrNull() ?: return
        // Both ids are required and parsed from strings, and either one missing stops the call. A
        // missing title becomes a single space, not an empty string.
        val hashtagId = call.argument<String?>("HashtagId")?.toLongOrNull() ?: return
        val hashtagTitle = call.argument<String?>("HashtagTitle") ?: " "

        HashtagTopicsActivity.start(activity, groupId, hashtagId, hashtagTitle)
    }
}
