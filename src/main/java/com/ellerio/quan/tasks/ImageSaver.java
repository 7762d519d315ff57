/*
 * Copies the image at a url into a file on a thread of its own, then reports the outcome through
 * ThreadUtils.post. save blocks that thread on Glide until the image file is in its cache, streams
 * that file to filePath, and turns any exception along the way into a reason string; the callback
 * gets success exactly when no reason was set.
 */
package com.ellerio.quan.tasks;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ellerio.quan.callbacks.ImageSaveCallback;
import com.ellerio.quan.utils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the image at a url (through Glide's cache, so an image already shown is not fetched again)
 * as a file at the given path, off the main thread.
 */
public class ImageSaver {
    private final Context context;
    private final String url;
    private final String filePath;

    public ImageSaver(Context context, String url, String filePath) {
        // Holds the application context, so the worker thread keeps no activity alive while it
        // waits on Glide.
        this.context = context.getApplicationContext();
        this.url = url;
        this.filePath = filePath;
    }

    public void save(final ImageSaveCallback callback) {
        new Thread(() -> {
            String reason = null;
            try {
                // get() blocks this worker thread until Glide has the file; a failed load throws
                // and lands in the catch below.
                File source = Glide.with(context).load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // Some exceptions carry no message; toString then gives at least the class name,
                // so a failure never reaches the callback with a null reason, which would read as
                // success.
                reason = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            // The lambda needs an effectively final value, and reason is reassigned above.
            final String failure = reason;
            ThreadUtils.post(() -> callback.onResult(failure == null, failure));
        }, "ImageSaver").start();
    }
}
