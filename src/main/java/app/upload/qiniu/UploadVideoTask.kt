/*
 * Uploads a local video file to Aliyun OSS as a resumable upload, authorized by a temporary STS
 * token from the app's API. startUpload picks one of three paths: use the supplied token, refresh
 * it through updateOSSToken when it is close to expiry, or request a new one through
 * fetchUploadToken. Each successful path ends in startResumableUpload, which builds the OSS client
 * and request. OssCompletedCallback gets the outcome, reads a video id from the server callback
 * body, and ends in onUploadComplete or onUploadFailed. Those two reset the shared flags and drop
 * the listener, while tokenRequested allows one retry with a newly requested token.
 */
package app.upload.qiniu

import app.storage.StorageHub
import api.ApiResult
import api.ErrorParser
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data2.AliyunOSS
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.PreUploadVideoRequest
import com.ellerio.quan.network.apireq.request.UpdateUploadVideoTokenRequest
import com.ellerio.quan.utils.Logger
import java.io.File
import java.util.HashMap

class UploadVideoTask {

    companion object {
        private const val TAG = "UploadVideoTask"
    }

    /**
     * True from startUpload until onUploadFailed or onUploadComplete runs; while set, further
     * startUpload calls are ignored.
     */
    private var uploading = false

    /**
     * Reset on each start and on failure, and passed to the listener as isCancel when the upload
     * completes.
     */
    private var canceled = false

    /**
     * Handle returned by asyncResumableUpload; cleared once the upload finishes either way.
     */
    private var uploadTask: OSSAsyncTask<ResumableUploadResult>? = null

    /**
     * Set per upload and cleared after the final onFailed or onCompleted, so callbacks that arrive
     * later reach nobody.
     */
    private var listener: UploadListener? = null

    /**
     * Becomes true once a pre-upload request has been sent, so an OSS failure after that is
     * reported instead of retried again.
     */
    private var tokenRequested: Boolean = false

    fun startUpload(groupId: Long, videoPath: String, aliyunOSS: AliyunOSS?,
                    callback: UploadListener) {
        if (uploading) {
            Logger.w(TAG, "The task has uploading!")
            return
        }

        val videoItem = VideoItem(groupId, videoPath)
        this.listener = callback
        uploading = true
        canceled = false
        tokenRequested = false

        Logger.d(TAG, "Upload Files To AliOSS START: videoItem=$videoItem")
        // The expiry time is compared against System.currentTimeMillis, so a token expiring in 10
        // minutes (600,000 ms, inside the 900,000 ms margin) is refreshed, while one expiring in
        // 20 minutes is used directly.
        aliyunOSS?.also { oss ->
            val expiration = oss.federation_token.expiration.time()
            // Refresh the token when it expires within the next 15 minutes.
            if (System.currentTimeMillis() + 15 * 60 * 1000 >= expiration) {
                updateOSSToken(videoItem, oss)
            } else {
                startResumableUpload(videoItem, oss)
            }
        } ?: run {
            // With no OSS data supplied, a full pre-upload request has to obtain bucket, key and
            // token.
            fetchUploadToken(videoItem)
        }
    }

    /**
     * Clears all state before notifying, so the listener is called once and the task can then be
     * started again.
     */
    private fun onUploadFailed(videoItem: VideoItem, apiCode: Long?, ossCode: Int?, errorInfo: String?) {
        Logger.e(TAG, "Upload File To AliOSS FAILED: " +
                "$videoItem, apiCode=$apiCode, ossCode=$ossCode, errorInfo=$errorInfo")

        uploading = false
        canceled = false
        tokenRequested = false
        uploadTask = null
        listener?.onFailed(apiCode, ossCode, errorInfo)
        listener = null
    }

    /**
     * canceled is not reset here, because its current value is what gets reported as isCancel.
     */
    private fun onUploadComplete(videoItem: VideoItem, videoId: Long) {
        Logger.d(TAG, "Upload File To AliOSS COMPLETE: videoItem=$videoItem, canceled=${canceled}")

        uploading = false
        tokenRequested = false
        uploadTask = null
        listener?.onCompleted(videoId, canceled)
        listener = null
    }

    /**
     * Checks the file locally before any network call: a missing path or a directory fails at
     * once, and so does a zero-length file, since its size is sent with the request.
     */
    private fun fetchUploadToken(videoItem: VideoItem) {
        val videoFile = File(videoItem.videoPath)
        if (!videoFile.exists() || !videoFile.isFile) {
            onUploadFailed(videoItem, null, null,
                    App.getAppContext().getString(R.string.request_failed_video_not_existed)
                            + ": " + videoFile.absolutePath)
            return
        }

        val videoLength = videoFile.length()
        if (videoLength == 0L) {
            onUploadFailed(videoItem, null, null,
                    App.getAppContext().getString(R.string.request_failed_video_empty)
                            + ": " + videoFile.absolutePath)
            return
        }

        val listener = object : PreUploadVideoRequest.PreUploadListener() {

            override fun onResult(respResult: ApiResult, respData: PreUploadVideoRequest.RespData?) {
                if (respResult.isFailed()) {
                    val error = ErrorParser.getResultMessage(respResult)
                    onUploadFailed(videoItem, respResult.code, null, error)
                    return
                }

                val aliyunOss: AliyunOSS? = respData?.aliyun_oss
                if (aliyunOss == null) {
                    onUploadFailed(videoItem, respResult.code, null, "aliyun_oss is null")
                    return
                }
                // Qualified with this@UploadVideoTask because the local val named listener shadows
                // the field inside this object.
                this@UploadVideoTask.listener?.onOssTokenUpdated(aliyunOss)
                startResumableUpload(videoItem, aliyunOss)
            }
        }
        val builder = PreUploadVideoRequest.PreUploadBuilder(listener)
        builder.groupId = videoItem.groupId
        builder.size = videoLength

        RequestTagHandler.sendRequest(this, builder.execute())
        // Set after sending, so an OSS failure on an upload that used this token goes straight to
        // onUploadFailed instead of fetching again.
        tokenRequested = true
    }

    /**
     * Any failure to refresh falls back to fetchUploadToken rather than failing the upload, so a
     * stale token costs one extra request.
     */
    private fun updateOSSToken(videoItem: VideoItem, aliyunOss: AliyunOSS) {
        val tokenListener = object : UpdateUploadVideoTokenRequest.Listener() {

            override fun onResult(respResult: ApiResult,
                                    respData: UpdateUploadVideoTokenRequest.RespData?) {
                if (respResult.isFailed()) {
                    val error = ErrorParser.getResultMessage(respResult)
                    Logger.w(TAG, "updateOSSToken failed, apiCode=${respResult.code}, error=$error")
                    fetchUploadToken(videoItem)
                    return
                }

                val aliyunOss: AliyunOSS? = respData?.aliyun_oss
                if (aliyunOss == null) {
                    Logger.w(TAG, "updateOSSToken failed, apiCode=${respResult.code}, "
                            + "error=aliyun_oss is null")
                    fetchUploadToken(videoItem)
                    return
                }
                // Here listener is the outer field, since nothing in this object shadows it.
                listener?.onOssTokenUpdated(aliyunOss)
                startResumableUpload(videoItem, aliyunOss)
            }
        }

        val builder = UpdateUploadVideoTokenRequest.Builder(tokenListener)
        builder.aliyunOss = aliyunOss
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    private fun startResumableUpload(videoItem: VideoItem, aliyunOss: AliyunOSS) {
        val bucketName = aliyunOss.bucket_name
        val objectKey = aliyunOss.object_key
        val uploadFilePath = videoItem.videoPath
        // The OSS SDK keeps resumable-upload checkpoint records in this directory, which lets an
        // interrupted upload continue instead of starting over.
        val recordDirectory = StorageHub.getPrivateStorage().getFilesDir2(true, "oss_record")
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs()
        }

        val request = ResumableUploadRequest(bucketName, objectKey, uploadFilePath,
                recordDirectory.absolutePath)
        val callback = aliyunOss.callback
        // When callback settings are present, OSS calls the app server after the upload, and the
        // server's reply becomes the serverCallbackReturnBody parsed in onSuccess.
        if (callback != null) {
            val callbackParams = HashMap<String, String?>()
            callbackParams["callbackUrl"] = callback.callback_url
            callbackParams["callbackHost"] = callback.callback_host
            callbackParams["callbackBody"] = callback.callback_body
            callbackParams["callbackBodyType"] = callback.callback_body_type
            request.callbackParam = callbackParams
        }
        request.setProgressCallback { _, currentSize, totalSize ->
            onProgressUpdate(request, currentSize, totalSize)
        }

        val callbackWrapper = OssCompletedCallback(videoItem, aliyunOss)
        val ossClient = createOssClient(aliyunOss)
        uploadTask = ossClient.asyncResumableUpload(request, callbackWrapper)
    }

    private fun onProgressUpdate(request: ResumableUploadRequest, currentSize: Long, totalSize: Long) {
        Logger.d(TAG, "OSSProgressCallback.onProgress(); currentSize: $currentSize totalSize: $totalSize")
        // The 1.0 factor forces floating-point division, because Long division would give 0 until
        // the end; 25 MB sent of 100 MB reports 0.25.
        listener?.onProgress((1.0 * currentSize / totalSize).toFloat())
    }

    /**
     * Builds a new client per upload from the STS credentials: 15-second connect and socket
     * timeouts, up to 5 concurrent requests, and 2 retries per failed request.
     */
    private fun createOssClient(aliyunOss: AliyunOSS): OSSClient {
        val endPoint = aliyunOss.end_point
        val federationToken = aliyunOss.federation_token
        val stsCredential = OSSStsTokenCredentialProvider(federationToken.access_key_id,
                federationToken.access_key_secret, federationToken.security_token)

        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        return OSSClient(App.getAppContext(), endPoint, stsCredential, conf)
    }

    /**
     * A data class, so the log lines print groupId and videoPath through its generated toString.
     */
    private data class VideoItem(
            val groupId: Long,
            val videoPath: String
    )

    interface UploadListener {

        fun onOssTokenUpdated(aliyunOSS: AliyunOSS)

        fun onProgress(percent: Float)

        fun onFailed(apiCode: Long?, ossCode: Int?, errorInfo: String?)

        /**
         * This class always passes a non-null videoId from the parsed server response.
         */
        fun onCompleted(videoId: Long?, isCancel: Boolean)
    }

    /**
     * Inner, so the callback can read tokenRequested and call the task's fetch and finish methods.
     */
    private inner class OssCompletedCallback(
            private val videoItem: VideoItem,
            private val aliyunOss: AliyunOSS
    ) : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {

        override fun onFailure(request: ResumableUploadRequest, clientException: ClientException?,
                               serviceException: ServiceException?) {
            Logger.e(TAG, "OSSCompletedCallback.onFailure(); clientExcepion=$clientException, "
                    + "serviceException=$serviceException")
            val errorInfo = "Upload Failed, ${clientException?.message}, ${serviceException?.message}"
            // Retry with a freshly requested upload token before reporting the failure.
            if (!tokenRequested) {
                fetchUploadToken(videoItem)
            } else {
                // On the second failure, ossCode -1 marks an OSS-side failure and errorInfo
                // carries both exception messages, either of which may be null.
                onUploadFailed(videoItem, null, -1, errorInfo)
            }
        }

        /**
         * Success from OSS is not enough on its own: the server callback body must parse, report
         * success, and carry respData with a videoId before the upload counts as complete.
         */
        override fun onSuccess(request: ResumableUploadRequest, result: ResumableUploadResult?) {
            Logger.d(TAG, "OSSCompletedCallback.onSuccess(); result=$result")

            if (result == null) {
                onUploadFailed(videoItem, null, null, "AliOSS NO Result")
                return
            }

            val responseBody = result.serverCallbackReturnBody
            Logger.d(TAG, "Upload OSS RESPONSE: $responseBody")

            val statusCode = result.statusCode
            // Any exception thrown while parsing or reading the response is turned into a failure
            // that carries the OSS status code.
            try {
                val response = GsonParser.gson.fromJson(responseBody,
                        UploadResp::class.java)
                if (!response.succeeded) {
                    onUploadFailed(videoItem, null, statusCode, "AliOSS Resp Failed")
                    return
                }
                if (response.respData == null) {
                    onUploadFailed(videoItem, null, statusCode, "AliOSS Resp No Data")
                    return
                }
                val videoId = response.respData!!.videoId
                if (videoId == null) {
                    onUploadFailed(videoItem, null, statusCode, "AliOSS Resp No File ID, "
                            + "respData={${response.respData}}")
                    return
                }
                onUploadComplete(videoItem, videoId)
            } catch (e: Exception) {
                onUploadFailed(videoItem, null, statusCode, "$e")
            }
        }
    }

}
