package com.ellerio.quan.activities

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ellerio.quan.flutter.BaseFlutterActivity

/**
 * The report page for a topic or a comment, drawn by the Flutter side; it gets the ids it reports.
 * This path must match the one built in navigate.
 */
@Route(path = "/activity/report")
class ReportActivity2 : BaseFlutterActivity() {

    @Autowired(name = "topicId")
    @JvmField
    var topicId: Long = 0

    @Autowired(name = "commentId")
    @JvmField
    var commentId: Long = 0

    override fun getInitPath(): String {
        return "/report"
    }

    override fun getExtraData(): Map<String, Any?>? {
        return mapOf(
            "topicId" to topicId,
            "commentId" to commentId,
        )
    }

    companion object {
        @JvmStatic
        fun navigate(context: Context, topicId: Long = 0, commentId: Long = 0) {
            ARouter.getInstance()
                .build("/activity/report")
                .withLong("topicId", topicId)
                .withLong("commentId", commentId)
                .navigation(context)
        }
    }
}
