package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ellerio.quan.image.LargeImageView;

import java.io.File;

import app.download.DownloadManager;
import app.task.TaskIdGenerator;

/**
 * Loads images: {@link #with} gives Glide requests for small images and thumbnails, and
 * {@link #load(LargeImageView, String, String)} downloads a large image into its cache file
 * (see {@link app.task.TaskIdGenerator}) while the view shows the thumbnail and the progress.
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static Requests with(Context context) {
        return new Requests(Glide.with(context));
    }

    /**
     * Shows the thumbnail at once, then the image of url: from the cache when it was downloaded
     * before, else after a download. The view's tag holds the url it waits for, so a view bound
     * again meanwhile ignores the older result.
     */
    public void load(final LargeImageView view, final String url, String thumbnailUrl) {
        view.tag = url;
        view.setImageUrl(thumbnailUrl);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File cacheFile = TaskIdGenerator.getCacheFile(url);
        if (cacheFile.exists()) {
            view.showImageFile(cacheFile);
            return;
        }
        view.setProgress(0f);
        view.showProgress();
        DownloadManager.getInstance().enqueue(url, cacheFile, false, true, new DownloadManager.DownloadListener2() {
            @Override
            public void onProgress(String taskId, long progress, long total) {
                if (total <= 0) {
                    return;
                }
                final float ratio = (float) progress / total;
                mainHandler.post(() -> {
                    if (url.equals(view.tag)) {
                        view.setProgress(ratio);
                    }
                });
            }

            @Override
            public void onFailure(String taskId, int statusCode, Throwable error, File saveFile) {
                // The thumbnail stays as the only image.
                mainHandler.post(() -> {
                    if (url.equals(view.tag)) {
                        view.getRingProgressBar().setVisibility(View.INVISIBLE);
                    }
                });
            }

            @Override
            public void onSuccess(String taskId, final File saveFile) {
                mainHandler.post(() -> {
                    if (url.equals(view.tag)) {
                        view.showImageFile(saveFile);
                    }
                });
            }
        });
    }

    /**
     * Glide requests bound to one context.
     */
    public static class Requests {
        private final RequestManager manager;

        Requests(RequestManager manager) {
            this.manager = manager;
        }

        public ClickPosition<Drawable> load(int resId) {
            return new ClickPosition<>(manager.load(resId));
        }

        public ClickPosition<Drawable> load(String url) {
            return new ClickPosition<>(manager.load(url));
        }
    }
}
