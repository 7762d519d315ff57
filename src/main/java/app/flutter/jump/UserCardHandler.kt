/*
 * On "JumpUserCard", opens UserCardActivity for a user within a group.
 */
package app.flutter.jump

import android.app.Activity

import com.ellerio.quan.activities.UserCardActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserCardHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "JumpUserCard"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        val userId = call.argument<String>("UserId")?.toLongOrNull() ?: return
        // Both ids must parse as Long, and if either is missing or malformed the screen is not
        // opened. No group lookup is done, so the group id is passed on unchecked.
        val groupId = call.argument<String>("GroupId")?.toLongOrNull() ?: return
        UserCardActivity.start(ctx, userId, groupId)
    }
}
