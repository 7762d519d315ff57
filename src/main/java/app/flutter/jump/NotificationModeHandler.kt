/*
 * Handles the Flutter call NotificationModeChanged by saving the new mode for the current user in
 * AppPrefs, then posting NotificationModeChangedEvent on the default EventBus.
 */
package app.flutter.jump

import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.AppPrefs
import app.checkin3.NotificationMode
import api.events.NotificationModeChangedEvent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * "NotificationModeChanged" 路由处理器：通知模式变更。
 * 保存通知模式并通过事件总线广播变更。
 */
class NotificationModeHandler : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "NotificationModeChanged"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // Mode arrives as a string and may be null. It is mapped with NotificationMode.getByValue
        // separately for the save and for the event, both from the same string.
        val modeValue = call.argument<String?>("Mode")
        AppPrefs.getInstance().setDoNotDisturbMode(
            Session.userId,
            NotificationMode.getByValue(modeValue)
        )
        // Posting after the save means subscribers that read AppPrefs already see the new mode.
        org.greenrobot.eventbus.EventBus.getDefault().post(NotificationModeChangedEvent(NotificationMode.getByValue(modeValue)))
    }
}
