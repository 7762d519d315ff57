/*
 * Publishes a comment draft. publish guards against re-entry, and then uploadMediaThenPublish
 * uploads the attached files and images through a single QiniuUploadTask, or calls doPublish
 * directly when there are none. Upload results are stored in uploadedPathIds as a map from local
 * path to server id. doPublish turns that map into two id lists, one for files and one for images,
 * and sends a CreateCommentRequest. Progress, failure and success reach the caller through the
 * base class's callOn methods, and the last two of these clear isPublishing.
 */
package publish

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.draft2.CommentDraft2
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateCommentRequest
import com.ellerio.quan.utils.DraftTextUtils
import com.ellerio.quan.utils.Logger
import app.file2.FileUtils2
import app.upload.qiniu.QiniuUploadTask

/**
 * 发布评语。
 */
class PublishCommentTask(
    commentDraft: CommentDraft2,
    callback: PublishTask.PublishCallback<CommentDraft2.CommentSucceedResp>
) : PublishTask<CommentDraft2.CommentSucceedResp>(commentDraft, callback) {

    val draft = commentDraft

    /**
     * Null until the upload finishes, and it stays null when there was nothing to upload. Keys are
     * local paths and values are server ids.
     */
    private var uploadedPathIds: HashMap<String, Long>? = null

    private fun uploadMediaThenPublish() {
        val filePaths: List<String> = draft.filePaths.orEmpty()
        val imagePaths: List<String> = draft.imagePaths.orEmpty()
        // With no files and no images, the comment is published as text only.
        if (filePaths.isEmpty() && imagePaths.isEmpty()) {
            // 没有需要上传的媒体文件，那么就直接发布吧。
            doPublish()
            return
        }
        Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, uploadMedia, filePaths=$filePaths, imagePaths=$imagePaths")
        val task = QiniuUploadTask()

        // Audio files, detected by FileUtils2.isAudioFile, are uploaded as AUDIO and the rest as
        // FILE.
        val voicePaths = ArrayList<String>()
        filePaths.forEach {
            if (FileUtils2.isAudioFile(it)) {
                voicePaths.add(it)
            }
        }

        // Every path not collected as audio goes here, so each file path lands in exactly one
        // list. For example, [a.mp3, b.pdf] gives voice [a.mp3] and others [b.pdf].
        val otherFiles = ArrayList<String>()
        filePaths.forEach {
            if (!voicePaths.contains(it)) {
                otherFiles.add(it)
            }
        }
        // All three lists are added to one task, so a single onComplete delivers ids for all of
        // them.
        task.addFiles(otherFiles, QiniuUploadTask.FileType2.FILE)
        task.addFiles(voicePaths, QiniuUploadTask.FileType2.AUDIO)
        task.addFiles(imagePaths, QiniuUploadTask.FileType2.IMAGE)
        task.setCallback(object : QiniuUploadTask.UploadCallback {
            override fun onComplete(pathIds: HashMap<String, Long>, ids: ArrayList<Long>, isCancel: Boolean) {
                Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, uploadMedia, onComplete(), pathIds=$pathIds")
                // Saved before doPublish runs, because doPublish reads the ids from this field.
                uploadedPathIds = pathIds
                doPublish()
            }

            override fun onFailed(apiCode: Long?, qiniuCode: Int?, errorInfo: String?) {
                // There is no Ali OSS code on this path. callOnFailed resets isPublishing, so
                // publish can be retried.
                callOnFailed(apiCode, qiniuCode, null, errorInfo)
            }

            override fun onProgress(percent: Float) {
                callOnProgress(percent)
            }
        })
        task.start()
    }

    private fun doPublish() {
        Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, doPublish, api publish")
        val callback = object : CreateCommentRequest.BaseBuilder() {
            override fun onResult(result: ApiResult, respData: CreateCommentRequest.CreateCommentResult?) {
                // On failure, ErrorParser converts the result into a message, which is reported
                // with the API code.
                if (result!!.isFailed()) {
                    val msg = ErrorParser.getResultMessage(result)
                    callOnFailed(result.code, null, null, msg)
                    return
                }
                // A null comment throws NullPointerException at the !! and never reaches
                // callOnFailed.
                val comment = respData!!.comment
                val succeedResp = CommentDraft2.CommentSucceedResp(comment!!)
                callOnComplete(succeedResp, false)
            }
        }
        // A missing topicId falls back to 0. The replied comment id is passed through unchanged.
        val builder = CreateCommentRequest.Builder(draft.topicId ?: 0L, callback)
        builder.setRepliedCommentId(draft.repliedCommentId)
        builder.setText(DraftTextUtils.trim(draft.text) ?: "")

        val fileIdMap = uploadedPathIds.orEmpty()
        if (fileIdMap.isNotEmpty()) {
            val filePaths = draft.filePaths.orEmpty()
            val imagePaths = draft.imagePaths.orEmpty()
            // Audio files and other files share setFileIds, because the AUDIO/FILE split only
            // affects the upload. Ids follow the order of draft.filePaths. For example, [a.mp3,
            // b.pdf] mapped to 7 and 8 gives [7, 8].
            val filesIds = ArrayList<Long>()
            filePaths.forEach { path ->
                fileIdMap[path]?.let { id ->
                    filesIds.add(id)
                }
            }
            // Each setter is called only when at least one path resolved to an id.
            if (filesIds.isNotEmpty()) {
                builder.setFileIds(filesIds)
            }
            val imageIds = ArrayList<Long>()
            imagePaths.forEach { path ->
                fileIdMap[path]?.let { id ->
                    imageIds.add(id)
                }
            }
            if (imageIds.isNotEmpty()) {
                builder.setImageIds(imageIds)
            }
        }
        // The request is sent through RequestTagHandler and tagged with this task.
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    fun publish() {
        // A repeated call while publishing only logs a warning. The guard is cleared in
        // callOnComplete and callOnFailed.
        if (isPublishing) {
            Logger.warn("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, current publishing. ")
            return
        }
        isPublishing = true
        Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, start...")
        uploadMediaThenPublish()
    }
}
