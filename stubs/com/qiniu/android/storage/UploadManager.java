// Stand-in for the Qiniu SDK's upload manager (com.qiniu:qiniu-android-sdk), which looks its upload
// hosts up at the vendor's fixed servers and so reaches nothing from here. A put sends the file's
// bytes on its own thread, with the token as "Authorization: UpToken <token>", to the upload host the
// zone finds in the token; it reports progress, stops when the cancellation signal says so, and hands
// the completion handler, on the main thread, the status and the JSON the upload host answered.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class UploadManager {

    private final Configuration config;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        UploadOptions o = options != null ? options : new UploadOptions(null, null, false, null, null);
        new Thread(() -> {
            JSONObject[] response = new JSONObject[1];
            ResponseInfo info;
            try {
                info = send(new File(filePath), key, token, o, response);
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            ResponseInfo result = info;
            main.post(() -> completionHandler.complete(key, result, response[0]));
        }, "qiniu-put").start();
    }

    private ResponseInfo send(File file, String key, String token, UploadOptions o, JSONObject[] response) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(config.zone.upHost(token)).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "UpToken " + token);
        c.setRequestProperty("Content-Type", o.mimeType != null ? o.mimeType : "application/octet-stream");
        long total = file.length();
        c.setFixedLengthStreamingMode(total);
        try (InputStream in = new FileInputStream(file); OutputStream out = c.getOutputStream()) {
            byte[] buffer = new byte[64 * 1024];
            long sent = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (o.cancellationSignal != null && o.cancellationSignal.isCancelled()) {
                    c.disconnect();
                    return new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
                }
                out.write(buffer, 0, n);
                sent += n;
                double percent = sent * 1.0 / total;
                if (o.progressHandler != null) main.post(() -> o.progressHandler.progress(key, percent));
            }
        }
        int status = c.getResponseCode();
        InputStream body = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        if (body != null) {
            try (InputStream in = body) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
            }
        }
        String json = text.toString(StandardCharsets.UTF_8.name());
        if (json.startsWith("{")) response[0] = new JSONObject(json);
        return new ResponseInfo(status, status == 200 ? null : json);
    }
}
