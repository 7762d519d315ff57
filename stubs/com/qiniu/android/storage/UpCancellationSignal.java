// Stand-in for the Qiniu SDK (see UploadManager): asked between the parts of a put whether to stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
