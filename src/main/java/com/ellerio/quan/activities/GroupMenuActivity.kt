/*
 * Hosts the group menu in a Flutter screen opened through the ARouter path "/activity/group_menu".
 * launch puts groupId in a long extra of the same name, which fills the groupId field. getInitPath
 * and getExtraData pass the Flutter side the route "/group_menu" and that id. Every onStart asks
 * Flutter to reload its menus, and onDestroy posts a GroupIdHolder with the id on EventBus.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.flutter.BaseFlutterActivity
import com.ellerio.quan.utils.Logger2
import api.events.GroupIdHolder
import org.greenrobot.eventbus.EventBus

@Route(path = "/activity/group_menu")
class GroupMenuActivity: BaseFlutterActivity() {

    @JvmField
    @Autowired(name = "groupId")
    var groupId: Long = 0

    override fun getInitPath(): String {
        return "/group_menu"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return mapOf("groupId" to groupId)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(GroupIdHolder(groupId))
    }

    override fun onStart() {
        super.onStart()
        methodChannel.invokeMethod("reloadMenus", null)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, groupId: Long) {
            Logger2.log("BaseFlutterActivity", "groupId: $groupId")
            ARouter.getInstance()
                .build("/activity/group_menu")
                .withLong("groupId", groupId)
                .navigation(context)
        }
    }
}
