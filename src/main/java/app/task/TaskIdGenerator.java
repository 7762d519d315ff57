package app.task;

import java.io.File;

import app.crypto.HashUtils;
import app.storage.StorageHub;

/**
 * Names the cache file of a downloaded image after the MD5 of its URL, so a URL once downloaded is
 * found again without a new download.
 */
public class TaskIdGenerator {

    private static final String CACHE_SUB_DIR = "images";

    public static File getCacheFile(String url) {
        File dir = StorageHub.instance.getPrivateStorage().getCacheDir2(true, CACHE_SUB_DIR);
        return new File(dir, HashUtils.md5(url));
    }
}
