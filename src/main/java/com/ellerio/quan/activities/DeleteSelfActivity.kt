package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.flutter.BaseFlutterActivity

/**
 * The account deletion page, drawn by the Flutter side; its "DeletedSelf" call logs out.
 * This path must match the one built in navigate.
 */
@Route(path = "/activity/delete_self")
class DeleteSelfActivity : BaseFlutterActivity() {

    override fun getInitPath(): String {
        return "/delete_self"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return null
    }

    companion object {
        @JvmStatic
        fun navigate(context: Context) {
            ARouter.getInstance()
                .build("/activity/delete_self")
                .navigation(context)
        }
    }
}
