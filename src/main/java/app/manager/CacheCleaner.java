/*
 * Empties and measures the directories returned by getCacheDirs on new background threads, then
 * reports back through MainHandler. clearAndNotify and calculateAndNotify are both static
 * synchronized, so a clear and a size calculation never overlap. Each stores a size in cachedSize
 * and stamps lastCleanTime. getCacheSize answers straight from cachedSize while that stamp is
 * under three minutes old; otherwise it starts a fresh calculation.
 */
package app.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.MainHandler;

import app.file2.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheCleaner {
    private static volatile long cachedSize = 0; // 缓存的是byte
    /**
     * Time of the last clear or size calculation. Its start value of 0 makes the first
     * getCacheSize call compute.
     */
    private static volatile long lastCleanTime = 0;

    /**
     * 清理一些无效的缓存
     */
    private static void clearCacheDirs() {
        for (String filePath : getCacheDirs()) {
            // false keeps each listed directory itself and deletes only what is inside it.
            deleteRecursively(new File(filePath), false);
        }
    }

    /**
     * 清理缓存，并回调完成
     */
    public static void clearCache(@Nullable ClearCallback callback) {
        new Thread(() -> clearAndNotify(callback)).start();
    }

    /**
     * 删除指定文件以及文件下所有的子目录子文件
     *
     * @param file       要删除的文件
     * @param deleteTrue true，表示删除当前文件夹；false，仅仅删除文件夹下的子文件
     */
    private static void deleteRecursively(File file, boolean deleteTrue) {
        if (file.exists()) {
            // Anything that is not a plain file is emptied first, because a directory must be
            // empty before it can be deleted.
            if (!file.isFile()) {
                //子文件/文件夹数组
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File file1 : files) {
                        deleteRecursively(file1, true);  // 删除所有文件及文件夹
                    }
                }

            }

            if (deleteTrue) {
                file.delete();
            }
        }
    }

    /**
     * 计算所有文件的总大小。包含子目录
     */
    private static long calculateCacheSize() {
        long cacheSize = 0;
        for (String filePath : getCacheDirs()) {
            cacheSize += FileUtils2.getDirectorySize(new File(filePath));
        }
        return cacheSize;
    }

    /**
     * 计算缓存
     *
     * @param callback 回调
     */
    public static void getCacheSize(@NonNull CacheSizeCallback callback) {
        // 3 * 60 * 1000 = 180000 ms; within that window the callback runs at once, on the caller's
        // thread.
        if (DateUtils2.now() - lastCleanTime < 3 * 60 * 1000) {// 缓存未过期，直接返回
            callback.onSizeResult(cachedSize);
            return;
        }

        new Thread(() -> calculateAndNotify(callback)).start();
    }

    /**
     * 清理缓存异步
     */
    private static synchronized void clearAndNotify(ClearCallback callback) {
        clearCacheDirs();
        // No recount happens after clearing; 0 is reported until the three-minute window passes
        // and a new calculation runs.
        cachedSize = 0;
        lastCleanTime = DateUtils2.now();

        if (callback != null) {
            MainHandler.post(() -> callback.onComplete());
        }
    }

    /**
     * 计算缓存异步
     */
    private static synchronized void calculateAndNotify(CacheSizeCallback callback) {
        cachedSize = calculateCacheSize();
        lastCleanTime = DateUtils2.now();

        MainHandler.post(() -> notifySize(callback));
    }

    /**
     * 获得所有的缓存文件夹列表
     */
    @Deprecated
    private static List<String> getCacheDirs() {
        List<String> fileDirs = new ArrayList<>();

        return fileDirs;
    }

    /**
     * 通知
     */
    private static void notifySize(CacheSizeCallback callback) {
        callback.onSizeResult(cachedSize);
    }

    public interface CacheSizeCallback {
        void onSizeResult(long cacheSize);
    }

    public interface ClearCallback {
        void onComplete();
    }
}
