// Stand-in for the Qiniu SDK's options of one put (see UploadManager).
package com.qiniu.android.storage;

import java.util.Map;

public final class UploadOptions {

    /**
     * UploadManager here ignores params and checkCrc, which the SDK sends and verifies.
     */
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params;
        this.mimeType = mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
