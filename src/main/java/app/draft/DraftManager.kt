/*
 * Keeps one user's drafts of topics, answers, comments and notes in a DraftStore, saves it as
 * XOR-ciphered JSON in a per-user cache file, and publishes queued drafts one at a time. Creating
 * the manager loads that file, falls back to an empty store when the file is missing or
 * unreadable, and then clears old drafts. Callers add or change drafts through putDraft2 or
 * updateDraft; when publish is requested the draft joins a FIFO queue, and publishNextDraft starts
 * the task that matches its type. Each task reports to a callback that records progress, failure
 * text or the success response on the draft, saves it, posts DraftStatusChangeEvent and calls
 * onPublishEnded, which starts the next draft in the queue.
 */
package app.draft

import android.text.TextUtils
import app.storage.StorageHub
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data2.AliyunOSS
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.draft2.Draft
import com.ellerio.quan.draft2.NoteDraft
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.network.apireq.request.ClockWriteRequest
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.DeviceUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtil
import publish.PublishAnswerTask
import publish.PublishCommentTask
import publish.PublishNoteTask
import publish.PublishTask
import publish.PublishTopicTask
import org.greenrobot.eventbus.EventBus
import app.crypto.XorCipher
import app.crypto.HashUtils
import app.file2.IoUtils
import java.io.File
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds one instance per user id, created through getInstance, so every caller for that user
 * shares the same store, file and publish queue.
 */
class DraftManager private constructor(
    private val userId: Long
) {


    /**
     * FIFO queue of drafts waiting to publish: putDraft2 appends at the tail and publishNextDraft
     * pops from the head.
     */
    private val waitPublishDrafts = LinkedList<Draft<*>>()
    /**
     * True while a publish task is running; it blocks publishNextDraft from starting a second task
     * until onPublishEnded clears it.
     */
    private var publishing = false
    /**
     * UTF-8 bytes of the SHA-1 text of the device id and user id, so the file can be read back
     * only with the same device id and user.
     */
    private val encryptKey: ByteArray
    /**
     * In-memory draft store; saveToFile writes the whole store each time, so any change made to it
     * must be followed by a save to survive a restart.
     */
    private var editorDraft: DraftStore

    init {
        val deviceId = DeviceUtils.appDeviceId
        // The key depends on the device id and user id, so a changed device id makes the old file
        // fail to parse and the store starts empty.
        val encryptKeyStr = HashUtils.sha1("${deviceId}_$userId")
        encryptKey = encryptKeyStr.toByteArray(Charsets.UTF_8)
        val saveFile = getDraftFile()
        AppLogger.i(
            TAG,
            "DraftManager save file: ${saveFile.absolutePath}"
        )
        // Reads the file, XORs it with the key to recover JSON, and parses a DraftStore; any
        // exception on the way leaves an empty store.
        if (saveFile.exists() && saveFile.isFile) {
            try {
                val data = IoUtils.readBytes(saveFile)
                // XOR with the same key both ciphers and deciphers, matching the write path in
                // saveToFile.
                val draftBytes = XorCipher.xorBytes(data, encryptKey)
                editorDraft = GsonParser.gson
                    .fromJson(String(draftBytes, Charsets.UTF_8), DraftStore::class.java)
                AppLogger.i(
                    TAG,
                    "Parser EditorDraft succeed."
                )
            } catch (ex: Exception) {
                // A file that cannot be parsed is not deleted here; it is overwritten by the next
                // saveToFile.
                editorDraft = DraftStore()
                AppLogger.w(
                    TAG,
                    "Parser EditorDraft failed."
                )
                AppLogger.e(
                    TAG,
                    ex
                )
            }
        } else {
            AppLogger.i(
                TAG,
                "Parser EditorDraft, save file not exists."
            )
            editorDraft = DraftStore()
        }

        // Set when cleanup changes the store, so the file is rewritten only when something was
        // removed or reset.
        var needSaveFile = false
        val drafts = queryDrafts()
        for (draft in drafts) {
            // Finished or removed drafts are dropped three days after their last change
            if (draft.status.statusType == Draft.StatusType.PUBLISH_SUCCEED || draft.status.statusType == Draft.StatusType.REMOVE) {

                // The limit is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms; a null lastModifiedTime
                // counts as 0, so such a draft is always older and is removed.
                if (System.currentTimeMillis() - (draft.lastModifiedTime
                        ?: 0L) > 3 * 24 * 60 * 60 * 1000L
                ) {
                    editorDraft.removeDraft(draft.draftId)
                    needSaveFile = true
                }
            } else if (draft.status.statusType == Draft.StatusType.PUBLISHING) {
                // A publish interrupted by a previous run goes back to unpublished
                draft.status.statusType = Draft.StatusType.NO_PUBLISH
                needSaveFile = true
            }
        }

        // Saving once after the loop writes every cleanup change in a single file write.
        if (needSaveFile) {
            saveToFile()
        }
    }

    companion object {
        private const val TAG = "DraftManager"
        private val managers = ConcurrentHashMap<Long, DraftManager>()

        /**
         * A null userId means the user of the current Session; locking is double-checked so only
         * one manager is built per user even when threads race.
         */
        fun getInstance(userId: Long? = null): DraftManager {
            val targetUserId = userId ?: Session.userId

            // The fast check skips the lock once the manager exists; the second check inside the
            // lock stops a waiting thread from building a duplicate.
            if (!managers.containsKey(targetUserId)) {

                synchronized(DraftManager::class.java) {

                    if (!managers.containsKey(targetUserId)) {

                        managers[targetUserId] = DraftManager(targetUserId)
                    }
                }
            }
            // Non-null here because the key was either present or inserted inside the lock above,
            // and entries are never removed.
            return managers[targetUserId]!!
        }
    }

    /**
     * Counts drafts in PUBLISHING state; a null groupId is passed straight to listDrafts like the
     * other filters.
     */
    fun countPublishing(groupId: Long?): Int {
        return queryDrafts(
            statusType = Draft.StatusType.PUBLISHING,
            groupId = groupId
        ).size
    }

    /**
     * Starts from every draft and removes the succeeded and removed ones and all NoteDraft
     * entries, so it keeps unpublished, publishing and failed drafts of other types.
     */
    fun getPendingDrafts(): ArrayList<Draft<*>> {
        val result = queryDrafts()
        val iter = result.iterator()
        while (iter.hasNext()) {
            val draft = iter.next()

            // Notes are left out whatever their status, so they never appear in the pending list
            // or in getDraftCount.
            if (draft.status.statusType == Draft.StatusType.PUBLISH_SUCCEED ||
                draft.draftType == DraftType.NoteDraft ||
                draft.status.statusType == Draft.StatusType.REMOVE
            ) {
                iter.remove()
            }
        }
        return result
    }

    /**
     * Stamps the change time and queues the draft for publishing; a null draft is ignored.
     */
    fun updateDraft(draft: Draft<*>?) {
        if (draft == null) {
            return
        }

        draft.lastModifiedTime = System.currentTimeMillis()
        putDraft2(draft, true)
    }

    /**
     * Adds or replaces a draft in the store and saves the file at once. A draft with an empty id
     * first gets a random UUID, so the same object keeps that id on later calls.
     */
    fun putDraft2(draft: Draft<*>, publish: Boolean = false) {
        if (TextUtils.isEmpty(draft.draftId)) {
            draft.draftId = UUID.randomUUID().toString()
        }
        // Checked before addDraft, since after it the id is always present and every call would
        // look like an update.
        val isUpdate = editorDraft.hasDraft(draft.draftId)
        AppLogger.i(
            TAG,
            "putDraft(), draftId=${draft.draftId}, publish=$publish, isCreate=${!isUpdate}; $draft"
        )
        editorDraft.addDraft(draft)
        saveToFile()

        // A status event is posted only for a new draft; updates rely on the publish flow and
        // callbacks to post their own events.
        if (!isUpdate) {
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
        }
        // Calls from the publish methods and callbacks leave publish false, so saving progress or
        // results never queues the draft again.
        if (publish) {
            waitPublishDrafts.add(draft)
            publishNextDraft()
        }
    }

    /**
     * Returns true only when a draft with that id was in the store; a missing or null id changes
     * nothing and posts nothing.
     */
    fun removeDraft(draftId: String?): Boolean {
        val draft = editorDraft.removeDraft(draftId)
        if (draft != null) {
            saveToFile()
            // The REMOVE status is set after the draft left the store and the file was saved, so
            // only event subscribers see it.
            draft.status.statusType = Draft.StatusType.REMOVE
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
        }
        return draft != null
    }

    /**
     * Serialises the whole store to JSON, XORs the UTF-8 bytes with the key and overwrites the
     * per-user file.
     */
    fun saveToFile() {
        val saveFile = getDraftFile()
        val draftText = GsonParser.gson.toJson(editorDraft)
        val data = draftText.toByteArray(Charsets.UTF_8)
        val draftBytes = XorCipher.xorBytes(data, encryptKey)
        IoUtils.writeBytes(saveFile, draftBytes)
    }

    /**
     * Looks the draft up in the store; draftType null leaves the type open.
     */
    fun getDraft(draftId: String?, draftType: DraftType? = null): Draft<*>? {
        return editorDraft.findDraft(draftId, draftType)
    }

    /**
     * Every filter defaults to null and is passed unchanged to listDrafts; the init cleanup calls
     * it with no filters to get every draft.
     */
    fun queryDrafts(
        draftType: DraftType? = null,
        statusType: Draft.StatusType? = null,
        groupId: Long? = null,
        topicId: Long? = null
    ): ArrayList<Draft<*>> {
        return editorDraft.listDrafts(draftType, statusType, groupId, topicId)
    }

    /**
     * Counts the same drafts getPendingDrafts returns, so notes and succeeded or removed drafts
     * are not counted.
     */
    fun getDraftCount(): Int {
        return getPendingDrafts().size
    }

    /**
     * Does nothing if no draft has that id, since getDraft then returns null and updateDraft
     * ignores null.
     */
    fun updateDraftById(draftId: String?) {
        updateDraft(getDraft(draftId))
    }

    /**
     * Starts at most one publish task: returns at once when the queue is empty or a task is
     * running, otherwise pops drafts until one matches a known type.
     */
    private fun publishNextDraft() {
        if (waitPublishDrafts.size == 0) {
            AppLogger.i(
                TAG,
                "doPublishDraft(), waitPublishDrafts is empty, publish end."
            )
            publishing = false
            return
        } else if (publishing) {
            AppLogger.i(
                TAG,
                "doPublishDraft(), current publishing."
            )
            return
        }

        // A draft of none of the four types is popped and dropped, and the loop tries the next
        // one; the first match sets publishing and stops the loop.
        while (waitPublishDrafts.size > 0) {
            val draft = waitPublishDrafts.pop()
            if (draft is TopicDraft2) {
                publishing = true
                publishTopicDraft(draft)
                break
            } else if (draft is AnswerDraft2) {
                publishing = true
                publishAnswerDraft(draft)
                break
            } else if (draft is CommentDraft2) {
                publishing = true
                publishCommentDraft(draft)
                break
            } else if (draft is NoteDraft) {
                publishing = true
                publishNoteDraft(draft)
                break
            }
        }

        // Reached when the queue held only drafts of unknown types, so nothing was started.
        if (waitPublishDrafts.size == 0 && !publishing) {
            AppLogger.i(
                TAG,
                "doPublishDraft(), waitPublishDrafts is empty, publish end."
            )
        }
    }

    /** Called by each publish callback when its task has ended, so the next queued draft starts. */
    private fun onPublishEnded() {
        publishing = false
        publishNextDraft()
    }

    /**
     * Marks the topic draft PUBLISHING, saves it and posts the change before starting
     * PublishTopicTask with a TopicPublishCallback bound to this manager.
     */
    private fun publishTopicDraft(topicDraft: TopicDraft2) {
        val draftId = topicDraft.draftId
        val text = topicDraft.topicContent.text
        val images = topicDraft.topicContent.imagePaths
        val remoteImages = topicDraft.topicContent.remoteImages
        val files = topicDraft.topicContent.filePaths
        val remoteFiles = topicDraft.topicContent.remoteFiles
        val videoPath = topicDraft.topicContent.videoPath
        val localVideo = topicDraft.topicContent.localVideo
        val remoteVideo = topicDraft.topicContent.remoteVideo
        AppLogger.i(
            TAG,
            "doPublishTopicDraft(), draftId=$draftId, text=$text, images=$images, remoteImages=$remoteImages, files=$files, remoteFiles=$remoteFiles, video=$videoPath, localVideo=$localVideo, remoteVideo=$remoteVideo"
        )

        val qaInfo = topicDraft.topicContent.qa
        // Hands the order number of the draft's qa info, or null when there is none, to
        // PaymentDraftManager.removeDraft before the publish starts.
        PaymentDraftManager.removeDraft(qaInfo?.orderNo)

        // Saving the PUBLISHING state means a crash mid-publish leaves this status in the file,
        // which the init cleanup turns back to NO_PUBLISH.
        topicDraft.status.statusType = Draft.StatusType.PUBLISHING
        putDraft2(topicDraft)
        EventBus.getDefault().post(DraftStatusChangeEvent(topicDraft))
        val mCallBack = TopicPublishCallback(
            topicDraft,
            this
        )

        // The task reports through the callback, which must end with onPublishEnded or the queue
        // stays blocked.
        PublishTopicTask(topicDraft, mCallBack).startPublish()
    }

    private fun publishAnswerDraft(answerDraft: AnswerDraft2) {
        val draftId = answerDraft.draftId
        val text = answerDraft.text
        val images = answerDraft.imagePaths
        val remoteImages = answerDraft.remoteImages
        val voicePath = answerDraft.voicePath
        val voiceLength = answerDraft.voiceLength
        val isModify = answerDraft.isModify
        val freeAnswer = answerDraft.freeAnswer
        val silenced = answerDraft.silenced
        AppLogger.i(
            TAG,
            "doPublishAnswerDraft(), draftId=$draftId, text=$text, images=$images, remoteImages=$remoteImages, voicePath=$voicePath, voiceLength=$voiceLength, isModify=$isModify, freeAnswer=$freeAnswer, silenced=$silenced"
        )

        // Same order as for topics: status, save, event, then start the task.
        answerDraft.status.statusType = Draft.StatusType.PUBLISHING
        putDraft2(answerDraft)
        EventBus.getDefault().post(DraftStatusChangeEvent(answerDraft))
        val mCallBack = AnswerPublishCallback(answerDraft, this)
        PublishAnswerTask(answerDraft, mCallBack).publish()
    }

    /**
     * Marks the comment draft PUBLISHING, saves and posts it, then starts PublishCommentTask with
     * a CommentPublishCallback.
     */
    private fun publishCommentDraft(commentDraft: CommentDraft2) {
        val draftId = commentDraft.draftId
        val text = commentDraft.text
        val repliedCommentId = commentDraft.repliedCommentId
        val imagePaths = commentDraft.imagePaths
        val filePaths = commentDraft.filePaths
        AppLogger.i(
            TAG,
            "doPublishCommentDraft(), draftId=$draftId, text=$text, repliedCommentId=$repliedCommentId, imagePaths=$imagePaths, filePaths=$filePaths"
        )

        commentDraft.status.statusType = Draft.StatusType.PUBLISHING
        putDraft2(commentDraft)
        EventBus.getDefault().post(DraftStatusChangeEvent(commentDraft))
        val mCallBack = CommentPublishCallback(commentDraft, this)
        PublishCommentTask(commentDraft, mCallBack).publish()
    }

    /**
     * Publishes a note through PublishNoteTask in the same order as the other types.
     */
    private fun publishNoteDraft(noteDraft: NoteDraft) {
        AppLogger.i(
            TAG,
            "doPublishNoteDraft(), draftId=${noteDraft.draftId}, text=${noteDraft.text}, referencedText=${noteDraft.referencedText}, isModify=${noteDraft.isModify}"
        )

        // Unlike the other types, the whole status is replaced with a fresh PublishStatus, so
        // earlier progress, failure text and response are cleared.
        noteDraft.status = Draft.PublishStatus<NoteDraft.NoteSucceedResp>().apply { statusType = Draft.StatusType.PUBLISHING }
        putDraft2(noteDraft)
        EventBus.getDefault().post(DraftStatusChangeEvent(noteDraft))
        val mCallBack = NotePublishCallback(noteDraft, this)
        PublishNoteTask(noteDraft, mCallBack).publish()
    }

    /**
     * Builds the per-user file in the private cache directory, creating the directory first when
     * it is missing.
     */
    private fun getDraftFile(): File {
        val downloadDir = StorageHub.getPrivateStorage().getCacheDir2(false)

        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        val deviceId = DeviceUtils.appDeviceId
        // The name is the MD5 text of the device id and user id, so the same user on the same
        // device always gets the same file.
        val name = HashUtils.md5("${deviceId}_$userId")
        return File(downloadDir, name)
    }

    /**
     * Carries a topic publish from start to end: stores the OSS object on the draft, throttles
     * progress events and records failure or success before releasing the queue.
     */
    class TopicPublishCallback(
        private val draft: TopicDraft2,
        private val owner: DraftManager
    ) : PublishTopicTask.PublishCallback {

        /**
         * Time of the last progress event; starting at 0 lets the first progress call always post.
         */
        private var lastProgressTime = 0L

        /**
         * The OSS object is saved on the topic content and written to the file with the draft.
         */
        override fun onOssReady(task: PublishTopicTask, aliyunOSS: AliyunOSS?) {
            AppLogger.i(
                TAG,
                "doPublishTopicDraft(), Callback.onAliyunOSS(), aliyunOSS=$aliyunOSS"
            )
            draft.topicContent.aliyunOSS = aliyunOSS
            owner.putDraft2(draft)
        }

        /**
         * Posts at most once per 1000 ms: with calls at t=0, 400 and 1200 ms only those at 0 and
         * 1200 post, and the skipped values are not stored on the draft.
         */
        override fun onProgress(task: PublishTask<*>, percent: Float) {
            if (System.currentTimeMillis() - lastProgressTime >= 1000L) {
                draft.status.publishProgress = percent
                EventBus.getDefault().post(DraftStatusChangeEvent(draft))
                lastProgressTime = System.currentTimeMillis()
            }
        }

        /**
         * Saves PUBLISH_FAILED with a hint text, shows it in a toast and posts the change before
         * the queue moves on.
         */
        override fun onFailed(
            task: PublishTask<*>,
            apiCode: Long?,
            qiniuCode: Int?,
            aliOSSCode: Int?,
            errorInfo: String?
        ) {
            AppLogger.i(
                TAG,
                "doPublishTopicDraft(), Callback.onFailed(), apiCode=$apiCode, qiniuCode=$qiniuCode, aliOSSCode=$aliOSSCode, errorInfo=$errorInfo"
            )

            draft.status.statusType = Draft.StatusType.PUBLISH_FAILED
            val builder = StringBuilder()
            // The hint is errorInfo plus any upload codes: "timeout" with qiniuCode 5 and no
            // aliOSSCode gives "timeout, Q5"; a null errorInfo is appended as "null".
            builder.append(errorInfo)
            if (qiniuCode != null) {
                builder.append(", Q$qiniuCode")
            }
            if (aliOSSCode != null) {
                builder.append(", A$aliOSSCode")
            }
            draft.status.publishFailedHintText = builder.toString()
            owner.putDraft2(draft)
            ToastUtil.postLong(App.getAppContext().getString(R.string.topic_publish_failed) + ", " + draft.status.publishFailedHintText)
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            owner.onPublishEnded()
        }

        override fun onComplete(
            task: PublishTask<*>,
            succeedResp: TopicDraft2.SucceedResponse?,
            isCancel: Boolean
        ) {
            // A cancelled publish is recorded as a failure with the hint "publish cancel", and
            // onFailed also releases the queue.
            if (isCancel) {
                onFailed(task, null, null, null as Int?, "publish cancel")
                return
            }

            AppLogger.i(
                TAG,
                "doPublishTopicDraft(), Callback.onComplete(), succeedResp=$succeedResp"
            )
            // Full progress is posted while the status is still PUBLISHING, then the status
            // changes to PUBLISH_SUCCEED.
            draft.status.publishProgress = 1f
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            draft.status.statusType = Draft.StatusType.PUBLISH_SUCCEED
            draft.status.publishSucceedResp = succeedResp
            owner.putDraft2(draft)
            ToastUtil.postLong(App.getAppContext().getString(R.string.topic_publish_succeed))

            // Updates the check-in counters only when checkinedToday is not already true:
            // checkinedDays 4 becomes 5, and a null count becomes 1.
            val checkinInfo = draft.topicContent.talk ?: TopicDraft2.TalkContent()
            val count = checkinInfo.checkinedDays ?: 0L
            if (checkinInfo.checkinedToday == null || !checkinInfo.checkinedToday!!) {
                checkinInfo.checkinedDays = count + 1
                checkinInfo.checkinedToday = true
            }

            val str = "CheckinUserSpecific: groupId=" + draft.groupId +
                    ", checkinId=" + checkinInfo.checkinId +
                    ", checkinedDays=" + checkinInfo.checkinedDays +
                    ", checkinedToday=" + checkinInfo.checkinedToday
            AppLogger.i(TAG, str)
            // After 2000 ms a ClockWriteData event is posted to ask subscribers to refresh.
            MainHandler.postDelayed({
                postRefreshEvent()
            }, 2000)

            // The status event stays sticky for a few seconds so late subscribers still get it
            val event = DraftStatusChangeEvent(draft)
            EventBus.getDefault().postSticky(event)
            // Removes this same sticky event object after 5000 ms; if another sticky event of the
            // type replaced it, nothing is removed.
            MainHandler.postDelayed({
                postCheckinEvent(event)
            }, 5000)

            // Called last, after the success state is saved and the toast and events are queued,
            // so the next draft starts only when this one is recorded.
            owner.onPublishEnded()
        }

        companion object {

            private fun postRefreshEvent() {
                EventBus.getDefault().post(
                    ClockWriteRequest.ClockWriteData()
                )
            }

            private fun postCheckinEvent(event: DraftStatusChangeEvent) {
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    /**
     * Note callback: same throttled progress and failure handling as the topic callback, with the
     * note sync failure text, and no toast on success.
     */
    class NotePublishCallback(
        private val draft: NoteDraft,
        private val owner: DraftManager
    ) : PublishTask.PublishCallback<NoteDraft.NoteSucceedResp> {

        private var lastProgressTime = 0L

        override fun onProgress(task: PublishTask<*>, percent: Float) {
            if (System.currentTimeMillis() - lastProgressTime >= 1000L) {
                draft.status.publishProgress = percent
                EventBus.getDefault().post(DraftStatusChangeEvent(draft))
                lastProgressTime = System.currentTimeMillis()
            }
        }

        override fun onFailed(
            task: PublishTask<*>,
            apiCode: Long?,
            qiniuCode: Int?,
            aliOSSCode: Int?,
            errorInfo: String?
        ) {
            AppLogger.i(
                TAG,
                "doPublishNoteDraft(), Callback.onFailed(), apiCode=$apiCode, qiniuCode=$qiniuCode, aliOSSCode=$aliOSSCode, errorInfo=$errorInfo"
            )

            draft.status.statusType = Draft.StatusType.PUBLISH_FAILED
            val builder = StringBuilder()
            builder.append(errorInfo)
            if (qiniuCode != null) {
                builder.append(", Q$qiniuCode")
            }
            if (aliOSSCode != null) {
                builder.append(", A$aliOSSCode")
            }
            draft.status.publishFailedHintText = builder.toString()
            owner.putDraft2(draft)
            ToastUtil.postLong(App.getAppContext().getString(R.string.topic_note_sync_failed) + ", " + draft.status.publishFailedHintText)
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            owner.onPublishEnded()
        }

        /**
         * A succeeded note posts two events: one with full progress while still PUBLISHING, then
         * one after the status is saved as PUBLISH_SUCCEED.
         */
        override fun onComplete(
            task: PublishTask<*>,
            succeedResp: NoteDraft.NoteSucceedResp,
            isCancel: Boolean
        ) {
            if (isCancel) {
                onFailed(task, null, null, null as Int?, "publish cancel")
                return
            }

            AppLogger.i(
                TAG,
                "doPublishNoteDraft(), Callback.onComplete(), succeedResp=$succeedResp"
            )
            draft.status.publishProgress = 1f
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            draft.status.statusType = Draft.StatusType.PUBLISH_SUCCEED
            draft.status.publishSucceedResp = succeedResp
            owner.putDraft2(draft)
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))

            owner.onPublishEnded()
        }
    }

    /**
     * Answer callback: throttled progress, failure text with upload codes, and a success toast
     * before the queue moves on.
     */
    class AnswerPublishCallback(
        private val draft: AnswerDraft2,
        private val owner: DraftManager
    ) : PublishTask.PublishCallback<AnswerDraft2.AnswerSucceedResp> {

        private var lastProgressTime = 0L

        override fun onProgress(task: PublishTask<*>, percent: Float) {

            if (System.currentTimeMillis() - lastProgressTime >= 1000L) {
                draft.status.publishProgress = percent
                EventBus.getDefault().post(DraftStatusChangeEvent(draft))
                lastProgressTime = System.currentTimeMillis()
            }
        }

        override fun onFailed(
            task: PublishTask<*>,
            apiCode: Long?,
            qiniuCode: Int?,
            aliOSSCode: Int?,
            errorInfo: String?
        ) {
            AppLogger.i(
                TAG,
                "doPublishAnswerDraft(), Callback.onFailed(), apiCode=$apiCode, qiniuCode=$qiniuCode, aliOSSCode=$aliOSSCode, errorInfo=$errorInfo"
            )

            draft.status.statusType = Draft.StatusType.PUBLISH_FAILED
            val builder = StringBuilder()
            builder.append(errorInfo)
            if (qiniuCode != null) {
                builder.append(", Q$qiniuCode")
            }
            if (aliOSSCode != null) {
                builder.append(", A$aliOSSCode")
            }
            draft.status.publishFailedHintText = builder.toString()
            owner.putDraft2(draft)

            ToastUtil.postLong(
                App.getAppContext()
                    .getString(R.string.topic_publish_failed) + ", " + draft.status.publishFailedHintText
            )
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            owner.onPublishEnded()
        }

        /**
         * On success the status and response are saved and one event is posted; publishProgress is
         * not set to 1 here.
         */
        override fun onComplete(
            task: PublishTask<*>,
            succeedResp: AnswerDraft2.AnswerSucceedResp,
            isCancel: Boolean
        ) {
            if (isCancel) {
                onFailed(task, null, null, null as Int?, "publish cancel")
                return
            }

            AppLogger.i(
                TAG,
                "doPublishAnswerDraft(), Callback.onComplete(), succeedResp=$succeedResp"
            )
            draft.status.statusType = Draft.StatusType.PUBLISH_SUCCEED
            draft.status.publishSucceedResp = succeedResp
            owner.putDraft2(draft)

            ToastUtil.postLong(App.getAppContext().getString(R.string.topic_publish_succeed))
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))

            owner.onPublishEnded()
        }
    }

    /**
     * Comment callback: same throttled progress and failure handling as the others, using the
     * comment failure and success strings.
     */
    class CommentPublishCallback(
        private val draft: CommentDraft2,
        private val owner: DraftManager
    ) : PublishTask.PublishCallback<CommentDraft2.CommentSucceedResp> {

        private var lastProgressTime: Long = 0

        override fun onProgress(task: PublishTask<*>, percent: Float) {
            if (System.currentTimeMillis() - lastProgressTime >= 1000) {
                draft.status.publishProgress = percent
                EventBus.getDefault().post(DraftStatusChangeEvent(draft))
                lastProgressTime = System.currentTimeMillis()
            }
        }

        override fun onFailed(
            task: PublishTask<*>,
            apiCode: Long?,
            qiniuCode: Int?,
            aliOSSCode: Int?,
            errorInfo: String?
        ) {
            AppLogger.i(
                TAG,
                "doPublishCommentDraft(), Callback.onFailed(), apiCode=$apiCode, qiniuCode=$qiniuCode, aliOSSCode=$aliOSSCode, errorInfo=$errorInfo"
            )

            draft.status.statusType = Draft.StatusType.PUBLISH_FAILED
            val builder = StringBuilder()
            builder.append(errorInfo)
            if (qiniuCode != null) {
                builder.append(", Q$qiniuCode")
            }
            if (aliOSSCode != null) {
                builder.append(", A$aliOSSCode")
            }
            draft.status.publishFailedHintText = builder.toString()
            owner.putDraft2(draft)
            ToastUtil.postLong(
                App.getAppContext()
                    .getString(R.string.comment_publish_failed) + ", " + draft.status.publishFailedHintText
            )
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            owner.onPublishEnded()
        }

        /**
         * Like the note callback, posts one event at full progress and a second after
         * PUBLISH_SUCCEED is saved, then releases the queue.
         */
        override fun onComplete(
            task: PublishTask<*>,
            succeedResp: CommentDraft2.CommentSucceedResp,
            isCancel: Boolean
        ) {
            if (isCancel) {
                onFailed(task, null, null, null as Int?, "publish cancel")
                return
            }

            AppLogger.i(
                TAG,
                "doPublishCommentDraft(), Callback.onComplete(), succeedResp=$succeedResp"
            )
            draft.status.publishProgress = 1f
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))
            draft.status.statusType = Draft.StatusType.PUBLISH_SUCCEED
            draft.status.publishSucceedResp = succeedResp
            owner.putDraft2(draft)
            ToastUtil.postLong(App.getAppContext().getString(R.string.comment_publish_succeed))
            EventBus.getDefault().post(DraftStatusChangeEvent(draft))

            owner.onPublishEnded()
        }
    }
}
