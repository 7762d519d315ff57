package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.flutter.BaseFlutterActivity

/**
 * The page where the user manages their footprints, drawn by the Flutter side.
 * This path must match the one built in launch.
 */
@Route(path = "/activity/footprint_manage")
class FootprintManageActivity : BaseFlutterActivity() {

    override fun getInitPath(): String {
        return "/footprint_manage"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return null
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            ARouter.getInstance()
                .build("/activity/footprint_manage")
                .navigation(context)
        }
    }
}
