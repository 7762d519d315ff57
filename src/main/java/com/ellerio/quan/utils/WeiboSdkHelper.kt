/*
 * Creates a Weibo SDK API instance and registers the app with it using fixed auth settings; the
 * registration outcome is only logged.
 */
package com.ellerio.quan.utils

import android.content.Context
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory

object WeiboSdkHelper {
    private const val REDIRECT_URL = "https://api.weibo.com/oauth2/default.html"
    private const val APP_KEY = "YOUR_WEIBO_APP_KEY"
    private val scope: String? = null

    fun createWBAPI(context: Context): IWBAPI {
        val authInfo = AuthInfo(context, APP_KEY, REDIRECT_URL, scope)
        val wbapi = WBAPIFactory.createWBAPI(context)
        // The instance is returned as soon as registerApp returns; success or failure reaches only
        // the listener.
        wbapi.registerApp(context, authInfo, WeiboInitListener())
        return wbapi
    }

    /**
     * Both callbacks just log under the same tag, so nothing reports the outcome back to the code
     * that called createWBAPI.
     */
    class WeiboInitListener : SdkListener {
        override fun onInitSuccess() {
            Logger2.info("WeiboUtils", "createWBAPI: registerApp.onInitSuccess()")
        }

        override fun onInitFailure(e: Exception) {
            Logger2.info("WeiboUtils", "createWBAPI: registerApp.onInitFailure($e)")
        }
    }
}
