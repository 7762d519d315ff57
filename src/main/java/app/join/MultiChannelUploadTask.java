/*
 * Runs one upload of a local file and picks the channel from the session. start checks that it is
 * on the main thread and called once, rejects a missing or non-regular file, then either uploads
 * through the QINIU task or hands off to the subclass's uploadWithChannel. A QINIU failure with
 * code "19901" also falls back to that method. Every outcome goes through notifySuccess or
 * notifyFailure, which tell the listener unless the task was canceled and then always call
 * onFinished.
 */
package app.join;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.image2.RequestCallback;
import app.checkin3.UploadChannel;
import com.ellerio.quan.R;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.networkTask.qiniu.UploadMediaFileToQiniuTask;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ThreadUtils;

import java.io.File;
import java.util.Objects;

/**
 * 上传文件（文件，图片）的任务，自动选择上传通道。
 */
@Deprecated
public abstract class MultiChannelUploadTask {
    private static final String TAG = "BaseMultiChannelUploadTask";

    protected String filePath;
    // 希望使用的目标文件名。未指定时使用本地文件名。
    protected String fileName;
    protected UploadListener listener;
    private Object tag;

    /**
     * Once true, the listener gets no further results; cancel sets it before it reports.
     */
    protected boolean canceled;
    protected boolean started;

    // 至多一个请求
    private UploadMediaFileToQiniuTask qiniuTask;


    public MultiChannelUploadTask(String filePath, UploadListener listener) {
        this(filePath, null, listener);
    }

    /**
     * A non-empty fileName is kept; otherwise the name is taken from the path, so
     * "/sdcard/pics/a.jpg" gives "a.jpg". With both empty, fileName stays null.
     */
    public MultiChannelUploadTask(String filePath, String fileName, UploadListener listener) {
        this.filePath = filePath;
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
        } else if (!TextUtils.isEmpty(filePath)) {
            this.fileName = new File(filePath).getName();
        }

        this.listener = listener;
    }

    /**
     * Repeat calls do nothing. Because canceled is set before notifyFailure, the listener is not
     * told of the cancel; only the QINIU request is stopped and onFinished runs.
     */
    public void cancel() {
        if (canceled) {
            return;
        }
        canceled = true;
        if (qiniuTask != null) {
            qiniuTask.cancel();
        }
        notifyFailure(null, "Task canceled", new Exception("Task canceled"));
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    protected void notifyFailure(@Nullable String requestCode, String info, @Nullable Exception e) {
        if (!canceled && listener != null) {
            listener.onTaskFailure(this, requestCode, info, e);
        }
        onFinished();
    }

    /**
     * fileId is the id the channel reported; onFinished runs even when the listener is skipped.
     */
    protected void notifySuccess(long fileId) {
        if (!canceled && listener != null) {
            listener.onTaskSuccess(this, fileId);
        }
        onFinished();
    }

    /** Sub class may override to do some recycling work after the task finished. */
    protected void onFinished() {
    }

    /**
     * -----------------------------------------------
     * @note Only call on main thread. And call once for an instance
     * -----------------------------------------------
     */
    public void start() {
        ThreadUtils.checkMainThread();
        if (started) {
            Logger2.log(TAG, "This task has started.");
            return;
        }
        // Set before the file checks, so a start that fails on a bad path cannot be retried on the
        // same instance.
        started = true;

        if (TextUtils.isEmpty(filePath)) {
            String info = StringResUtils.getString(R.string.file_not_exist) + ": " + filePath;
            notifyFailure(null, info, new IllegalArgumentException(info));
            return;
        }

        File file = new File(filePath);
        // A directory or a missing path fails here, and the failure reaches the listener
        // synchronously from inside start.
        if (!file.exists() || !file.isFile()) {
            String info = StringResUtils.getString(R.string.file_not_exist) + ": " + filePath;
            notifyFailure(null, info, new IllegalArgumentException(info));
            return;
        }

        UploadChannel uploadChannel = Session.INSTANCE.getUploadChannel();
        if (UploadChannel.QINIU == uploadChannel) {
            uploadToQiniu();
        } else {
            uploadWithChannel(filePath, fileName);
        }
    }

    /** Sub class should override this to upload file with specific channel. */
    protected abstract void uploadWithChannel(String filePath, String fileName);

    protected void uploadToQiniu() {
        // The request is kept so cancel can stop it; its callback re-enters notifySuccess or
        // notifyFailure.
        qiniuTask = UploadMediaFileToQiniuTask.create(getFileType(), filePath, fileName, new QiniuUploadCallback());
        qiniuTask.start();
    }

    protected abstract UploadMediaFileToQiniuTask.FileType getFileType();

    private class QiniuUploadCallback implements RequestCallback<Long> {

        @Override
        public void onSuccess(Long fileId) {
            notifySuccess(fileId);
        }

        @Override
        public void onFailure(@Nullable String code, String info, @Nullable Exception e) {
            Logger2.log(TAG, "Upload to qiniu failed; Code: " + code + "; Info: " + info + "; E: " + e);
            // For this code the upload falls back to the other channel.
            if (Objects.equals(code, "19901")) {
                uploadWithChannel(filePath, fileName);
            } else {
                notifyFailure(code, info, e);
            }
        }
    }


    /**
     * Bridges the RequestCallback interface to task-aware methods. The inherited onSuccess and
     * onFailure throw UnsupportedOperationException, so subclasses implement onTaskSuccess and
     * onTaskFailure instead.
     */
    public static abstract class UploadListener implements RequestCallback<Long> {

        public abstract void onTaskSuccess(MultiChannelUploadTask task, long fileId);

        @Override
        @Deprecated
        public void onSuccess(Long aLong) {
            throw new UnsupportedOperationException("use onSuccess(BaseMultiChannelUploadTask task, long id)");
        }

        public abstract void onTaskFailure(MultiChannelUploadTask task, @Nullable String code, String info,
                @Nullable Exception e);

        @Override
        @Deprecated
        public void onFailure(@Nullable String code, String info, @Nullable Exception e) {
            throw new UnsupportedOperationException("onFailure(BaseMultiChannelUploadTask task, @Nullable String code," +
                    " String info, @Nullable Exception e)");
        }
    }

}
