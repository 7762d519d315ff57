package app.image2;

import androidx.annotation.Nullable;

import app.join.ImageUploadTask;
import app.join.MultiChannelUploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads a list of local images one after another through ImageUploadTask and reports the image
 * ids in source order. The first failure stops the run and names the image that failed.
 */
public class ImageUploader {
    private final List<String> sources = new ArrayList<>();
    private boolean original;
    private ImageUploadTask task;
    private boolean canceled;

    public interface ImageUploadCallback {
        /**
         * Each upload task ends with the file committed on the server, so both lists hold the same
         * ids, one per source.
         */
        void onSuccess(@Nullable List<Long> uploadFileIds, @Nullable List<Long> commitResultIds);

        void onFailure(@Nullable String failImagePath, String errorMessage, @Nullable Exception exception);
    }

    public void setSources(List<String> paths, boolean original) {
        sources.clear();
        if (paths != null) {
            sources.addAll(paths);
        }
        this.original = original;
    }

    public void upload(ImageUploadCallback callback) {
        canceled = false;
        uploadNext(0, new ArrayList<>(), callback);
    }

    public void cancel() {
        canceled = true;
        if (task != null) {
            task.cancel();
        }
    }

    private void uploadNext(final int index, final List<Long> ids, final ImageUploadCallback callback) {
        if (canceled) {
            return;
        }
        if (index >= sources.size()) {
            callback.onSuccess(ids, new ArrayList<>(ids));
            return;
        }
        final String path = sources.get(index);
        task = ImageUploadTask.create(path, original, this, new MultiChannelUploadTask.UploadListener() {
            @Override
            public void onTaskSuccess(MultiChannelUploadTask t, long fileId) {
                ids.add(fileId);
                uploadNext(index + 1, ids, callback);
            }

            @Override
            public void onTaskFailure(MultiChannelUploadTask t, @Nullable String code, String info,
                                      @Nullable Exception e) {
                callback.onFailure(path, info, e);
            }
        });
        task.start();
    }
}
