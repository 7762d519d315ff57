/*
 * Flutter-hosted page for reporting a topic, opened through ARouter with the topic id as a
 * "topicId" long extra and starting at "/report_topic". Flutter method calls go to one
 * TopicMethodHandler. Image selections that return to onActivityResult are unpacked from
 * ObjectRegistry and forwarded to that same handler.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.cache.ObjectRegistry
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.flutter.BaseFlutterActivity
import handler.TopicMethodHandler
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/report_topic")
class ReportTopicActivity : BaseFlutterActivity() {
    companion object {

        @JvmStatic
        fun launch(
            ctx: Context,
            topicId: Long
        ) {
            ARouter.getInstance().build("/activity/report_topic")
                .withLong("topicId", topicId)
                .navigation(ctx)
        }
    }

    @Autowired(name = "topicId")
    @JvmField
    var topicId: Long = 0

    /**
     * Built once per activity instance. The same object serves Flutter calls and receives the
     * selected images.
     */
    private val methodCallHandler = TopicMethodHandler(this, 1)

    override fun customMethodCallHandler(): MethodChannel.MethodCallHandler {
        return methodCallHandler
    }

    override fun getExtraData(): Map<String, Any> {
        return mapOf(
            "topicId" to topicId,
        )
    }

    /**
     * Suppressed because onActivityResult is deprecated in favour of the Activity Result APIs.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 together with RESULT_OK is handled; any other combination returns.
        if (requestCode != 1) {
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // The result carries only a cache id. A missing extra returns here, because the images
        // themselves sit in ObjectRegistry.
        val id = data?.extras?.getLong("DataCache_PARAM_ID") ?: return
        val resultData = ObjectRegistry.getInstance().take(id)
        // Two result shapes are accepted: ResultParams through getImageList() or SelectResult
        // through paths. Any other object, or null, returns without calling the handler.
        val imageList = (resultData as? ImagesSelectorActivity.ResultParams)?.getImageList()
            ?: (resultData as? ViewSelectedImageActivity.SelectResult)?.paths ?: return
        methodCallHandler.onImagesSelected(imageList)
    }

    override fun getInitPath(): String {
        return "/report_topic"
    }
}
