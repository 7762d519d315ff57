/*
 * Handles the Flutter call JumpDynamicNotificationActivity by opening
 * DynamicAndSystemNoticeActivity from the hosting Activity.
 */
package app.flutter.jump

import android.app.Activity
import com.ellerio.quan.activities.DynamicAndSystemNoticeActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "JumpDynamicNotificationActivity" 路由处理器。
 * 跳转到动态与系统通知页面。
 */
class DynamicNoticeHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "JumpDynamicNotificationActivity"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // Opens the page without reading any call arguments.
        DynamicAndSystemNoticeActivity.start(activity)
    }
}
