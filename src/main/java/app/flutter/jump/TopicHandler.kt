/*
 * On "JumpTopic", opens TopicActivity for a numeric topic id.
 */
package app.flutter.jump

import android.app.Activity

import com.ellerio.quan.activities.TopicActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TopicHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "JumpTopic"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // TopicId comes as a string, so "123" becomes 123L. Anything that does not parse as a Long
        // opens nothing.
        val topicId = call.argument<String>("TopicId")?.toLongOrNull() ?: return
        val param = TopicActivity.TopicParam(topicId)
        TopicActivity.start(ctx, param)
    }
}
