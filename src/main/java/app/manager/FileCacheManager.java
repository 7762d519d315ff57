/*
 * Downloads remote files for topics into private storage, one at a time, most recent request
 * first. cacheUrl returns early when the device is offline, the url is empty or the topic's cache
 * file already exists. Otherwise it moves the request to the head of pendingQueue and calls
 * downloadNext. downloadNext takes the head item only when no download is running and saves it to
 * a temporary file named from a random UUID. On success the file is renamed to the topic's cache
 * file. Both outcomes clear the downloading flag and start the next item.
 */
package app.manager;

import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.NetworkUtils2;

import app.download.DownloadManager;
import app.crypto.HashUtils;
import app.storage.StorageHub;

import java.io.File;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 智能缓存文件
 */
public class FileCacheManager {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FileCacheManager instance;

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by downloadNext and cleared in both download callbacks, which keeps downloads to one at
     * a time.
     */
    private boolean downloading; // 是否正在下载中

    // 待下载的缓存任务，优先缓存后来的
    private final LinkedList<CacheItem> pendingQueue = new LinkedList<>();

    private FileCacheManager() {
        // Do nothing.
    }

    private void downloadNext() {
        if (pendingQueue.size() == 0) {
            return;
        }

        if (downloading) {
            return;
        }
        downloading = true;

        // 取出待下载资源
        final CacheItem item = pendingQueue.removeFirst();

        // 开始在本地后台执行文件下载
        String uuid = UUID.randomUUID().toString();
        // The UUID-based name keeps a partial download separate from the final cache file until it
        // succeeds.
        File tempCacheFile = StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(uuid, HashUtils.md5(uuid), true, true, null);

        DownloadManager.getInstance().enqueue(item.url, tempCacheFile, false, false, new DownloadManager.DownloadListener2() {
            @Override
            public void onFailure(String url, int refCount, Throwable error, File tmpFile) {
                downloading = false;
                Logger2.e("FileCacheManager", Logger2.getStackTraceString(error));

                // A failed download's partial file is deleted before the queue moves on.
                if (tmpFile != null && tmpFile.exists()) {
                    tmpFile.delete();
                }
                downloadNext();
            }

            @Override
            public void onSuccess(String url, File file) {
                downloading = false;

                // The target path comes from the item's id, the same path getCacheFile gives, so a
                // later cacheUrl for this topic returns early.
                file.renameTo(getCacheFile(item.id));

                downloadNext();
            }
        });
    }

    public void cacheUrl(String url, long topicId) {
        // 是否联网
        if (!NetworkUtils2.isConnected(App.getAppContext())) {
            return;
        }

        // 资源不存在
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 已经缓存成功了
        if (getCacheFile(topicId).exists()) {
            return;
        }

        CacheItem item = new CacheItem(url, topicId);
        // 排除已经存在的任务
        if (pendingQueue.contains(item)) {
            pendingQueue.remove(item);
        }

        // 按最新进入排
        pendingQueue.addFirst(item);

        downloadNext();
    }

    public File getCacheFile(long topicId) {
        // The path depends only on topicId, its MD5 and fixed arguments, so downloadNext and
        // cacheUrl look at the same file for a given id.
        return StorageHub.INSTANCE.getPrivateStorage().getFileSavePath2(topicId + "", HashUtils.md5(topicId + ""), true, true, null);
    }

    public static class CacheItem {
        public String url; // 要下载的资源地址
        public Long id; // 作为缓存资源的id

        public CacheItem() {
        }

        public CacheItem(String url, Long id) {
            this.url = url;
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CacheItem cacheItem = (CacheItem) o;

            if (url != null ? !url.equals(cacheItem.url) : cacheItem.url != null) return false;
            return id != null ? id.equals(cacheItem.id) : cacheItem.id == null;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, as hashed collections require.
            int result = url != null ? url.hashCode() : 0;
            result = 31 * result + (id != null ? id.hashCode() : 0);
            return result;
        }
    }
}
