/*
 * Holds a topic post draft whose body, a TopicContent, is serialized with Gson under
 * "topic_content" alongside the fields it inherits from Draft. The body carries the text, local
 * image, file and video paths, and one optional sub-object per topic type (talk, Q&A, task,
 * solution). create() stamps a new draft with an id, time and group, and pre-fills the sub-object
 * matching the chosen type. getFileType and getFileUri choose a single preview attachment,
 * checking images, then files, then video, and cache a JPEG thumbnail for a video. getTopic hands
 * the whole draft to DraftTopicConverter.
 */
package com.ellerio.quan.draft2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.text.TextUtils
import app.draft.DraftTopicConverter
import app.draft.DraftType
import app.file2.IoUtils
import app.storage.StorageHub
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.File
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.RemoteVideo
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data2.AliyunOSS
import com.ellerio.quan.data2.FileType
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.objectbox.entity.ObVideo
import com.ellerio.quan.utils.Logger2
import app.crypto.HashUtils
import java.io.FileOutputStream
import java.util.UUID

class TopicDraft2 : Draft<TopicDraft2.SucceedResponse>() {

    /**
     * Result of a successful publish, pairing the created topic with the optional timeline flag.
     */
    data class SucceedResponse(
            val topic: Topic,
            /**
             * 是否在时间线中显示该话题
             */
            val showOnTimeline: Boolean?
    )

    /**
     * Saved body of the draft. Fields marked ExcludeFromJson (remoteFiles, remoteImages,
     * remoteVideo) are left out of the saved JSON, while localVideo is saved under "local_video".
     */
    data class TopicContent(
            @SerializedName("type")
            var type: TopicType2? = null,
            @SerializedName("text")
            var text: String? = null,
            @SerializedName("images")
            var imagePaths: ArrayList<String>? = null,
            @SerializedName("files")
            var filePaths: ArrayList<String>? = null,
            @SerializedName("video")
            var videoPath: String? = null,
            @SerializedName("aliyun_oss")
            var aliyunOSS: AliyunOSS? = null,
            @SerializedName("talk_content")
            var talk: TalkContent? = null,
            @SerializedName("qa_content")
            var qa: QAContent? = null,
            @SerializedName("task_content")
            var task: TaskContent? = null,
            @SerializedName("solution_content")
            var solution: SolutionContent? = null,
            @GsonParser.ExcludeFromJson
            var remoteFiles: List<File> = ArrayList(),
            @GsonParser.ExcludeFromJson
            var remoteImages: List<Image> = ArrayList(),
            @GsonParser.ExcludeFromJson
            var remoteVideo: RemoteVideo? = null,
            @SerializedName("local_video")
            var localVideo: ObVideo? = null
    ) {

        /**
         * Each getXOrCreate method assigns an empty object to the field when it is null and then
         * returns the field. Callers therefore always get the stored instance, so adding to the
         * result changes the draft, and repeated calls return the same object.
         */
        fun getFilePathsOrCreate(): ArrayList<String> {
            if (filePaths == null) {
                filePaths = ArrayList()
            }
            return filePaths!!
        }

        fun getImagePathsOrCreate(): ArrayList<String> {
            if (imagePaths == null) {
                imagePaths = ArrayList()
            }
            return imagePaths!!
        }

        fun getQaOrCreate(): QAContent {
            if (qa == null) {
                qa = QAContent()
            }
            return qa!!
        }

        fun getSolutionOrCreate(): SolutionContent {
            if (solution == null) {
                solution = SolutionContent()
            }
            return solution!!
        }

        fun getTalkOrCreate(): TalkContent {
            if (talk == null) {
                talk = TalkContent()
            }
            return talk!!
        }

        fun getTaskOrCreate(): TaskContent {
            if (task == null) {
                task = TaskContent()
            }
            return task!!
        }

    }

    /**
     * Sub-content for TALK topics; every field is nullable, so an empty instance carries no data.
     */
    data class TalkContent(
            @SerializedName("checkin_id")
            var checkinId: Long? = null,
            @SerializedName("referenced_topic_id")
            var referencedTopicId: Long? = null,
            @SerializedName("checkined_days")
            var checkinedDays: Long? = null,
            @SerializedName("checkined_today")
            var checkinedToday: Boolean? = null,
            @SerializedName("referenced_topic_data")
            var referencedTopicData: ReferencedTopicData? = null
    )

    /**
     * Sub-content for QA topics, created empty by create() and filled in later.
     */
    data class QAContent(
            /**
             * 被提问人ID。
             */
            @SerializedName("questionee_id")
            var questioneeId: Long? = null,
            @SerializedName("questionee_name")
            var questioneeName: String? = null,
            /**
             * 被提问的头像链接
             */
            @SerializedName("questionee_Avatar_Url")
            var questioneeAvatarUrl: String? = null,
            @SerializedName("anonymous")
            var anonymous: Boolean? = null,
            @SerializedName("order_no")
            var orderNo: String? = null
    )

    /**
     * Sub-content for TASK topics.
     */
    data class TaskContent(
            @SerializedName("show_solutions")
            var showSolutions: Boolean? = null
    )

    /**
     * Sub-content for SOLUTION topics. showSolutions is a val, so it stays true unless another
     * value is passed to the constructor.
     */
    data class SolutionContent(
            @SerializedName("task_id")
            var taskId: Long? = null,
            /**
             * 是否显示任务内的所有解答，默认：true。
             */
            @SerializedName("show_solutions")
            val showSolutions: Boolean = true
    )

    /**
     * Summary of a referenced topic; all icon and answer flags default to false.
     */
    data class ReferencedTopicData(
            /**
             * 根话题ID
             */
            @SerializedName("referenced_root_topic_id")
            var referencedRootTopicId: Long? = null,
            /**
             * 根话题创建者
             */
            @SerializedName("referenced_root_topic_owner")
            var referencedRootTopicOwner: String? = null,
            /**
             * 显示回答内容配置
             */
            @SerializedName("show_answer_topic")
            var showAnswerTopic: Boolean = false,
            /**
             * 是否显示图片标志
             */
            @SerializedName("show_image_icon")
            var showImageIcon: Boolean = false,
            /**
             * 是否显示附件标志
             */
            @SerializedName("show_file_icon")
            var showFileIcon: Boolean = false,
            /**
             * 是否显示视频标志
             */
            @SerializedName("show_video_icon")
            var showVideoIcon: Boolean = false,
            /**
             * 根评摘要
             */
            @SerializedName("referenced_root_topic_text")
            var referencedRootTopicText: String? = null,
            /**
             * 评论摘要
             */
            @SerializedName("referenced_topic_text")
            var referencedTopicText: String? = null
    )

    /**
     * Private so the field itself can't be replaced from outside. topicContent returns this same
     * object, so edits made through it change what gets saved.
     */
    @SerializedName("topic_content")
    private var content = TopicContent()

    /**
     * 主体内容
     */
    val topicContent get() = content

    override val draftType: DraftType
        get() = DraftType.TopicDraft

    override val contentText: String?
        get() = content.text

    /**
     * An empty list counts the same as null. Images win over files, and files over video. Example:
     * two image paths plus a video path gives IMAGE.
     */
    override fun getFileType(): FileType? {
        if (content.imagePaths != null && content.imagePaths!!.size > 0) {
            return FileType.IMAGE
        } else if (content.filePaths != null && content.filePaths!!.size > 0) {
            return FileType.FILE
        } else if (!TextUtils.isEmpty(content.videoPath)) {
            return FileType.VIDEO
        }
        return null
    }

    /**
     * 注意：若存在多个文件（如：多图，图文），只返回其中的一个
     */
    override fun getFileUri(): String? {
        if (content.imagePaths != null && content.imagePaths!!.size > 0) {
            return "file://" + content.imagePaths!![0]
        } else if (content.filePaths != null && content.filePaths!!.size > 0) {
            return "res://${App.getAppContext().packageName}/${R.drawable.default_file}"
        } else if (!TextUtils.isEmpty(content.videoPath)) {
            // create a thumbnail file
            val thumbnailFile = StorageHub.getPrivateStorage().getFileSavePath2(HashUtils.md5(content.videoPath!!) + ".jpg", cacheModel = true)
            // Reuses a thumbnail made by an earlier call and skips the MediaStore query.
            if (thumbnailFile.exists() && thumbnailFile.isFile) {
                return "file://" + thumbnailFile.absolutePath
            }

            var bitmap: Bitmap? = null
            try {
                // A thumbnail can only come from the MediaStore id of the local video. Without an
                // id the bitmap stays null, and the method logs this and returns null.
                val videoId = content.localVideo?.localVideoContentId
                if (videoId != null) {
                    val options = BitmapFactory.Options()
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(App.getAppContext().contentResolver, videoId, MediaStore.Video.Thumbnails.MINI_KIND, options)
                } else {
                    Logger2.info("TopicDraft", "create video thumbnail, videoId = null")
                }
            } catch (e: Exception) {
                Logger2.error("TopicDraft", e)
            }

            if (bitmap != null) {
                var fos: FileOutputStream? = null
                try {
                    fos = FileOutputStream(thumbnailFile)
                    // Writes the bitmap as JPEG at quality 80 straight into the cache file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                    fos.flush()
                    fos.close()

                    Logger2.info("TopicDraft", "create video thumbnail, thumbnail file: ${thumbnailFile.absolutePath}")

                    // The URI is returned only after the write has finished. If an exception is
                    // thrown it is logged and the method goes on to return null.
                    return "file://" + thumbnailFile.absolutePath
                } catch (e: Exception) {
                    Logger2.error("TopicDraft", e)
                } finally {
                    // Runs on both paths, so the stream is closed even when compress or flush
                    // throws.
                    IoUtils.closeQuietly(fos)
                }
            } else {
                Logger2.info("TopicDraft", "create video thumbnail, bitmap = null")
            }
        }
        // Reached when there is no attachment, or when a video thumbnail could neither be found
        // nor made.
        return null
    }

    /**
     * [TopicDraft2]转换成[Topic]
     */
    fun getTopic() = DraftTopicConverter.instance.buildTopic(this)

    override fun toString(): String {
        return "TopicDraft(topicContent=$content) ${super.toString()}"
    }

    companion object {

        /**
         * 创建话题草稿对象
         */
        fun create(groupId: Long, groupName: String?, type: TopicType2?): TopicDraft2 {
            val d = TopicDraft2()
            // A random UUID gives every draft its own id, and the time is in epoch milliseconds.
            d.draftId = UUID.randomUUID().toString()
            d.lastModifiedTime = System.currentTimeMillis()
            d.groupId = groupId
            // A caller-given name is used when it is non-empty. Otherwise the name comes from
            // SimpleGroupListManager by groupId, and stays null if that group isn't found.
            if (!TextUtils.isEmpty(groupName)) {
                d.groupName = groupName
            } else {
                val group = SimpleGroupListManager.getInstance().get(groupId)
                d.groupName = group?.name
            }

            d.topicContent.type = type
            // Only the sub-object matching the type is pre-created. A null or other type leaves
            // all four null, and the getXOrCreate methods can still create them later.
            when (type) {
                TopicType2.TALK -> {
                    d.topicContent.talk = TalkContent()
                }
                TopicType2.QA -> {
                    d.topicContent.qa = QAContent()
                }
                TopicType2.TASK -> {
                    d.topicContent.task = TaskContent()
                }
                TopicType2.SOLUTION -> {
                    d.topicContent.solution = SolutionContent()
                }
                else -> {
                }
            }

            return d
        }

    }

}
