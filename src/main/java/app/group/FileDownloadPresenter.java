/*
 * Shows one attachment in a FileDownloadView and gets it onto the device. bindView fills in the
 * name, size and icon, then decides whether the file is already available or must be fetched.
 * Fetching takes two steps: a server request for a download URL by file id, then a DownloadManager
 * job that writes into a private cache file keyed by the file's hash and drives the view's
 * progress and status. openFile hands either the local path or that cache file to another app.
 * release cancels the download and pending requests and drops the view, after which every callback
 * returns early.
 */
package app.group;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.crashreport.CrashReporter;
import app.download.DownloadManager;
import app.file2.FileTypes;
import app.image.FileDownloadView;
import app.storage.StorageHub;
import api.ApiResult;
import api.ErrorParser;

import com.ellerio.quan.R;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.utils.FileUtils;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetFileDownloadUrlRequest;
import com.ellerio.quan.utils.FileSizeUtils;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.NetworkUtils2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;

import org.apache.commons.lang3.StringUtils;

import app.crypto.HashUtils;

/**
 * 文件预览与下载的presenter。
 * <p>该presenter支持本地文件与网络文件统一打开与下载操作。</p>
 */
public class FileDownloadPresenter {
    /**
     * Turns '/' into '-' and lower-cases only the text after the last dot, e.g. "a/b.PDF" becomes
     * "a-b.pdf". A name with no dot, or one ending in a dot, has an empty extension and gets only
     * the slash replacement.
     */
    private static String buildFileName(@NonNull final String orignalName) {
        final String fileName = orignalName.replace('/', '-');

        String extention = StringUtils.substringAfterLast(fileName, ".").toLowerCase();
        if (extention.length() > 0)
            return StringUtils.substring(fileName, 0, fileName.length() - extention.length()) + extention;
        else
            return fileName;
    }

    /**
     * Used as the tag for logging and crash reports.
     */
    private String tag = "NetFileViewPresenter";
    private File file;
    private FileDownloadView view;
    /**
     * Holds the id from DownloadManager.enqueue while a job runs; it is reset to null on success
     * or failure, so release() only cancels a live job.
     */
    private String downloadId = null;
    /**
     * Keeps the URL from the server, so a retry through requestDownloadUrl skips the URL request.
     */
    private String downloadUrl = null;
    /**
     * Filled lazily by getFileName(); the view and the cache path both use this value.
     */
    private String fileName = null;

    private FileDownloadPresenter(File file) {
        this.file = file;
    }

    /**
     * Must run before openFile or requestDownloadUrl, because both use the view without a null
     * check.
     */
    public void bindView(FileDownloadView view) {
        this.view = view;
        String fileName = this.getFileName();
        view.setFileName(fileName);
        view.setFileSize(FileSizeUtils.formatFileSize(file.getSize()));
        view.setFileIconDrawable(FileTypes.getFileIcon(fileName));

        // The cache file counts as downloaded only when its length equals the reported size, so a
        // partly written file is fetched again.
        java.io.File file = getCacheFile();

        if (FileUtils.isLocalFile(this.file)
                || (file.exists() && file.length()==this.file.getSize()))
        {
            view.setDownloadedStatus();
        } else {
            // 检查网络
            if (NetworkUtils2.isWifiConnected(view.getContext())) {
                requestDownloadUrl();
            } else if (!NetworkUtils2.isNetworkAvailable(view.getContext())) {
                view.setError(view.getContext().getString(R.string.quan_net_not_available));
                view.setNotStartStatus();
            } else {
                view.setError(view.getContext().getString(R.string.net2_unka_network_state));
                view.setNotStartStatus();
            }
        }
    }

    private void startDownload(String downloadUrl) {
        java.io.File file = getCacheFile();
        // The returned id is kept for release(); every listener callback returns early once the
        // view is detached.
        this.downloadId = DownloadManager.getInstance().enqueue(downloadUrl, file, true, false,
                new DownloadManager.DownloadListener2() {
                    @Override
                    public void onFailure(String url, int statusCode, Throwable error, java.io.File downloadFile) {
                        if (!isViewAttached())
                            return;

                        downloadId = null;
                        view.setNotStartStatus();
                        view.setError(buildErrorMessage(statusCode, error));
                    }

                    @Override
                    public void onProgress(String url, long currentBytes, long totalBytes) {
                        if (!isViewAttached())
                            return;

                        view.setProgress((int) currentBytes, (int) totalBytes);
                    }

                    @Override
                    public void onSuccess(String url, java.io.File downloadFile) {
                        if (!isViewAttached())
                            return;

                        downloadId = null;
                        view.setDownloadedStatus();
                    }

                    // Always starts with the generic failure text and adds the parsed cause only
                    // when a Throwable is present.
                    private String buildErrorMessage(int statusCode, Throwable error) {
                        String errorMsg = StringResUtils.getString(R.string.quan_file_download_fail);
                        if (error != null) {
                            errorMsg += ", " + ErrorParser.parseErrorMessage(view.getContext(), error, statusCode, null);
                        }
                        return errorMsg;
                    }
                });
    }

    @NonNull
    private java.io.File getCacheFile() {
        // The file's hash is the cache key; when it is empty, the MD5 of the decimal id string is
        // used instead, e.g. id 15 hashes "15".
        String hash = this.file.getHash();
        if (TextUtils.isEmpty(hash)) {
            hash = HashUtils.md5("" + this.file.getId());
        }
        return StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(this.getFileName(), hash, true, true, null);
    }

    private String getFileName() {
        if (TextUtils.isEmpty(this.fileName)) {
            this.fileName = buildFileName(this.file.getName());
        }
        return this.fileName;
    }
    @NonNull
    private java.io.File resolveFile() {
        final java.io.File resolvedFile;
        if (FileUtils.isLocalFile(this.file)) {
            String filePath = StringUtils.startsWith(this.file.getUrl(), "file://") ? this.file.getUrl().substring(7) : this.file.getUrl();
            resolvedFile = new java.io.File(filePath);
        } else {
            resolvedFile = this.getCacheFile();
        }
        return resolvedFile;
    }

    public static FileDownloadPresenter create(File file) {
        return new FileDownloadPresenter(file);
    }
    public boolean isViewAttached() {
        return this.view != null;
    }

    public void openFile() {
        final java.io.File resolvedFile = this.resolveFile();

        // A missing file is sent to the crash reporter and shown as a toast instead of being
        // opened.
        if (!resolvedFile.exists()) {
            CrashReporter.INSTANCE.reportError("file not exists, file:" + resolvedFile, this.tag);
            ToastUtils2.postShortRes(R.string.quan_file_download_find_no_file);
            return;
        }
        try {
            IntentUtils.openFile(this.view.getContext(), resolvedFile, this.getFileName());
        } catch (Exception e) {
            if ("android.os.FileUriExposedException".equals(e.getClass().getName())) {
                Logger2.error(this.tag, e.toString());
            }
            String message = StringResUtils.getString(R.string.quan_file_download_find_no_file_app);
            this.view.alert(null, message, R.string.confirm, null, null, null, true);
        }
    }

    /**
     * Puts the view into its downloading state at 0 of the file size before any network work, and
     * reuses a URL that was already fetched.
     */
    public void requestDownloadUrl() {
        this.view.setDownloadingStatus();
        this.view.setProgress(0, (int) this.file.getSize());

        if (!TextUtils.isEmpty(this.downloadUrl)) {
            this.startDownload(this.downloadUrl);
            return;
        }

        RequestBuilder<GetFileDownloadUrlRequest> builderRequest =
                new GetFileDownloadUrlRequest.Builder(this.file.getId(), new GetFileDownloadUrlRequest.BaseBuilder() {
                    @Override
                    public void onResult(ApiResult apiResult, GetFileDownloadUrlRequest.GetFileDownloadUrlResponse response) {
                        if (!isViewAttached())
                            return;

                        if (apiResult.isFailed()) {
                            FileDownloadPresenter.this.view.setNotStartStatus();
                            FileDownloadPresenter.this.view.setError(ErrorParser.formatWithResult(R.string.quan_request_file_download_url_fail, apiResult));
                        } else {
                            FileDownloadPresenter.this.downloadUrl = response.getDownloadUrl();
                            FileDownloadPresenter.this.startDownload(FileDownloadPresenter.this.downloadUrl);
                        }
                    }
                });
        // Tagged with this presenter so that release() can cancel it through cancelRequests.
        RequestTagHandler.instance.sendRequest(this, builderRequest.build());
    }

    /**
     * The download is cancelled first. The view is then dropped so that late callbacks are
     * ignored, and finally any outstanding URL request is cancelled.
     */
    public void release() {
        if (this.downloadId != null) {
            DownloadManager.getInstance().cancel(this.downloadId);
            this.downloadId = null;
        }
        this.view = null;
        RequestTagHandler.instance.cancelRequests(this);
    }
}
