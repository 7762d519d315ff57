/*
 * Uploads a local file to Qiniu storage and reports the media ID the server assigns through a
 * RequestCallback. After create, start runs a chain of steps. checkAndUpload validates the path
 * and hashes the file with MD5 on an AsyncTask. submitUploadRequest sends that hash in a
 * pre-upload request and stores the returned token. uploadToQiniu then gives the file and token to
 * the Qiniu UploadManager. The completion is posted through MainHandler, and handleUploadResult
 * parses the JSON reply, picks the ID field for the file type and calls onSuccess or onFailure.
 */
package com.ellerio.quan.networkTask.qiniu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.PreUploadRequest;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ThreadUtils;

import java.io.File;

import org.json.JSONObject;

import com.alibaba.fastjson.annotation.JSONField;
import api.ApiResult;
import api.ErrorParser;
import app.image2.RequestCallback;
import app.crypto.HashUtils;
import json.JsonUtils;

/**
 * 上传媒体文件到七牛上获取媒体Id，支持取消任务。
 * 上传流程：
 * 1. 先检查文件是否存在，再计算文件Hash。
 * 2. 用计算的Hash向服务器发预上传请求，拿到上传token后上传到七牛服务器，返回媒体ID。
 */
@Deprecated
public class UploadMediaFileToQiniuTask {
    /**
     * Sets both the type string sent in the pre-upload request and which RespData ID is reported
     * on success.
     */
    private FileType fileType;
    private String filePath;

    // 上传时使用的文件名
    private String fileName;
    /**
     * May be null, in which case notifyError and notifySuccess drop results without reporting
     * them.
     */
    private RequestCallback<Long> callback;

    /**
     * Server返回的七牛上传token
     */
    private String uploadKey;

    /**
     * started is set by start and never cleared, so a task runs only once. cancelled is set only
     * after start and is read only by the cancellation signal passed to the upload.
     */
    private boolean started;
    private boolean cancelled;

    public enum FileType {
        image("image"),
        video("video"),
        file("file"),
        voice("voice");

        private String mValue;

        FileType(String value) {
            this.mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    /**
     * fastjson fills this from the upload reply. A success needs succeeded to be true and respData
     * to be present.
     */
    public static class UploadResp {
        @JSONField(name = "succeeded")
        public boolean succeeded;
        @JSONField(name = "code")
        public int code;
        @JSONField(name = "info")
        public String info;

        @JSONField(name = "resp_data")
        public RespData respData;
    }

    public static class RespData {
        @JSONField(name = "image_id")
        public long imageId;

        @JSONField(name = "file_id")
        public long fileId;

        @JSONField(name = "voice_id")
        public long voiceId;
    }

    /**
     * A null type falls back to file. A name is set only for file and voice uploads: the given
     * server name is used first, otherwise the last path segment, so "/sdcard/rec/a.amr" gives
     * "a.amr". Image and video uploads leave fileName null.
     */
    public static UploadMediaFileToQiniuTask create(FileType mediaFileType,
            String mediaFilePath, String serverFileName, RequestCallback<Long> callback) {
        if (mediaFileType == null) {
            mediaFileType = FileType.file;
        }

        UploadMediaFileToQiniuTask task = new UploadMediaFileToQiniuTask();
        task.fileType = mediaFileType;
        task.filePath = mediaFilePath;

        if (mediaFileType == FileType.file || mediaFileType == FileType.voice) {
            if (!TextUtils.isEmpty(serverFileName)) {
                task.fileName = serverFileName;
            } else if (!TextUtils.isEmpty(mediaFilePath)) {
                task.fileName = new File(mediaFilePath).getName();
            }
        }
        task.callback = callback;

        return task;
    }

    @SuppressLint("StaticFieldLeak")
    private void checkAndUpload() {
        if (TextUtils.isEmpty(filePath)) {
            String msg = StringResUtils.getString(R.string.network_error_file_not_exists) + ": "
                    + filePath;
            notifyError(null, msg, new IllegalArgumentException(msg));
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            String msg = StringResUtils.getString(R.string.network_error_file_not_exists) + ": "
                    + filePath;
            notifyError(null, msg, new IllegalArgumentException(msg));
            return;
        }

        // 异步计算文件Hash
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return HashUtils.hashFile(filePath, HashUtils.HashAlgorithm.MD5);
            }

            @Override
            protected void onPostExecute(String hash) {
                // 用Hash提交预上传请求
                submitUploadRequest(hash);
            }
        }.execute();
    }

    private void notifyError(@Nullable String errCode, String errDesc, @Nullable Exception ex) {
        if (callback != null) {
            callback.onFailure(errCode, errDesc, ex);
        }
    }

    private void notifySuccess(long mediaId) {
        if (callback != null) {
            callback.onSuccess(mediaId);
        }
    }

    /**
     * Reads the cancelled flag each time it is polled, so a cancel() made during the upload is
     * seen.
     */
    private class UpCancellationSignalImpl implements UpCancellationSignal {
        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    private class UpCompletionHandlerImpl implements UpCompletionHandler {
        @Override
        public void complete(final String key, final ResponseInfo respInfo, final JSONObject resp) {
            // Posts the result through MainHandler rather than handling it inside the SDK
            // callback.
            MainHandler.post(() -> dispatchResult(key, respInfo, resp));
        }

        private void dispatchResult(final String key, final ResponseInfo respInfo, final JSONObject resp) {
            // 上传结果回调
            handleUploadResult(key, respInfo, resp);
        }
    }

    private void handleUploadResult(final String key, final ResponseInfo respInfo,
            final JSONObject resp) {
        // A cancelled upload reports an error with no code, before any parsing.
        if (respInfo.isCancelled()) {
            notifyError(null, "Task canceled!", new Exception("Task canceled!"));
            return;
        }

        String uploadError = StringResUtils.getString(R.string.network_error_file_upload);
        if (respInfo.isOK() && resp != null) {
            String respJson = resp.toString();
            Logger2.info("UploadMediaFileToQiniuTask", "Upload Qiniu Resp: " + respJson);
            if (TextUtils.isEmpty(respJson)) {
                // Errors at this stage use "Q" plus a status or reply code, so HTTP status 401
                // gives "Q401".
                String errCode = "Q" + respInfo.statusCode;
                String errDesc = uploadError + ": Response is empty.";
                notifyError(errCode, errDesc, new Exception(errDesc));
                return;
            }

            UploadResp uploadResp;
            try {
                uploadResp = JsonUtils.fromJson(respJson, UploadResp.class);
            } catch (Exception ex) {
                Logger2.error("UploadMediaFileToQiniuTask", Logger2.getStackTrace(ex));
                String errCode = "Q" + respInfo.statusCode;
                String errDesc = uploadError + ": Parse content error.";
                notifyError(errCode, errDesc, new Exception(errDesc + " RespJson: "
                        + respJson));
                return;
            }

            if (uploadResp == null) {
                String errCode = "Q" + respInfo.statusCode;
                String errDesc = uploadError + ": Parse content is null.";
                notifyError(errCode, errDesc, new Exception(errDesc + " RespJson: "
                        + respJson));
                return;
            }

            // Only a reply with succeeded set to true and a resp_data object counts as success;
            // the ID field is then chosen by fileType.
            if (uploadResp.succeeded && uploadResp.respData != null) {
                long mediaId = 0;
                switch (fileType) {
                    case image:
                        mediaId = uploadResp.respData.imageId;
                        break;
                    case file:
                        mediaId = uploadResp.respData.fileId;
                        break;
                    case voice:
                        mediaId = uploadResp.respData.voiceId;
                        break;
                }
                notifySuccess(mediaId);
            } else {
                // A rejected upload reports the server's code, so code 5 gives "Q5", and the info
                // text goes only into the exception.
                String errCode = "Q" + uploadResp.code;
                String errDesc = uploadError + ":（" + uploadResp.code
                        + "）";
                notifyError(errCode, errDesc, new Exception(errDesc + " " + uploadResp.info));
            }
        } else {
            // A failed status or a null response is described through QiniuErrorCode. Status 401
            // matches no constant, so the description ends in "401".
            String errCode = "Q" + respInfo.statusCode;
            String errDesc = uploadError + ": " + QiniuErrorCode.getErrorDesc(
                    respInfo.statusCode);
            notifyError(errCode, errDesc, new Exception(errDesc));
        }
    }

    // 提交预上传请求给服务器
    private void submitUploadRequest(String fileSignature) {
        // On success the token is stored in uploadKey before uploadToQiniu reads it. On failure
        // the code is the plain result code with no "Q" prefix, which tells pre-upload failures
        // apart from upload failures.
        PreUploadRequest.RequestParams listener = new PreUploadRequest.RequestParams() {
            @Override
            public void onResult(ApiResult result, PreUploadRequest.Response resp) {
                if (result.isSucceed()) {
                    uploadKey = resp.getUploadToken();

                    // 上传到七牛
                    uploadToQiniu();
                } else {
                    // 预请求失败
                    String error = StringResUtils.getString(R.string.network_error_file_upload_pre_req_error)
                            + ": " + ErrorParser.getResultMessage(result);
                    notifyError("" + result.getCode(), error, new Exception(error));
                }
            }
        };

        // The file length is read again here, after hashing, and sent together with the name, the
        // type value and the MD5 hash.
        File file = new File(filePath);
        RequestBuilder<PreUploadRequest> builder = new PreUploadRequest.Builder(listener, fileName,
                fileType.getValue(), file.length(), fileSignature);
        // Hands the executed request to RequestTagHandler, with this task as its tag.
        RequestTagHandler.instance.sendRequest(this, builder.execute());
    }

    // 上传文件
    private void uploadToQiniu() {
        // Builds a new UploadManager for each upload, with AutoZone choosing the storage region.
        final Configuration config = new Configuration.Builder()
                .zone(new AutoZone())
                .build();

        final UploadManager uploadMgr = new UploadManager(config);

        // 设置七牛上传参数，只传入取消任务接口。
        UploadOptions options = new UploadOptions(null,
                null,
                false,
                null,
                new UpCancellationSignalImpl());

        // Uploads the file at filePath with no explicit key, using the pre-upload token and the
        // options that carry the cancellation signal.
        uploadMgr.put(this.filePath, null, this.uploadKey,
                new UpCompletionHandlerImpl(), options);
    }

    /**
     * Before start this does nothing, so a later start still uploads. After start it only raises
     * the flag. Only UpCancellationSignalImpl reads that flag, so hashing and the pre-upload
     * request still finish, and the outcome arrives through handleUploadResult.
     */
    public void cancel() {
        if (!started) {
            return;
        }

        this.cancelled = true;
    }

    /**
     * Checks through ThreadUtils that the call is on the main thread. A second call reports an
     * IllegalStateException through the callback instead of throwing.
     */
    public void start() {
        ThreadUtils.checkMainThread();

        if (started) {
            notifyError(null, "This task has started.",
                    new IllegalStateException("This task has started."));
            return;
        }

        started = true;

        checkAndUpload();
    }

    /**
     * Private, so instances come only from create, which fills the fields.
     */
    private UploadMediaFileToQiniuTask() {
    }
}
