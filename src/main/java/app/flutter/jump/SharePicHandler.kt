/*
 * Handles "SharePic" by sending a local image file to a WeChat chat or Moments, or by showing a
 * saved notice for it, chosen by Where.
 */
package app.flutter.jump

import android.app.Activity

import com.ellerio.quan.R
import com.ellerio.quan.utils.ShareChannel

import app.storage.StorageHub

import app.share.WeChatShare

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SharePicHandler(private val ctx: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean = call.method == "SharePic"

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        val filePath = call.argument<String>("FilePath")
        // A null, empty or whitespace-only path ends the call. After this check filePath is
        // smart-cast to non-null.
        if (filePath.isNullOrBlank()) return

        // Any other Where value, including null, does nothing. SavePic passes the path and a
        // localized message to showSavedToast.
        when (call.argument<String>("Where")) {
            "Wechat" -> WeChatShare.getInstance().shareImage(filePath, ShareChannel.WX_SESSION)
            "Moment" -> WeChatShare.getInstance().shareImage(filePath, ShareChannel.WX_TIMELINE)
            "SavePic" -> StorageHub.getSharedStorage().showSavedToast(filePath, ctx.getString(R.string.pic_saved))
        }
    }
}
