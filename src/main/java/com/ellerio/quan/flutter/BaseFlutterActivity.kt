package com.ellerio.quan.flutter

import android.content.Context
import android.os.Bundle
import com.ellerio.quan.utils.SessionHeaders
import app.calratro.FlutterSplashScreen
import app.calratro.MethodRouter
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.SplashScreen
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import json.JsonUtils
import permission.PermissionRequester
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Base activity hosting a Flutter route: passes native data to the route and sets up the router method channel
 */
abstract class BaseFlutterActivity : FlutterActivity() {
    /**
     * Route path
     */
    abstract fun getInitPath(): String

    /**
     * Extra data passed along with the route path
     */
    abstract fun getExtraData(): Map<String, Any?>?

    lateinit var methodChannel: MethodChannel

    /**
     * methodChannel is lateinit, so reading it before this runs throws. The channel name must
     * match the one the Dart side listens on.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        methodChannel.setMethodCallHandler(customMethodCallHandler())
    }

    /**
     * Custom method call handler, subclasses can override it to customize the channel methods
     */
    open fun customMethodCallHandler(): MethodChannel.MethodCallHandler {
        return MethodRouter(this)
    }

    override fun finish() {
        super.finish()
        // overridePendingTransition(0, 0) has to follow finish() to suppress the exit animation.
        // Subclasses opt in by returning false from isAnimatedTransaction.
        if (!isAnimatedTransaction) {
            overridePendingTransition(0, 0)
        }
    }

    open val isAnimatedTransaction: Boolean get() = true
    override fun provideFlutterEngine(context: Context): FlutterEngine? {
        // the result of this check is not used
        getInitPath().startsWith("/")

        // Headers and extra data are JSON, then URL-encoded so braces, quotes and '&' cannot break
        // the query. For example, "/topic" with headers {"a":"b"} becomes
        // "/topic?networkData=%7B%22a%22%3A%22b%22%7D&extraData=…".
        val headers = JsonUtils.toJson(SessionHeaders.headers)
        val extraData = JsonUtils.toJson(getExtraData())
        val headersParam = URLEncoder.encode(headers, StandardCharsets.UTF_8.name())
        val nativeDataParam = URLEncoder.encode(extraData, StandardCharsets.UTF_8.name())
        val data = StringBuilder(getInitPath())
        data.append("?networkData=").append(headersParam).append("&extraData=").append(nativeDataParam)

        val flutterEngine = FlutterEngine(this)
        // The initial route must be set before the Dart entrypoint runs. Otherwise Flutter has
        // already read the default route.
        flutterEngine.navigationChannel.setInitialRoute(data.toString())
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        return flutterEngine
    }

    // The engine created in provideFlutterEngine belongs to this activity alone, so it is
    // destroyed together with the activity.
    override fun shouldDestroyEngineWithHost(): Boolean {
        return true
    }

    override fun provideSplashScreen(): SplashScreen? {
        return FlutterSplashScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, which is where FlutterActivity obtains and
        // configures the engine.
        useRouter().takeIf { it }?.let {
            ARouter.getInstance().inject(this)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Whether to attach the router when the activity is created
     */
    open fun useRouter(): Boolean {
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded to PermissionRequester after the framework handles it.
        PermissionRequester.onPermissionsResult(null, requestCode, permissions.requireNoNulls(), grantResults)
    }

    companion object {
        const val TAG = "BaseFlutterActivity"
        const val CHANNEL_NAME: String = "com.ellerio.quan/router"
    }
}
