/*
 * Downloads one URL per call on a cached thread pool through the shared OkHttp client. It streams
 * a 200 response into saveFile in 10 KiB chunks and reports outcomes by posting to the main
 * looper. Stopping works through the request tag: each progress post asks the callback whether to
 * stop and, if so, sets the ProgressFlag that the worker checks before every write. After the
 * stream ends, a Content-Length mismatch becomes a failure, and so does a non-image type for an
 * image-only download.
 */
package app.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ellerio.quan.utils.Logger2;

import api.ApiConfig;
import app.cookie.HttpClientHolder;
import app.file2.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.errors.NetworkException;

public class FileDownloader extends AbstractSaver {
    private static final String TAG = "DownloadEngine";

    /**
     * Unbounded pool: each saveFromNetwork call runs on a new or reused idle thread, with no limit
     * on concurrent downloads here.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Mutable stop flag shared by the worker loop and the main-thread progress callback. A
     * download stops only when request.tag() yields one of these with stopped set.
     */
    private static class ProgressFlag {
        public boolean stopped;

        public ProgressFlag(boolean stopped) {
            this.stopped = stopped;
        }
    }

    @Override
    protected void saveFromNetwork(final String requestId, final String downloadUri, final File saveFile,
            final boolean downloadImageOnly, final FileSaver.Callback2 callback) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                downloadFile(requestId, downloadUri, saveFile, downloadImageOnly, callback);
            }
        });
    }

    private void downloadFile(String requestId, String downloadUri, File saveFile, boolean downloadImageOnly,
                              FileSaver.Callback2 callback) {
        // Stays 0 until the response arrives, so failures before that report status 0 and later
        // ones report the HTTP code.
        int code = 0;
        OutputStream out = null;
        InputStream is = null;
        try {
            // The User-Agent header is set to the configured value, and each request gets its own
            // ProgressFlag as its tag, initially not stopped.
            Request.Builder builder = new Request.Builder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", ApiConfig.INSTANCE.getUserAgent())
                    .addHeader("X-Request-Id", requestId)
                    .addHeader("X-Version", ApiConfig.INSTANCE.getApiVersion())
                    .url(downloadUri)
                    .tag(new ProgressFlag(false))
                    .get();
            if (!downloadImageOnly) {
                String host = Uri.parse(downloadUri).getHost();
                // The access token goes only to the API host or its subdomains, and never for
                // image-only downloads. The leading dot keeps a name like "x" + host from
                // matching.
                String apiHost = ApiConfig.INSTANCE.getHost();
                if (host != null && (host.equals(apiHost) || host.endsWith("." + apiHost))) {
                    builder.addHeader("Authorization", ApiConfig.INSTANCE.getAccessToken());
                }
            }
            Request request = builder.build();
            Response response = HttpClientHolder.getClient().newCall(request).execute();
            MediaType contentType;
            long contentLength;
            ResponseBody responseBody = response.body();
            code = response.code();
            // contentLength is -1 when the server sends no length; that turns off both the
            // progress reports and the completeness check below.
            contentLength = responseBody.contentLength();
            contentType = responseBody.contentType();
            // Only 200 is accepted. Any other code, 206 included, throws with the body text and
            // lands in the catch with that code.
            if (code == 200) {
                is = responseBody.byteStream();
            } else {
                throw new NetworkException("code: " + code
                        + "; message: " + response.message()
                        + "; content: " + responseBody.string());
            }
            boolean exists = saveFile.getParentFile().exists();
            if (!exists) {
                saveFile.getParentFile().mkdirs();
            }
            if (saveFile.exists()) {
                saveFile.delete();
            }
            out = new FileOutputStream(saveFile);
            byte[] buf = new byte[10 * 1024];
            int len;
            long download_length = 0L;
            // The stop flag is checked before each write. Because it is set on the main thread
            // after a progress post runs, a stop can take effect a few chunks late. On stop, the
            // partial file is left for the callback, and finally closes the streams.
            while ((len = is.read(buf)) != -1) {
                Object tag = request.tag();
                if (tag instanceof ProgressFlag && ((ProgressFlag) tag).stopped) {
                    notifyCancel(saveFile, callback);
                    return;
                }
                out.write(buf, 0, len);
                // Each chunk posts one progress message: a 1 MiB body read 10 KiB at a time gives
                // 103 posts.
                if (contentLength != -1) {
                    download_length += len;
                    notifyProgress(request, download_length, contentLength, callback);
                }
            }
            out.flush();
            // Closed here so that saveFile.length() below counts every written byte; the finally
            // block closes them again.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(out);
            // Example: Content-Length 5000 with 4096 bytes saved fails with status 200; the
            // partial file is not deleted here but passed to onFailure.
            if (contentLength != -1 && saveFile.length() != contentLength) {
                //文件不完整
                String content = "No download complete"
                        + "; Content-Length: " + contentLength
                        + "; File.Length: " + saveFile.length();
                notifyError(code, new IllegalStateException(content), saveFile, callback);
                return;
            }
            // Skipped when the type header is missing. isImageContentType rejects only types
            // containing text, json or xml, and in that case the file is deleted before onFailure.
            if (downloadImageOnly && contentType != null
                    && !DownloadFiles.isImageContentType(contentType.toString())) {
                //下载的是错误的图片信息
                String content = "Content type is not image"
                        + "; Content-CouponType: " + contentType.toString()
                        + "; Content: " + IoUtils.readString(saveFile, 256);
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                notifyError(code, new IllegalStateException(content), saveFile, callback);
                return;
            }
            notifyComplete(saveFile, callback);
        } catch (Exception e) {
            Logger2.error(TAG, Logger2.getStackTraceString(e));
            notifyError(code, e, saveFile, callback);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(out);
        }
    }

    private void notifyError(final int statusCode, final Throwable error, final File saveFile,
                             final FileSaver.Callback2 callback) {
        if (callback == null) {
            return;
        }
        // All notify methods post to the main looper, so callbacks never run on the worker thread;
        // a null callback drops the event.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(statusCode, error, saveFile);
            }
        });
    }

    private void notifyComplete(final File saveFile, final FileSaver.Callback2 callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(saveFile);
            }
        });
    }

    private void notifyProgress(final Request request, final long progress, final long maxProgress,
                                final FileSaver.Callback2 callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A true result means stop: the flag is set on this request's tag, and the worker
                // sees it before its next write.
                boolean shouldContinue = callback.shouldContinue(progress, maxProgress);
                if (!shouldContinue) {
                    return;
                }
                Object tag = request.tag();
                if (tag instanceof ProgressFlag) {
                    ((ProgressFlag) tag).stopped = true;
                }
            }
        });
    }

    private void notifyCancel(final File saveFile, final FileSaver.Callback2 callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancellation is reported through the callback's onStart method, passing the
                // partial file.
                callback.onStart(saveFile);
            }
        });
    }

}
