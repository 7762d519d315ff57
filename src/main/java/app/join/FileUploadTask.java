/*
 * Uploads an arbitrary file as a MultiChannelUploadTask. Instances come only from the static
 * factories, because the constructor is private. When the session's channel is QINIU, the base
 * class uploads with the file type that getFileType returns. Otherwise uploadWithChannel hands the
 * path and name to a FileUploader and routes its callback into notifySuccess or notifyFailure.
 */
package app.join;

import androidx.annotation.Nullable;

import app.image2.RequestCallback;
import com.ellerio.quan.R;
import com.ellerio.quan.networkTask.qiniu.UploadMediaFileToQiniuTask;
import com.ellerio.quan.utils.StringResUtils;
import uploader.FileUploader;

@Deprecated
public class FileUploadTask extends MultiChannelUploadTask {

    private FileUploader fileUploader;

    public static FileUploadTask create(String filePath, UploadListener listener) {
        return createWithName(filePath, null, listener);
    }

    /**
     * A null or empty fileName makes the base constructor fall back to the last segment of
     * filePath.
     */
    public static FileUploadTask createWithName(String filePath, String fileName, UploadListener listener) {
        return new FileUploadTask(filePath, fileName, listener);
    }

    private FileUploadTask(String filePath, String fileName, UploadListener listener) {
        super(filePath, fileName, listener);
    }

    @Override
    protected void uploadWithChannel(String filePath, String fileName) {
        fileUploader = new FileUploader(filePath, fileName);
        fileUploader.start(new RequestCallback<Long>() {
            @Override
            public void onFailure(@Nullable String requestCode, String info, @Nullable Exception e) {
                info = StringResUtils.getString(R.string.upload_file_failed) + ": " + info;
                notifyFailure(requestCode, info, e);
            }

            @Override
            public void onSuccess(Long aLong) {
                notifySuccess(aLong);
            }
        });
    }

    @Override
    protected UploadMediaFileToQiniuTask.FileType getFileType() {
        return UploadMediaFileToQiniuTask.FileType.file;
    }

}
