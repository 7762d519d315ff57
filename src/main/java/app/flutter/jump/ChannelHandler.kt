package app.flutter.jump

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Flutter MethodChannel 的统一处理接口。
 * 每个实现类对应一种路由跳转类型。
 */
abstract class ChannelHandler {
    /**
     * 判断是否能处理该 MethodCall。
     */
    abstract fun canHandle(call: MethodCall): Boolean

    /**
     * 处理 MethodCall。
     */
    abstract fun handle(call: MethodCall, result: MethodChannel.Result)
}
