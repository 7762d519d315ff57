/*
 * Receives MethodChannel calls from Flutter and passes each one to the first handler in a fixed
 * list whose canHandle accepts it. Every handler except the last is built with the hosting
 * Activity. After dispatch, the router itself replies success(null) on the result, whether or not
 * a handler matched.
 */
package app.calratro

import android.app.Activity
import app.flutter.jump.ChannelHandler
import app.flutter.jump.DeletedSelfHandler
import app.flutter.jump.DynamicNoticeHandler
import app.flutter.jump.FileJumpHandler
import app.flutter.jump.GroupRankingsHandler
import app.flutter.jump.HashtagManagerHandler
import app.flutter.jump.HashtagTopicsHandler
import app.flutter.jump.MyRankingsHandler
import app.flutter.jump.NotificationModeHandler
import app.flutter.jump.OpenUrlHandler
import app.flutter.jump.PushChannelSelectorHandler
import app.flutter.jump.SharePicHandler
import app.flutter.jump.TimeRangeTopicsHandler
import app.flutter.jump.TopicHandler
import app.flutter.jump.UserCardHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter MethodChannel 路由
 *
 * 将 Flutter 侧发起的方法调用分发给对应的 ChannelHandler 处理，
 * 支持跳转原生页面、分享图片、打开URL等操作。
 */
class MethodRouter(
    private val activity: Activity
) : MethodChannel.MethodCallHandler {

    /**
     * 可处理的方法通道列表
     */
    private val handlers = arrayOf<ChannelHandler>(
        DeletedSelfHandler(activity),
        PushChannelSelectorHandler(activity),
        DynamicNoticeHandler(activity),
        GroupRankingsHandler(activity),
        MyRankingsHandler(activity),
        HashtagManagerHandler(activity),
        OpenUrlHandler(activity),
        SharePicHandler(activity),
        UserCardHandler(activity),
        TopicHandler(activity),
        FileJumpHandler(activity),
        HashtagTopicsHandler(activity),
        TimeRangeTopicsHandler(activity),
        NotificationModeHandler()
    )

    /**
     * 处理 Flutter 发来的 MethodChannel 调用请求
     *
     * @param call Flutter 侧的方法调用
     * @param result 结果回调
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Linear scan in array order. The first handler whose canHandle returns true wins, so if
        // two handlers accept the same call, the one listed earlier runs and the later one is
        // never reached.
        var handler: ChannelHandler? = null
        for (h in handlers) {
            if (h.canHandle(call)) {
                handler = h
                break
            }
        }
        // When nothing matches, no handler runs. The call is still answered below instead of being
        // reported as not implemented.
        if (handler != null) {
            handler.handle(call, result)
        }
        // Runs on every call that reaches this point, after handle returns, so Flutter gets null
        // back here for unmatched methods too.
        result.success(null)
    }

    companion object
}
