/*
 * Publishes a topic draft in three steps that run in this order: upload the local video, then
 * upload local files, audio and images, then send the create-topic request with the ids gathered
 * so far. Each step skips ahead when it has nothing to upload, so a text-only draft goes straight
 * to publishWithApi. Step results travel in the uploadedAliOssVideoId and picQiniuInfo fields,
 * which publishWithApi reads. A cancelled upload ends the task through callOnComplete with a null
 * response, and any failure goes to callOnFailed with the code of the service that failed.
 */
package publish

import android.text.TextUtils
import api.ApiResult
import api.ErrorParser
import app.checkin3.DraftTopicType
import app.file2.FileUtils2
import app.upload.qiniu.QiniuUploadTask
import app.upload.qiniu.UploadVideoTask
import com.ellerio.quan.data2.AliyunOSS
import com.ellerio.quan.draft2.TopicDraft2
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.CreateTopicRequest
import com.ellerio.quan.utils.DraftTextUtils
import com.ellerio.quan.utils.Logger2

class PublishTopicTask(
    val topicDraft: TopicDraft2,
    val publishTopicCallback: PublishCallback
) : PublishTask<TopicDraft2.SucceedResponse?>(topicDraft, publishTopicCallback) {

    /**
     * Set from the video upload result; publishWithApi falls back to the draft's already-uploaded
     * remote video only when this is still null.
     */
    private var uploadedAliOssVideoId: Long? = null
    /**
     * Maps each local file or image path to the id it received in the media upload; stays null
     * when no media upload happened.
     */
    private var picQiniuInfo: HashMap<String, Long>? = null


    private fun publishWithApi() {
        Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", doPublish, api publish")
        // 请求API
        val requestListener = object : CreateTopicRequest.CreateTopicBuilderBase() {
            override fun onResult(result: ApiResult, respData: CreateTopicRequest.CreateTopicResponse?) {
                // API failures report only the API code and the parsed message; both upload codes
                // are null.
                if (result!!.isFailed) {
                    val errorMessage = ErrorParser.getResultMessage(result)
                    callOnFailed(
                        apiCode = result.code,
                        qiniuCode = null,
                        aliOSSCode = null,
                        errorInfo = errorMessage
                    )
                } else {
                    val topic = respData!!.topic
                    val showOnHomeTimeline = respData.isShowOnTimeline
                    // A successful response must contain a topic; a null topic throws here.
                    val succeedResponse = TopicDraft2.SucceedResponse(topic!!, showOnHomeTimeline)
                    callOnComplete(succeedResponse, false)
                }
            }
        }
        val builder = CreateTopicRequest.CreateTopicRequestBuilder(topicDraft.groupId, requestListener)
        val topicContent = topicDraft.topicContent
        builder.setTopicId(topicDraft.topicId)
        builder.setTopicType(DraftTopicType.getByDraftType(topicContent.type))
        builder.setText(DraftTextUtils.formatText(topicContent.text))

        val fileIds = ArrayList<Long>()
        val imageIds = ArrayList<Long>()
        // Ids of attachments already on the server come first, ahead of those from this task's
        // uploads.
        if (topicContent.remoteFiles.isNotEmpty()) {
            for (remoteFile in topicContent.remoteFiles) {
                fileIds.add(remoteFile.id)
            }
        }
        if (topicContent.remoteImages.isNotEmpty()) {
            for (image in topicContent.remoteImages) {
                imageIds.add(image.id)
            }
        }
        // A freshly uploaded video id takes precedence; the draft's remote video id is used only
        // when no upload produced one.
        if (topicContent.remoteVideo != null && uploadedAliOssVideoId == null) {
            uploadedAliOssVideoId = topicContent.remoteVideo?.videoId
        }

        // Paths missing from the map are skipped silently; for example, imagePaths [a, b] with the
        // map {a=7} add only 7 to imageIds.
        val picQiniuInfo = picQiniuInfo ?: emptyMap()
        if (picQiniuInfo.isNotEmpty()) {
            val filelPaths = topicContent.filePaths ?: emptyList()
            val imagePaths = topicContent.imagePaths ?: emptyList()
            for (filePath in filelPaths) {
                val attachmentId = picQiniuInfo[filePath]
                if (attachmentId != null) {
                    fileIds.add(attachmentId)
                }
            }
            for (filePath in imagePaths) {
                val imageId = picQiniuInfo[filePath]
                if (imageId != null) {
                    imageIds.add(imageId)
                }
            }
        }
        // Id lists are attached only when non-empty, so a draft without attachments sends neither
        // field.
        if (imageIds.isNotEmpty()) {
            builder.addImageIds(imageIds)
        }
        if (fileIds.isNotEmpty()) {
            builder.addFileIds(fileIds)
        }

        if (uploadedAliOssVideoId != null) {
            builder.setVideoId(uploadedAliOssVideoId!!)
            // The watermark flag comes from the local video even when the id came from the remote
            // video, and it may be null.
            builder.setEnableWatermark(topicContent.localVideo?.enableWatermark)
        }

        // Each optional part of the content adds only its own fields, and a draft can carry
        // several of them.
        val topicTalk = topicContent.talk
        if (topicTalk != null) {
            builder.setCheckinId(topicTalk.checkinId)
            builder.setReferencedTopicId(topicTalk.referencedTopicId)
        }

        val topicQa = topicContent.qa
        if (topicQa != null) {
            builder.setQuestioneeId(topicQa.questioneeId)
            builder.setAnonymous(topicQa.anonymous)
            builder.setFeeOrderNo(topicQa.orderNo)
        }

        val topicTask = topicContent.task
        if (topicTask != null) {
            builder.setShowSolutions(topicTask.showSolutions)
        }

        val topicSolution = topicContent.solution
        if (topicSolution != null) {
            builder.setTaskId(topicSolution.taskId)
        }

        RequestTagHandler.sendRequest(this, builder.execute())
    }

    private fun uploadMedia() {
        val filePaths = topicDraft.topicContent.filePaths ?: emptyList()
        val imagePaths = topicDraft.topicContent.imagePaths ?: emptyList()
        // With no local files or images, the upload is skipped and publishing proceeds directly.
        if (filePaths.isEmpty() && imagePaths.isEmpty()) {
            publishWithApi()
            return
        }

        Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", uploadMedia, filePaths=" + filePaths + ", imagePaths=" + imagePaths)
        val uploadTask = QiniuUploadTask()
        val audioPaths = ArrayList<String>()
        // Files are split into audio and everything else so each group is uploaded with its own
        // type; every path lands in exactly one group.
        for (filePath in filePaths) {
            if (FileUtils2.isAudioFile(filePath)) {
                audioPaths.add(filePath)
            }
        }
        val otherFiles = ArrayList<String>()
        for (filePath in filePaths) {
            if (!audioPaths.contains(filePath)) {
                otherFiles.add(filePath)
            }
        }
        uploadTask.addFiles(otherFiles, QiniuUploadTask.FileType2.FILE)
        uploadTask.addFiles(audioPaths, QiniuUploadTask.FileType2.AUDIO)
        uploadTask.addFiles(imagePaths, QiniuUploadTask.FileType2.IMAGE)
        uploadTask.setCallback(object : QiniuUploadTask.UploadCallback {
            override fun onComplete(pathIds: HashMap<String, Long>, ids: ArrayList<Long>, isCancel: Boolean) {
                Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", uploadMedia, onComplete(), pathIds=" + pathIds)
                // A cancelled upload finishes the task with no response and skips the API request.
                if (isCancel) {
                    callOnComplete(null, true)
                    return
                }
                // The map must be stored before publishWithApi runs, since that method reads it to
                // resolve local paths to ids.
                picQiniuInfo = pathIds
                // 再上传API Server
                publishWithApi()
            }

            override fun onFailed(apiCode: Long?, qiniuCode: Int?, errorInfo: String?) {
                callOnFailed(
                    apiCode = apiCode,
                    qiniuCode = qiniuCode,
                    aliOSSCode = null,
                    errorInfo = errorInfo
                )
            }

            override fun onProgress(percent: Float) {
                callOnProgress(percent)
            }
        })
        uploadTask.start()
    }

    private fun uploadVideo() {
        val videoPath = topicDraft.topicContent.videoPath
        // With no video path there is no video upload, and the media upload runs next instead.
        if (TextUtils.isEmpty(videoPath)) {
            uploadMedia()
            return
        }

        Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", uploadVideo, videoPath=" + videoPath + ".")
        val aliYunOssTask = UploadVideoTask()
        val groupId = topicDraft.groupId
        val aliOSS = topicDraft.topicContent.aliyunOSS
        val videoListener = object : UploadVideoTask.UploadListener {
            override fun onCompleted(videoId: Long?, isCancel: Boolean) {
                if (isCancel) {
                    callOnComplete(null, true)
                } else {
                    Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", uploadVideo, onComplete(), videoId=" + videoId)
                    // videoId may be null here, in which case publishWithApi falls back to the
                    // draft's remote video.
                    uploadedAliOssVideoId = videoId
                    // 再上传图片到七牛
                    uploadMedia()
                }
            }

            override fun onFailed(apiCode: Long?, ossCode: Int?, errorInfo: String?) {
                callOnFailed(
                    apiCode = apiCode,
                    qiniuCode = null,
                    aliOSSCode = ossCode,
                    errorInfo = errorInfo
                )
            }

            override fun onProgress(percent: Float) {
                callOnProgress(percent)
            }

            override fun onOssTokenUpdated(aliyunOSS: AliyunOSS) {
                Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", uploadVideo, onAliyunOSS(), aliyunOSS=" + aliyunOSS + ".")
                // Refreshed storage credentials are handed to the caller's callback together with
                // this task.
                publishTopicCallback.onOssReady(this@PublishTopicTask, aliyunOSS)
            }
        }
        aliYunOssTask.startUpload(groupId, videoPath!!, aliOSS, videoListener)
    }

    fun startPublish() {
        // A second call while already publishing only logs a warning and returns.
        if (isPublishing) {
            Logger2.warn("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", current publishing. ")
            return
        }

        isPublishing = true
        // 先把视频上传到阿里云，然后再上传到七牛
        Logger2.info("PublishTask", "PUBLISH TOPIC: draftId=" + topicDraft.draftId + ", start...")
        uploadVideo()
    }

    /**
     * Extends the generic publish callback with a hook for updated video-storage credentials,
     * raised from uploadVideo.
     */
    interface PublishCallback : PublishTask.PublishCallback<TopicDraft2.SucceedResponse?> {

        fun onOssReady(task: PublishTopicTask, aliyunOSS: AliyunOSS?)

    }

}
