/*
 * On "JumpSelectTimeRangeTopics", opens the time range selection screen for a group. The group is
 * looked up as a full group record rather than through the simple list manager.
 */
package app.flutter.jump

import android.app.Activity

import com.ellerio.quan.activities.SelectTimeRangeActivity
import com.ellerio.quan.data.manager.FullGroupManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TimeRangeTopicsHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "JumpSelectTimeRangeTopics"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // A missing or non-numeric GroupId, or a group FullGroupManager returns null for, ends the
        // call silently.
        val groupId = call.argument<String>("GroupId")?.toLongOrNull() ?: return
        val group = FullGroupManager.getFullGroup(groupId) ?: return
        val param = SelectTimeRangeActivity.SelectTimeRangeParam(group)
        SelectTimeRangeActivity.start(ctx, param)
    }
}
