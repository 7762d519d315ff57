/*
 * Publishes an answer draft in two stages. First it uploads the draft's voice file and images
 * through QiniuUploadTask, skipping that stage when there is nothing to upload. Then it builds a
 * CreateAnswerRequest from the draft and sends it. The upload stage stores a map from local path
 * to server id in uploadedPathIds, and doPublish reads that map to attach the voice id and image
 * ids. Every outcome goes through the base class's callOn methods, and callOnComplete and
 * callOnFailed also clear the isPublishing guard that publish sets.
 */
package publish

import android.text.TextUtils
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.draft2.AnswerDraft2
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateAnswerRequest
import com.ellerio.quan.utils.DraftTextUtils
import com.ellerio.quan.utils.Logger
import app.upload.qiniu.QiniuUploadTask

/**
 * 发布问题回答的任务。
 */
class PublishAnswerTask constructor(
    answerDraft: AnswerDraft2,
    callback: PublishTask.PublishCallback<AnswerDraft2.AnswerSucceedResp>
) : PublishTask<AnswerDraft2.AnswerSucceedResp>(answerDraft, callback) {

    val draft = answerDraft

    /**
     * Null until an upload completes. Keys are local paths and values are server file ids. It
     * stays null when nothing needed uploading, and doPublish then sends only the remote image
     * ids.
     */
    private var uploadedPathIds: HashMap<String, Long>? = null

    private fun uploadMediaThenPublish() {
        val voicePath: String? = draft.voicePath
        val imagePaths = draft.imagePaths ?: emptyList()
        // A null or empty voice path together with no image paths means there is nothing to
        // upload.
        if (TextUtils.isEmpty(voicePath) && imagePaths.isEmpty()) {
            // 没有需要上传的媒体文件，那么就直接发布吧。
            doPublish()
            return
        }
        Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, uploadMedia, voicePath=$voicePath, imagePaths=$imagePaths")
        val task = QiniuUploadTask()
        task.addFile(voicePath, QiniuUploadTask.FileType2.VOICE)
        task.addFiles(imagePaths, QiniuUploadTask.FileType2.IMAGE)
        task.setCallback(object : QiniuUploadTask.UploadCallback {
            override fun onComplete(pathIds: HashMap<String, Long>, ids: ArrayList<Long>, isCancel: Boolean) {
                Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, uploadMedia, onComplete(), pathIds=$pathIds")
                // Stored before doPublish runs, because doPublish maps draft paths to ids through
                // it.
                uploadedPathIds = pathIds
                doPublish()
            }

            override fun onFailed(apiCode: Long?, qiniuCode: Int?, errorInfo: String?) {
                // The Ali OSS code is null because only Qiniu is used here. callOnFailed also ends
                // the publish by resetting isPublishing.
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
        val callback = object : CreateAnswerRequest.CreateAnswerRequestBase() {
            override fun onResult(result: ApiResult, respData: CreateAnswerRequest.CreateAnswerResult?) {
                // On failure, ErrorParser turns the result into a message, which is reported
                // together with the API code.
                if (result!!.isFailed()) {
                    val msg = ErrorParser.getResultMessage(result)
                    callOnFailed(result.code, null, null, msg)
                    return
                }
                val topic = respData!!.topic
                // Only a QATopic can build AnswerSucceedResp. Any other topic type is reported as
                // a failure that carries the successful result's code.
                if (topic !is QATopic) {
                    callOnFailed(result.code, null, null, "Topic is not QATopic")
                    return
                }
                val succeedResp = AnswerDraft2.AnswerSucceedResp(topic)
                callOnComplete(succeedResp, false)
            }
        }
        // A missing topicId falls back to 0.
        val req = CreateAnswerRequest.CreateAnswerBuilder(draft.topicId ?: 0L, callback)
        req.setUpdate(draft.isModify ?: false)
        req.setText(DraftTextUtils.trim(draft.text) ?: "")

        // The list starts with the ids of the draft's remote images, and newly uploaded image ids
        // are appended after them. For example, remote images 11 and 12 plus an upload of a.jpg
        // that returned 40 give [11, 12, 40].
        val existedImageIds = ArrayList<Long>()
        draft.remoteImages.orEmpty().forEach {
            existedImageIds.add(it.id)
        }
        val fileIdMap = uploadedPathIds.orEmpty()
        if (fileIdMap.isNotEmpty()) {
            val voicePath = draft.voicePath
            val imagePaths: List<String> = draft.imagePaths.orEmpty()
            // The voice id and length are sent only when the voice path received an id in the
            // upload result.
            fileIdMap[voicePath]?.let {
                req.setVoiceId(it)
                req.setVoiceLength(draft.voiceLength)
            }
            // Ids follow the order of draft.imagePaths, not the order in which uploads completed.
            // Paths with no id in the map are skipped.
            imagePaths.forEach { path ->
                fileIdMap[path]?.let { id ->
                    existedImageIds.add(id)
                }
            }
        }
        // setImageIds is not called at all when there are no image ids.
        if (existedImageIds.isNotEmpty()) {
            req.setImageIds(existedImageIds)
        }
        req.setFreeAnswer(draft.freeAnswer)
        req.setSilenced(draft.silenced)
        // The request is sent through RequestTagHandler and tagged with this task.
        RequestTagHandler.sendRequest(this, req.execute())
    }

    fun publish() {
        // A second call while a publish is running only logs a warning. The flag is cleared only
        // by callOnComplete or callOnFailed.
        if (isPublishing) {
            Logger.warn("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, current publishing. ")
            return
        }
        isPublishing = true
        Logger.info("PublishTask", "PUBLISH COMMENT: draftId=${draft.draftId}, start...")
        uploadMediaThenPublish()
    }
}
