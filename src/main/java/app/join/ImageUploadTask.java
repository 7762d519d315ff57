/*
 * Uploads an image, choosing between the original file and a compressed copy. create fixes the
 * uploadOriginal flag and forces it on for GIF files. On the QINIU channel, uploadToQiniu
 * compresses first when the flag is off, swaps filePath to the copy and sets deleteOnFinish, so
 * onFinished removes the copy once the task ends. On other channels the flag goes straight to
 * ImageUploader with the path unchanged.
 */
package app.join;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import app.file2.ImageUtils2;
import app.image2.RequestCallback;
import com.ellerio.quan.R;
import com.ellerio.quan.networkTask.qiniu.UploadMediaFileToQiniuTask;
import com.ellerio.quan.utils.StringResUtils;
import path.PathUtils;
import uploader.ImageUploader;

import java.io.File;

/**
 * 上传图片的任务，自动选择上传通道。
 */
@Deprecated
public class ImageUploadTask extends MultiChannelUploadTask {

    private boolean uploadOriginal;
    /**
     * Set only after compression produced a different path, so onFinished never deletes the file
     * the caller passed in.
     */
    private boolean deleteOnFinish;

    private ImageUploader imageUploader;

    public static ImageUploadTask create(String filePath, boolean original, Object tag, UploadListener listener) {
        ImageUploadTask task = new ImageUploadTask(filePath, listener);
        task.uploadOriginal = original;
        task.setTag(tag);
        // Checked after the caller's flag is applied, so a GIF is uploaded as the original even
        // when original is false.
        if (ImageUtils2.isGifFile(filePath)) {
            task.uploadOriginal = true;
        }
        return task;
    }

    private ImageUploadTask(String filePath, UploadListener listener) {
        super(filePath, listener);
    }

    @Override
    protected void uploadWithChannel(String filePath, String fileName) {
        imageUploader = new ImageUploader(filePath, uploadOriginal, null);
        imageUploader.start(new RequestCallback<Long>() {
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
        return UploadMediaFileToQiniuTask.FileType.image;
    }

    @Override
    protected void onFinished() {
        super.onFinished();
        if (deleteOnFinish) {
            // By now filePath points to the compressed copy, because deleteOnFinish is only set
            // together with that swap.
            File file = new File(filePath);
            file.delete();
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void uploadToQiniu() {
        if (uploadOriginal) {
            super.uploadToQiniu();
        } else {
            // Replace the file with a processed copy if needed, off the main thread; the copy is deleted when finished.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // Runs on a background thread; filePath is replaced only when compression
                    // yields a path different from the original.
                    if (PathUtils.needsCompress(filePath)) {
                        String compressPath = PathUtils.compress(filePath);
                        if (!filePath.equals(compressPath)) {
                            filePath = compressPath;
                            deleteOnFinish = true;
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // A cancel during the compression has already finished the task: nothing is
                    // uploaded, and only the compressed copy is left to delete.
                    if (canceled) {
                        if (deleteOnFinish) {
                            new File(filePath).delete();
                        }
                        return;
                    }
                    // The qualified super call reaches the base upload directly; calling this
                    // override again would start another compression instead of uploading.
                    ImageUploadTask.super.uploadToQiniu();
                }
            }.execute();
        }
    }
}
