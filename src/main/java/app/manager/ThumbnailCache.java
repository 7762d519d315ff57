/*
 * Caches downscaled copies of image files, each keyed by the MD5 of the original path and stored
 * as a ".dat" file in a private "thumbnail" cache directory. loadOrCreateThumbnail returns an
 * existing copy, or compresses a new one for images wider and taller than 320. Smaller images get
 * no thumbnail and yield null. loadThumbnail runs the same work on an AsyncTask and reports the
 * path or a failure to a Callback2 on the main thread.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.file2.FileUtils2;
import app.file2.ImageUtils2;
import app.storage.StorageHub;

import app.crypto.HashUtils;

public class ThumbnailCache {

    private String thumbnailDir;
    private static ThumbnailCache single;

    public static ThumbnailCache getInstance() {
        if (single == null) {
            createInstance();
        }
        return single;
    }

    private static void createInstance() {
        synchronized (ThumbnailCache.class) {
            if (single == null) {
                single = new ThumbnailCache();
            }
        }
    }

    /**
     * The directory is resolved once and reused; it is looked up again only while still empty.
     */
    private String getThumbnailDir() {
        if (TextUtils.isEmpty(this.thumbnailDir)) {
            this.thumbnailDir = StorageHub.INSTANCE.getPrivateStorage().getCacheDir2(true, "thumbnail")
                    .getAbsolutePath();
        }
        return this.thumbnailDir;
    }

    public String getExistingThumbnail(String originalPath) {
        String cachePath = getThumbnailPath(originalPath);
        return FileUtils2.isFile(cachePath) ? cachePath : null;
    }

    /**
     * Returns null when either the directory or the hash is empty, so callers must handle a
     * missing path.
     */
    public String getThumbnailPath(String originalPath) {
        String cacheDir = getThumbnailDir();
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }

        String originalFileHash = HashUtils.md5(originalPath);
        if (TextUtils.isEmpty(originalFileHash)) {
            return null;
        }

        return cacheDir + "/" + originalFileHash + ".dat";
    }

    public String loadOrCreateThumbnail(@NonNull String fileToLoad) {
        String cachePath = getExistingThumbnail(fileToLoad);
        if (TextUtils.isEmpty(cachePath)) {
            Point imageSize = ImageUtils2.getImageSize(fileToLoad);

            // Both sides must exceed 320: a 640×480 image gets a thumbnail, while a 1000×300 or an
            // exactly 320×320 image returns null.
            if (!(imageSize.x > 320 && imageSize.y > 320)) {
                cachePath = null;
            } else {
                cachePath = createThumbnail(fileToLoad);
            }
        }
        return cachePath;
    }

    /**
     * Compresses into a ".tmp" file first, so a half-written result never sits at the final path
     * that getExistingThumbnail checks. If the rename fails, the tmp path is returned and usable,
     * but later lookups miss it and compress again.
     */
    private String createThumbnail(String filePath) {
        String cachePath = getThumbnailPath(filePath);
        if (TextUtils.isEmpty(cachePath)) {
            return null;
        }

        String cachePathTmp = cachePath + ".tmp";
        if (!ImageUtils2.compressImageFile(filePath, cachePathTmp, 320, 80)) {
            return null;
        }

        if (!FileUtils2.renameFile(cachePathTmp, cachePath)) {
            return cachePathTmp;
        }
        return cachePath;
    }

    public void loadThumbnail(@NonNull String originFile, Callback2 callback, Object callerExtras) {
        loadThumbnailAsync(originFile, callback, callerExtras);
    }

    /**
     * onPostExecute runs on the main thread; an empty path means onFailure, and callerExtras is
     * handed back unchanged either way. A null callback discards the result.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadThumbnailAsync(String originFile, Callback2 callback, Object callerExtras) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return ThumbnailCache.this.loadOrCreateThumbnail(originFile);
            }

            @Override
            protected void onPostExecute(String thumbnail) {
                if (callback != null) {
                    if (TextUtils.isEmpty(thumbnail)) {
                        callback.onFailure(callerExtras);
                    } else {
                        callback.onSuccess(callerExtras, thumbnail);
                    }
                }
            }
        }.execute();
    }

    /**
     * Receives the caller's extras object together with the thumbnail path or the failure.
     */
    public interface Callback2 {

        void onFailure(Object callerExtras);

        void onSuccess(Object callerExtras, String path);
    }
}
