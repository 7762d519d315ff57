package uploader;

import android.text.TextUtils;

import java.io.File;

import api.ApiResult;
import api.ErrorParser;
import api.UploadRequest;
import app.crypto.HashUtils;
import app.image2.RequestCallback;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.PreUploadFileRequest;
import com.ellerio.quan.utils.MainHandler;

/**
 * Uploads one file through the legacy channel: the server is asked for a file id and an upload url
 * (by the file's name and MD5), then the file is posted to that url. An empty upload url means the
 * server already holds the same content, so the id is handed over at once.
 */
public class FileUploader {

    private final String filePath;
    private final String fileName;
    private final Object tag;

    public FileUploader(String filePath, String fileName) {
        this(filePath, fileName, null);
    }

    FileUploader(String filePath, String fileName, Object tag) {
        this.filePath = filePath;
        this.fileName = TextUtils.isEmpty(fileName) ? new File(filePath).getName() : fileName;
        this.tag = tag;
    }

    /** Call on the main thread; the callback is called on it too. */
    public void start(final RequestCallback<Long> callback) {
        // The file is hashed on a background thread; the request is sent from the main thread.
        new Thread(() -> {
            String md5 = HashUtils.hashFile(filePath, HashUtils.HashAlgorithm.MD5);
            MainHandler.post(() -> preUpload(md5, callback));
        }).start();
    }

    private void preUpload(String md5, final RequestCallback<Long> callback) {
        if (TextUtils.isEmpty(md5)) {
            callback.onFailure(null, "Cannot read " + filePath, null);
            return;
        }
        PreUploadFileRequest.RequestParams params = new PreUploadFileRequest.RequestParams() {
            @Override
            public void onResult(ApiResult result, PreUploadFileRequest.Response resp) {
                if (result.isFailed() || resp == null || resp.getFileId() == null) {
                    callback.onFailure(String.valueOf(result.getCode()), ErrorParser.getResultMessage(result), null);
                    return;
                }
                final long fileId = resp.getFileId();
                if (TextUtils.isEmpty(resp.getUploadUrl())) {
                    callback.onSuccess(fileId);
                    return;
                }
                post(resp.getUploadUrl(), fileId, callback);
            }
        };
        RequestTagHandler.instance.sendRequest(tag != null ? tag : this,
                new PreUploadFileRequest.Builder(params, fileName, md5).execute());
    }

    private void post(String uploadUrl, final long fileId, final RequestCallback<Long> callback) {
        new UploadRequest(new UploadRequest.UploadCallback() {
            @Override
            protected void onResult(ApiResult result, UploadRequest.UploadContext call) {
                if (result.isSucceed()) {
                    callback.onSuccess(fileId);
                } else {
                    callback.onFailure(String.valueOf(result.getCode()), ErrorParser.getResultMessage(result), null);
                }
            }
        }, filePath, uploadUrl).execute();
    }
}
