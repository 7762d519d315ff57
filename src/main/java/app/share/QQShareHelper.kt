/*
 * Shares images or web links to QQ through the Tencent SDK, keeping one SDK instance in a shared
 * field. Each share first calls ensureQQReady. It recreates the instance when it is absent or its
 * session is invalid, checks that QQ is installed and marks the SDK permission as granted. Only
 * then is the share bundle built and sent, with a ShareListener that logs results and toasts
 * errors.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ellerio.quan.R
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import java.io.File

object QQShareHelper {

    /**
     * Written only by initTencent, and null until a creation succeeds.
     */
    private var tencent: Tencent? = null

    private fun ensureQQReady(activity: Activity): Boolean {
        // A null instance, or one with an invalid session, is recreated from the application
        // context rather than the activity.
        if (tencent == null || !tencent!!.isSessionValid) {
            initTencent(activity.applicationContext)
            if (tencent == null) {
                ToastUtils2.postLong("QQ SDK init failed.")
                return false
            }
        }
        return tencent!!.run {
            if (!isQQInstalled(activity)) {
                ToastUtils2.postLongRes(R.string.qq_not_installed)
                false
            } else {
                // Sets the SDK's permission flag before any share call whenever it is still
                // reported as not granted.
                if (Tencent.isPermissionNotGranted()) {
                    Tencent.setIsPermissionGranted(true)
                }
                true
            }
        }
    }

    fun initTencent(context: Context): Boolean {
        return try {
            Tencent.createInstance("YOUR_QQ_APP_ID", context, "app.example.file_provider")
                .also { tencent = it }
            true
        } catch (e: Throwable) {
            if (e is PackageManager.NameNotFoundException) {
                Logger2.w("QQUtils", e)
            } else {
                Logger2.e("QQUtils", e)
            }
            false
        }
    }

    fun shareImageToQQ(activity: Activity, localImagePath: String?) {
        if (ensureQQReady(activity)) {
            // Readiness is checked first, so a null path returns silently only after the install
            // check and its possible toast.
            if (localImagePath == null) return
            val imgFile = File(localImagePath)
            // A missing or zero-length file is refused with a toast instead of being sent.
            if (!imgFile.exists() || imgFile.length() == 0L) {
                ToastUtils2.postLongRes(R.string.toast_cannot_find_pic_to_share)
                return
            }
            val bundle = Bundle().apply {
                putInt("req_type", 5)
                putString("imageLocalUrl", imgFile.absolutePath)
                putString("appName", StringResUtils.getString(R.string.app_name))
            }
            Logger2.i("QQUtils", "shareImageToQQFriend: $bundle")
            tencent?.shareToQQ(activity, bundle, ShareListener())
        }
    }

    fun shareToQQ(activity: Activity, title: String?, summary: String?, targetUrl: String?) {
        if (!ensureQQReady(activity)) return
        val bundle = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", targetUrl)
            putString("appName", StringResUtils.getString(R.string.app_name))
        }
        Logger2.i("QQUtils", "shareToQQFriend: $bundle")
        tencent?.shareToQQ(activity, bundle, ShareListener())
    }

    /**
     * Only errors reach the user, as a toast of the SDK message; cancel, completion and warnings
     * are only logged.
     */
    private class ShareListener : IUiListener {
        override fun onError(uiError: UiError) {
            Logger2.e("QQUtils", "onError($uiError)")
            ToastUtils2.postLong(uiError.errorMessage)
        }

        override fun onCancel() {
            Logger2.d("QQUtils", "onCancel()")
        }

        override fun onComplete(o: Any) {
            Logger2.i("QQUtils", "onComplete($o)")
        }

        override fun onWarning(i: Int) {
            Logger2.d("QQUtils", "onWarning($i)")
        }
    }
}
