/*
 * Coordinates push setup and reports the device's push client id to the server. The object's init
 * block runs on first access and does three things: it logs a sample launch intent, creates
 * notification channels and installs a PushProvider as the PushCallback. Lifecycle and login
 * events are then forwarded to that callback. Login and main-activity resume call setPushChannel,
 * which stores the id locally and, for a logged-in session, sends a request. Four fields track
 * that request: channelSet, channelSetting, pendingClientId and pendingCallback. Push clicks
 * arrive as JSON, are parsed into PushParam and open SplashActivity.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import analytics.EventTracker
import api.ApiResult
import api.ErrorParser
import app.param.PushParam
import app.param.PushParamsParser
import app.param.SplashParam
import com.ellerio.quan.App
import com.ellerio.quan.activities.SplashActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.SetPushChannelRequest
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.KeyValueParams
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ObjectDescriber
import provider.PushProvider
import org.json.JSONObject
import java.util.HashMap

/**
 * Push manager.
 */
object PushManager {
    private const val TAG = "Push_PushManager"
    /**
     * True once the server accepted the current id. Most lifecycle and login events clear it, so
     * the next resume or login reports again.
     */
    private var channelSet = false
    /**
     * True while a request for pendingClientId is in flight. It is cleared only by the response of
     * the newest request.
     */
    private var channelSetting = false
    private var pendingClientId: String? = null
    /**
     * Identifies the newest request. SetChannelCallback compares itself with this field to drop
     * stale responses.
     */
    private var pendingCallback: SetChannelCallback? = null
    /**
     * Kept for the life of the process because the object itself lives that long, so the
     * forwarding below happens once per process.
     */
    private var firstActivityCreated = false // Has any Activity been created
    private var callback: PushCallback? = null

    /**
     * Initialize(app start) 必须要执行一次，且仅执行一次
     */
    init {

        // 0.1 启动页参数例示
        val intent = Intent(App.getAppContext(), SplashActivity::class.java)
        // This intent is never started. It is built only so its URI form can be logged as an
        // example of how each extra type is encoded.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.action = "com.ellerio.quan.PUSH_ACTION"
        intent.putExtra("strKey", "Hello \u4e16\u754c") // 你好 世界
        intent.putExtra("boolKey", true)
        intent.putExtra("intKey", 1000)
        intent.putExtra("longKey", 123456789012345L)
        intent.putExtra("doubleKey", 3.14159)
        intent.putExtra("floatKey", 3.14.toFloat())
        AppLogger.d(TAG, "push intent param demo: ${intent.toUri(Intent.URI_INTENT_SCHEME)}")

        // 0.2 创建通知渠道
        NotificationChannelHelper.createNotificationChannels()

        // 执行一遍以获取渠道
        initPush()
    }

    /**
     * 初始化PUSH
     */
    private fun initPush() {
        // Until this runs, callback is null, so getPushChannel returns null and every forwarded
        // lifecycle call does nothing.
        channelSet = false
        callback = PushProvider()
        Log.d(TAG, "sPush: $callback")
    }

    /**
     * The click is tracked with the payload's act value, which is null when absent, before the
     * splash screen is opened with the parsed parameters.
     */
    private fun handlePushClick(kvp: KeyValueParams, context: Context?, splashParam: PushParam?) {

        // 上报点击事件
        EventTracker.trackPushNotificationClick(kvp.getStringOrNull("act"))

        // 1.跳转启动页
        SplashActivity.start(context, splashParam)
    }

    fun onApplicationCreate(app: Application?) {
        AppLogger.d(TAG, "applicationOnCreate(); App: ${ObjectDescriber.describe(app)}")

        // 1.通用接口
        channelSet = false
        callback?.onApplicationCreate(app)
    }

    fun onFirstActivityCreate(activity: Activity?) {
        // Only the first call per process is forwarded to the callback; later calls just log.
        if (firstActivityCreated) {
            AppLogger.d(
                TAG,
                "firstActivityOnCreate(); Activity: ${ObjectDescriber.describe(activity)}; Has Called, ignore this."
            )
            return
        }
        firstActivityCreated = true
        AppLogger.d(TAG, "firstActivityOnCreate(); Activity: ${ObjectDescriber.describe(activity)}")

        // 1.通用接口
        channelSet = false
        callback?.onFirstActivityCreate(activity)
    }

    /**
     * Copies each extra with a non-null value into a map, skipping EXTRA_STREAM. A null intent or
     * an empty bundle yields empty params. Example: extras {a=1, EXTRA_STREAM=uri, b=null} give
     * params holding only a=1.
     */
    fun parseIntentParams(intent: Intent?): KeyValueParams {
        val map: MutableMap<String, Any> = HashMap()
        if (intent == null) {
            return KeyValueParams(map)
        }
        val extras = intent.extras
        if (extras == null || extras.size() == 0) {
            return KeyValueParams(map)
        }
        for (key in extras.keySet()) {
            // 不解析 EXTRA_STREAM
            if (Intent.EXTRA_STREAM == key) {
                continue
            }
            val value = extras[key] ?: continue
            map[key] = value
        }
        // 简单的参数携带处理
        val params = KeyValueParams(map)
        AppLogger.d(TAG, "getPushMessageContent(); KeyValueParams: $params")
        return params
    }

    fun onMainActivityCreate(activity: Activity?) {
        AppLogger.d(TAG, "mainActivityOnCreate(); Activity: ${ObjectDescriber.describe(activity)}")

        // 1.通用接口
        callback?.onMainActivityCreate(activity)
    }

    fun onMainActivityResume(activity: Activity?) {
        AppLogger.d(TAG, "mainActivityOnResume(); Activity: ${ObjectDescriber.describe(activity)}")

        // 1.通用接口
        callback?.onMainActivityResume(activity)

        // 2.设置推送渠道
        if (!channelSet) {
            setPushChannel(getClientId())
        }
    }

    fun onPushSetupComplete(succeed: Boolean) {
        AppLogger.d(TAG, "onPushSetupComplete(); succeed: $succeed, push channel: ${getPushChannel()}")
    }

    fun onUserLoginFailed(context: Context?) {
        AppLogger.d(TAG, "onUserLoginFailed()")

        // 1.通用接口
        channelSet = false
        callback?.onUserLoginFailed(context)
    }

    fun onUserLogined(context: Context?) {
        AppLogger.d(TAG, "onUserLogined(); User: ${Session.user}")

        // 1.通用接口
        channelSet = false
        callback?.onUserLogined(context)

        // 2.设置推送渠道
        if (!channelSet) {
            setPushChannel(getClientId())
        }
    }

    fun onUserLogout(context: Context?) {
        AppLogger.d(TAG, "onUserLogout()")

        // 1.通用接口
        channelSet = false
        callback?.onUserLogout(context)
    }

    /**
     * Invalid JSON or any exception during parsing is logged and swallowed, and no navigation
     * happens.
     */
    fun onPushMessageClicked(context: Context?, jsonString: String) {
        AppLogger.d(TAG, "sendPushMessageClicked(); jsonString: $jsonString")

        // 1.解析参数
        try {
            val obj = JSONObject(jsonString)
            val kvp = KeyValueParams(obj)
            AppLogger.d(TAG, "sendPushMessageClicked(); KeyValueParams: $kvp")

            // 2.解析结果
            var splashParam: PushParam? = PushParamsParser.parse(kvp)
            // A payload the parser does not recognise still opens the app, using default splash
            // parameters.
            if (splashParam == null) {
                splashParam = SplashParam.createDefault()
            }
            AppLogger.d(TAG, "sendPushMessageClicked(); SplashParam: $splashParam")
            // A val copy gives the posted lambda a fixed reference that later reassignment cannot
            // change.
            val splashParam2 = splashParam
            // Navigation is deferred through MainHandler instead of running inside the caller's
            // stack.
            MainHandler.post { handlePushClick(kvp, context, splashParam2) }
        } catch (t: Exception) {
            AppLogger.e(TAG, t.toString())
        }
    }

    /**
     * The id is saved locally even when logged out; the server hears of it only in a logged-in
     * session. clientIdSaved is read before saving, so the duplicate check compares against the
     * previous id. Example: with "A" saved and channelSet true, a call with "A" returns early,
     * while a call with "B" saves "B" and sends a new request.
     */
    fun setPushChannel(clientId: String?) {
        val clientIdSaved = getClientId()
        if (clientId != clientIdSaved) {
            saveClientId(clientId)
        }

        // 判断是否需要传递给服务器
        if (!Session.isLogined) return
        val pushChannel = getPushChannel()
        // A different id does not wait for the in-flight request. It replaces that request, and
        // the older response is later ignored.
        if (channelSetting && pendingClientId == clientId) {
            AppLogger.d(TAG, "setPushChannel(); setting......, ignore this time! Channel=$pushChannel, clientId=$clientId")
            return
        } else if (channelSet && clientIdSaved == clientId) {
            AppLogger.d(TAG, "setPushChannel(); push channel set succeed, ignore this time! Channel=$pushChannel, clientId=$clientId")
            return
        }

        // 开始设置
        channelSet = false
        channelSetting = true
        pendingClientId = clientId
        AppLogger.d(TAG, "setPushChannel(); begin; Channel=$pushChannel, tokenOrID=$clientId")
        val callback = SetChannelCallback()
        // The callback is recorded before sending, so only the response of this, the newest
        // request, passes the identity check.
        pendingCallback = callback
        val builder = SetPushChannelRequest.SetPushChannelBuilder(callback)
        builder.setChannel(pushChannel)
        builder.setDeviceToken(clientId)
        RequestTagHandler.instance.sendRequest(PushManager::class.java, builder.build())
    }

    internal class SetChannelCallback : SetPushChannelRequest.BuilderBase() {
        override fun onResult(result: ApiResult, respData: SetPushChannelRequest.SetPushChannelResponse?) {
            // Only the response of the most recent request updates the state.
            if (this !== pendingCallback) {
                AppLogger.d(TAG, "setPushChannel(); outdated response, ignore.")
                return
            }
            channelSetting = false
            if (result.isSucceed) {
                channelSet = true
                AppLogger.d(TAG, "setPushChannel(); end, succeed.")
            } else {
                channelSet = false
                AppLogger.e(TAG, "setPushChannel(); end, failed: ${ErrorParser.getResultMessage(result)}")
            }
        }
    }

    fun getPushChannel(): PushChannel? {
        return callback?.getPushChannel()
    }

    /**
     * The id is stored per push channel. With no provider installed, the channel passed to
     * GlobalPrefs is null.
     */
    fun getClientId(): String? {
        return GlobalPrefs.getPushClientId(getPushChannel())
    }

    fun saveClientId(clientId: String?) {
        GlobalPrefs.setPushClientId(getPushChannel(), clientId)
    }

}
