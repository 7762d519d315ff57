/*
 * Defines the sealed base shared by the answer, comment and note drafts. It carries id, group,
 * topic, modification time and a publish status typed by each subclass's success response.
 * Identity rests only on draftId and the runtime class, so content edits do not change equality or
 * hash. PublishStatus bundles the publish state, progress, failure hint and server result.
 * StatusType maps each state to a wire string, with a Gson adapter that reads and writes those
 * strings. Because the class is sealed, Kotlin requires every subclass to live in the same package
 * and module.
 */
package com.ellerio.quan.draft2

import app.draft.DraftType
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ellerio.quan.data2.FileType
import com.ellerio.quan.network.apireq.GsonParser

sealed class Draft<SucceedResp> {
    /**
     * This is the sole key used by equals and hashCode.
     */
    @SerializedName("draft_id")
    var draftId: String? = null

    /**
     * 小组id
     */
    @SerializedName("group_id")
    var groupId: Long = 0L

    /**
     * 小组名称
     */
    @SerializedName("group_name")
    var groupName: String? = null

    /**
     * 上一次修改时间
     */
    @SerializedName("last_modified_time")
    var lastModifiedTime: Long? = null

    /**
     * 所在话题的id
     */
    @SerializedName("topic_id")
    var topicId: Long? = null

    /**
     * Each draft starts with its own PublishStatus whose type is NO_PUBLISH.
     */
    @SerializedName("status")
    var status: PublishStatus<SucceedResp> = PublishStatus()

    /**
     * 获取预览图使用的uri，如没有，请返回null
     */
    abstract fun getFileUri(): String?

    /**
     * 返回草稿的类型
     */
    abstract val draftType: DraftType?

    /**
     * 返回草稿预览图的文件类型，如没有，请返回null
     */
    abstract fun getFileType(): FileType?

    /**
     * 获取相关文本描述内容
     */
    abstract val contentText: String?

    override fun hashCode(): Int {
        // A null draftId hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        return draftId?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the runtime class means an AnswerDraft2 and a CommentDraft2 that share a
        // draftId are not equal.
        if (javaClass != other?.javaClass) return false

        other as Draft<*>

        // Text, status and every other field are ignored. An edited copy of a draft therefore
        // still equals and finds its earlier version in sets and maps.
        if (draftId != other.draftId) return false

        return true
    }

    override fun toString(): String {
        return "Draft(draftId=$draftId, groupId=$groupId, groupName=$groupName, lastModifiedTime=$lastModifiedTime, " +
                "topicId=$topicId, status=$status)"
    }

    /**
     * Unlike Draft, equality here compares all four fields. A change in publishProgress alone
     * makes two statuses unequal.
     */
    class PublishStatus<SucceedResp>(
        @SerializedName("type")
        var statusType: StatusType? = StatusType.NO_PUBLISH,

        /**
         * 上传的进度
         */
        @GsonParser.ExcludeFromJson
        var publishProgress: Float? = null,

        /**
         * 发布失败时的提示语
         */
        @SerializedName("publish_failed_hint_text")
        var publishFailedHintText: String? = null,

        /**
         * 草稿发布成功后获取的服务器的创建结果数据
         */
        @GsonParser.ExcludeFromJson
        var publishSucceedResp: SucceedResp? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PublishStatus<*>) return false

            if (statusType != other.statusType) return false
            if (publishProgress != other.publishProgress) return false
            if (publishFailedHintText != other.publishFailedHintText) return false
            if (publishSucceedResp != other.publishSucceedResp) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the four fields with the usual multiplier of 31, counting each null as 0.
            var result = statusType?.hashCode() ?: 0
            result = 31 * result + (publishProgress?.hashCode() ?: 0)
            result = 31 * result + (publishFailedHintText?.hashCode() ?: 0)
            result = 31 * result + (publishSucceedResp?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PublishStatus(" +
                    "statusType=$statusType" +
                    ", publishProgress=$publishProgress" +
                    ", publishFailedHintText=$publishFailedHintText" +
                    ", publishSucceedResp=$publishSucceedResp" +
                    ')'
        }
    }

    /**
     * 草稿发布状态TYPE
     */
    enum class StatusType(
        val strValue: String
    ) {
        /**
         * 草稿尚未发布
         */
        NO_PUBLISH("no_publish"),

        /**
         * 正在发布中
         */
        PUBLISHING("publishing"),

        /**
         * 发布成功
         */
        PUBLISH_SUCCEED("publish_succeed"),

        /**
         * 发布失败
         */
        PUBLISH_FAILED("publish_failed"),

        /**
         * 草稿已删除
         */
        REMOVE("remove");

        companion object {
            /**
             * Matching is exact and case-sensitive. For example, "publishing" gives PUBLISHING,
             * while "Publishing", an unknown value or null gives null.
             */
            fun fromStrValue(strValue: String?): StatusType? {
                return StatusType.values().firstOrNull {
                    it.strValue == strValue
                }
            }
        }

        /**
         * Returns the wire value, so string templates such as Draft.toString print
         * "publish_failed" rather than the constant name.
         */
        override fun toString(): String {
            return strValue
        }

        class GsonTypeAdapter : TypeAdapter<StatusType>() {
            override fun read(reader: JsonReader): StatusType? {
                // A JSON null must be consumed with nextNull before returning; otherwise the
                // reader stays positioned on the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                // An unrecognized string becomes null instead of throwing.
                return StatusType.fromStrValue(reader.nextString())
            }

            override fun write(writer: JsonWriter, value: StatusType?) {
                // Gson's JsonWriter.value(String) writes a JSON null when value is null.
                writer.value(value?.strValue)
            }
        }
    }
}
