/*
 * Implements the PushCallback hooks for the push channel. Only application creation does real
 * work: it starts the push SDK with the Application. Every other lifecycle and login hook just
 * writes a debug line under one shared tag.
 */
package provider

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import app.push.PushCallback
import app.push.PushChannel
import cn.jpush.android.api.JPushInterface

/**
 * The push channel the app uses: JPush. The SDK is started once, when the application is
 * created; the registration id it reports reaches PushManager through JPushMessageReceiverImpl.
 */
class PushProvider : PushCallback {

    override fun getPushChannel(): PushChannel = PushChannel.JPush

    override fun onApplicationCreate(app: Application?) {
        // A null application skips both the log line and the SDK start, so init is never handed
        // null.
        if (app == null) return
        Log.d(TAG, "onApplicationCreate(); JPushInterface.init()")
        JPushInterface.init(app)
    }

    override fun onFirstActivityCreate(activity: Activity?) {
        Log.d(TAG, "onFirstActivityCreate()")
    }

    override fun onMainActivityCreate(activity: Activity?) {
        Log.d(TAG, "onMainActivityCreate()")
    }

    override fun onMainActivityResume(activity: Activity?) {
        Log.d(TAG, "onMainActivityResume()")
    }

    override fun onUserLogined(context: Context?) {
        Log.d(TAG, "onUserLogined()")
    }

    override fun onUserLogout(context: Context?) {
        Log.d(TAG, "onUserLogout()")
    }

    override fun onUserLoginFailed(context: Context?) {
        Log.d(TAG, "onUserLoginFailed()")
    }

    companion object {
        private const val TAG = "Push_PushProvider"
    }
}
