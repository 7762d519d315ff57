package com.ellerio.quan.callbacks;

/**
 * Told on the main thread whether an image was saved; reason is the failure's message, if any.
 */
public interface ImageSaveCallback {
    void onResult(boolean success, String reason);
}
