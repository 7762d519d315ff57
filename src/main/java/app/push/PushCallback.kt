package app.push

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Push callback. get event change from App.onCreate/activity.onCreate/user login result
 * 推送接入接口
 */
interface PushCallback {

    /**
     * Return the push channel, JPush or something else
     * 返回推送服务商名字
     *
     * @return push channel
     */
    fun getPushChannel(): PushChannel?

    /**
     * App onCreate
     *
     * @param app Application
     */
    fun onApplicationCreate(app: Application?)

    /**
     * The first activity of App launched. Executed once at every process start.
     *
     * @param activity activity
     */
    fun onFirstActivityCreate(activity: Activity?)

    /**
     * Main activity.onCreate
     *
     * @param activity activity
     */
    fun onMainActivityCreate(activity: Activity?)

    /**
     * Main activity.onResume
     *
     * @param activity activity
     */
    fun onMainActivityResume(activity: Activity?)

    /**
     * User logined.
     *
     * @param context context
     */
    fun onUserLogined(context: Context?)

    /**
     * User logout.
     *
     * @param context context
     */
    fun onUserLogout(context: Context?)

    /**
     * User login failed.
     *
     * @param context context
     */
    fun onUserLoginFailed(context: Context?)

}
