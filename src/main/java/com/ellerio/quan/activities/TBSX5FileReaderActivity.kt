/*
 * Shows a document inside the app, using a TBS X5 reader view when the TBS kernel supports the
 * file's extension and a markdown/code render view otherwise. onCreate reads Params, creates the
 * one reader view and asks for storage permission. Loading starts exactly once, as soon as
 * permission is granted and the activity is resumed. resolveFile turns Params into a local file by
 * calling itself again: a zsxqFile first gets a download URL, the URL is then downloaded, and the
 * saved file is stored in mParams.file. The group's share setting loads in parallel and decides
 * whether the more menu offers an external app.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import api.ApiResult
import api.ErrorParser
import app.crashreport.CrashReporter
import app.download.DownloadManager
import app.file2.FileTypes.getFileExtension as getExtension
import app.file2.FileTypes.getMimeType as getMime
import app.crypto.HashUtils
import app.image.ResultCallback
import app.manager.ActivityStackManager
import app.storage.StorageHub
import com.tencent.smtt.sdk.TbsReaderView
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.utils.CodeExts
import com.ellerio.quan.databinding.ActivityFileReaderBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetFileDownloadUrlRequest
import com.ellerio.quan.utils.IntentUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.UrlCoderUtils
import com.ellerio.quan.views.ListDialog
import com.ellerio.quan.views.MarkDownCodeRenderView
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionType
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

/**
 * 使用TBS X5打开文档；TBS不支持的Markdown、文本和代码文件用[MarkDownCodeRenderView]显示。
 */
internal class TBSX5FileReaderActivity : BaseActivity() {
    /**
     * Inflated only after parseParams succeeds, so a rejected launch finishes without ever
     * creating the views.
     */
    internal lateinit var views: ActivityFileReaderBinding
    /**
     * Set by parseParams. resolveFile and DownloadListener2 fill its file and fileUrl in place as
     * the file is resolved.
     */
    internal lateinit var mParams: Params

    /**
     * initReaderView creates only one of these two views, depending on checkTbsSupport. openFile
     * uses the render path whenever markDownView is non-null.
     */
    private var readerView: TbsReaderView? = null
    private var markDownView: MarkDownCodeRenderView? = null

    /**
     * loadStarted makes loadFile run once, whichever comes first: onResume with permission already
     * granted, or the permission callback while resumed. resumed is true between onResume and
     * onPause.
     */
    private var loadStarted = false
    private var resumed = false

    /**
     * True from the start of loadFile until resolveFile reports back. The delayed
     * showDownloadingLayout checks it, so the progress layout appears only when resolving takes
     * longer than 500 ms.
     */
    private var downloading = false

    /**
     * 是否允许在外部应用中打开当前文件，根据圈子的分享权限设置（[loadShareSetting]）来标识这个字段
     */
    private var allowShareTopic = false

    private fun loadFile() {
        val filename = mParams.filename
        views.tbBar.setTitle(filename)

        // On the markdown path readerView is null and this evaluates to null. The result is only
        // logged.
        val preOpenRet = readerView?.preOpen(getExtension(filename), false)
        Logger2.d(TAG, "preOpen($filename): $preOpenRet")

        downloading = true
        // A file that already exists locally resolves at once, so downloading is false by the time
        // this runs and the layout never shows.
        views.downloadingLayout.postDelayed({ showDownloadingLayout(this) }, 500)

        resolveFile(object: ResultCallback<File, Exception>() {
            override fun onResult(file: File?, exc: Exception?) {
                // Results that arrive after the activity started finishing are dropped, so nothing
                // touches the views or opens the file.
                if(isFinishing) return

                downloading = false
                views.readerViewLayout.visibility = View.VISIBLE
                views.downloadingLayout.visibility = View.GONE

                // Any missing file or error is reported, shown in a toast, and closes the
                // activity.
                if(file != null && file.exists() && exc == null) {
                    openFile(file)
                } else {
                    CrashReporter.reportError("loadFile:$filename failed:$exc, file:$file", TAG)
                    ToastUtils2.postLong(getString(R.string.open_file_failed) + ": " + filename + ", " + exc)
                    finish()
                }
            }
        })
    }

    /**
     * Must run before loadFile, because openFile relies on which of readerView and markDownView
     * this method created.
     */
    private fun initReaderView() {
        views.tbBar.setOnBackClickListener { onBackClicked(this) }
        views.tbBar.setOnRightIconClickListener { onRightIconClicked(this) }

        val shownReaderView: FrameLayout?
        if(checkTbsSupport(this, mParams.filename)) {
            if(readerView == null) {
                Logger2.d(TAG, "init TbsReaderView(), filename = ${mParams.filename}")
                readerView = TbsReaderView(this, ReaderCallbackImpl())
            }
            shownReaderView = readerView
        } else {
            if(markDownView == null) {
                Logger2.d(TAG, "init MarkDownCodeRenderView(), filename = ${mParams.filename}")
                markDownView = MarkDownCodeRenderView(this)
            }
            shownReaderView = markDownView
        }

        // Only one reader view is ever a child.
        views.readerViewLayout.removeAllViews()
        // The chosen view fills readerViewLayout. That layout stays hidden until the load callback
        // makes it visible.
        views.readerViewLayout.addView(shownReaderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 获取[mParams]关联的本地文件：已有本地文件则直接返回；
     * 否则下载fileUrl指定的文件；只有zsxqFile时先请求其下载地址，再下载。
     */
    internal fun resolveFile(callback: ResultCallback<File, Exception>) {
        // Branches are tried in this order. After a download or URL request, the recursive call
        // reaches an earlier branch and ends with onSuccess.
        if(mParams.file != null && mParams.file!!.exists()) {
            Logger2.d(TAG, "loadFile: local file: ${mParams.file}")
            callback.onSuccess(mParams.file)

        } else if(mParams.fileUrl != null) {
            Logger2.d(TAG, "loadFile: fileUrl: ${mParams.fileUrl}")
            // The save path is keyed by the zsxqFile hash when there is one, and otherwise by the
            // MD5 of the URL, so the same remote file maps to the same path.
            val filePath = StorageHub.getPrivateStorage().getFileSavePath2(mParams.filename, mParams.zsxqFile?.hash ?: HashUtils.md5(mParams.fileUrl.toString()), true, true, null)
            // DownloadListener2 stores the downloaded file in mParams and calls resolveFile again,
            // which then takes the local-file branch.
            DownloadManager.getInstance().enqueue(mParams.fileUrl.toString(), filePath, false, false, DownloadListener2(callback))

        } else if(mParams.zsxqFile != null) {
            Logger2.d(TAG, "loadFile: zsxqFile: ${mParams.zsxqFile}")
            RequestTagHandler.sendRequest(this, GetFileDownloadUrlRequest.Builder(mParams.zsxqFile!!.id.toLong(), object : GetFileDownloadUrlRequest.BaseBuilder() {
                override fun onResult(result: ApiResult, respData: GetFileDownloadUrlRequest.GetFileDownloadUrlResponse?) {
                    if(isFinishing) return
                    if(result.isFailed) {
                        callback.onFailure(java.lang.Exception(ErrorParser.getResultMessage(result)))
                    } else {
                        // Storing the URL in mParams sends the recursive call into the download
                        // branch.
                        mParams.fileUrl = Uri.parse(respData!!.downloadUrl)
                        resolveFile(callback)
                    }
                }
            }).build())
        }
    }

    private inner class ReaderCallbackImpl : TbsReaderView.ReaderCallback {
        override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
            Logger2.d(TAG, "onCallBackAction($actionType, $args, $result)")
            // Only action type 5004 is acted on. Its args, converted to a string and URL-encoded,
            // become the search keyword.
            if(actionType != null && actionType == 5004) {
                // 用搜狗搜索回调传来的文本
                val url = "https://m.sogou.com/web/searchList.jsp?keyword=" + UrlCoderUtils.encodeUrl("${args}")
                TBSX5BrowserActivity.start(this@TBSX5FileReaderActivity, url)
            }
        }
    }

    /**
     * The Bundle passes the file's absolute path together with the shared temp directory that TBS
     * uses.
     */
    private fun openFile(file: File) {
        if(markDownView != null) {
            Logger2.d(TAG, "openFile(md_code): $file")
            markDownView?.openFile(file, getExtension(mParams.filename))
        } else {
            val bundle = Bundle()
            bundle.putString("filePath", file.absolutePath)
            bundle.putString("tempPath", tempPath)

            Logger2.d(TAG, "openFile(tbs): ${bundle}")
            readerView?.openFile(bundle)
        }
    }

    private inner class DownloadListener2(private val callback: ResultCallback<File, Exception>) : DownloadManager.DownloadListener2() {
        override fun onProgress(fileUri: String, savedBytes: Long, fileSize: Long) {
            // The bar uses raw byte counts converted to Int. The percentage is integer math, for
            // example 512 of 2048 bytes gives 25%.
            views.progressBar.max = fileSize.toInt()
            views.progressBar.progress = savedBytes.toInt()

            var progress = getString(R.string.receiving_file) + " "
            // When fileSize is 0, only the label is shown, which avoids dividing by zero.
            if(fileSize != 0L) progress += "${savedBytes * 100 / fileSize}%"
            views.tvProgress.text = progress
        }

        override fun onSuccess(fileUri: String, file: File?) {
            if(file != null && file.exists()) {
                mParams.file = file
                resolveFile(callback)

            } else {
                // If file is null, the exception message is the string "null".
                callback.onFailure(FileNotFoundException(file.toString()))
            }
        }

        override fun onFailure(fileUri: String, statusCode: Int, exc: Throwable?, file: File?) {
            // A Throwable that is not an Exception is wrapped. A null exc becomes an Exception
            // with a null cause.
            callback.onFailure(exc as? Exception ?: Exception(exc))
        }
    }

    /**
     * Fails when param is not a Params, or when none of file, fileUrl and zsxqFile is set, since
     * resolveFile would then have no source.
     */
    private fun parseParams(): Boolean {
        mParams = param as? Params ?: return false
        if(mParams.file == null
                && mParams.fileUrl == null
                && mParams.zsxqFile == null) return false

        return true
    }

    companion object {
        private const val TAG = "FileReaderActivity"

        /**
         * Computed once, when the companion is first used, and handed to TBS in every openFile.
         */
        private val tempPath = StorageHub.getPrivateStorage().getFilesDir2(subDir = "tbs_reader_temp_path").absolutePath

        /**
         * 该文件的扩展名能否用腾讯浏览服务X5内核（TBS）打开
         */
        private fun checkTbsSupport(context: Context, filename: String): Boolean {
            // Dots are removed and the text lowercased, so ".PDF" and "PDF" both become "pdf"
            // before the TBS check.
            val ext = getExtension(filename).replace(".", "").lowercase(Locale.ROOT)
            val isSupported = TbsReaderView.isSupportExt(context, ext)
            Logger2.w(TAG, "TbsReaderView.isSupportExt($ext) -> $isSupported")

            return isSupported
        }

        /**
         * 文件能否被打开
         */
        fun canOpen(context: Context, filename: String?): Boolean {
            // TBS support is checked first. After that, markdown extensions, text MIME types and
            // code extensions are accepted, so "notes.MD" yields "md" and returns true.
            if(filename.isNullOrEmpty()) return false
            if (checkTbsSupport(context, filename)) return true

            val ext = getExtension(filename).replace(".", "").lowercase(Locale.ROOT)
            return when {
                ext == "md" || ext == "markdown" -> true
                getMime(filename).startsWith("text") -> true
                CodeExts.isCodeFileExt(ext) -> true
                else -> false
            }
        }

        /**
         * Only zsxqFile is set, so resolveFile must first request a download URL for it.
         */
        fun start(context: Context, zsxqFile: com.ellerio.quan.data.File, topicId: Long?, groupId: Long?) {
            launchFile(context, Params(zsxqFile = zsxqFile, filename = zsxqFile.name, topicId = topicId, groupId = groupId))
        }

        private fun launchFile(context: Context, params: Params) {
            val filename = params.filename
            // The MIME type is used only in the log and in the failure toast.
            val mimeType = if(filename.isNotEmpty()) getMime(filename) else null
            Logger2.d(TAG, "open file: $filename, MimeType=$mimeType")

            if(!canOpen(context, filename)) {
                ToastUtils2.postLong(context.getString(R.string.cant_open_file) + ": $filename, MimeType=$mimeType")
                return
            }

            // 仅保留一个查看窗
            ActivityStackManager.getInstance().finishActivitiesOf(TBSX5FileReaderActivity::class.java)

            // The params travel with the launch and are read back through param in parseParams.
            startWithContext(context, TBSX5FileReaderActivity::class.java, params)
        }

        private fun showDownloadingLayout(ctx: TBSX5FileReaderActivity) {
            // The check is needed because loading may already have finished when this delayed call
            // runs.
            if(ctx.downloading) ctx.views.downloadingLayout.visibility = View.VISIBLE
        }

        private fun openWithExternalApp(ctx: TBSX5FileReaderActivity, event: Any?) {
            // mParams.file is set only after resolving succeeds, so before the download completes
            // this shows the file-not-exists toast.
            val file = ctx.mParams.file
            if (file == null || !file.exists()) {
                CrashReporter.reportError("file not exists, file:$file", TAG)
                ToastUtils2.postShortRes(R.string.file_not_exists)
            } else {
                try {
                    IntentUtils.openFile(ctx, file, ctx.mParams.filename)
                } catch (e: Exception) {
                    // Every exception shows the no-activity hint. FileUriExposedException is
                    // additionally logged.
                    when (e.javaClass.name) {
                        "android.os.FileUriExposedException" -> Logger2.e(TAG, e.toString())
                    }
                    ToastUtils2.postLong(StringResUtils.getString(R.string.no_available_activity_hint))
                }
            }
        }

        private fun openTopic(ctx: TBSX5FileReaderActivity, event: Any?) {
            // showMoreMenu offers this item only when topicId is above 0, so the non-null
            // assertion holds on that path.
            val topicId = ctx.mParams.topicId!!
            val topicParam = TopicActivity.TopicParam(topicId)
            ActivityStackManager.getInstance().finishActivitiesOf(TopicActivity::class.java)
            TopicActivity.start(ctx, topicParam)
        }

        private fun onBackClicked(ctx: TBSX5FileReaderActivity) {
            ctx.onBackPressed()
        }

        private fun onRightIconClicked(ctx: TBSX5FileReaderActivity) {
            ctx.showMoreMenu()
        }
    }

    private fun showMoreMenu() {
        val listDialog = ListDialog(this)
        // allowShareTopic stays false until loadShareSetting succeeds, so a menu opened earlier
        // has no external-app item.
        if(allowShareTopic) {
            listDialog.addItemResource(R.string.open_with_third_party_app, { e -> openWithExternalApp(this@TBSX5FileReaderActivity, e) })
        }
        if (mParams.topicId != null && mParams.topicId!! > 0) listDialog.addItemResource(R.string.topic_detail, { e -> openTopic(this@TBSX5FileReaderActivity, e) })
        listDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!parseParams()) {
            finish()
            return
        }

        setWindowBgStatusBarColorResource(R.color.black)
        views = ActivityFileReaderBinding.inflate(layoutInflater)
        setContentView(views.root)

        initReaderView()

        // If any permission is denied, the activity finishes. If permission is granted while not
        // yet resumed, onResume starts the load instead.
        PermissionRequester.request(this@TBSX5FileReaderActivity, object : PermissionCallback {
                    override fun onPermissionResult(grantedPermissions: List<String>,
                                                    deniedPermissions: List<String>,
                                                    isAllGranted: Boolean) {
                        if(!isAllGranted) {
                            finish()
                            return
                        }

                        if (resumed && !loadStarted) {
                            loadStarted = true
                            loadFile()
                        }
                    }
                }, PermissionType.STORAGE)

        loadShareSetting()
    }

    private fun loadShareSetting() {
        FullGroupDelegate.getFullGroup(this, mParams.groupId, object : FullGroupDelegate.Callback() {
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                // On failure nothing changes, and sharing stays disallowed.
                allowShareTopic = group.allowShareTopic()
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
            }
        })
    }

    /**
     * Both calls are safe calls, so only the view that initReaderView created is released.
     */
    override fun onDestroy() {
        readerView?.onStop()
        Logger2.d(TAG, "mReaderView?.onStop()")
        markDownView?.destroyWebView()
        Logger2.d(TAG, "mMarkDownView?.destroy()")
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // This covers permission granted earlier; the permission callback covers a grant that
        // happens after resume.
        if (PermissionRequester.isGranted(this, PermissionType.STORAGE) && !loadStarted) {
            loadStarted = true
            loadFile()
        }
    }

    /**
     * filename drives the title, the TBS-or-render choice and the save path. file and fileUrl are
     * var because resolution fills them in.
     */
    internal data class Params(
            var file: File? = null,
            var fileUrl: Uri? = null,
            var zsxqFile: com.ellerio.quan.data.File? = null,
            val topicId: Long? = null,
            val groupId: Long? = null,
            val filename: String
    )
}
