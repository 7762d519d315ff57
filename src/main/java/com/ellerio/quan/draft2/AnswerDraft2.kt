/*
 * Models a draft answer to a topic: its text, local image paths, a voice recording with its
 * length, and two flags, stored in JSON under the SerializedName keys. The topic being answered is
 * kept apart from the JSON, in a per-draft cache file, through saveTopic and loadTopic. loadTopic
 * memoizes the read topic in cachedTopic, and saveTopic clears that memo so the next load reads
 * the file again. getTopicWithAnswer joins the loaded topic with an answer that
 * DraftTopicConverter rebuilds from this draft. For the draft-list preview, images take priority
 * over the voice recording.
 */
package com.ellerio.quan.draft2

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.identifier.LocalAnswerTopicIdentifier
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data2.FileType
import com.ellerio.quan.network.apireq.GsonParser
import app.draft.DraftTopicConverter
import app.draft.DraftType
import app.storage.StorageHub
import objcache.ObjectSerializer
import java.io.File
import java.util.UUID

class AnswerDraft2 : Draft<AnswerDraft2.AnswerSucceedResp>() {
    /**
     * 是否是编辑摸多喂
     */
    @SerializedName("is_modify")
    var isModify:Boolean? = false

    /**
     * 回答文本内容
     */
    @SerializedName("text")
    var text: String? = null

    /**
     * 草稿图片
     */
    @SerializedName("images")
    var imagePaths: ArrayList<String>? = null

    @GsonParser.ExcludeFromJson
    var remoteImages:List<Image>? = null

    /**
     * 草稿语音的录制文件路径
     */
    @SerializedName("voice")
    var voicePath: String? = null

    /**
     * 草稿语音的录制时长
     */
    @SerializedName("voice_length")
    var voiceLength: Long? = null

    /**
     * 是否是霸王回答
     */
    @SerializedName("free_answer")
    var freeAnswer: Boolean = false

    @SerializedName("silenced")
    var silenced: Boolean = false

    /**
     * The file name is rebuilt from draftId on every access. A draft whose draftId is still null
     * therefore resolves to "draft_null.cache", because Kotlin renders null as "null" in string
     * templates.
     */
    private val cacheFile: File
        get() = StorageHub.getPrivateStorage().getFileSavePath2("draft_$draftId.cache",
            cacheModel = false)

    /**
     * Memo for loadTopic. It is set on the first successful read and reset to null by saveTopic.
     */
    @GsonParser.ExcludeFromJson
    private var cachedTopic:QATopic? = null

    /**
     * Nothing is cached here, so each read calls DraftTopicConverter again and may return a new
     * instance.
     */
    val answer: QATopic.Answer?
        get() = DraftTopicConverter.instance.buildAnswer(this)

    /**
     * Clearing the memo after writing makes the next loadTopic read the saved file and attach a
     * fresh LocalAnswerTopicIdentifier. Without it, the topic held from before the save would
     * still be served.
     */
    fun saveTopic(qaTopic: QATopic){
        ObjectSerializer.save(qaTopic,cacheFile)
        cachedTopic = null
    }

    /**
     * Returns null unless both an answer and a topic exist. The answer is assigned onto the
     * memoized topic instance, so it stays on cachedTopic until saveTopic resets it.
     */
    fun getTopicWithAnswer():QATopic?{
        val answer = answer
        // the topic is only loaded when an answer exists
        val topic = if (answer != null) loadTopic() else null
        return if (answer!=null&&topic!=null){
            topic.answer = answer
            topic
        }else{
            null
        }
    }

    fun loadTopic():QATopic?{
        if(cachedTopic == null){
            val file = cacheFile
            // The safe cast yields null for anything that is not a QATopic. cachedTopic then stays
            // null, and the next call tries the file again.
            cachedTopic = ObjectSerializer.load(file) as? QATopic
            // Null ids fall back to 0. For example, a loaded topic with id 7 and a draft topicId
            // of null gives LocalAnswerTopicIdentifier(7, 0).
            cachedTopic?.identifier = LocalAnswerTopicIdentifier(cachedTopic?.id ?: 0,topicId ?: 0).also {
                it.draftId = draftId
            }
        }
        return cachedTopic
    }

    override val draftType: DraftType
        get() = DraftType.AnswerDraft

    /**
     * Non-empty images win over voice. Two images plus a voice recording give IMAGE, an empty
     * image list plus a voice path gives FILE, and neither gives null. Any non-null voicePath
     * counts, even an empty one.
     */
    override fun getFileType(): FileType? {
        imagePaths?.let {
            if (it.size > 0) {
                return FileType.IMAGE
            }
        }
        voicePath?.let {
            return FileType.FILE
        }
        return null
    }

    override val contentText: String?
        get() = text

    override fun getFileUri(): String? {
        imagePaths?.let {
            if (it.size > 0) {
                return "file://${it[0]}"
            }
        }

        voicePath?.let {
            return "res://${App.getAppContext().packageName}/${R.drawable.icn_voice_circle_sm}"
        }

        return null
    }

    override fun toString(): String {
        return "AnswerDraft(isModify=$isModify, text=$text, imagePaths=$imagePaths, " +
                "remoteImages=$remoteImages, voicePath=$voicePath, " +
                "voiceLength=$voiceLength, freeAnswer=$freeAnswer, silenced=$silenced) ${super.toString()}"
    }

    companion object AnswerDraftFactory {
        /**
         * Each call makes a new random UUID id and stamps the current time. A null or empty
         * groupName falls back to a lookup in SimpleGroupListManager, which can still leave
         * groupName null if the group is not found.
         */
        fun createDraft(groupId: Long, groupName: String?, topicId: Long): AnswerDraft2 {
            val answerDraft = AnswerDraft2()
            val randomUUID: UUID = UUID.randomUUID()
            answerDraft.draftId = randomUUID.toString()
            answerDraft.lastModifiedTime = System.currentTimeMillis()
            answerDraft.groupId = groupId
            if (!TextUtils.isEmpty(groupName)) {
                answerDraft.groupName = groupName
            } else {
                answerDraft.groupName = SimpleGroupListManager.getInstance()[groupId]?.name
            }
            answerDraft.topicId = topicId
            return answerDraft
        }
    }

    /**
     * Equality and hashing delegate to qaTopic. PublishStatus equality, which compares
     * publishSucceedResp, therefore depends on QATopic's own equals.
     */
    class AnswerSucceedResp(val qaTopic: QATopic) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AnswerSucceedResp) return false

            if (qaTopic != other.qaTopic) return false

            return true
        }

        override fun hashCode(): Int {
            return qaTopic.hashCode()
        }

        override fun toString(): String {
            return "SucceedResp(qaTopic=$qaTopic)"
        }
    }
}
