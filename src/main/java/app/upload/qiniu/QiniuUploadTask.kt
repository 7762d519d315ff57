/*
 * Uploads a set of local files to Qiniu cloud storage one at a time and reports the id the server
 * assigns to each path. Callers add files, set a callback, then call start, which copies the
 * pending set into a queue. uploadNext pops one file, and uploadFile checks it, hashes it on a
 * worker thread and asks the app server for an upload token. putToQiniu then sends the file, and
 * the completion handler parses the reply, records the id and loops back to uploadNext until the
 * queue is empty. The first failure ends the whole run and clears the uploading flag, so start can
 * be called again.
 */
package app.upload.qiniu

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.qiniu.android.common.AutoZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.GsonParser
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.PreUploadRequest
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ThreadUtils
import app.crypto.HashUtils
import api.ApiResult
import api.ErrorParser
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class QiniuUploadTask {

    companion object {}

    /**
     * Deduplicated by path through FileItem's equals and hashCode, so adding a path twice keeps
     * the first entry and its type; nothing here ever empties it.
     */
    private val pendingFiles = HashSet<FileItem>()

    /**
     * Refilled from pendingFiles by each start, so the set's iteration order decides the upload
     * order.
     */
    private val queue = LinkedList<FileItem>()

    /**
     * Maps each finished file's path to its server id; cleared at start.
     */
    private val uploadedPathIds = HashMap<String, Long>()

    private var callback: UploadCallback? = null

    /**
     * Blocks a second start while a run is active; reset on completion or failure.
     */
    private var uploading = false

    /**
     * Polled by CancellationChecker during each file transfer and passed to onComplete.
     */
    private var canceled = false

    private fun onUploadComplete() {
        AppLogger.info("UploadMediaFilesTask", "Upload File To Qiniu COMPLETE: uploadedPathIds=$uploadedPathIds, canceled=$canceled")
        uploading = false
        // The callback gets copies, so clearing uploadedPathIds in a later start leaves the maps
        // it received unchanged.
        val pathIds = HashMap<String, Long>()
        pathIds.putAll(uploadedPathIds)
        val ids = ArrayList<Long>()
        ids.addAll(uploadedPathIds.values)
        callback?.onComplete(pathIds, ids, canceled)
    }

    private fun onUploadFailed(fileItem: FileItem, apiCode: Long?, qiniuCode: Int?, errorInfo: String?) {
        AppLogger.error("UploadMediaFilesTask", "Upload File To Qiniu FAILED: $fileItem")
        uploading = false
        canceled = false
        callback?.onFailed(apiCode, qiniuCode, errorInfo)
    }

    private fun uploadNext() {
        if (queue.size > 0) {
            // Progress counts whole files. With 4 pending and 3 still queued, 1 is done and 0.25
            // is reported before the next file starts.
            val uploaded = pendingFiles.size - queue.size
            callback?.onProgress(uploaded * 1f / pendingFiles.size)

            // pop removes the head, so the queue only shrinks as files are handed to uploadFile.
            val fileItem = queue.pop()
            uploadFile(fileItem)
        } else {
            // Complete
            callback?.onProgress(1f)
            // Reached only after every queued file has produced an id; an empty pending set
            // completes at once with empty maps.
            onUploadComplete()
        }
    }

    private fun uploadFile(fileItem: FileItem) {
        AppLogger.info("UploadMediaFilesTask", "Upload File To Qiniu: $fileItem")

        val file = File(fileItem.filePath)
        // A missing path or a directory fails the run before any network call.
        if (!file.exists() || !file.isFile) {
            val error = App.getAppContext().getString(R.string.upload2_error_file_not_exists) + ": " + file.absolutePath
            onUploadFailed(fileItem, null, null, error)
            return
        }

        if (file.length() == 0L) {
            val error = App.getAppContext().getString(R.string.upload2_error_file_is_empty) + ": " + file.absolutePath
            onUploadFailed(fileItem, null, null, error)
            return
        }

        // Receives the server's pre-upload answer. A failed result or a missing token ends the
        // run; otherwise the token is used for the transfer.
        val params = object : PreUploadRequest.RequestParams() {
          override fun onResult(result: ApiResult, resp: PreUploadRequest.Response?) {
            if (result.isFailed) {
                val error = ErrorParser.getResultMessage(result)
                onUploadFailed(fileItem, result.code, null, error)
                return
            }

            val qiniuToken = resp?.uploadToken
            if (TextUtils.isEmpty(qiniuToken)) {
                val error = "Qiniu token($qiniuToken) is empty"
                onUploadFailed(fileItem, null, null, error)
                return
            }

            val path = file.absolutePath
            // TextUtils.isEmpty is true for null, so the token reaching this line is non-null.
            putToQiniu(fileItem, path, qiniuToken!!)
          }
        }

        // Hashes the whole file on a background thread, then sends the request from the main thread.
        Thread {
            // Reads the whole file off the main thread, then posts back, so the request and all
            // later callbacks start from the main thread.
            val md5 = HashUtils.hashFile(file.absolutePath, HashUtils.HashAlgorithm.MD5)
            MainHandler.post {
                val request = PreUploadRequest.Builder(params, file.name, fileItem.fileType.strValue, file.length(), md5)
                    .execute()
                // The request is sent with this task as its tag.
                RequestTagHandler.instance.sendRequest(this, request)
            }
        }.start()
    }

    private fun putToQiniu(fileItem: FileItem, uploadFilePath: String, qiniuToken: String) {
        // Builds a fresh manager for each file; AutoZone lets the SDK choose the storage region.
        val config = Configuration.Builder()
            .zone(AutoZone())
            .build()
        val uploadManager = UploadManager(config)
        // No custom params or MIME type, CRC checking off, plus per-file progress and cancellation
        // hooks.
        val options = UploadOptions(null, null, false, ProgressHandler(fileItem), CancellationChecker(fileItem))
        // A null key is passed with the token; the reply goes to CompletionHandler.
        uploadManager.put(uploadFilePath, null, qiniuToken, CompletionHandler(fileItem), options)
    }

    /**
     * Null or empty paths are ignored.
     */
    fun addFile(filePath: String?, fileType: FileType2) {
        if (!TextUtils.isEmpty(filePath)) {
            pendingFiles.add(FileItem(filePath!!, fileType))
        }
    }

    fun addFiles(filePaths: List<String>?, fileType: FileType2) {
        if (filePaths.isNullOrEmpty()) return
        filePaths.forEach { addFile(it, fileType) }
    }

    fun start() {
        if (uploading) {
            AppLogger.warn("UploadMediaFilesTask", "The task has uploading!")
            return
        }

        uploading = true
        canceled = false
        uploadedPathIds.clear()
        queue.clear()
        // Files added during a run wait for the next start, but they still enlarge
        // pendingFiles.size, which uploadNext uses for progress.
        queue.addAll(pendingFiles)
        AppLogger.info("UploadMediaFilesTask", "Upload Files To Qiniu START, count=${queue.size}")

        uploadNext()
    }

    fun setCallback(callback: UploadCallback?) {
        this.callback = callback
    }

    /**
     * Only asserts that the SDK reports progress on the main thread; byte-level progress is not
     * forwarded.
     */
    private inner class ProgressHandler(private val fileItem: FileItem) : UpProgressHandler {
        override fun progress(key: String?, percent: Double) {
            ThreadUtils.checkMainThread()
        }
    }

    private inner class CancellationChecker(private val fileItem: FileItem) : UpCancellationSignal {
        override fun isCancelled(): Boolean {
            return canceled
        }
    }

    /**
     * Checks run in order: a null info, a cancel, an HTTP error, a null body, a server refusal,
     * missing data, then a missing id. Each failure ends the run.
     */
    private inner class CompletionHandler(private val fileItem: FileItem) : UpCompletionHandler {
        override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
            ThreadUtils.checkMainThread()

            AppLogger.info("UploadMediaFilesTask", "Upload Qiniu RESPONSE INFO: info=$info, res=$response")

            if (info == null) {
                val errorInfo = "ResponseInfo is null"
                onUploadFailed(fileItem, null, null, errorInfo)
                return
            }

            if (info.isCancelled) {
                // A cancel ends the run as complete, with ids only for files that finished
                // earlier.
                onUploadComplete()
                return
            }

            val statusCode = info.statusCode
            if (!info.isOK) {
                // The HTTP status code is passed to onFailed as the Qiniu code.
                val error = App.getAppContext().getString(R.string.upload2_error_unknown) + ", http error(${info.statusCode})"
                onUploadFailed(fileItem, null, statusCode, error)
                return
            }

            if (response == null) {
                val error = App.getAppContext().getString(R.string.upload2_error_unknown) + ", resp is null"
                onUploadFailed(fileItem, null, statusCode, error)
                return
            }

            val respJson = response.toString()
            AppLogger.info("UploadMediaFilesTask", "Upload Qiniu RESPONSE: $respJson")
            try {
                val resp = GsonParser.gson.fromJson(respJson, UploadResp::class.java)
                AppLogger.info("UploadMediaFilesTask", "Upload Qiniu RESPONSE OBJ: $resp, respJson=$respJson")

                if (!resp.succeeded) {
                    val infoMsg = if (TextUtils.isEmpty(resp.info)) "" else ", ${resp.info}"
                    // Builds a message like "<unknown error>, <errcode>: 5, <info>", dropping the
                    // info part when it is empty.
                    val error = App.getAppContext().getString(R.string.upload2_error_unknown) +
                            ", " + App.getAppContext().getString(R.string.common_errcode) + ": ${resp.code}" + infoMsg
                    AppLogger.error("UploadMediaFilesTask", "Upload Qiniu Failed OBJ: $resp, respJson=$respJson")
                    onUploadFailed(fileItem, resp.code, statusCode, error)
                    return
                }

                val respData = resp.respData
                if (respData == null) {
                    AppLogger.warn("UploadMediaFilesTask", "Upload Qiniu Failed OBJ: $resp, respJson=$respJson")
                    val error = "Qiniu Resp No Data"
                    onUploadFailed(fileItem, resp.code, statusCode, error)
                    return
                }

                // Covers every FileType2 constant. AUDIO reads fileId like FILE, and videoId is
                // never read.
                val uploadedId = when (fileItem.fileType) {
                    FileType2.IMAGE -> respData.imageId
                    FileType2.FILE, FileType2.AUDIO -> respData.fileId
                    FileType2.VOICE -> respData.voiceId
                }

                if (uploadedId == null) {
                    val error = "Qiniu Resp No File ID, respData={${resp.respData}}"
                    onUploadFailed(fileItem, null, statusCode, error)
                    return
                }

                // A path already present from an earlier file would be overwritten, but
                // pendingFiles keeps paths unique.
                uploadedPathIds[fileItem.filePath] = uploadedId
                uploadNext()
            } catch (e: Exception) {
                // Also catches Gson failures while parsing the reply.
                onUploadFailed(fileItem, null, info.statusCode, e.toString())
            }
        }
    }

    /**
     * Equality and hash use filePath only, so two items differing only by type count as the same
     * file.
     */
    private class FileItem(val filePath: String, val fileType: FileType2) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FileItem

            if (filePath != other.filePath) return false

            return true
        }

        override fun hashCode(): Int {
            return filePath.hashCode()
        }

        override fun toString(): String {
            return "FileItem(filePath=$filePath, fileType=$fileType)"
        }
    }

    /**
     * strValue is what the pre-upload request sends as the file type, and toString returns it too.
     */
    enum class FileType2(val strValue: String) {
        IMAGE("image"),
        FILE("file"),
        AUDIO("audio"),
        VOICE("voice");

        override fun toString(): String {
            return this.strValue
        }
    }

    /**
     * At most one of onComplete or onFailed ends each run; onProgress may be called several times
     * before that.
     */
    interface UploadCallback {
        fun onProgress(totalProgress: Float)
        fun onComplete(pathIds: HashMap<String, Long>, ids: ArrayList<Long>, isCancel: Boolean)
        fun onFailed(apiCode: Long?, qiniuCode: Int?, errorInfo: String?)
    }
}
