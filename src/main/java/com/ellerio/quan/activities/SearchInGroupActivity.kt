/*
 * Opens a Flutter page for searching inside one group. launch routes here with a groupId, ARouter
 * injects it into the field, and getExtraData passes it to the Flutter side at the initial path.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.flutter.BaseFlutterActivity
import com.ellerio.quan.utils.Logger2
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/search_in_group")
class SearchInGroupActivity : BaseFlutterActivity() {

    companion object {
        @JvmStatic
        fun launch(ctx: Context, groupId: Long) {
            Logger2.log("BaseFlutterActivity", "groupId: $groupId")
            // The route string must match the @Route path above for navigation to reach this
            // class.
            ARouter.getInstance()
                .build("/activity/search_in_group")
                .withLong("groupId", groupId)
                .navigation(ctx)
        }
    }

    @Autowired(name = "groupId")
    @JvmField
    var groupId: Long = 0

    override fun getInitPath(): String {
        return "/search_in_group"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return mapOf("groupId" to groupId)
    }
}
