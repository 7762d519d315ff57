/*
 * Handles "OpenUrl" by opening the given address in an in-app browser activity.
 */
package app.flutter.jump

import android.app.Activity

import com.ellerio.quan.activities.TBSX5BrowserActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class OpenUrlHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "OpenUrl"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // A missing Url ends the call with nothing opened. The string is otherwise passed on
        // unchecked, so an empty one still starts the browser.
        val url = call.argument<String>("Url") ?: return
        TBSX5BrowserActivity.start(ctx, url)
    }
}
