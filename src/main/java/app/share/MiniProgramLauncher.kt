/*
 * Opens pages of one WeChat mini program from the app. Group-specific entry points build a page
 * path and hand it to a shared launcher. Instead of launching, the launcher shows a toast when
 * WeChat is not installed or the request is not sent.
 */
package app.share

import android.content.Context
import android.text.TextUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ellerio.quan.PushConfigProvider
import com.ellerio.quan.R
import com.ellerio.quan.utils.ToastUtils2

object MiniProgramLauncher {

    private fun launchMiniProgram(context: Context, path: String?) {
        val api = WXAPIFactory.createWXAPI(context, PushConfigProvider.getAppId())
        if (!api.isWXAppInstalled) {
            ToastUtils2.postLongRes(R.string.alert_message_need_wx_to_share)
        } else {
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "YOUR_MINI_PROGRAM_USERNAME"
                // A null or empty path is left unset. Both public entries always pass a non-empty
                // path.
                if (!TextUtils.isEmpty(path)) {
                    this.path = path
                }
                // Release build of the mini program
                miniprogramType = 0
            }
            if (!api.sendReq(req)) {
                ToastUtils2.postLongRes(R.string.alert_message_share_failed)
            }
        }
    }

    @JvmStatic
    fun openFreeShare(context: Context, groupId: Long) {
        // Example: groupId 42 gives the path pages/freeshare/freeshare?group_id=42.
        launchMiniProgram(context, "pages/freeshare/freeshare?group_id=$groupId")
    }

    @JvmStatic
    fun openWeekFree(context: Context, groupId: Long) {
        launchMiniProgram(context, "pages/weekfree/weekfree?group_id=$groupId")
    }
}
