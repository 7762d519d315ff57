/*
 * Handles the Flutter call OpenPushChannelSelectorActivity by opening PushChannelSelectorActivity
 * from the hosting Activity.
 */
package app.flutter.jump

import android.app.Activity
import com.ellerio.quan.activities.PushChannelSelectorActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "OpenPushChannelSelectorActivity" 路由处理器：跳转到推送通道选择页面。
 */
class PushChannelSelectorHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "OpenPushChannelSelectorActivity"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // No call arguments are read.
        PushChannelSelectorActivity.start(activity)
    }
}
