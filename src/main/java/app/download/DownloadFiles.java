/*
 * Keeps one cache subdirectory for in-progress downloads, gives out randomly named files inside
 * it, and classifies a Content-Type string as image or not.
 */
package app.download;

import android.text.TextUtils;

import app.storage.StorageHub;

import java.io.File;
import java.util.UUID;

/**
 * 文件下载助手。
 */
public class DownloadFiles {
    /**
     * Resolved once when the class loads; getTempDir recreates the directory on disk if it has
     * since been removed.
     */
    private static final File tempDir =
            StorageHub.INSTANCE.getPrivateStorage().getCacheDir2(true, "temp");

    /**
     * 创建一个用于保存下载后数据的临时文件。
     */
    public static File createTempFile() {
        File dir = getTempDir();
        return new File(dir, UUID.randomUUID().toString() + "._temp");
    }

    public static File getTempDir() {
        File dir = tempDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 是否为图片类型。
     *
     * @param contentType Content-Type
     */
    public static boolean isImageContentType(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return true;
        }
        String ct = contentType.toLowerCase();
        if (ct.startsWith("image")) {
            return true;
        }
        // Null, empty and unknown types count as images: "application/octet-stream" returns true,
        // while "application/json" or "text/html" return false.
        return !(ct.contains("text") || ct.contains("json") || ct.contains("xml"));
    }
}
