/*
 * Handles the Flutter call DeletedSelf by logging out and restarting through LogoutDelegate, with
 * the hosting Activity and the tag FlutterRouter.
 */
package app.flutter.jump

import android.app.Activity
import account.session.LogoutDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "DeletedSelf" 路由处理器：委托给 [LogoutDelegate] 执行登出。
 */
class DeletedSelfHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "DeletedSelf"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // No call arguments are read.
        LogoutDelegate.create(activity, "FlutterRouter").logoutAndRestart()
    }
}
