package uploader;

import com.ellerio.quan.utils.MainHandler;

import app.image2.RequestCallback;
import path.PathUtils;

/**
 * Uploads one image through the legacy channel, as {@link FileUploader} does; unless the original
 * is asked for, a large image is first compressed (off the main thread) and the copy is sent.
 */
public class ImageUploader {

    private final String filePath;
    private final boolean original;
    private final Object tag;

    public ImageUploader(String filePath, boolean original, Object tag) {
        this.filePath = filePath;
        this.original = original;
        this.tag = tag;
    }

    /** Call on the main thread; the callback is called on it too. */
    public void start(final RequestCallback<Long> callback) {
        if (original) {
            new FileUploader(filePath, null, tag).start(callback);
            return;
        }
        new Thread(() -> {
            final String path = PathUtils.needsCompress(filePath) ? PathUtils.compress(filePath) : filePath;
            MainHandler.post(() -> new FileUploader(path, null, tag).start(callback));
        }, "ImageUploader").start();
    }
}
