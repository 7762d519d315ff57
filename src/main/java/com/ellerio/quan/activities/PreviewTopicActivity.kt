/*
 * Flutter-hosted topic preview page registered with ARouter. launch sends the id as a "topicId"
 * long extra to the path that matches the @Route annotation. getExtraData returns the injected id
 * under the same key, and "/preview_topic" is the initial path.
 */
package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ellerio.quan.flutter.BaseFlutterActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/activity/preview_topic")
class PreviewTopicActivity : BaseFlutterActivity() {
    companion object {

        @JvmStatic
        fun launch(
            ctx: Context,
            topicId: Long
        ) {
            ARouter.getInstance().build("/activity/preview_topic")
                .withLong("topicId", topicId)
                .navigation(ctx)
        }
    }

    @Autowired(name = "topicId")
    @JvmField
    var topicId: Long = 0

    override fun getExtraData(): Map<String, Any> {
        return mapOf(
            "topicId" to topicId,
        )
    }

    override fun getInitPath(): String {
        return "/preview_topic"
    }
}
