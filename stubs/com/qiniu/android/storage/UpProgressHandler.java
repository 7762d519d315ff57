// Stand-in for the Qiniu SDK (see UploadManager): told on the main thread how much of a put is sent.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
