/*
 * Opens a transparent Flutter screen at /share_checkin for one check-in. launch sends group id,
 * check-in id and group name as ARouter extras, which the Autowired fields take by name.
 * getExtraData passes them to Flutter under the same keys. The fields keep 0 or "" until injection
 * sets them.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.flutter.BaseFlutterActivity
import io.flutter.embedding.android.TransparencyMode
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/share_checkin")
class ShareCheckinActivity : BaseFlutterActivity() {
    @Autowired(name = "groupId")
    @JvmField
    var groupId: Long = 0L

    @Autowired(name = "groupName")
    @JvmField
    var groupName: String = ""

    @Autowired(name = "checkinId")
    @JvmField
    var checkinId: Long = 0L

    override fun getInitPath(): String {
        return "/share_checkin"
    }

    override val isAnimatedTransaction: Boolean
        get() = false

    override fun getTransparencyMode(): TransparencyMode {
        return TransparencyMode.transparent
    }

    /**
     * Keys equal the extra names used in launch, so Flutter sees each value under the name it was
     * sent with.
     */
    override fun getExtraData(): Map<String, Any>? {
        return mapOf<String, Any>(
            ARG_GROUP_ID to groupId,
            ARG_GROUP_NAME to groupName,
            ARG_CHECKIN_ID to checkinId
        )
    }

    companion object {
        const val ARG_GROUP_ID = "groupId"
        const val ARG_GROUP_NAME = "groupName"
        const val ARG_CHECKIN_ID = "checkinId"
        @JvmStatic
        fun launch(ctx: Context, groupId: Long, groupName: String, checkinId: Long){
           ARouter.getInstance().build("/activity/share_checkin")
            .withLong(ARG_GROUP_ID, groupId)
            .withLong(ARG_CHECKIN_ID, checkinId)
            .withString(ARG_GROUP_NAME, groupName)
            .navigation(ctx)
            (ctx as? Activity)?.overridePendingTransition(0, 0)
        }
    }
}
