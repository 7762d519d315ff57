/*
 * Handles the Flutter call JumpManageHashtagManageActivity by opening HashtagManagerActivity2 for
 * one group.
 */
package app.flutter.jump

import android.app.Activity
import com.ellerio.quan.activities.HashtagManagerActivity2
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "JumpManageHashtagManageActivity" 路由处理器：跳转到话题标签管理页面。
 */
class HashtagManagerHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "JumpManageHashtagManageActivity"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // GroupId arrives as a string; if it is missing or not a number, the call returns without
        // opening anything.
        val groupId = call.argument<String?>("GroupId")?.toLongOrNull() ?: return
        HashtagManagerActivity2.start(activity, groupId)
    }
}
