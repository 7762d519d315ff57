/*
 * Flutter-hosted notification settings screen reached through an ARouter path, which supplies the
 * Flutter route "/notification_settings" and no extra data to BaseFlutterActivity.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.flutter.BaseFlutterActivity
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/notification_settings")
class NotificationSettingsActivity : BaseFlutterActivity() {
    companion object Launcher {
        @JvmStatic
        fun launch(context: Context) {
            // This path must match the @Route annotation so that ARouter resolves it to this
            // activity.
            ARouter.getInstance().build("/activity/notification_settings")
                .navigation(context)
        }
    }

    override fun getInitPath(): String {
        return "/notification_settings"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return null;
    }

}
