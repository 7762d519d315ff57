/*
 * Handles the Flutter call JumpFile by building a File from the call's arguments and opening it
 * through FileUtils with the topic and an optional group. Missing or unparsable fields fall back
 * to defaults, except TopicId, which is required.
 */
package app.flutter.jump

import android.app.Activity
import com.ellerio.quan.data.File
import com.ellerio.quan.data.identifier.RemoteFileIdentifier
import com.ellerio.quan.data.utils.FileUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

/**
 * "JumpFile" 路由处理器：跳转到文件详情页。
 * 从 MethodCall 参数构建 [File] 对象后传入工具类启动 Activity。
 */
class FileJumpHandler(private val activity: Activity) : ChannelHandler() {
    override fun canHandle(call: MethodCall): Boolean {
        return call.method == "JumpFile"
    }

    override fun handle(call: MethodCall, result: MethodChannel.Result) {
        // A missing or non-numeric TopicId, such as "abc", ends the call with nothing opened. A
        // bad GroupId instead stays null and is passed through.
        val topicId = call.argument<String?>("TopicId")?.toLongOrNull() ?: return
        val groupId = call.argument<String?>("GroupId")?.toLongOrNull()

        // The defaults are an empty URL, a null duration, create time 0, id 0, name "?" and size
        // 0. A missing Hash becomes a random UUID, so two such calls get different hashes.
        // CreateTime is read as a Long, while the other numbers arrive as strings.
        val file = File.Builder()
            .setUrl(call.argument<String?>("Url") ?: "")
            .setDuration(call.argument<String?>("Duration")?.toLongOrNull())
            .setCreateTime(call.argument<Long?>("CreateTime") ?: 0L)
            .setIdentifier(RemoteFileIdentifier((call.argument<String?>("ID")?.toLongOrNull()) ?: 0L))
            .setHash(call.argument<String?>("Hash") ?: UUID.randomUUID().toString())
            .setName(call.argument<String?>("Name") ?: "?")
            .setSize((call.argument<String?>("Size")?.toLongOrNull()) ?: 0L)
            .build()

        FileUtils.startActivity(activity, topicId, file, groupId)
    }
}
